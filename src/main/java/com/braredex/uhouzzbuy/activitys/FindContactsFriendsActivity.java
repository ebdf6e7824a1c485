/*
 * Shows the user's phone contacts in two fixed-height lists: contacts who are registered and can
 * be followed, and contacts who are not registered and can be invited by SMS. firstRequest loads
 * both lists, parses the response with Gson, swaps each list into its adapter and resizes the
 * lists; initView calls CheckFirstRequest with FIRST and onResume calls it with REFRESH. A "follow
 * all" button is enabled only when some registered contact has focus_status 3. Following a single
 * row caches that user, then finds or creates a single IM conversation, then calls beFriend and
 * finally updateGuanZhu. Each of those steps starts from the success callback of the step before
 * it.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.DiaryImageAdapter;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.events.FindFriendsUpdateEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.ContactFriendsResult;
import com.braredex.uhouzzbuy.model.FocusAllResult;
import com.braredex.uhouzzbuy.model.MyGuanZhuResult;
import com.braredex.uhouzzbuy.utils.ScreenUtils;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MyFixedListView;
import com.braredex.uhouzzbuy.views.MyGridView;
import com.braredex.uhouzzbuy.views.MyScrollView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *    desc   : 通讯录好友
 */
public class FindContactsFriendsActivity extends BaseActivity implements View.OnClickListener, MyScrollView.StopCall {

    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.contact_friends_focus_all)
    TextView mContactFriendsFocusAll;
    @BindView(R.id.tv_contact_friends_num)
    TextView mTvContactFriendsNum;
    @BindView(R.id.contact_focus_list)
    MyFixedListView mContactFocusList;
    @BindView(R.id.contact_invite_list)
    MyFixedListView mContactInviteList;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.mScrollView)
    MyScrollView mScrollView;
    /**
     * Both adapters expose a public mList, which firstRequest replaces or clears directly.
     */
    private ContactFactsListAdapterWeiReg mContactFocusListAdapter;
    private ContactInviteListAdapter mContactInviteListAdapter;
    /**
     * Holds the last parsed contact response; it is overwritten on each response, including ones
     * whose code is not 0.
     */
    private ContactFriendsResult mContactListResult;
    /**
     * IM client for ChatConstants.clientId. It is set in initData, and getConversation depends on
     * it when a row's follow button is tapped.
     */
    private AVIMClient mAVIMClient;
    /**
     * Set only when getConversation reuses an existing single conversation; beFriend works from
     * its own local copy instead.
     */
    AVIMConversation mConversation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // The same client id is used later to look up the cached record of the current user in
        // getConversation.
        mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
    }

    @Override
    public void initView() {
        mContactFriendsFocusAll.setOnClickListener(this);
        // Scroll-stop callbacks go to stopSlide, which does nothing.
        mScrollView.setCallback(this);
        mContactFocusListAdapter = new ContactFactsListAdapterWeiReg(mActivity);
        mContactInviteListAdapter = new ContactInviteListAdapter(mActivity);
        mContactFocusList.setAdapter(mContactFocusListAdapter);
        // Height is recomputed here for the empty adapter and again after every
        // notifyDataSetChanged in firstRequest, so the fixed list grows to match the loaded rows.
        mContactFocusList.setListViewHeightBasedOnChildren();
        mContactInviteList.setAdapter(mContactInviteListAdapter);
        mContactInviteList.setListViewHeightBasedOnChildren();
        CheckFirstRequest(FIRST);
        // Shows a count of 0 until the first successful response replaces it with registerNum.
        mTvContactFriendsNum.setText(String.format(getString(R.string.contact_friends_num), "0"));
    }

    @Override
    public String getTitleString() {
        return getString(R.string.find_friends);
    }

    @Override
    public void firstRequest(final int mState) {
        // Only the first load shows the loading view; a REFRESH keeps the current content on
        // screen while the request runs.
        if (mState == FIRST) {
            mZzFrameLayout.showLoadingView();
        }
        // The button stays disabled unless the response lists a registered contact whose
        // focus_status is 3, so a failed request or a nonzero code leaves it disabled.
        mContactFriendsFocusAll.setEnabled(false);
        // The request sends no parameters; 10 is only the map's initial capacity.
        HashMap<String, String> params = new HashMap<String, String>(10);
        MyJsonObjectRequest myRequest = new MyJsonObjectRequest(
                "https://api.app.example/v6.5/index.php/wechatapp/discover/contactFriend", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            // Any parse failure or null dereference in this block is caught below
                            // and shown as a network error for the same state.
                            mContactListResult = new Gson().fromJson(response.toString(), ContactFriendsResult.class);
                            if (mContactListResult.code == 0) {
                                // Falls back to 0 when data is null; for example, a registerNum of
                                // 5 is formatted into contact_friends_num as "5".
                                mTvContactFriendsNum.setText(String.format(getString(R.string.contact_friends_num), (mContactListResult.data == null ? 0 : mContactListResult.data.registerNum) + ""));
                                if (mContactListResult.data != null && !ObjectUtils.isEmpty(mContactListResult.data.registerList)) {
                                    // Stops at the first contact with status 3, since a single
                                    // followable contact is enough to enable "follow all".
                                    for (int i = 0; i < mContactListResult.data.registerList.size(); i++) {
                                        if (mContactListResult.data.registerList.get(i).focus_status == 3) {
                                            mContactFriendsFocusAll.setEnabled(true);
                                            break;
                                        }
                                    }
                                }

                                // A null data, a null list or an empty list all clear the
                                // adapter's current list in place instead of replacing it.
                                if (mContactListResult.data == null || mContactListResult.data.registerList == null || mContactListResult.data.registerList.size() <= 0) {
                                    mContactFocusListAdapter.mList.clear();
                                    mContactFocusListAdapter.notifyDataSetChanged();
                                    mContactFocusList.setListViewHeightBasedOnChildren();
                                } else {
                                    final List<ContactFriendsResult.DataEntity.RegisterListEntity> registerList = mContactListResult.data.registerList;
                                    // The adapter takes the parsed list by reference; it is not
                                    // copied.
                                    mContactFocusListAdapter.mList = registerList;
                                    mContactFocusListAdapter.notifyDataSetChanged();
                                    mContactFocusList.setListViewHeightBasedOnChildren();
                                    if (registerList.size() == 0) {
                                        ToastUtils.showShort(getString(R.string.no_more_data));
                                    }
                                }

                                // The invite list follows the same empty-or-replace rule, using
                                // unRegisterList.
                                if (mContactListResult.data == null || mContactListResult.data.unRegisterList == null || mContactListResult.data.unRegisterList.size() <= 0) {
                                    mContactInviteListAdapter.mList.clear();
                                    mContactInviteListAdapter.notifyDataSetChanged();
                                    mContactInviteList.setListViewHeightBasedOnChildren();
                                } else {
                                    final List<ContactFriendsResult.DataEntity.UnRegisterListEntity> unRegisterList = mContactListResult.data.unRegisterList;
                                    mContactInviteListAdapter.mList = unRegisterList;
                                    mContactInviteListAdapter.notifyDataSetChanged();
                                    mContactInviteList.setListViewHeightBasedOnChildren();
                                    if (unRegisterList.size() == 0) {
                                        ToastUtils.showShort(getString(R.string.no_more_data));
                                    }
                                }
                                showData(1);
                            } else {
                                // A nonzero code shows the server message and then the error state
                                // for the current mode.
                                ToastUtils.showShort(mContactListResult.message);
                                showNetError(mState);
                            }
                        } catch (Exception e) {
                            showNetError(mState);
                            LogUtils.v(e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures switch to the error state for the same mode that started the
                // request.
                showNetError(mState);
                LogUtils.v(volleyError.toString());
            }
        });
        mApp.addToRequestQueue(myRequest);
    }

    @Override
    public void onClick(View v) {
        // Only the "follow all" view is registered with this listener, in initView.
        if (v == mContactFriendsFocusAll) {
            // 关注全部
            HashMap<String, String> params = new HashMap<String, String>(10);
            params.put("type", "2");
            // The dialog opens before the request, and both the success and the error callback
            // close it first.
            showDialog();
            MyJsonObjectRequest myRequest = new MyJsonObjectRequest(
                    "https://api.app.example/v6.5/index.php/wechatapp/discover/setAllFocus", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.v(response.toString());
                            cancelDialog();
                            try {
                                FocusAllResult result = mGson.fromJson(response.toString(), FocusAllResult.class);
                                if (result.code == 0) {
                                    // The button is disabled at once; the REFRESH reload then
                                    // decides again whether any contact still has status 3. The
                                    // event tells other subscribers that follow data has changed.
                                    mContactFriendsFocusAll.setEnabled(false);
                                    ToastUtils.showShort(result.message);
                                    CheckFirstRequest(REFRESH);
                                    mEventBus.post(new FindFriendsUpdateEvent());
                                } else {
                                    // A nonzero code only shows the message: the button stays
                                    // enabled and nothing is reloaded.
                                    ToastUtils.showShort(result.message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.v(e.toString());
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    cancelDialog();
                    LogUtils.v(volleyError.toString());
                }
            });
            mApp.addToRequestQueue(myRequest);
        }
    }

    /**
     * 获得会话
     */
    private void getConversation(final String memberId, final ThirdPartUser user) {
        // Looks for existing conversations whose member list matches memberId, using a true flag
        // in withMembers. Only the first result is checked.
        final AVIMConversationQuery query = mAVIMClient.getQuery();
        query.withMembers(Collections.singletonList(memberId), true);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                if (!ObjectUtils.isEmpty(list)) {
                    // If the first result is not a single chat, the method falls through and
                    // creates a new conversation, even when a later result would match.
                    mConversation = mAVIMClient.getConversation(list.get(0).getConversationId());
                    if (ConversationHelper.typeOfConversation(mConversation) == ConversationType.Single) {
                        // 已存在单聊会话,直接添加好友
                        beFriend(mConversation, memberId);
                        return;
                    }
                }

                // When the query fails or finds nothing, the error and list are only logged and a
                // new conversation is still created.
                if (e != null) {
                    LogUtils.v(e.getMessage());
                }
                if (list != null) {
                    LogUtils.v(list.toString());
                }

                Map<String, Object> attr = new HashMap<String, Object>(10);
                attr.put("type", ConversationType.Single.getValue());
                final ArrayList<ThirdPartUser.ThirdPartUser1> users = new ArrayList<ThirdPartUser.ThirdPartUser1>();
                // The row's click handler caches the other user just before calling this method,
                // so cachedUser is normally found. The current user's record may be missing, and
                // then both entries come from the fallback branch.
                ThirdPartUser cachedUser = GreenDaoUtil.getCachedUser(memberId);
                ThirdPartUser cachedClientUser = GreenDaoUtil.getCachedUser(ChatConstants.clientId);
                // Both cached records must exist to use the cache; otherwise the passed user and
                // the application's current user fields are used together. The other user is
                // always placed first.
                if (cachedUser != null && cachedClientUser != null) {
                    users.add(new ThirdPartUser.ThirdPartUser1(cachedUser.cust_id, cachedUser.username, cachedUser.profile_img_url));
                    users.add(new ThirdPartUser.ThirdPartUser1(cachedClientUser.cust_id, cachedClientUser.username, cachedClientUser.profile_img_url));
                } else {
                    users.add(new ThirdPartUser.ThirdPartUser1(user.cust_id, user.username, user.profile_img_url));
                    users.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId, ZZApplication.getInstance().userName, ZZApplication.getInstance().userImage));
                }
                attr.put("users", users);
                // Creates the conversation with memberId as its only listed member, an empty name
                // and the attribute map. beFriend runs only when a conversation comes back
                // non-null; a failure stops the chain silently.
                mAVIMClient.createConversation(Arrays.asList(memberId), "", attr, false, true, new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation avimConversation, AVIMException e) {
                        if (avimConversation != null) {
                            beFriend(avimConversation, memberId);
                        }
                    }
                });
            }
        });
    }

    /**
     * 添加好友
     */
    public void beFriend(AVIMConversation avimConversation, final String memberId) {
        HashMap<String, String> params = new HashMap<String, String>(10);
        // friend_id is taken from the conversation itself via ConversationHelper and not from
        // memberId, so a reused or a new conversation both give the other member's id.
        params.put("friend_id", ConversationHelper.otherIdOfConversation(avimConversation));
        params.put("conv_id", avimConversation.getConversationId());
        // The local final copy lets the listener capture the conversation passed in, not the field
        // mConversation, which a later lookup can overwrite.
        final AVIMConversation mConversation = avimConversation;
        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.app.example/v6.5/index.php/roommate/beFriend", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // 成功之后更新关注列表
                        updateGuanZhu(memberId, mConversation);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }));
    }

    private void updateGuanZhu(final String cust_id, AVIMConversation conversation) {
        HashMap<String, String> params = new HashMap<String, String>(10);
        // Marks cust_id as followed (is_focus "1") and links the follow to the conversation id, so
        // the conversation must already exist.
        params.put("user_id", cust_id);
        params.put("is_focus", "1");
        params.put("conv_id", conversation.getConversationId());
        MyJsonObjectRequest myRequest = new MyJsonObjectRequest(
                "https://api.app.example/v6.5/index.php/focus/setfocus", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            final MyGuanZhuResult myGuanZhuResult = mGson.fromJson(response.toString(), MyGuanZhuResult.class);
                            // Only code 0 posts the update event; other codes and parse failures
                            // change nothing visible.
                            if (myGuanZhuResult.code == 0) {
                                mEventBus.post(new FindFriendsUpdateEvent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                cancelDialog();
            }
        });
        mApp.addToRequestQueue(myRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the SMS app or another screen picks up
        // changed follow states without the loading view.
        CheckFirstRequest(REFRESH);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_find_contacts_friends;
    }

    /**
     * Adapter for registered contacts. Rows are recycled through the holder stored in each view's
     * tag, so every bind must reset every view it touches.
     */
    private class ContactFactsListAdapterWeiReg extends BaseAdapter {
        public List<ContactFriendsResult.DataEntity.RegisterListEntity> mList = new LinkedList<ContactFriendsResult.DataEntity.RegisterListEntity>();
        public boolean isEnd = false;
        public int size = 0;
        public LayoutInflater mInflater;
        public Activity mActivity;

        public ContactFactsListAdapterWeiReg(Activity activity) {
            mActivity = activity;
            mInflater = LayoutInflater.from(mActivity);
        }

        public void clear() {
            mList.clear();
            isEnd = false;
        }

        @Override
        public int getCount() {
            // Returns 0 when mList is null or empty, so the list draws nothing instead of failing.
            return mList == null || mList.size() <= 0 ? 0 : mList.size();
        }

        @Override
        public ContactFriendsResult.DataEntity.RegisterListEntity getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ContactRegistListViewHolder guanZhuHolder;
            if (convertView == null) {
                // Inflated with a null parent, so the row gets default layout params instead of
                // ones taken from the list.
                convertView = mInflater.inflate(R.layout.weibo_list_item_register, null);
                guanZhuHolder = new ContactRegistListViewHolder(convertView);
                convertView.setTag(guanZhuHolder);
            } else {
                guanZhuHolder = (ContactRegistListViewHolder) convertView.getTag();
            }
            final ContactFriendsResult.DataEntity.RegisterListEntity mItem = getItem(position);
            // 头像
            guanZhuHolder.mCityPic.setImageURI(StringUtils.isKong(mItem.profileimgurl) ? "http://pic.app.example/geren/default_photo.png" : mItem.profileimgurl, 0);
            // 用户名
            if (!StringUtils.isKong(mItem.username)) {
                guanZhuHolder.mCityName.setVisibility(View.VISIBLE);
                guanZhuHolder.mCityName.setText(mItem.username);
            } else {
                guanZhuHolder.mCityName.setVisibility(View.GONE);
            }
            // 联系人
            if (!StringUtils.isKong(mItem.contact_name)) {
                guanZhuHolder.mCitySchool.setVisibility(View.VISIBLE);
                guanZhuHolder.mCitySchool.setText(getString(R.string.contacts) + ":" + mItem.contact_name);
            } else {
                guanZhuHolder.mCitySchool.setVisibility(View.GONE);
            }
            // 图片
            if (mItem.img_url_list != null) {
                MyGridView gridView = guanZhuHolder.mItemCityGridView;
                ViewGroup.LayoutParams params = gridView.getLayoutParams();
                // Exactly four images use a 2x2 grid with a computed width; any other count uses 3
                // columns and wrap_content. For example, if dp2px gives 624 for 208 and 1032 for
                // 344 on a 1080-pixel screen, the width is 624 + (1080 - 1032) / 2 = 648.
                if (mItem.img_url_list.size() == 4) {
                    gridView.setNumColumns(2);
                    int screenW = ScreenUtils.getScreenW(mActivity);
                    params.width = ScreenUtils.dp2px(mActivity, 208.0F) + (screenW - ScreenUtils.dp2px(mActivity, 344.0F)) / 2;
                } else {
                    gridView.setNumColumns(3);
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                DiaryImageAdapter adapter4 = new DiaryImageAdapter(mActivity);
                adapter4.mList = mItem.img_url_list;
                gridView.setAdapter(adapter4);
            } else {
                DiaryImageAdapter adapter4 = new DiaryImageAdapter(mActivity);
                guanZhuHolder.mItemCityGridView.setAdapter(adapter4);
            }
            // 关注状态
            if (mItem.focus_status == 3) {
                guanZhuHolder.mTvCityGuanzhu.setText(R.string.add_guanzhu);
                guanZhuHolder.mTvCityGuanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                guanZhuHolder.mTvCityGuanzhu.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The label changes before any request is sent. user_focus_status 0 gives
                        // "followed" and 1 gives "mutual"; either one also removes the listener to
                        // block repeat taps.
                        if (mItem.user_focus_status == 0) {
                            guanZhuHolder.mTvCityGuanzhu.setOnClickListener(null);
                            guanZhuHolder.mTvCityGuanzhu.setText(R.string.yi_guanzhu);
                            guanZhuHolder.mTvCityGuanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
                        } else if (mItem.user_focus_status == 1) {
                            guanZhuHolder.mTvCityGuanzhu.setOnClickListener(null);
                            guanZhuHolder.mTvCityGuanzhu.setText(R.string.huxiang_guanzhu);
                            guanZhuHolder.mTvCityGuanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
                        }
                        ThirdPartUser user = new ThirdPartUser(mItem.cust_id, mItem.username, null, mItem.profileimgurl, 0);
                        // Caching comes before getConversation because that method looks this user
                        // up in the cache to build the conversation's user list.
                        GreenDaoUtil.cacheUser(user);
                        getConversation(mItem.cust_id, new ThirdPartUser(mItem.cust_id, mItem.username, null, mItem.profileimgurl, 0));
                    }
                });
            } else if (mItem.focus_status == 2) {
                guanZhuHolder.mTvCityGuanzhu.setOnClickListener(null);
                guanZhuHolder.mTvCityGuanzhu.setText(R.string.huxiang_guanzhu);
                guanZhuHolder.mTvCityGuanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            } else if (mItem.focus_status == 1) {
                guanZhuHolder.mTvCityGuanzhu.setOnClickListener(null);
                guanZhuHolder.mTvCityGuanzhu.setText(R.string.yi_guanzhu);
                guanZhuHolder.mTvCityGuanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            }
            return convertView;
        }
    }

    /**
     * Holder for unregistered-contact rows; ButterKnife.bind fills it through the generated
     * _ViewBinding class.
     */
    class UnRegisterListViewHolder {
        @BindView(R.id.city_pic)
        MySimpleDraweeView mCityPic;
        @BindView(R.id.city_name)
        TextView mCityName;
        @BindView(R.id.tv_invite)
        TextView mTvInvite;

        UnRegisterListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adapter for unregistered contacts, recycled through the same holder-in-tag pattern as the
     * registered-contact adapter.
     */
    private class ContactInviteListAdapter extends BaseAdapter {
        public List<ContactFriendsResult.DataEntity.UnRegisterListEntity> mList = new LinkedList<ContactFriendsResult.DataEntity.UnRegisterListEntity>();
        public boolean isEnd = false;
        public int size = 0;
        public LayoutInflater mInflater;
        public Activity mActivity;

        public ContactInviteListAdapter(Activity activity) {
            mActivity = activity;
            mInflater = LayoutInflater.from(mActivity);
        }

        public void clear() {
            mList.clear();
            isEnd = false;
        }

        @Override
        public int getCount() {
            return mList == null || mList.size() <= 0 ? 0 : mList.size();
        }

        @Override
        public ContactFriendsResult.DataEntity.UnRegisterListEntity getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UnRegisterListViewHolder invitationHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.weibo_list_item_unregister, null);
                invitationHolder = new UnRegisterListViewHolder(convertView);
                convertView.setTag(invitationHolder);
            } else {
                invitationHolder = (UnRegisterListViewHolder) convertView.getTag();
            }
            final ContactFriendsResult.DataEntity.UnRegisterListEntity mItem = getItem(position);
            // 联系人
            if (!StringUtils.isKong(mItem.contact_name)) {
                invitationHolder.mCityName.setVisibility(View.VISIBLE);
                invitationHolder.mCityName.setText(mItem.contact_name);
            } else {
                invitationHolder.mCityName.setVisibility(View.GONE);
            }
            // 邀请
            invitationHolder.mTvInvite.setOnClickListener(new View.OnClickListener() {

                Uri smsToUri = Uri.parse("smsto:");

                @Override
                public void onClick(View v) {
                    // An empty mobile number opens the SMS composer with no recipient; otherwise
                    // the number is added to the smsto URI.
                    if (StringUtils.isEmpty(mItem.contact_mobile)) {
                        smsToUri = Uri.parse("smsto:");
                    } else {
                        smsToUri = Uri.parse("smsto:" + mItem.contact_mobile);
                    }
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    // The message body is the find_contact_friend_sms string with the download
                    // link put into its placeholder.
                    sendIntent.putExtra("sms_body", getString(R.string.find_contact_friend_sms, "http://a.app.qq.com/o/simple.jsp?pkgname=com.braredex.uhouzz"));
                    startActivity(sendIntent);
                }
            });
            return convertView;
        }
    }

    /**
     * Holder for registered-contact rows; ButterKnife.bind fills its five fields through the
     * generated _ViewBinding class, which fails if any id is missing.
     */
    class ContactRegistListViewHolder {
        @BindView(R.id.city_pic)
        MySimpleDraweeView mCityPic;
        @BindView(R.id.city_name)
        TextView mCityName;
        @BindView(R.id.city_school)
        TextView mCitySchool;
        @BindView(R.id.tv_city_guanzhu)
        TextView mTvCityGuanzhu;
        @BindView(R.id.item_city_grid_view)
        MyGridView mItemCityGridView;

        ContactRegistListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called by MyScrollView, which initView registers as the callback source; stop events are
     * ignored here.
     */
    @Override
    public void stopSlide(boolean slide) {

    }
}
