/*
 * Shows a pull-to-refresh list of people fetched page by page for one diary, and lets the viewer
 * follow a person from that list. initData reads the ids from the intent and builds the adapter,
 * and initView attaches it. firstRequest fetches one page and either replaces or appends to the
 * adapter's list, depending on the action code; when a pull-up fails it moves the shared page
 * counter back. Tapping follow updates the row at once and caches the user. It then chains
 * getConversation, beFriend and updateGuanZhu: these find or create a single chat with that
 * person, report the friendship with the conversation id, and set the follow flag.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.events.DiaryDetailUpdateEvent;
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
 * 日记浏览详情
 */

public class DiaryScannerDetailListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.previewBtn)
    TextView mPreviewBtn;
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.rightBtn)
    ImageButton mRightBtn;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout mZzFrameLayout;
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView mListMyFansDetails;

    private String mCustId;
    private String mUserId;
    /**
     * True when nobody is logged in, or when the logged-in IM user id differs from the id passed
     * as the "object" extra.
     */
    private boolean mIsOther = false;
    /**
     * Page size sent to the server. A reply with at least this many items keeps pull-up enabled; a
     * shorter reply turns it off.
     */
    int num = 10;
    /**
     * One-based page number shared by all requests. It is reset to 1 on first load or pull-down,
     * incremented before each pull-up, and decremented if that pull-up fails, so the same page is
     * asked for again next time.
     */
    int page;
    private String mDiaryId;
    private ScanListAdapter mScanListAdapter;
    /**
     * Last conversation found by getConversation. It is shared by all rows, so it holds whichever
     * lookup finished most recently.
     */
    AVIMConversation mConversation;
    private AVIMClient mAVIMClient;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_diary_scanner_detail_list;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void initData() {
        mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
        mCustId = getIntent().getStringExtra("object");
        mDiaryId = getIntent().getStringExtra("object1");
        mUserId = mApp.getLogin().im.userId;
        // Example: logged in with IM id "42" and opened with "object" = "42" gives false; any
        // other id, or no login, gives true.
        mIsOther = !mApp.isLogin() || !TextUtils.equals(mUserId, mCustId);
        mScanListAdapter = new ScanListAdapter(this);
    }

    @Override
    public void initView() {
        mListMyFansDetails.setAdapter(mScanListAdapter);
        mListMyFansDetails.setMode(PullToRefreshBase.Mode.BOTH);
        mListMyFansDetails.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests tagged with this activity's TAG are cancelled before the list is
                // reloaded from page 1, so an older page response is not applied on top of the new
                // one.
                mApp.cancelRequestQueue(TAG);
                CheckFirstRequest(REFRESH);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page; firstRequest increments page for this action.
                CheckFirstRequest(MORE);
            }
        });
    }

    @Override
    public String getTitleString() {
        if (mIsOther)
            return getString(R.string.scan_list);
        return getString(R.string.scan_list);
    }

    // action: 0 = first load, 1 = pull down, 2 = pull up
    @Override
    public void firstRequest(int action) {
        // Example: after pages 1 and 2 have loaded, page is 2. A pull-up makes it 3, and if that
        // request fails it goes back to 2.
        switch (action) {
            case 0:
            case 1:
                page = 1;
                break;
            default:
                page++;
                break;
        }

        // The request sends the diary id, a fixed type of "2", the page number and the page size,
        // all as strings.
        HashMap<String, String> params = new HashMap<>(10);
        params.put("id", mDiaryId);
        params.put("type", "2");
        params.put("page", page + "");
        params.put("num", num + "");
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.househunt.example/app6.5/index.php/focus/viewList", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                // The refresh indicator is stopped before parsing, so it ends even when parsing
                // throws below.
                mListMyFansDetails.onRefreshComplete();
                try {
                    MyFansResult fansResult = mGson.fromJson(response.toString(), MyFansResult.class);
                    if (fansResult.code == 0) {
                        // With num 10, a page of 10 items leaves both pull directions on. A page
                        // of 7, or an empty or null list, leaves only pull-down, because there is
                        // nothing further to fetch.
                        if (!ObjectUtils.isEmpty(fansResult.data) && fansResult.data.size() >= num)
                            mListMyFansDetails.setMode(PullToRefreshBase.Mode.BOTH);
                        else
                            mListMyFansDetails.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        switch (action) {
                            case 0:
                            case 1:
                                // First load and pull-down replace the whole list; a null data
                                // field shows the empty state through showData(0).
                                if (fansResult.data != null) {
                                    mScanListAdapter.mList.clear();
                                    mScanListAdapter.mList.addAll(fansResult.data);
                                    mScanListAdapter.notifyDataSetChanged();
                                    mListMyFansDetails.requestLayout();
                                    showData(fansResult.data.size());
                                } else {
                                    showData(0);
                                }
                                break;
                            case 2:
                                // Pull-up appends to the rows already shown. showData gets 1
                                // whatever arrived, because earlier pages are still on screen.
                                if (fansResult.data != null) {
                                    mScanListAdapter.mList.addAll(fansResult.data);
                                    mScanListAdapter.notifyDataSetChanged();
                                }
                                showData(1);
                                break;
                        }
                    } else {
                        // A non-zero code counts as a failure: a pull-up gives its page number
                        // back, and the server message is shown as a toast.
                        if (action == 2)
                            page--;
                        showNetError(action);
                        ToastUtils.showShort(fansResult.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is handled like a server error, including the page rollback
                    // on pull-up.
                    if (action == 2)
                        page--;
                    showNetError(action);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error gets the same rollback and error display as a failed response.
                if (action == 2)
                    page--;
                showNetError(action);
            }
        });
        // The request is tagged with TAG so that the pull-down handler can cancel it.
        mApp.addToRequestQueue(jsonObjectRequest, TAG);
    }

    /**
     * Row adapter for the list. The response handlers in firstRequest change mList directly and
     * then call notifyDataSetChanged; getView reads it back.
     */
    public class ScanListAdapter extends BaseAdapter {
        public Context mContext;
        /**
         * Public so that the response handler can clear the rows and append to them directly.
         */
        public List<MyFansResult.DataEntity> mList = new LinkedList<>();
        public LayoutInflater mInflater;

        public ScanListAdapter(Context context) {
            mContext = context;
            mInflater = LayoutInflater.from(context);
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
            // Items have no stable id of their own, so the row position is used; ids shift
            // whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and bound once, and its holder is stored as the tag for reuse.
            // Because recycled rows keep the previous item's state, the code below sets both the
            // shown and the hidden case of each view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.fans_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            final MyFansResult.DataEntity entity = getItem(position);
            // && binds tighter than ||, so the badge shows when age is above zero, or when sex is
            // non-empty and not "-1". Example: age "0" with sex "1" shows the badge with no text
            // and the girl icon.
            if (StringUtils.toInt(entity.age) > 0 || !StringUtils.isKong(entity.sex) && !"-1".equals(entity.sex))
                holder.mAge.setVisibility(View.VISIBLE);
            else
                holder.mAge.setVisibility(View.GONE);

            // Icon-to-text padding is added only when there is an age to print.
            if (StringUtils.toInt(entity.age) > 0) {
                holder.mAge.setText("" + entity.age);
                holder.mAge.setCompoundDrawablePadding(2);
            } else {
                holder.mAge.setText("");
                holder.mAge.setCompoundDrawablePadding(0);
            }

            // Sex "0" gives the boy icon on age_man_bg, and "1" gives the girl icon on red. Any
            // other value drops the icon but keeps the age_man_bg background.
            if (ObjectUtils.equals("0", entity.sex)) {
                holder.mAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_boy, 0, 0, 0);
                holder.mAge.setBackgroundResource(R.color.age_man_bg);
            } else if (ObjectUtils.equals("1", entity.sex)) {
                holder.mAge.setBackgroundResource(R.color.uz_txt_red);
                holder.mAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_girl, 0, 0, 0);
            } else {
                holder.mAge.setBackgroundResource(R.color.age_man_bg);
                holder.mAge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (StringUtils.isKong(entity.identity_desc))
                holder.mUhouzzIdentity.setVisibility(View.GONE);
            else {
                holder.mUhouzzIdentity.setVisibility(View.VISIBLE);
                holder.mUhouzzIdentity.setText(entity.identity_desc);
                // identity_color is read as a color string of the form Color.parseColor takes,
                // such as "#RRGGBB".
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
                // The label is the fans string, a colon and the raw follower_num text.
                holder.mTvFansNum.setText(getString(R.string.fans) + ":" + entity.follower_num);
            } else
                holder.mTvFansNum.setVisibility(View.GONE);

            if (!StringUtils.isKong(entity.school)) {
                holder.mSchool.setVisibility(View.VISIBLE);
                holder.mSchool.setText(entity.school);
            } else
                holder.mSchool.setVisibility(View.GONE);
            holder.mPic.setImageURI(entity.profileimgurl, 0);

            if (StringUtils.isEquals(mUserId, entity.cust_id))   // 是自己就不显示
                holder.mTvGuanzhu.setVisibility(View.GONE);
            else
                holder.mTvGuanzhu.setVisibility(View.VISIBLE);
            // Only status 3 gives an active follow button; statuses 1 and 2 show fixed labels and
            // remove any click listener left by a recycled row.
            if (entity.focus_status == 3) {
                holder.mTvGuanzhu.setText(R.string.add_guanzhu);/*我也关注*/
                holder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_red));
                // A final copy of the holder, so the click callback can update this row.
                final ViewHolder mHolder = holder;
                holder.mTvGuanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // user_focus_status picks the label after the tap: 0 shows the followed
                        // text and 1 the mutual text. The listener is removed in both cases, so
                        // another tap does nothing.
                        if (entity.user_focus_status == 0) {
                            mHolder.mTvGuanzhu.setOnClickListener(null);
                            mHolder.mTvGuanzhu.setText(R.string.yi_guanzhu);
                            mHolder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
                        } else if (entity.user_focus_status == 1) {
                            mHolder.mTvGuanzhu.setOnClickListener(null);
                            mHolder.mTvGuanzhu.setText(R.string.huxiang_guanzhu);
                            mHolder.mTvGuanzhu.setTextColor(mContext.getResources().getColor(R.color.uz_txt_content));
                        }
                        // Example: follower_num "12" shows 13. Only the view changes; the entity
                        // keeps its fields, so a later redraw of this row uses the server values
                        // again.
                        mHolder.mTvFansNum.setText(String.format(getString(R.string.fans_num), String.valueOf(StringUtils.toInt(entity.follower_num) + 1))); // 粉丝加1
                        // 关注之后发送关注成功的事件
                        mEventBus.post(new DiaryDetailUpdateEvent());
                        // 存入数据库
                        GreenDaoUtil.cacheUser(new ThirdPartUser(entity.cust_id, entity.username, null, entity.profileimgurl, 0));
                        // The row already shows the followed state here, before any server call.
                        // This starts the conversation lookup that ends in the follow request.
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

            // Opens the user page with cust_id under the "object" key, the same key this activity
            // reads its own id from.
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
         * Looks up conversations with memberId and reuses the first one if it is a single chat.
         * Otherwise it creates a new single conversation whose attributes carry both users'
         * display data. Either way it continues with beFriend.
         */
        private void getConversation(final String memberId, final ThirdPartUser user) {
            AVIMConversationQuery query = mAVIMClient.getQuery();
            List<String> members = Collections.singletonList(memberId);
            query.withMembers(members, true);
            query.findInBackground(new AVIMConversationQueryCallback() {

                @Override
                public void done(List<AVIMConversation> list, AVIMException e) {
                    // Only the first match is checked; if it is not a single chat, the code falls
                    // through and creates a new conversation.
                    if (!ObjectUtils.isEmpty(list)) {
                        mConversation = mAVIMClient.getConversation(list.get(0).getConversationId());
                        ConversationType conversationType = ConversationHelper.typeOfConversation(mConversation);
                        if (conversationType == ConversationType.Single) {                     //会话
                            beFriend(mConversation, memberId);
                            return;
                        }
                    }

                    // A query error is only logged, and the code still goes on to create a
                    // conversation.
                    if (e != null) {
                        LogUtils.v(e.getMessage());
                    }
                    if (list != null) {
                        LogUtils.v(list.toString());
                    }
                    Map<String, Object> attributes = new HashMap<>(10);
                    attributes.put("type", ConversationType.Single.getValue());

                    List<ThirdPartUser.ThirdPartUser1> userList = new ArrayList<>();

                    ThirdPartUser thirdPartUser = GreenDaoUtil.getCachedUser(memberId);
                    ThirdPartUser thirdPartUser1 = GreenDaoUtil.getCachedUser(ChatConstants.clientId);

                    // Display data comes from the local cache when both users are cached.
                    // Otherwise it comes from the passed user and from the current user fields
                    // held by the application.
                    if (thirdPartUser == null || thirdPartUser1 == null) {
                        userList.add(new ThirdPartUser.ThirdPartUser1(user.cust_id, user.username, user.profile_img_url));
                        userList.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId, ZZApplication.getInstance().userName, ZZApplication.getInstance().userImage));
                    } else {
                        userList.add(new ThirdPartUser.ThirdPartUser1(thirdPartUser.cust_id, thirdPartUser.username, thirdPartUser.profile_img_url));
                        userList.add(new ThirdPartUser.ThirdPartUser1(thirdPartUser1.cust_id, thirdPartUser1.username, thirdPartUser1.profile_img_url));
                    }
                    attributes.put("users", userList);
                    // Created with memberId as the only listed member, an empty name and the
                    // attributes above. An error or a null result ends the chain with no message.
                    mAVIMClient.createConversation(Arrays.asList(memberId), "", attributes, false, true, new AVIMConversationCreatedCallback() {

                        @Override
                        public void done(AVIMConversation avimConversation, AVIMException e) {
                            if (e != null || avimConversation == null)
                                return;
                            beFriend(avimConversation, memberId);
                        }
                    });
                }
            });
        }

        /**
         * Sends the other member of the conversation as friend_id, together with the conversation
         * id. Any response, whatever its content, moves on to updateGuanZhu with memberId; a
         * network error ends the chain with no message.
         */
        public void beFriend(AVIMConversation conversation, String memberId) {
            HashMap<String, String> params = new HashMap<>(10);
            params.put("friend_id", ConversationHelper.otherIdOfConversation(conversation));
            params.put("conv_id", conversation.getConversationId());
            ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.househunt.example/app6.5/index.php/roommate/beFriend",
                    params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    updateGuanZhu(memberId, conversation);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }));

        }

        /**
         * Sets is_focus to "1" for userId, tied to the conversation. A code of 0 posts another
         * DiaryDetailUpdateEvent, after the one the tap already posted; every other outcome is
         * only logged.
         */
        private void updateGuanZhu(String userId, AVIMConversation avimConversation) {
            HashMap<String, String> param = new HashMap<>(10);
            param.put("user_id", userId);
            param.put("is_focus", "1");//是否关注：0和1
            param.put("conv_id", avimConversation.getConversationId());
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househunt.example/app6.5/index.php/focus/setfocus", param,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.v(response.toString());
                            try {
                                MyGuanZhuResult result = mGson.fromJson(response.toString(), MyGuanZhuResult.class);
                                if (result.code == 0) {
                                    mEventBus.post(new DiaryDetailUpdateEvent());
                                } else {
                                    LogUtils.v(mActivity + ":" + result.message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.v(mActivity + ":" + e.toString());
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LogUtils.v(mActivity + ":" + error.toString());
                        }
                    }
            ));
        }

        /**
         * Row view references, filled by the generated binding when the constructor calls
         * ButterKnife.bind.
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
}
