/*
 * Loads a paged list of users for the logged-in user from the focuslist endpoint and shows it in a
 * pull-to-refresh list. Pull-down reloads page 1 and pull-up appends the next page. The adapter
 * draws each row from the parsed entries and gives rows with focus status 3 a follow button.
 * Tapping it updates the row at once and caches the user, then finds or creates a single chat
 * conversation and calls beFriend with it; the follow request goes out only after that call
 * succeeds.
 */
package com.braredex.uhouzzbuy.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.UserInfoPageActivity;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.events.GuanZhuUpdateEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyFansResult;
import com.braredex.uhouzzbuy.model.MyGuanZhuResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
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
 * Lists the logged-in user's fans (focus/focuslist type 2) or the users they follow (type 1), as
 * newInstance is told. Each fan not yet followed can be followed back, which also opens or reuses
 * a single chat conversation with them.
 */
public class DisMyFanceListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound through DisMyFanceListFragment_ViewBinding and set to null when onDestroyView unbinds,
     * which is why the list response handler checks it before use.
     */
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView mListMyFansDetails;

    private FansListAdapter mFansListAdapter;
    /**
     * The user whose list is requested; it is set to the logged-in user's id in initView.
     */
    private String mCustId;
    /**
     * Each row's cust_id is compared with this to decide whether the follow button is made
     * visible.
     */
    private String mUserId;//登陆用户的id
    private boolean mIsOther = false;
    /**
     * Chat client for the logged-in user; the adapter's getConversation queries and creates
     * conversations through it.
     */
    private AVIMClient mAVIMClient;
    /**
     * One-based number of the page last requested. firstRequest resets it on a reload and moves it
     * forward on pull-up.
     */
    int page;
    /**
     * Page size sent to the server, and also the threshold: a page shorter than this turns pull-up
     * off.
     */
    int num = 10;
    /**
     * Conversation taken from the most recent query result; each follow tap that finds one
     * overwrites it.
     */
    AVIMConversation mConversation;
    private Unbinder unbinder;
    private View rootView;

    public static DisMyFanceListFragment newInstance(int type){
        DisMyFanceListFragment fragment=new DisMyFanceListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, and binding must come before initView, which uses the bound
        // list.
        rootView = inflater.inflate(R.layout.frag_fans_list, null);
        unbinder = ButterKnife.bind(this, rootView);
        mZZFrameLayout = (ZZFrameLayout) rootView.findViewById(R.id.zzFrameLayout);
        initView();
        return rootView;
    }

    private void initView() {
        // Needs mApp.mUserInfo to be set already, because the chat client and both ids all come
        // from it.
        mAVIMClient = AVIMClient.getInstance(mApp.mUserInfo.id);
        mCustId=mApp.mUserInfo.id;
        mUserId = mApp.mUserInfo.id;
        mIsOther = !mApp.isLogin() || !TextUtils.equals(mUserId, mCustId);
        mFansListAdapter = new FansListAdapter(mActivity);
        mListMyFansDetails.setAdapter(mFansListAdapter);
        // Both directions start enabled; firstRequest narrows this to pull-down only once a short
        // page arrives.
        mListMyFansDetails.setMode(PullToRefreshBase.Mode.BOTH);
        mListMyFansDetails.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list request pending under tagName is cancelled before a
                // reload. Pull-up does not cancel it.
                mApp.cancelRequestQueue(tagName);
                CheckFirstRequest(REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                CheckFirstRequest(MORE);
            }
        });
        // The first load starts only after the adapter and refresh listener are in place, so its
        // response has a list to fill.
        CheckFirstRequest(FIRST);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Keeps the rows in mList, which only firstRequest fills or clears, and redraws them on a
     * request error so that a row changed by a tap shows its server state again.
     */
    public class FansListAdapter extends BaseAdapter {
        public Context mContext;
        public List<MyFansResult.DataEntity> mList = new LinkedList<MyFansResult.DataEntity>();
        public LayoutInflater mInflater;

        public FansListAdapter(Context context) {
            super();
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public MyFansResult.DataEntity getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses convertView with the ViewHolder stored in its tag. Every view is reset from the
         * entry except the follow button's visibility, which is only ever made visible.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.fans_list_item, viewGroup, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final MyFansResult.DataEntity entity = getItem(i);
            // The age badge shows if the age parses above zero or a sex other than "-1" is given.
            // For example, age "0" with sex "1" shows a badge with no text, zero padding, a red
            // background and the girl icon.
            if (StringUtils.toInt(entity.age) > 0 || (!StringUtils.isKong(entity.sex) && !"-1".equals(entity.sex))) {
                holder.mAge.setVisibility(View.VISIBLE);
            } else {
                holder.mAge.setVisibility(View.GONE);
            }

            // Padding 2 separates the icon from the number, and 0 is used when there is no text
            // beside the icon.
            if (StringUtils.toInt(entity.age) > 0) {
                holder.mAge.setText(entity.age + "");
                holder.mAge.setCompoundDrawablePadding(2);
            } else {
                holder.mAge.setText("");
                holder.mAge.setCompoundDrawablePadding(0);
            }
            if (entity.sex == null || StringUtils.isEmpty(entity.sex)) {
                holder.mAge.setBackgroundResource(R.color.uz_orange_color);
                holder.mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                // Sex "0" gets the boy icon and "1" the girl icon. Any other non-empty value, "-1"
                // included, gets the plain orange background with no icon, just like an empty sex.
                if (ObjectUtils.equals("0", entity.sex)) {
                    holder.mAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_boy, 0, 0, 0);
                    holder.mAge.setBackgroundResource(R.color.age_man_bg);
                } else if (ObjectUtils.equals("1", entity.sex)) {
                    holder.mAge.setBackgroundResource(R.color.uz_txt_red);
                    holder.mAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_girl, 0, 0, 0);
                } else {
                    holder.mAge.setBackgroundResource(R.color.uz_orange_color);
                    holder.mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
            // The label is hidden when the description is empty or equals one of three string
            // resources that mark an identity not yet granted. Otherwise identity_color is parsed
            // as the label's background color.
            if (StringUtils.isKong(entity.identity_desc) || StringUtils.isEquals(entity.identity_desc, getString(R.string.authentication_not_certified))
                    || StringUtils.isEquals(entity.identity_desc, getString(R.string.identiting)) || StringUtils.isEquals(entity.identity_desc, getString(R.string.identity_failed))) {
                holder.mUhouzzIdentity.setVisibility(View.GONE);
            } else {
                holder.mUhouzzIdentity.setVisibility(View.VISIBLE);
                holder.mUhouzzIdentity.setText(entity.identity_desc);
                holder.mUhouzzIdentity.setBackgroundColor(Color.parseColor(entity.identity_color));
            }
            if (StringUtils.isKong(entity.username)) {
                holder.mName.setVisibility(View.GONE);
            } else {
                holder.mName.setVisibility(View.VISIBLE);
                holder.mName.setText(entity.username);
            }

            if (StringUtils.isKong(entity.follower_num)) {
                holder.mTvFansNum.setVisibility(View.GONE);
            } else {
                holder.mTvFansNum.setVisibility(View.VISIBLE);
                holder.mTvFansNum.setText(getString(R.string.fans) + ":" + entity.follower_num);
            }

            if (StringUtils.isKong(entity.school)) {
                holder.mSchool.setVisibility(View.GONE);
            } else {
                holder.mSchool.setVisibility(View.VISIBLE);
                holder.mSchool.setText(entity.school);
            }

            // A fixed default photo URL is used when the entry has no image URL.
            holder.mPic.setImageURI(StringUtils.isKong(entity.profileimgurl) ? "http://pic.rentapp.example/geren/default_photo.png" : entity.profileimgurl, 0);

            if (!StringUtils.isEquals(mUserId, entity.cust_id)) {
                holder.mTvGuanzhu.setVisibility(View.VISIBLE);
            }
            // Status 3 gives a red follow button, and 1 and 2 give inactive "followed" and
            // "mutual" labels. Any other status leaves the text and listener from the recycled row
            // in place.
            if (entity.focus_status == 3) {
                holder.mTvGuanzhu.setText(R.string.add_guanzhu);
                holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_red));
                holder.mTvGuanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The new label depends on user_focus_status: 0 gives "followed" and 1
                        // gives "mutual". In both cases the listener is removed so a second tap
                        // sends nothing. The entry itself is not changed, so a later redraw shows
                        // the follow button again.
                        if (entity.user_focus_status == 0) {
                            holder.mTvGuanzhu.setOnClickListener(null);
                            holder.mTvGuanzhu.setText(R.string.yi_guanzhu);
                            holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
                        } else if (entity.user_focus_status == 1) {
                            holder.mTvGuanzhu.setOnClickListener(null);
                            holder.mTvGuanzhu.setText(R.string.huxiang_guanzhu);
                            holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
                        }
                        // This event is posted as soon as the tap happens, before any request has
                        // been sent; updateGuanZhu posts another one once the server accepts the
                        // follow.
                        mEventBus.post(new GuanZhuUpdateEvent());

                        // The user is cached before the conversation lookup so that
                        // getConversation can read the cached entry back when building the new
                        // conversation's member list.
                        GreenDaoUtil.cacheUser(new ThirdPartUser(entity.cust_id, entity.username, null, entity.profileimgurl, 0));

                        getConversation(entity.cust_id, new ThirdPartUser(entity.cust_id, entity.username, null, entity.profileimgurl, 0));
                    }
                });

            } else if (entity.focus_status == 1) {
                holder.mTvGuanzhu.setOnClickListener(null);
                holder.mTvGuanzhu.setText(R.string.yi_guanzhu);
                holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
            } else if (entity.focus_status == 2) {
                holder.mTvGuanzhu.setOnClickListener(null);
                holder.mTvGuanzhu.setText(R.string.huxiang_guanzhu);
                holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
            }

            // Tapping anywhere on the row opens the profile page for that entry, with its cust_id
            // passed in the "object" extra.
            holder.mLlFansItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UserInfoPageActivity.class);
                    intent.putExtra("object", entity.cust_id);
                    mContext.startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Runs in the background: it queries for a conversation with memberId and, failing that,
         * creates one. Either way it ends in beFriend, except when creation returns no
         * conversation, in which case the tap ends silently with the row already shown as
         * followed.
         */
        private void getConversation(final String memberId, final ThirdPartUser user) {

            AVIMConversationQuery query = mAVIMClient.getQuery();
            query.withMembers(Collections.singletonList(memberId), true);

            query.findInBackground(new AVIMConversationQueryCallback() {
                @Override
                public void done(List<AVIMConversation> list, AVIMException e) {
                    if (!ObjectUtils.isEmpty(list)) {
                        // Only the first result is checked. If it is not a single conversation, a
                        // new one is created even when a later result would have been single.
                        mConversation = mAVIMClient.getConversation(list.get(0).getConversationId());
                        if (ConversationHelper.typeOfConversation(mConversation) == ConversationType.Single) {
                            beFriend(mConversation, memberId);
                            return;
                        }
                    }
                    // No single conversation found: create one with both users' info attached
                    if (e != null) {
                        LogUtils.v(e.getMessage());
                    }
                    if (list != null) {
                        LogUtils.v(list.toString());
                    }
                    Map<String, Object> attrMaps = new HashMap<String, Object>(10);
                    attrMaps.put("type", ConversationType.Single.getValue());
                    List<ThirdPartUser.ThirdPartUser1> thirdPartUsers = new ArrayList<ThirdPartUser.ThirdPartUser1>();
                    ThirdPartUser user1 = GreenDaoUtil.getCachedUser(memberId);
                    ThirdPartUser clientUser = GreenDaoUtil.getCachedUser(ChatConstants.clientId);
                    // Both cached entries are needed to use the cache. If either is missing, the
                    // member list is built from the tapped row's user and the application's own
                    // user fields.
                    if (user1 != null && clientUser != null) {
                        thirdPartUsers.add(new ThirdPartUser.ThirdPartUser1(user1.cust_id, user1.username, user1.profile_img_url));
                        thirdPartUsers.add(new ThirdPartUser.ThirdPartUser1(clientUser.cust_id, clientUser.username, clientUser.profile_img_url));

                    } else {

                        thirdPartUsers.add(new ThirdPartUser.ThirdPartUser1(user.cust_id, user.username, user.profile_img_url));
                        thirdPartUsers.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId, ZZApplication.getInstance().userName, ZZApplication.getInstance().userImage));

                    }
                    attrMaps.put("users", thirdPartUsers);
                    mAVIMClient.createConversation(Arrays.asList(memberId), "", attrMaps, false, true, new AVIMConversationCreatedCallback() {
                        @Override
                        public void done(AVIMConversation avimConversation, AVIMException e) {
                            // A failed creation stops here without calling beFriend, so no follow
                            // request is sent and the row is not redrawn.
                            if (avimConversation == null) {
                                return;
                            }
                            beFriend(avimConversation, memberId);
                        }
                    });
                }
            });
        }

        public void beFriend(final AVIMConversation avimConversation, final String userID) {
            HashMap<String, String> params = new HashMap<String, String>(10);
            // friend_id is derived from the conversation's members, while userID is only passed on
            // to updateGuanZhu as the user to follow.
            params.put("friend_id", ConversationHelper.otherIdOfConversation(avimConversation));
            params.put("conv_id", avimConversation.getConversationId());

            ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.rentapp.example/v6.5/index.php/roommate/beFriend", params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // The follow request is sent only after beFriend succeeds. A beFriend error
                    // redraws the rows, as a follow error does, so the button can be tapped again.
                    updateGuanZhu(userID, avimConversation);

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    notifyDataSetChanged();
                }
            }));
        }

        /**
         * Sends is_focus 1 for userID with the conversation id. This request carries no tagName,
         * so a pull-down refresh does not cancel it.
         */
        private void updateGuanZhu(String userID, AVIMConversation avimConversation) {
            HashMap<String, String> params = new HashMap<String, String>(10);
            params.put("user_id", userID);
            params.put("is_focus", String.valueOf(1));
            params.put("conv_id", avimConversation.getConversationId());

            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rentapp.example/v6.5/index.php/focus/setfocus", params, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        // Only code 0 posts the update event. Any other code, or a parse failure,
                        // is just logged, and the row keeps its tapped label.
                        MyGuanZhuResult result = mGson.fromJson(response.toString(), MyGuanZhuResult.class);
                        if (result.code == 0) {
                            mEventBus.post(new GuanZhuUpdateEvent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    notifyDataSetChanged();
                }
            }));
        }

        /**
         * Its fields are bound by the generated
         * DisMyFanceListFragment$FansListAdapter$ViewHolder_ViewBinding; that binding's unbinder
         * is not kept.
         */
        class ViewHolder {
            @BindView(R.id.pic)
            MySimpleDraweeView mPic;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.age)
            TextView mAge;
            @BindView(R.id.group_label_layout)
            TextView mUhouzzIdentity;
            @BindView(R.id.ageLayout)
            LinearLayout mAgeLayout;
            @BindView(R.id.ll_fans_item)
            LinearLayout mLlFansItem;
            @BindView(R.id.school)
            TextView mSchool;
            @BindView(R.id.tv_fans_num)
            TextView mTvFansNum;
            @BindView(R.id.tv_guanzhu)
            TextView mTvGuanzhu;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void firstRequest(int mState) {
        // FIRST and REFRESH restart at page 1, and any other state asks for the next page.
        // Example: with page 2 loaded, a pull-up requests page 3.
        if (mState == FIRST || mState == REFRESH) {
            page = 1;
        } else {
            page++;
        }
        HashMap<String, String> params = new HashMap<String, String>(10);
        params.put("user_id", mCustId);
        params.put("type", String.valueOf(getArguments().getInt("type")));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        // Tagged with tagName so that a pull-down can cancel a list request still pending.
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rentapp.example/v6.5/index.php/focus/focuslist", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                // A response that arrives after onDestroyView finds the list unbound and is
                // dropped.
                if (mListMyFansDetails == null) {
                    return;
                }
                // The refresh spinner stops before parsing, so it stops even when the body fails
                // to parse.
                mListMyFansDetails.onRefreshComplete();
                try {
                    MyFansResult result = mGson.fromJson(response.toString(), MyFansResult.class);
                    if (result.code == 0) {
                        // With num 10, a page of 7 rows or an empty page turns pull-up off, while
                        // a full page of 10 keeps both directions on.
                        if (ObjectUtils.isEmpty(result.data) || result.data.size() < num) {
                            mListMyFansDetails.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            mListMyFansDetails.setMode(PullToRefreshBase.Mode.BOTH);
                        }

                        if (mState == FIRST || mState == REFRESH) {
                            if (result.data != null) {
                                // A reload replaces the rows only when data is present. With null
                                // data the old rows stay in the adapter and showData receives 0.
                                mFansListAdapter.mList.clear();
                                mFansListAdapter.mList.addAll(result.data);
                                mFansListAdapter.notifyDataSetChanged();
                                mListMyFansDetails.requestLayout();
                                showData(result.data.size());
                            } else {
                                showData(0);
                            }
                        } else if (mState == MORE) {
                            if (result.data != null) {
                                mFansListAdapter.mList.addAll(result.data);
                                mFansListAdapter.notifyDataSetChanged();
                            }
                            // showData receives 1 after an append even when it brought no rows,
                            // because rows loaded earlier are still shown.
                            showData(1);
                        }
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.v(e.toString());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(error.toString());
                // A failed pull-up moves page back, so the next pull-up asks for the same page
                // again. Example: page 3 fails, page returns to 2, and the next pull-up requests
                // 3.
                if (mState == MORE) {
                    page--;
                }
                if (mListMyFansDetails != null) {
                    mListMyFansDetails.onRefreshComplete();
                }
            }
        }), tagName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the list field, which the pending list response handler relies on to ignore
        // responses that arrive too late.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onEventMainThread(IEvent event) {
    }
}
