/*
 * Loads, page by page, the list of users that a given user follows from the focus-list endpoint,
 * and shows it in a pull-to-refresh list through FansListAdapter. initData reads the viewed user's
 * id and an optional attr map from the intent. firstRequest keeps the page counter and either
 * replaces or extends the adapter's shared list. When you view someone else's list and no attr was
 * passed, a row's follow button finds or creates a single chat conversation, then calls the
 * befriend and set-focus endpoints and reloads. When attr is present, tapping a row opens a dialog
 * that forwards attr and a typed message to the chat screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.controller.ConversationHelper;
import com.avoscloud.leanchatlib.model.ConversationType;
import com.avoscloud.leanchatlib.utils.ChatConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.db.ThirdPartUserUtils;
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

public class GuanZhuListActivity extends BaseActivity {
    /**
     * True when nobody is logged in or the list belongs to someone other than the current user. It
     * picks the title and gates the follow button.
     */
    private boolean mIsOther = false;
    private String mUserId;
    /**
     * Id of the user whose list is shown. It is read from the "object" extra and sent as user_id.
     */
    private String mCustId;
    private FansListAdapter mFansListAdapter;
    /**
     * Optional map taken from the "attr" extra. When it is non-null, row taps start the
     * send-message flow and the follow button does nothing. showConDialog also writes the typed
     * message into it under "msg".
     */
    private HashMap<String, String> attr;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView mListMyFansDetails;

    private AVIMClient mAVIMClient;
    /**
     * Holds the conversation found by the follow button's query. It is shared by all rows and
     * overwritten on each lookup.
     */
    AVIMConversation mConversation;


    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 联网请求数据
        CheckFirstRequest(FIRST);
    }

    @Override
    public void initData() {
        // The chat client is fetched for the app's own client id. Both click flows query and
        // create conversations through this one instance.
        mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
        mCustId = getIntent().getStringExtra("object");
        if (getIntent().hasExtra("attr")) {
            // Unchecked cast, so the extra must really be a HashMap of strings or a
            // ClassCastException follows.
            attr = (HashMap<String, String>) getIntent().getSerializableExtra("attr");
        }
        mUserId = mApp.mUserInfo.id;
        // Example: logged in as "12" and viewing "12" gives false, so the title is "my" list.
        // Viewing "34", or viewing while logged out, gives true.
        mIsOther = !mApp.isLogin() || !TextUtils.equals(mUserId, mCustId);
        mFansListAdapter = new FansListAdapter(this);
    }

    @Override
    public void initView() {
        mListMyFansDetails.setAdapter(mFansListAdapter);
        // BOTH turns on pull-down refresh and pull-up paging. firstRequest later narrows this to
        // pull-down only once a short page arrives.
        mListMyFansDetails.setMode(PullToRefreshBase.Mode.BOTH);
        mListMyFansDetails.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Drops the page requests queued under TAG before page 1 is requested again.
                mApp.cancelRequestQueue(TAG);
                CheckFirstRequest(REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the page after the current one.
                CheckFirstRequest(MORE);
            }
        });
    }

    @Override
    public String getTitleString() {
        if (mIsOther) {
            return getString(R.string.his_guanzhu);
        } else {
            return getString(R.string.my_guanzhu);
        }
    }

    /**
     * 1-based number of the page last requested. It is reset for the first load and refresh,
     * raised for load-more, and lowered back when a load-more fails.
     */
    int page;
    /**
     * Page size sent to the server. It is also the threshold that detects the last page.
     */
    int num = 10;

    @Override
    public void firstRequest(final int mState) {
        // Example: after pages 1 to 3, a pull-up sets page to 4. If that request fails, page--
        // puts it back to 3, so the next pull-up asks for 4 again.
        if (mState == FIRST || mState == REFRESH) {
            page = 1;
        } else {
            page++;
        }
        HashMap<String, String> param = new HashMap<String, String>(10);
        param.put("user_id", mCustId);
        param.put("type", String.valueOf(1));
        param.put("page", String.valueOf(page));
        param.put("num", String.valueOf(num));
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rentals.example/v6.5/index.php/focus/focuslist",
                param, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jo) {
                LogUtils.v(jo.toString());
                // The spinner is stopped before parsing, so it ends even when parsing throws.
                mListMyFansDetails.onRefreshComplete();
                try {
                    MyFansResult mResult = mGson.fromJson(jo.toString(), MyFansResult.class);
                    if (mResult.code == 0) {
                        // A page shorter than num marks the end. With num 10, a reply of 7 entries
                        // switches to pull-down only, while exactly 10 keeps pull-up on. So when
                        // the total is a multiple of 10, one more request returns an empty page
                        // before paging stops.
                        if (ObjectUtils.isEmpty(mResult.data) || mResult.data.size() < num) {
                            mListMyFansDetails.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            mListMyFansDetails.setMode(PullToRefreshBase.Mode.BOTH);
                        }
                        // Raw literal cases: 0 and 1 replace the whole list, 2 appends, and any
                        // other state leaves the list alone.
                        switch (mState) {
                            case 0:
                            case 1:
                                if (mResult.data != null) {
                                    // Clear then addAll keeps the same list instance that the
                                    // adapter reads.
                                    mFansListAdapter.mList.clear();
                                    mFansListAdapter.mList.addAll(mResult.data);
                                    mFansListAdapter.notifyDataSetChanged();
                                    mListMyFansDetails.requestLayout();
                                    showData(mResult.data.size());
                                } else {
                                    showData(0);
                                }
                                break;
                            case 2:
                                if (mResult.data != null) {
                                    mFansListAdapter.mList.addAll(mResult.data);
                                    mFansListAdapter.notifyDataSetChanged();
                                }
                                // Passes 1 to showData however many entries arrived, including
                                // none.
                                showData(1);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A non-zero code undoes the page advance only for load-more. First load
                        // and refresh had already set page to 1.
                        if (mState == MORE) {
                            page--;
                        }
                        showNetError(mState);
                        ToastUtils.showShort(mResult.message);
                    }

                } catch (Exception e) {
                    // Parse failures roll the page back the same way the error-code branch does.
                    e.printStackTrace();
                    if (mState == MORE) {
                        page--;
                    }
                    showNetError(mState);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures roll the page back in the same way.
                if (mState == MORE) {
                    page--;
                }
                showNetError(mState);
            }
        }), TAG);
    }


    @Override
    protected int getLayoudId() {
        return R.layout.activity_fans_list;
    }

    /**
     * Adapter over mList, which firstRequest fills and the follow flow reloads. Rows are recycled,
     * and each row keeps its ViewHolder in the view tag.
     */
    public class FansListAdapter extends BaseAdapter {
        public Context mContext;
        public LayoutInflater mInflater;
        public List<MyFansResult.DataEntity> mList = new LinkedList<MyFansResult.DataEntity>();

        public FansListAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public MyFansResult.DataEntity getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {

            // The id is the position, so ids do not follow an entry across reloads.
            return position;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {

            ViewHolder holder;
            // Only a newly inflated row gets a new holder. A recycled row reuses the holder stored
            // in its tag, so every field below must be set again for the new entry.
            if (view == null) {
                view = mInflater.inflate(R.layout.fans_list_item, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final MyFansResult.DataEntity entity = getItem(position);

            // The age badge shows when StringUtils.toInt(age) is above 0, or when sex is set and
            // is not "-1". Example: sex "1" with no positive age gives a visible badge with empty
            // text, no padding, a girl icon and a red background.
            if (StringUtils.toInt(entity.age) > 0 || (!StringUtils.isKong(entity.sex) && !"-1".equals(entity.sex))) {
                holder.mAge.setVisibility(View.VISIBLE);
            } else {
                holder.mAge.setVisibility(View.GONE);
            }

            if (StringUtils.toInt(entity.age) > 0) {
                holder.mAge.setText("" + entity.age);
                holder.mAge.setCompoundDrawablePadding(2);
            } else {
                holder.mAge.setText("");
                holder.mAge.setCompoundDrawablePadding(0);
            }


            // Sex "0" gives the boy icon on the male background. "1" gives the girl icon on red.
            // Empty or any other value gives orange with no icon.
            if (null == entity.sex || StringUtils.isEmpty(entity.sex)) {
                holder.mAge.setBackgroundResource(R.color.uz_orange_color);
                holder.mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (ObjectUtils.equals("0", entity.sex)) {
                holder.mAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_boy, 0, 0, 0);
                holder.mAge.setBackgroundResource(R.color.age_man_bg);
            } else if (ObjectUtils.equals("1", entity.sex)) {
                holder.mAge.setBackgroundResource(R.color.uz_txt_red);
                holder.mAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_girl, 0, 0, 0);
            } else {
                holder.mAge.setBackgroundResource(R.color.uz_orange_color);
                holder.mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (!StringUtils.isKong(entity.identity_desc)) {
                holder.mUhouzzIdentity.setVisibility(View.VISIBLE);
                holder.mUhouzzIdentity.setText(entity.identity_desc);
                // identity_color must be a string that Color.parseColor accepts. Otherwise it
                // throws and binding this row stops.
                holder.mUhouzzIdentity.setBackgroundColor(Color.parseColor(entity.identity_color));
            } else {
                holder.mUhouzzIdentity.setVisibility(View.GONE);
            }

            // A memo name takes precedence over the username, and the name view is hidden when
            // both are empty.
            if (!StringUtils.isKong(entity.memoname)) {
                holder.mName.setVisibility(View.VISIBLE);
                holder.mName.setText(entity.memoname);
            } else if (!StringUtils.isKong(entity.username)) {
                holder.mName.setVisibility(View.VISIBLE);
                holder.mName.setText(entity.username);
            } else {
                holder.mName.setVisibility(View.GONE);
            }

            if (!StringUtils.isKong(entity.follower_num)) {
                holder.mTvFansNum.setVisibility(View.VISIBLE);
                // Shows the localized fans label, a colon and the count.
                holder.mTvFansNum.setText(getString(R.string.fans) + ":" + entity.follower_num);
            } else {
                holder.mTvFansNum.setVisibility(View.GONE);
            }

            if (!StringUtils.isKong(entity.school)) {
                holder.mSchool.setVisibility(View.VISIBLE);
                holder.mSchool.setText(entity.school);
            } else {
                holder.mSchool.setVisibility(View.GONE);
            }

            holder.mPic.setImageURI(entity.profileimgurl, 0);
            // The follow button is hidden on the viewer's own entry, by comparing mUserId with the
            // entry's cust_id.
            if (StringUtils.isEquals(mUserId, entity.cust_id)) {
                holder.mTvGuanzhu.setVisibility(View.GONE);
            } else {
                holder.mTvGuanzhu.setVisibility(View.VISIBLE);
            }
            if (entity.focus_status == 3) {//未关注
                holder.mTvGuanzhu.setText(R.string.add_guanzhu);
                holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_red));
            } else if (entity.focus_status == 1) {//已关注
                holder.mTvGuanzhu.setText(R.string.yi_guanzhu);
                holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
            } else if (entity.focus_status == 2) {//互相关注
                holder.mTvGuanzhu.setText(R.string.huxiang_guanzhu);
                holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
            }

            // Final copy of the holder, so the anonymous listener can disable this button after a
            // successful follow.
            final ViewHolder holder1 = holder;
            holder.mTvGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Acts only on another user's list with no attr. The tapped user is cached
                    // first, so getConversation's cache lookup can find them.
                    if (mIsOther && null == attr) {

                        ThirdPartUser thirdPartUser = new ThirdPartUser(entity.cust_id, entity.username, null, entity.profileimgurl, 0);
                        GreenDaoUtil.cacheUser(thirdPartUser);
                        // The ThirdPartUser passed here is the fallback for the users attribute
                        // when either cache lookup misses.
                        getConversation(entity.cust_id, new ThirdPartUser(entity.cust_id, entity.username, null, entity.profileimgurl, 0));

                    }
                }

                // Queries conversations with memberId. If the first result is single-type, it
                // calls beFriend with it and stops. Otherwise (no results, a query error, or a
                // non-single first result) it creates a conversation and calls beFriend once
                // creation succeeds.
                private void getConversation(final String memberId, ThirdPartUser user) {
                    AVIMConversationQuery query = mAVIMClient.getQuery();
                    query.withMembers(Collections.singletonList(memberId), true);
                    query.findInBackground(new AVIMConversationQueryCallback() {
                        @Override
                        public void done(List<AVIMConversation> avimConversations, AVIMException e) {
                            if (!ObjectUtils.isEmpty(avimConversations)) {
                                //找到会话
                                mConversation = mAVIMClient.getConversation(avimConversations.get(0).getConversationId());
                                ConversationType conversationType = ConversationHelper.typeOfConversation(mConversation);
                                if (conversationType == ConversationType.Single) {
                                    beFriend(mConversation, memberId);
                                    return;
                                }
                            }
                            if (e != null) {
                                LogUtils.v(e.getMessage());
                            }
                            if (avimConversations != null) {
                                LogUtils.v(avimConversations.toString());
                            }
                            //创建会话
                            Map<String, Object> attrs = new HashMap<>(10);
                            attrs.put("type", ConversationType.Single.getValue());
                            List<Object> users = new ArrayList<>();
                            ThirdPartUser thirdPartUser1 = GreenDaoUtil.getCachedUser(memberId);
                            ThirdPartUser mine = GreenDaoUtil.getCachedUser(ChatConstants.clientId);
                            if (thirdPartUser1 != null && mine != null) {
                                users.add(new ThirdPartUser.ThirdPartUser1(thirdPartUser1.cust_id, thirdPartUser1.username, thirdPartUser1.profile_img_url));
                                users.add(new ThirdPartUser.ThirdPartUser1(mine.cust_id, mine.username, mine.profile_img_url));
                            } else {
                                users.add(new ThirdPartUser.ThirdPartUser1(user.cust_id, user.username, user.profile_img_url));
                                users.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId, ZZApplication.getInstance().userName, ZZApplication.getInstance().userImage));
                            }
                            attrs.put("users", users);
                            // The new conversation has memberId as its only listed member and an
                            // empty name.
                            mAVIMClient.createConversation(Arrays.asList(memberId), "", attrs, false, true, new AVIMConversationCreatedCallback() {
                                @Override
                                public void done(AVIMConversation avimConversation, AVIMException e) {
                                    // A failed creation ends the follow flow with no message to
                                    // the user.
                                    if (e != null || avimConversation == null) {
                                        return;
                                    }
                                    beFriend(avimConversation, memberId);
                                }
                            });
                        }
                    });
                }

                // Sends the peer id and conversation id. Any successful HTTP response, whatever
                // its body says, moves on to updateGuanZhu. Network errors are dropped, and the
                // follow stops there.
                public void beFriend(final AVIMConversation mConversation, String memberId) {
                    HashMap<String, String> param = new HashMap<>(10);
                    // friend_id comes from the conversation's other member, not from memberId.
                    param.put("friend_id", ConversationHelper.otherIdOfConversation(mConversation));
                    param.put("conv_id", mConversation.getConversationId());
                    ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.rentals.example/v6.5/index.php/roommate/beFriend", param, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            updateGuanZhu(mConversation);
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }));

                }

                // Marks the row's user as followed and records the conversation id. A progress
                // dialog is shown here and closed on every outcome, through the finally block or
                // the error listener.
                private void updateGuanZhu(AVIMConversation mConversation) {
                    HashMap<String, String> param = new HashMap<>(10);
                    param.put("user_id", entity.cust_id);
                    param.put("is_focus", "1");
                    param.put("conv_id", mConversation.getConversationId());
                    showDialog();

                    mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rentals.example/v6.5/index.php/focus/setfocus",
                            param, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jo) {
                            LogUtils.v(jo.toString());
                            try {
                                MyGuanZhuResult mResult = mGson.fromJson(jo.toString(), MyGuanZhuResult.class);
                                if (mResult.code == 0) {
                                    // Success disables further clicks on this button and reloads
                                    // page 1, so the row's focus_status is refreshed from the
                                    // server.
                                    holder1.mTvGuanzhu.setClickable(false);
                                    CheckFirstRequest(REFRESH);
                                } else {
                                    ToastUtils.showShort(mResult.message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                cancelDialog();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            cancelDialog();
                        }
                    }));
                }
            });

            // 点击item
            holder.mLlFansItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With attr, the row's user is found or created as a conversation partner and
                    // a send dialog opens. Without attr, the user's profile page opens.
                    if (attr != null) {//查询或创建会话
                        AVIMConversationQuery query = mAVIMClient.getQuery();
                        query.withMembers(Collections.singletonList(entity.cust_id), true);
                        query.findInBackground(new AVIMConversationQueryCallback() {
                            @Override
                            public void done(List<AVIMConversation> avimConversations, AVIMException e) {
                                // Any conversation found is used even if it is not single-type,
                                // unlike the follow flow, which creates a new one in that case.
                                if (!ObjectUtils.isEmpty(avimConversations)) {
                                    //找到会话
                                    LogUtils.v("找到会话");
                                    AVIMConversation conversation = mAVIMClient.getConversation(avimConversations.get(0).getConversationId());
                                    showConDialog(conversation);
                                } else {
                                    if (e != null) {
                                        LogUtils.v(e.getMessage());
                                    }
                                    if (avimConversations != null) {
                                        LogUtils.v(avimConversations.toString());
                                    }
                                    //创建会话
                                    Map<String, Object> attrs = new HashMap<>(10);
                                    attrs.put("type", ConversationType.Single.getValue());
                                    List<Object> users = new ArrayList<>();
                                    ThirdPartUser thirdPartUser = GreenDaoUtil.getCachedUser(entity.cust_id);
                                    ThirdPartUser mine = GreenDaoUtil.getCachedUser(ChatConstants.clientId);
                                    // If either user is missing from the cache, the users
                                    // attribute goes out as an empty list.
                                    if (thirdPartUser != null && mine != null) {
                                        users.add(new ThirdPartUser.ThirdPartUser1(thirdPartUser.cust_id, thirdPartUser.username, thirdPartUser.profile_img_url));
                                        users.add(new ThirdPartUser.ThirdPartUser1(mine.cust_id, mine.username, mine.profile_img_url));
                                    }
                                    attrs.put("users", users);
                                    mAVIMClient.createConversation(Arrays.asList(entity.cust_id), "", attrs, false, true, new AVIMConversationCreatedCallback() {
                                        @Override
                                        public void done(AVIMConversation avimConversation, AVIMException e) {
                                            // Creation failures are ignored, and no dialog
                                            // appears.
                                            if (e == null && avimConversation != null) {
                                                showConDialog(avimConversation);
                                            }
                                        }
                                    });
                                }
                            }

                        });


                    } else {
                        Intent intent = new Intent(mContext, UserInfoPageActivity.class);
                        // Uses the "object" key, the same extra this activity reads into mCustId.
                        intent.putExtra("object", entity.cust_id);
                        mContext.startActivity(intent);
                    }
                }

            });
            return view;
        }

        /**
         * Builds the send dialog, showing the conversation's avatar and name and attr's "title".
         * Confirm stores the trimmed message in attr under "msg" and opens the chat screen with
         * the title, conversation id and attr. It then finishes this activity. It needs a non-null
         * attr, which holds because the only caller runs inside the attr != null branch.
         */
        private void showConDialog(final AVIMConversation mConversation) {
            MaterialDialog materialDialog = new MaterialDialog.Builder(mContext).title(R.string.send)
                    .customView(R.layout.share_house_view, true)
                    .positiveText(R.string.confirm)
                    .negativeText(android.R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The message is read from the dialog's own custom view at confirm
                            // time, not from msgEditView below.
                            EditText editText = (EditText) dialog.getCustomView().findViewById(R.id.msg);
                            String msg = editText.getText().toString().trim();
                            attr.put("msg", msg);
                            Intent intent = new Intent(mContext, AVChatActivity.class);
                            intent.putExtra("TITLE", ConversationHelper.nameOfConversation(mConversation));
                            intent.putExtra(ChatConstants.CONVERSATION_ID, mConversation.getConversationId());
                            intent.putExtra("attr", attr);
                            startActivity(intent);
                            finish();
                        }
                    })//发送消息
                    .build();

            MySimpleDraweeView pic = (MySimpleDraweeView) materialDialog.getCustomView().findViewById(R.id.pic);
            TextView usernameTextView = (TextView) materialDialog.getCustomView().findViewById(R.id.username);
            TextView titleTextView = (TextView) materialDialog.getCustomView().findViewById(R.id.title);
            EditText msgEditView = (EditText) materialDialog.getCustomView().findViewById(R.id.msg);
            // A single conversation shows the other member's avatar. Any other type shows the
            // group avatar.
            if (ConversationHelper.typeOfConversation(mConversation) == ConversationType.Single) {
                // 单聊
                String peerId = ConversationHelper.otherIdOfConversation(mConversation);
                pic.setImageURI(ThirdPartUserUtils.getInstance().getUserAvatar(peerId), 0);
            } else {
                pic.setImageURI(ThirdPartUserUtils.getInstance().getGroupAvatar(mConversation), 0);
            }
            usernameTextView.setText(ConversationHelper.nameOfConversation(mConversation));
            titleTextView.setText(attr.get("title"));
            materialDialog.show();
        }

        /**
         * ButterKnife.bind fills these fields through the generated binding class. Every id must
         * exist in fans_list_item, or the bind throws.
         */
        class ViewHolder {
            @BindView(R.id.ll_fans_item)
            LinearLayout mLlFansItem;
            @BindView(R.id.pic)
            MySimpleDraweeView mPic;
            @BindView(R.id.name)
            TextView mName;
            @BindView(R.id.age)
            TextView mAge;
            @BindView(R.id.ageLayout)
            LinearLayout mAgeLayout;
            @BindView(R.id.school)
            TextView mSchool;
            @BindView(R.id.tv_fans_num)
            TextView mTvFansNum;
            @BindView(R.id.tv_guanzhu)
            TextView mTvGuanzhu;
            @BindView(R.id.group_label_layout)
            TextView mUhouzzIdentity;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
