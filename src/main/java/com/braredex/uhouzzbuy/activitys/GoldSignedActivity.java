/*
 * Shows the result of a sign-in: total and added gold counts and a list of users taken from a
 * SignInResult passed in the intent. Each row can follow its user. A follow click updates the row
 * at once, caches the user, then finds or creates a single chat conversation through the IM
 * client, posts a befriend request and after that a set-focus request. A failure to get the
 * conversation or in the befriend request runs undoFollow, which restores the row. The adapter's
 * list holds the same entity objects as mResult.data.list, so a click's changes show in both.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyGuanZhuResult;
import com.braredex.uhouzzbuy.model.SignInResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**签到详情
 */
public class GoldSignedActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife from the layout's ids and are null until that
     * binding has run.
     */
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.lv_interest)
    PullToRefreshListView mLvInterest;
    @BindView(R.id.tv_gold_all_num)
    TextView mTvGoldAllNum;
    @BindView(R.id.tv_gold_add_num)
    TextView mTvGoldAddNum;
    /**
     * Created in initData and attached in initView, so initData has to run first or initView
     * passes a null adapter to the list.
     */
    private FansListAdapter mFansListAdapter;
    private String mUsername;
    int page;
    int num = 10;
    private SignInResult mResult;
    /**
     * Reassigned in the conversation query callback whenever a matching conversation is found, so
     * it holds the last one found by any row.
     */
    AVIMConversation mConversation;
    /**
     * Null when no IM client id was set during initData; getConversation tries to create it again
     * on each follow click.
     */
    private AVIMClient mAVIMClient;
    /**
     * The logged-in user's IM id, compared with each row's cust_id to hide the follow button on
     * the user's own row.
     */
    private String mUserId;

    @Override
    public void firstRequest(int page) {
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_gold_signed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Without a client id no IM client is made here; a later follow click retries, and if it
        // still fails the follow is rolled back.
        if (ChatConstants.clientId != null) {
            mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
        }
        // The "object" extra becomes the screen title through getTitleString, and "object1"
        // carries the SignInResult that fills the list.
        mUsername = getIntent().getStringExtra("object");
        mResult = getIntent().getParcelableExtra("object1");
        mFansListAdapter = new FansListAdapter(this);

        mUserId = mApp.getLogin().im.userId;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        //显示签到数量，以及获取的金币数量
        //加载粉丝列表
        mPreviewBtn.setVisibility(View.VISIBLE);
        // The preview button is used as a grey, disabled label showing the already-signed text,
        // not as a clickable button.
        mPreviewBtn.setText(R.string.sign_has);
        mPreviewBtn.setTextSize(14);
        mPreviewBtn.setTextColor(Color.parseColor("#a0a0a0"));
        mPreviewBtn.setEnabled(false);


        // Pull-to-refresh is turned off because the list shows only the data passed in the intent;
        // firstRequest does nothing.
        mLvInterest.setMode(PullToRefreshBase.Mode.DISABLED);
        mLvInterest.setAdapter(mFansListAdapter);

        // mResult itself must be present in the intent; only its data may be null, in which case
        // showData gets a count of 0.
        if (mResult.data != null) {
            // Clearing before adding keeps a repeated initView from doubling the rows; addAll
            // copies references, so rows and mResult share entity objects.
            mFansListAdapter.mList.clear();
            mFansListAdapter.mList.addAll(mResult.data.list);

            // The added coin number is turned into a string before formatting, while the total
            // sign count is passed as it is.
            mTvGoldAddNum.setText(String.format(getString(R.string.gold_add_num), "" + mResult.data.goldCoinNumber));
            mTvGoldAllNum.setText(String.format(getString(R.string.gold_all_num), mResult.data.signAllNumber));
            mFansListAdapter.notifyDataSetChanged();
            mLvInterest.requestLayout();
            showData(mResult.data.list.size());
        } else {
            showData(0);
        }
    }

    @Override
    public String getTitleString() {
        return mUsername;
    }

    /**
     * Adapter over the sign-in user list; each row shows profile data and a follow button whose
     * click runs the follow chain.
     */
    public class FansListAdapter extends BaseAdapter {
        public Context mContext;
        public LayoutInflater mInflater;
        public List<SignInResult.DataEntity.ListEntity> mList;

        public FansListAdapter(Context context) {
            // A LinkedList backs the rows, so each getItem(position) walks the list up to that
            // position.
            mList = new LinkedList<>();
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public SignInResult.DataEntity.ListEntity getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids follow list order rather than identifying a
            // user.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled through the tag holder, so each field below sets both
            // visibility and content to clear what a previous row left.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.fans_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final SignInResult.DataEntity.ListEntity entity = getItem(position);

            // The age badge is hidden only when age is 0 or less and sex is blank or "-1"; for
            // example age "0" with sex "1" shows a girl badge with no text.
            if (StringUtils.toInt(entity.age) <= 0 && (StringUtils.isKong(entity.sex) || "-1".equals(entity.sex))) {
                holder.mAge.setVisibility(View.GONE);
            } else {
                holder.mAge.setVisibility(View.VISIBLE);
            }

            // Padding between icon and text is 2 only when an age number is shown, so an icon-only
            // badge has no extra gap.
            if (StringUtils.toInt(entity.age) > 0) {
                holder.mAge.setText(entity.age + "");
                holder.mAge.setCompoundDrawablePadding(2);
            } else {
                holder.mAge.setText("");
                holder.mAge.setCompoundDrawablePadding(0);
            }

            // Sex "0" gets the boy icon and background, "1" the girl ones, and any other value or
            // no value an orange background with no icon.
            if (entity.sex != null && !StringUtils.isEmpty(entity.sex)) {
                if (ObjectUtils.equals("0", entity.sex)) {
                    holder.mAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_boy, 0, 0, 0);
                    holder.mAge.setBackgroundResource(R.drawable.age_man);
                } else if (ObjectUtils.equals("1", entity.sex)) {
                    holder.mAge.setBackgroundResource(R.drawable.age_woman);
                    holder.mAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_girl, 0, 0, 0);
                } else {
                    holder.mAge.setBackgroundResource(R.color.uz_orange_color);
                    holder.mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            } else {
                holder.mAge.setBackgroundResource(R.color.uz_orange_color);
                holder.mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // identity_color must be a color string that Color.parseColor accepts, such as
            // "#ff8800", or the bind throws when an identity text is present.
            if (StringUtils.isKong(entity.identity_desc)) {
                holder.mUhouzzIdentity.setVisibility(View.GONE);
            } else {
                holder.mUhouzzIdentity.setVisibility(View.VISIBLE);
                holder.mUhouzzIdentity.setText(entity.identity_desc);
                holder.mUhouzzIdentity.setBackgroundColor(Color.parseColor(entity.identity_color));
            }

            if (!StringUtils.isKong(entity.username)) {
                holder.mName.setVisibility(View.VISIBLE);
                holder.mName.setText(entity.username);
            } else {
                holder.mName.setVisibility(View.GONE);
            }

            if (!StringUtils.isKong(entity.follower_num)) {
                holder.mTvFansNum.setVisibility(View.VISIBLE);
                holder.mTvFansNum.setText(String.format(getString(R.string.fans_num), entity.follower_num));
            } else {
                holder.mTvFansNum.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(entity.school)) {
                holder.mSchool.setVisibility(View.VISIBLE);
                holder.mSchool.setText(entity.school);
            } else {
                holder.mSchool.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(entity.profileimgurl)) {
                holder.mPic.setImageURI(entity.profileimgurl, 0);
            } else {
                holder.mPic.setImageURI(entity.profileimgurl, 0);
            }

            // The follow button is hidden on the viewer's own row, matched by comparing the IM
            // user id with cust_id.
            if (StringUtils.isEquals(mUserId, entity.cust_id)) {
                holder.mTvGuanzhu.setVisibility(View.GONE);
            } else {
                holder.mTvGuanzhu.setVisibility(View.VISIBLE);
            }

            // Status 3 shows the follow action with a click handler; status 1 (followed) and
            // status 2 (mutual) show a plain label with the listener removed.
            if (entity.focus_status == 3) {
                //关注
                holder.mTvGuanzhu.setText(R.string.add_guanzhu);
                holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_red));
                final ViewHolder clickHolder = holder;
                holder.mTvGuanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The other user's follow status chooses the new state: 0 gives 1
                        // (followed), 1 gives 2 (mutual). The listener is removed first so a
                        // second tap cannot start another follow.
                        if (entity.user_focus_status == 0) {
                            clickHolder.mTvGuanzhu.setOnClickListener(null);
                            entity.focus_status = 1;
                            clickHolder.mTvGuanzhu.setText(R.string.yi_guanzhu);
                            clickHolder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
                        } else if (entity.user_focus_status == 1) {
                            clickHolder.mTvGuanzhu.setOnClickListener(null);
                            entity.focus_status = 2;
                            clickHolder.mTvGuanzhu.setText(R.string.huxiang_guanzhu);
                            clickHolder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
                        }
                        // The count rises before any request is sent, for example "12" becomes
                        // "13", and undoFollow lowers it again if the chain fails.
                        entity.follower_num = String.valueOf(StringUtils.toInt(entity.follower_num) + 1);
                        clickHolder.mTvFansNum.setText(String.format(getString(R.string.fans_num), entity.follower_num));
                        //要创建会话
                        //默认创建的都是单聊会话
                        //创建时将自定义的用户信息作为会话属性上传
                        GreenDaoUtil.cacheUser(new ThirdPartUser(entity.cust_id, entity.username, null, entity.profileimgurl, 0));
                        // The user is cached just before, so the cached lookup in getConversation
                        // can find this cust_id.
                        getConversation(entity.cust_id, new ThirdPartUser(entity.cust_id, entity.username, null, entity.profileimgurl, 0));
                    }

                    // Rolls back the optimistic click: status returns to 3 and the count drops by
                    // one, for example "13" to "12". The redraw restores the follow label and a
                    // new listener; the cached user is kept.
                    private void undoFollow() {
                        entity.focus_status = 3;
                        entity.follower_num = String.valueOf(StringUtils.toInt(entity.follower_num) - 1);
                        notifyDataSetChanged();
                    }

                    private void getConversation(final String cust_id, final ThirdPartUser user) {
                        //查询是否已经有与关注对象的单聊会话，如果没有就建立
                        if (mAVIMClient == null && ChatConstants.clientId != null) {
                            mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
                        }
                        if (mAVIMClient == null) {
                            undoFollow();
                            return;
                        }
                        // The query runs in the background and its callback decides whether to
                        // reuse a conversation or create one.
                        AVIMConversationQuery query = mAVIMClient.getQuery();
                        query.withMembers(Collections.singletonList(cust_id), true);
                        query.findInBackground(new AVIMConversationQueryCallback() {
                            @Override
                            public void done(List<AVIMConversation> list, AVIMException e) {
                                // Only the first match is checked, and only a single-type
                                // conversation is reused; any other match falls through to
                                // creating a new conversation.
                                if (!ObjectUtils.isEmpty(list)) {
                                    mConversation = mAVIMClient.getConversation(list.get(0).getConversationId());
                                    if (ConversationHelper.typeOfConversation(mConversation) == ConversationType.Single) {
                                        beFriend(mConversation, cust_id);
                                        return;
                                    }
                                }
                                if (e != null) {
                                    LogUtils.v(e.getMessage());
                                }
                                if (list != null) {
                                    LogUtils.v(list.toString());
                                }
                                // The new conversation carries a type attribute and a users list
                                // with the two participants' id, name and image.
                                Map<String, Object> attrs = new HashMap<>(10);
                                attrs.put("type", ConversationType.Single.getValue());
                                ArrayList<ThirdPartUser.ThirdPartUser1> userList = new ArrayList<>();
                                ThirdPartUser cachedUser = GreenDaoUtil.getCachedUser(cust_id);
                                ThirdPartUser cachedUser1 = GreenDaoUtil.getCachedUser(ChatConstants.clientId);
                                // If either user is missing from the cache, the entries come from
                                // the clicked row and the app's current user fields; otherwise
                                // both come from the cache, the second looked up by the IM client
                                // id.
                                if (cachedUser == null || cachedUser1 == null) {
                                    userList.add(new ThirdPartUser.ThirdPartUser1(user.cust_id, user.username, user.profile_img_url));
                                    userList.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId, ZZApplication.getInstance().userName, ZZApplication.getInstance().userImage));
                                } else {
                                    userList.add(new ThirdPartUser.ThirdPartUser1(cachedUser.cust_id, cachedUser.username, cachedUser.profile_img_url));
                                    userList.add(new ThirdPartUser.ThirdPartUser1(cachedUser1.cust_id, cachedUser1.username, cachedUser1.profile_img_url));

                                }
                                attrs.put("users", userList);
                                // The member list holds only cust_id and the name is empty; an
                                // error or a null conversation undoes the follow, otherwise the
                                // chain goes on to beFriend.
                                mAVIMClient.createConversation(Arrays.asList(cust_id), "", attrs, false, true, new AVIMConversationCreatedCallback() {
                                    @Override
                                    public void done(AVIMConversation conversation, AVIMException e) {
                                        if (e != null || conversation == null) {
                                            undoFollow();
                                            return;
                                        }
                                        beFriend(conversation, cust_id);
                                    }
                                });
                            }
                        });

                    }

                    // Sends the conversation's other member id and the conversation id to the
                    // befriend endpoint; success moves on to updateGuanZhu and any Volley error
                    // undoes the follow.
                    public void beFriend(final AVIMConversation mConversation, final String cust_id) {
                        Map<String, String> params = new HashMap<>(10);
                        params.put("friend_id", ConversationHelper.otherIdOfConversation(mConversation));
                        params.put("conv_id", mConversation.getConversationId());

                        // The request goes on the application's shared Volley queue, whose
                        // listeners run on the main thread, so they may touch the views.
                        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.roomshare.example/app6.5/index.php/roommate/beFriend", params, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                //更新关注人数，告诉服务器信息
                                updateGuanZhu(mConversation);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                undoFollow();
                            }
                        }));
                    }

                    // Records the follow on the server with is_focus set to "1". A failure here is
                    // only logged, so the row keeps its followed state.
                    private void updateGuanZhu(final AVIMConversation mConversation) {
                        Map<String, String> params = new HashMap<String, String>(10);
                        params.put("user_id", entity.cust_id);
                        params.put("is_focus", "1");
                        params.put("conv_id", mConversation.getConversationId());

                        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roomshare.example/app6.5/index.php/focus/setfocus", params, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v(response.toString());
                                try {
                                    // A parse failure or missing fields in the response are caught
                                    // below and only logged.
                                    MyGuanZhuResult myGuanZhuResult = mGson.fromJson(response.toString(), MyGuanZhuResult.class);
                                    // Code 0 means the follow was stored. The list is redrawn
                                    // from the data, which already holds the count the click
                                    // showed.
                                    if (myGuanZhuResult.code == 0) {
                                        //设置关注成功
                                        for (int i = 0; i < mResult.data.list.size(); i++) {
                                            // notifyDataSetChanged runs once for each entry in
                                            // mResult's list whose cust_id matches, so it runs
                                            // only if the row's user is in that list.
                                            if (StringUtils.isEquals(entity.cust_id, mResult.data.list.get(i).cust_id)) {
                                                notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        // A non-zero code logs the server message and leaves the
                                        // row as the click set it.
                                        LogUtils.v(mActivity + ":" + myGuanZhuResult.message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtils.v(mActivity + ":" + e.toString());
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                LogUtils.v(mActivity + ":" + error.toString());
                            }
                        }));
                    }
                });
            } else if (entity.focus_status == 1) {
                //已关注
                holder.mTvGuanzhu.setOnClickListener(null);
                holder.mTvGuanzhu.setText(R.string.yi_guanzhu);
                holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
            } else if (entity.focus_status == 2) {
                //互相关注
                holder.mTvGuanzhu.setOnClickListener(null);
                holder.mTvGuanzhu.setText(R.string.huxiang_guanzhu);
                holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
            }

            // The listener is reset on each bind so a recycled row opens the profile of the user
            // it now shows, passed as the "object" extra.
            holder.mLlFansItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserInfoPageActivity.class);
                    intent.putExtra("object", entity.cust_id);
                    mContext.startActivity(intent);
                }
            });

            return convertView;
        }

        /**
         * Holds one row's views so getView does not look them up again for recycled rows.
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
                // Binding fills every annotated field from the row view and fails if any id is
                // missing from fans_list_item.
                ButterKnife.bind(this, view);
            }
        }
    }
}
