/*
 * Shows a user's profile page with three tabs: a profile tab built from the personal homepage
 * response, a sublet list, and a diary feed with pull-to-refresh and paging. firstRequest sends
 * the homepage, sublet-list and sign-in-status requests in parallel through the shared Volley
 * queue. The homepage response fills the profile views and creates the diary adapter, and only
 * then asks for the first diary page. isOther, derived from the intent and the logged-in user,
 * picks owner controls (edit, delete, sign-in, publish) or visitor controls (message, follow,
 * report). Event-bus events reload lists, update like counts and drive the follow flow: find or
 * create a single chat, record the friendship, then toggle the follow state.
 */
package com.braredex.uhouzzbuy.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wx.goodview.GoodView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.DynamicListAdapter;
import com.braredex.uhouzzbuy.adapters.MyInterestGroupAdapter;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.dialog.JuBaoDialog;
import com.braredex.uhouzzbuy.events.DiaryDetailUpdateEvent;
import com.braredex.uhouzzbuy.events.DiaryLikeEvent;
import com.braredex.uhouzzbuy.events.DiaryListUpdateEvent;
import com.braredex.uhouzzbuy.events.DiaryNewDataEvent;
import com.braredex.uhouzzbuy.events.GuanZhuUpdateEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.NestDetailUpdateEvent;
import com.braredex.uhouzzbuy.events.NestLikeEvent;
import com.braredex.uhouzzbuy.events.NestListUpdateEvent;
import com.braredex.uhouzzbuy.events.QianDaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.AttentionResult;
import com.braredex.uhouzzbuy.model.CheckPublishHouseNumResult;
import com.braredex.uhouzzbuy.model.DynamicListResult;
import com.braredex.uhouzzbuy.model.IsSignInResult;
import com.braredex.uhouzzbuy.model.NestJuBaoResult;
import com.braredex.uhouzzbuy.model.NestListResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.SignInResult;
import com.braredex.uhouzzbuy.model.UserInfoPageResult;
import com.braredex.uhouzzbuy.model.bean.DynamicBean;
import com.braredex.uhouzzbuy.utils.RelativeDateFormat;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.ViewHeight;
import com.braredex.uhouzzbuy.views.MyScrollView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoPageActivity extends BaseActivity implements View.OnClickListener, MyScrollView.StopCall {


    /**
     * Tab indices match the order of the first three TextViews under tabLayout, which initView
     * collects into mTab. switchTab shows the profile scroll view for TAB0, the sublet ListView
     * for TAB1 and the diary XRecyclerView for TAB2.
     */
    private static final int TAB0 = 0;
    private static final int TAB1 = 1;
    private static final int TAB2 = 2;
    TextView[] mTab = new TextView[3];

    @BindView(R.id.tabLayout)
    LinearLayout tabLayout;
    @BindView(R.id.tabContent0)
    ScrollView tabContent0;
    /**
     * Despite its id, this ListView is the content of tab index 1 (TAB1), as switchTab shows.
     */
    @BindView(R.id.tabContent2)
    ListView mSubletListView;
    @BindView(R.id.mXRecyclerView)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.perfectBtn)
    Button perfectBtn;
    @BindView(R.id.perfectTxt)
    TextView perfectTxt;
    @BindView(R.id.perfectLayout)
    LinearLayout perfectLayout;
    @BindView(R.id.my_pic)
    MySimpleDraweeView pic;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.constellation)
    TextView constellation;
    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.about_me)
    TextView aboutMe;

    @BindView(R.id.container_createtime)
    LinearLayout containerCreatetime;
    @BindView(R.id.createtime)
    TextView createtime;

    @BindView(R.id.container_school)
    LinearLayout containerSchool;
    @BindView(R.id.school)
    TextView school;

    @BindView(R.id.container_hobby)
    LinearLayout containerHobby;
    @BindView(R.id.hobby)
    TextView hobby;
    @BindView(R.id.numbers_flag)
    TextView numbersFlag;
    @BindView(R.id.container_items)
    LinearLayout containerItems;
    @BindView(R.id.name_flag)
    TextView nameFlag;
    @BindView(R.id.identity_flag)
    TextView identityFlag;
    @BindView(R.id.phone_flag)
    TextView phoneFlag;
    @BindView(R.id.email_flag)
    TextView emailFlag;
    @BindView(R.id.weixin_flag)
    TextView weixinFlag;
    @BindView(R.id.weibo_flag)
    TextView weiboFlag;
    @BindView(R.id.facebook_flag)
    TextView facebookFlag;

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.sign_layout)
    LinearLayout mSignLayout;
    @BindView(R.id.sign_content)
    TextView mSignContent;
    @BindView(R.id.sign_btn)
    TextView mSignBtn;

    @BindView(R.id.editInfoBtn)
    ImageView editInfoBtn;

    @BindView(R.id.container_my_home)
    LinearLayout containerMyHome;
    @BindView(R.id.container_my_home_title)
    FrameLayout containerMyHomeTitle;
    @BindView(R.id.container_my_diary)
    LinearLayout containerMyDiary;
    @BindView(R.id.container_my_diary_images)
    FrameLayout containerMyDiaryImages;
    @BindView(R.id.my_home_title)
    TextView myHomeTitle;
    @BindView(R.id.my_home_info)
    TextView myHomeInfo;
    @BindView(R.id.my_home_like_count)
    TextView myHomeLikeCount;
    @BindView(R.id.my_diary_info)
    TextView myDiaryInfo;
    @BindView(R.id.my_diary_like_count)
    TextView myDiaryLikeCount;
    @BindView(R.id.my_diary_img1)
    MySimpleDraweeView myDiaryImg1;
    @BindView(R.id.my_diary_img2)
    MySimpleDraweeView myDiaryImg2;
    @BindView(R.id.my_diary_img3)
    MySimpleDraweeView myDiaryImg3;
    @BindView(R.id.rl_sesame_credit)
    RelativeLayout rlSesameCredit;
    @BindView(R.id.fl_interest)
    FrameLayout flInterest;
    @BindView(R.id.tv_interest)
    TextView tvInterest;
    @BindView(R.id.fl_group)
    FrameLayout flGroup;
    @BindView(R.id.listView_group)
    ListView listViewGroup;

    private MyInterestGroupAdapter myInterestGroupAdapter;

    @BindView(R.id.tv_user_nick_name)
    TextView tvUserNickName;
    @BindView(R.id.ll_user_nick_name)
    LinearLayout llUserNickName;
    /**
     * Id of the user whose page is shown, read from the intent extra "object". It is sent as
     * userId, view_cust_id and user_id in the requests, and it is used as the chat member id.
     */
    private String custId;
    private String from;
    private String[] title;
    private int resId;
    /**
     * Starts empty, so the chat title and the cached user have a non-null name before the homepage
     * response replaces it.
     */
    private String usernameString = "";
    private String profileImgUrl;
    /**
     * True when the page belongs to someone other than the logged-in user. It keeps this false
     * default when isKong holds for the logged-in user's id, or when initData throws before the
     * assignment.
     */
    private boolean isOther = false;
    /**
     * df parses each sublet row's create_time in yyyy-MM-dd HH:mm:ss form. Both formatters are
     * created in initData, so getView depends on initData having run.
     */
    private SimpleDateFormat df, df1;

    /**
     * Last parsed homepage response. It is kept even when its code is non-zero, and onClick reads
     * its data for the robot flag.
     */
    private UserInfoPageResult mUserInfoPageResult;
    /**
     * Profile data from the last good homepage response. It is null until then, so the moreOptions
     * branch in onClick checks it. updateGuanZhu changes its focus and fan fields in place.
     */
    private UserInfoPageResult.DataBean mUserdata;

    @BindView(R.id.send_msg)
    TextView sendMsg;
    @BindView(R.id.more_options)
    ImageView moreOptions;
    @BindView(R.id.message_layout)
    LinearLayout messageLayout;
    @BindView(R.id.sign_btn_tag)
    ImageView signBtnTag;
    @BindView(R.id.focuser)
    TextView focuser;
    @BindView(R.id.follower)
    TextView follower;
    @BindView(R.id.attention)
    TextView attention;

    /**
     * Title text of the diary header. initTabContent0 sets it according to the user's identity.
     */
    private TextView headviewTitle;

    /**
     * Diary feed adapter. It is null until the homepage response arrives, and requestDiaryList
     * treats null as nothing to load yet.
     */
    private DynamicListAdapter mAdapter;
    private View mDiaryHeadView, mNestHeadView;
    private View mDiaryReleaseBtn, mDiaryNoDataLayout;
    private View mNestReleaseBtn, mNestNoDataLayout;

    //币种符号
    private HashMap<String, String> mNestCountryPostion;
    //出租单位
    private HashMap<String, String> mNestLeasePostion;
    /**
     * Last parsed sublet-list response. mNestData holds its list only when that list is non-empty.
     */
    private NestListResult mNestResult;
    private List<NestListResult.DataBean.ListBean> mNestData;
    private MyNestListAdapter mNestAdapter;

    /**
     * An empty title string; the page shows the user's name in its own views.
     */
    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_roommate_home_page;
    }

    /**
     * Starts the first round of requests as soon as the base activity is set up. firstRequest
     * reads custId and isOther, so initData must already have run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstRequest(FIRST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * REFRESH makes firstRequest skip the loading dialog, so returning to the page reloads
     * quietly.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        UserInfoPageActivity.this.firstRequest(REFRESH);//onRestart状态下，刷新数据

    }

    /**
     * All steps share one try, so an exception at any step skips the remaining ones and leaves
     * their fields at defaults; for example, isOther stays false and from stays null.
     */
    @Override
    public void initData() {
        try {
            //初始化
            if (!StringUtils.isKong(ChatConstants.clientId)) {
                mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
            } else {
                mAVIMClient = ZZApplication.getInstance().mAVIMClient;
            }
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            df1 = new SimpleDateFormat("yyyy-MM-dd");

            custId = getIntent().getStringExtra("object");
            isFromOrder = getIntent().getBooleanExtra("isFromOrder", false);
            if (!StringUtils.isKong(mApp.mUserInfo.id)) {
                // Example: logged in with id "42" and custId "42" gives isOther false. Not logged
                // in, or any other custId, gives true.
                isOther = !(mApp.isLogin() && TextUtils.equals(mApp.mUserInfo.id, custId));
            }
            if (getIntent().hasExtra("from")) {
                from = getIntent().getStringExtra("from");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        // The labels are stored by tab index, so the text at index 1 labels the sublet list and
        // the text at index 2 labels the diary feed. This is why tab_txt2 comes before tab_txt1.
        title = new String[]{getString(R.string.tab_txt0), getString(R.string.tab_txt2), getString(R.string.tab_txt1)};
        // Requires tabLayout to hold at least three children, the first three being TextViews.
        // Fewer children makes getChildAt return null and the listener call throw.
        for (int i = 0; i < mTab.length; i++) {
            mTab[i] = (TextView) tabLayout.getChildAt(i);
            mTab[i].setOnClickListener(this);
            mTab[i].setText(title[i]);
        }

        //动态刷新
        LinearLayoutManager m = new LinearLayoutManager(this);
        m.setOrientation(LinearLayoutManager.VERTICAL);
        // Pull-to-refresh and load-more both go to the LoadingListener below. That listener passes
        // request states to requestDiaryList.
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setLayoutManager(m);

        // Passing the recycler as parent with attachToRoot false gives the header proper layout
        // params without attaching it. addHeaderView attaches it a few lines later.
        mDiaryHeadView = mInflater.inflate(R.layout.item_diary_or_nest_send, mXRecyclerView, false);
        mDiaryReleaseBtn = mDiaryHeadView.findViewById(R.id.releaseBtn);
        mDiaryNoDataLayout = mDiaryHeadView.findViewById(R.id.noDataLayout);
        ((ImageView) mDiaryHeadView.findViewById(R.id.image)).setImageResource(R.drawable.icon_camera);
        headviewTitle = (TextView) mDiaryHeadView.findViewById(R.id.title);

        // Relies on isOther already having been set by initData. A visitor loses the diary publish
        // button and gets the more-options icon and the nickname row; the owner gets the opposite.
        if (isOther) {
            mDiaryReleaseBtn.setVisibility(View.GONE);
            moreOptions.setVisibility(View.VISIBLE);
            llUserNickName.setVisibility(View.VISIBLE);
        } else {
            mDiaryReleaseBtn.setVisibility(View.VISIBLE);
            moreOptions.setVisibility(View.GONE);
            llUserNickName.setVisibility(View.GONE);
        }
        moreOptions.setOnClickListener(this);

        Drawable dividerDrawable = ContextCompat.getDrawable(mActivity, R.drawable.bg_item_line10);
        mXRecyclerView.addItemDecoration(mXRecyclerView.new DividerItemDecoration(dividerDrawable));

        mXRecyclerView.addHeaderView(mDiaryHeadView);
        // onRefresh passes 1 and onLoadMore passes 2. requestDiaryList compares these against
        // REFRESH and MORE to decide between replacing the feed and appending to it.
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestDiaryList(1);
                // Scrolling to the top right after starting the refresh keeps the header and
                // refresh indicator in view while the first page reloads.
                mXRecyclerView.scrollToPosition(0);
            }

            @Override
            public void onLoadMore() {
                requestDiaryList(2);
            }
        });


        // nest data
        mNestCountryPostion = mApp.getCurrencySignMap();
        // getView appends the entry for an item's lease_unit after the price. Example: price 500
        // with currency sign S and unit "2" shows "S500/" followed by the week text.
        mNestLeasePostion = new HashMap<String, String>(10);
        mNestLeasePostion.put("3", getString(R.string.month));//出租单位：3-月租，2-周租，1-日租
        mNestLeasePostion.put("2", getString(R.string.week));
        mNestLeasePostion.put("1", getString(R.string.day));
        // nest view
        mNestHeadView = mInflater.inflate(R.layout.item_diary_or_nest_send, null);
        mNestReleaseBtn = mNestHeadView.findViewById(R.id.releaseBtn);
        mNestNoDataLayout = mNestHeadView.findViewById(R.id.noDataLayout);

        // The sublet header never shows its release button, on any page. requestNestList toggles
        // only its no-data layout.
        mNestReleaseBtn.setVisibility(View.GONE);

        // The header is added before setAdapter, because ListView on older platform versions
        // rejects addHeaderView once an adapter is set.
        mSubletListView.addHeaderView(mNestHeadView);
        mNestAdapter = new MyNestListAdapter(mActivity);
        mSubletListView.setAdapter(mNestAdapter);
    }

    /**
     * Asks the server whether another listing of sourceType may be published. If the response has
     * a non-empty hint, the hint is shown and the publish screen is not opened. With an empty
     * hint, MyNestPublishActivity opens. A non-zero code or null data does nothing. The loading
     * dialog closes on every path, including parse exceptions and network errors.
     */
    private void checkPublishNum(String sourceType) {
        showDialog();
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("sourceType", sourceType);
        final String url = "https://api.roomshare.example/app6.5/index.php/wechatapp/house/releaseHouseLimit";

        MyJsonObjectRequest uhouzzRequest = new MyJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    LogUtils.v(response.toString());
                    Gson gson = new Gson();
                    CheckPublishHouseNumResult result = gson.fromJson(response.toString(),
                            CheckPublishHouseNumResult.class);
                    if (result.code == 0) {
                        CheckPublishHouseNumResult.DataBean data = result.data;
                        if (data != null) {
                            if (!StringUtils.isKong(data.hint)) {
                                ToastUtils.showShort(data.hint);
                            } else {
                                Intent intent = new Intent(mActivity, MyNestPublishActivity.class);
                                intent.putExtra("object", false);
                                startActivity(intent);
                            }
                        }
                    }
                    cancelDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }
        });
        mApp.addToRequestQueue(uhouzzRequest);
    }


    @Override
    public void stopSlide(boolean canMove) {
        if (canMove) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    public boolean isFromOrder = false;

    /**
     * 切换Tab页面
     */
    private static int CURRENT_TAB = 0;

    /**
     * After a call for 0, 1 or 2, exactly one of the three content views is visible and only its
     * tab is selected. Any other index changes nothing. Only the profile tab also sets
     * messageLayout by isOther and hides the sign layout; the other tabs leave both as they were.
     */
    public void switchTab(int tabIndex) {
        if (tabIndex == TAB0) {
            mTab[0].setSelected(true);
            mTab[1].setSelected(false);
            mTab[2].setSelected(false);

            tabContent0.setVisibility(View.VISIBLE);
            mXRecyclerView.setVisibility(View.GONE);
            mSubletListView.setVisibility(View.GONE);
            messageLayout.setVisibility(isOther ? View.VISIBLE : View.GONE);

            mSignLayout.setVisibility(View.GONE);
            CURRENT_TAB = tabIndex;


        } else if (tabIndex == TAB1) {
            mTab[0].setSelected(false);
            mTab[1].setSelected(true);
            mTab[2].setSelected(false);

            tabContent0.setVisibility(View.GONE);
            mSubletListView.setVisibility(View.VISIBLE);
            mXRecyclerView.setVisibility(View.GONE);
            CURRENT_TAB = tabIndex;


        } else if (tabIndex == TAB2) {
            mTab[0].setSelected(false);
            mTab[1].setSelected(false);
            mTab[2].setSelected(true);

            tabContent0.setVisibility(View.GONE);
            mSubletListView.setVisibility(View.GONE);
            mXRecyclerView.setVisibility(View.VISIBLE);
            CURRENT_TAB = tabIndex;
        }
    }

    @Override
    public void onClick(View v) {
        if (attention == v) {// 关注
            // Posting, rather than calling directly, routes the follow toggle through
            // onEventMainThread. There the user is cached and the chat lookup starts.
            mEventBus.post(new GuanZhuUpdateEvent());
        } else if (sendMsg == v) {
            Intent intent = new Intent(mActivity, AVChatActivity.class);
            intent.putExtra("TITLE", usernameString);
            // Falls back to 0 before the homepage response has arrived. The chat screen receives
            // the page user's name as its title and custId as the member id.
            int robotFlag = mUserInfoPageResult != null ? mUserInfoPageResult.data.robotFlag : 0;
            intent.putExtra("robotFlag", robotFlag);
            intent.putExtra(ChatConstants.MEMBER_ID, custId);
            mApp.toLoginView(mActivity, intent);
            LogUtils.v("memberId:" + custId);
        } else if (v == pic) {
            // Opens the photo viewer only for a real photo. An empty url, or the default-photo url
            // the homepage response can return, exits early.
            if (StringUtils.isKong(profileImgUrl)
                    || profileImgUrl.equals("http://pic.roomshare.example/geren/default_photo.png")) {
                return;
            }
            Intent intent = new Intent(mActivity, ViewPicActivity.class);
            ArrayList<String> list = new ArrayList<String>();
            list.add(profileImgUrl);
            intent.putStringArrayListExtra("object", list);
            startActivity(intent);
        } else if (v == editInfoBtn) {// 编辑信息
            StatisticsManager.onEvent(mActivity, "my_edit_total");
            //我的板块：我的信息页面编辑按钮点击数
            startActivity(new Intent(mActivity, MeZiLiaoActivity.class));
        } else if (v == perfectBtn) {
            startActivity(new Intent(mActivity, MeZiLiaoActivity.class));
        } else if (mTab[0] == v) {
            switchTab(TAB0);
        } else if (mTab[1] == v) {
            switchTab(TAB1);
        } else if (mTab[2] == v) {
            switchTab(TAB2);
        } else if (focuser == v) {
            Intent intent = new Intent(this, GuanZhuListActivity.class);
            intent.putExtra("object", custId);
            startActivity(intent);
        } else if (follower == v) {
            Intent intent = new Intent(this, FansListActivity.class);
            intent.putExtra("object", custId);
            startActivity(intent);
        } else if (mSignBtn == v) {
            StatisticsManager.onEvent(mActivity, "my_sign_total");
            // The current username is read when the button is pressed. GoldSignedActivity then
            // gets the name as it was at that moment, together with the sign-in result.
            final String mUsername = mApp.getUserInfo().username;
            Map<String, String> params = new HashMap<String, String>(10);
            final String url = "https://api.roomshare.example/app6.5/index.php/roommate/dailySign";

            showDialog();
            MyJsonObjectRequest uhouzzRequest = new MyJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        Gson gson = new Gson();
                        SignInResult result = gson.fromJson(response.toString(), SignInResult.class);

                        // On success the button is locked into the signed state locally, without
                        // asking the server again. QianDaoEvent(false) then hides signBtnTag
                        // through onEventMainThread. On a non-zero code, only the server message
                        // is shown.
                        if (result.code == 0) {
                            mSignContent.setText(R.string.gold_sign_after);
                            mSignBtn.setText(R.string.sign_has);
                            mSignBtn.setEnabled(false);
                            mSignBtn.setTextColor(UserInfoPageActivity.this.getResources().getColor(R.color.a0a0a0));
                            mSignBtn.setBackgroundResource(R.color.uz_bg_color);

                            Intent intent = new Intent(mActivity, GoldSignedActivity.class);
                            intent.putExtra("object", mUsername);
                            intent.putExtra("object1", result);
                            startActivity(intent);
                            mEventBus.post(new QianDaoEvent(false));
                        } else {
                            ToastUtils.showShort(result.message);
                            LogUtils.v("" + result.code);
                        }
                    } catch (Exception e) {
                        LogUtils.v(e.toString());
                    } finally {
                        // The dialog closes even when parsing throws. Network errors close it in
                        // the error listener instead.
                        cancelDialog();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.v(error.toString());
                    cancelDialog();
                }
            });
            mApp.addToRequestQueue(uhouzzRequest);
        } else if (moreOptions == v && mUserdata != null) {
            Intent intent = new Intent(this, GuanzhuInfoSetActivity.class);
            if (!StringUtils.isKong(mUserdata.memoname))
                intent.putExtra("object", mUserdata.memoname);
            else
                intent.putExtra("object", mUserdata.username);
            intent.putExtra("object1", mUserdata.id);
            intent.putExtra("object4", mUserdata.profileimgurl);
            startActivity(intent);
        }
    }

    /**
     * Chat client chosen in initData. getConversation queries and creates conversations through
     * it.
     */
    private AVIMClient mAVIMClient;
    AVIMConversation mConversation;

    /**
     * 查找已有单聊会话，没有则创建会话
     *
     * @param memberId
     */
    private void getConversation(final String memberId, final ThirdPartUser user) {
        AVIMConversationQuery conversationQuery = mAVIMClient.getQuery();
        conversationQuery.withMembers(Collections.singletonList(memberId), true);
        conversationQuery.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                // Only the first match is checked. If that match is not a single chat, control
                // falls through to creating a new conversation, even though a match exists.
                if (!ObjectUtils.isEmpty(list)) {
                    mConversation = mAVIMClient.getConversation(list.get(0).getConversationId());
                    if (ConversationHelper.typeOfConversation(mConversation) == ConversationType.Single) {
                        beFriend(mConversation, memberId);
                        return;
                    }
                }

                if (e != null) {
                    LogUtils.v(e.getMessage());
                }
                if (list != null) {
                    LogUtils.v(list.toString());
                }

                Map<String, Object> mAttr = new HashMap<>(10);
                mAttr.put("type", ConversationType.Single.getValue());
                final List<ThirdPartUser.ThirdPartUser1> userList = new ArrayList<>();
                // Cached records are used only when both the page user and the current chat user
                // are in the cache. If either is missing, the passed user and the application's
                // stored id, name and image are used for the pair instead.
                ThirdPartUser user1 = GreenDaoUtil.getCachedUser(memberId);
                ThirdPartUser user2 = GreenDaoUtil.getCachedUser(ChatConstants.clientId);

                if (user1 != null && user2 != null) {
                    userList.add(new ThirdPartUser.ThirdPartUser1(user1.cust_id, user1.username, user1.profile_img_url));
                    userList.add(new ThirdPartUser.ThirdPartUser1(user2.cust_id, user2.username, user2.profile_img_url));
                } else {
                    userList.add(new ThirdPartUser.ThirdPartUser1(user.cust_id, user.username, user.profile_img_url));
                    ZZApplication uhomes = ZZApplication.getInstance();
                    userList.add(new ThirdPartUser.ThirdPartUser1(uhomes.userId, uhomes.userName, uhomes.userImage));
                }
                mAttr.put("users", userList);
                mAVIMClient.createConversation(
                        Arrays.asList(memberId), "",
                        mAttr,
                        false,
                        true,
                        new AVIMConversationCreatedCallback() {
                            @Override
                            public void done(AVIMConversation conversation, AVIMException e) {
                                // A failed create only logs and stops, so neither the friendship
                                // request nor the follow toggle runs, and the page keeps its old
                                // state.
                                if (e != null || conversation == null) {
                                    LogUtils.v("" + e);
                                    return;
                                }
                                beFriend(conversation, memberId);
                            }
                        });
            }
        });
    }

    /**
     * 新建好友关系
     */
    public void beFriend(final AVIMConversation mConversation, final String memberId) {
        HashMap<String, String> map = new HashMap<>(10);
        String friendId = ConversationHelper.otherIdOfConversation(mConversation);
        map.put("friend_id", friendId);
        map.put("conv_id", mConversation.getConversationId());
        String url = "https://api.roomshare.example/app6.5/index.php/roommate/beFriend";
        MyJsonObjectRequest require = new MyJsonObjectRequest(url, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                updateGuanZhu(mConversation);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(error.toString());
                ToastUtils.showShort(R.string.net_is_not);
            }
        });
        ZZApplication.getInstance().addToRequestQueue(require);
    }

    /**
     * Toggles the follow state locally first and then tells the server. is_focus is read before
     * the toggle, so it describes the action being taken, not the resulting state.
     */
    private void updateGuanZhu(AVIMConversation mConversation) {
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("user_id", custId);
        // A focus_status of 3 sends is_focus "1"; any other status sends "2".
        params.put("is_focus", mUserdata.focus_status == 3 ? "1" : "2");
        params.put("conv_id", mConversation.getConversationId());

        // Example: status 3 becomes 1, and any other status becomes 3. The checks below all read
        // the new value.
        if (mUserdata.focus_status == 3) {
            mUserdata.focus_status = 1;
        } else {
            mUserdata.focus_status = 3;
        }
        // Example: follower_num "5" with old status 3 becomes status 1 and "6". Going back from 1
        // to 3 turns "6" into "5". A non-numeric count throws NumberFormatException, which ends
        // the method before the views or the request are touched.
        mUserdata.follower_num = String.valueOf(Integer.parseInt(mUserdata.follower_num) + (mUserdata.focus_status == 3 ? -1 : 1));

        focuser.setText(getString(R.string.guanzhu) + "　" + mUserdata.focuser_num);
        follower.setText(getString(R.string.fans) + "　" + mUserdata.follower_num);

        if (mUserdata.focus_status == 3) {
            attention.setText(R.string.add_guanzhu);
            attention.setTextColor(Color.parseColor("#ff5a5f"));
            moreOptions.setVisibility(View.GONE);
        } else {
            attention.setText(R.string.cancel_guanzhu);
            attention.setTextColor(Color.parseColor("#a0a0a0"));
            moreOptions.setVisibility(View.VISIBLE);
        }

        attention.setText(mUserdata.focus_status == 3 ? R.string.add_guanzhu : R.string.cancel_guanzhu);
        attention.setTextColor(Color.parseColor(mUserdata.focus_status == 3 ? "#ff5a5f" : "#a0a0a0"));

        //刷新详情页
        mEventBus.post(new DiaryDetailUpdateEvent());
        // Both detail screens are told to refresh so that they show the new follow state.
        mEventBus.post(new NestDetailUpdateEvent());

        // The views already show the new state before this request is sent. A failed request or an
        // unparseable body calls showNetError(REFRESH) but leaves mUserdata and the views as
        // toggled.
        MyJsonObjectRequest uhouzzRequest = new MyJsonObjectRequest(
                "https://api.roomshare.example/app6.5/index.php/focus/setfocus", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            Gson gson = new Gson();
                            gson.fromJson(response.toString(), AttentionResult.class);
                        } catch (Exception e) {
                            showNetError(REFRESH);
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(REFRESH); // 显示出错页
            }

        });
        mApp.addToRequestQueue(uhouzzRequest);
    }

    /**
     * The dialog shown for non-REFRESH states is closed by the homepage and sublet-list responses.
     * The three requests run independently, so they can finish in any order.
     */
    @Override
    public void firstRequest(int reqState) {
        if (reqState != REFRESH) {
            showDialog();
        }
        requestTab0(reqState);
        requestNestList();
        requestIsSignIn();
    }

    /**
     * Loads the profile data for custId. Only a successful parse with code 0 and non-null data
     * reaches initTabContent0. That method also starts the diary feed, so the diary tab stays
     * empty when this request fails.
     */
    private void requestTab0(final int reqState) {
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("userId", custId);
        final String url = "https://api.roomshare.example/app6.5/index.php/wechatapp/manage/personalHomepage";

        // The leading 0 is Volley's Request.Method.GET. The other requests here use the
        // constructor without a method argument.
        MyJsonObjectRequest uhouzzRequest = new MyJsonObjectRequest(0, url, params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            mUserInfoPageResult = mGson.fromJson(response.toString(), UserInfoPageResult.class);
                            // Needs both code 0 and non-null data. Anything else shows the server
                            // message and the error page for this reqState.
                            if (mUserInfoPageResult.code == 0 && mUserInfoPageResult.data != null) {
                                initTabContent0();
                            } else {
                                ToastUtils.showShort(mUserInfoPageResult.message);
                                UserInfoPageActivity.this.showNetError(reqState); // 显示出错页
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            UserInfoPageActivity.this.showNetError(reqState); // 显示出错页
                        } finally {
                            cancelDialog();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UserInfoPageActivity.this.showNetError(reqState); // 显示出错页
                cancelDialog();
            }

        });
        mApp.addToRequestQueue(uhouzzRequest);
    }

    /**
     * Tab0
     */
    private void initTabContent0() {
        mUserdata = mUserInfoPageResult.data;
        usernameString = mUserdata.username;
        profileImgUrl = mUserdata.profileimgurl;
        // Identity "1" selects the tab_txt1 header title and makes the release button open
        // FindRoommateTypeActivity. Any other identity uses the study-notes title and opens
        // MyDiaryUpdateActivity with empty image lists.
        if ("1".equals(mUserdata.identity)) {
            headviewTitle.setText(R.string.tab_txt1);
        } else {
            headviewTitle.setText(R.string.share_your_study_notes);
        }
        mDiaryReleaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mUserdata.identity)) {
                    Intent intent = new Intent(mActivity, FindRoommateTypeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, MyDiaryUpdateActivity.class);
                    intent.putExtra("object", false);
                    intent.putStringArrayListExtra("object1", new ArrayList<String>());
                    intent.putStringArrayListExtra("object2", new ArrayList<String>());
                    startActivity(intent);
                }
            }
        });

        // A new adapter replaces any earlier one on every reload, with the page owner's photo,
        // name and id. The old feed is dropped until requestDiaryList fills this one.
        mAdapter = new DynamicListAdapter(mActivity, mXRecyclerView, false, profileImgUrl, usernameString, custId);
        mXRecyclerView.setAdapter(mAdapter);

        // Passes 0. requestDiaryList's finally resets the no-more flag only when this equals
        // FIRST.
        requestDiaryList(0);

        if (1 == mUserdata.creditAuthorized) {
            rlSesameCredit.setVisibility(View.VISIBLE);
        } else {
            rlSesameCredit.setVisibility(View.GONE);
        }

        // Caches the user locally so the chat code can find it. The memo name is stored only when
        // the viewer has set one.
        if (!StringUtils.isKong(mUserdata.memoname)) {
            GreenDaoUtil.cacheUser(new ThirdPartUser(custId, usernameString, mUserdata.memoname, profileImgUrl, 0));
        } else {
            GreenDaoUtil.cacheUser(new ThirdPartUser(custId, usernameString, null, profileImgUrl, 0));
        }

        perfectLayout.setVisibility(View.VISIBLE);
        perfectBtn.setOnClickListener(this);
        // Example: progress 80 enables the button, shows the progress text followed by "80%", and
        // keeps the layout visible on the owner's page. Progress 100, or any visitor page, hides
        // the layout.
        perfectBtn.setEnabled(mUserdata.perfectProgress < 100);
        perfectTxt.setText(getString(R.string.perfect_txt) + mUserdata.perfectProgress + "%");
        if (!isOther && mUserdata.perfectProgress < 100) {
            perfectLayout.setVisibility(View.VISIBLE);
        } else {
            perfectLayout.setVisibility(View.GONE);
        }

        // The photo is loaded only when it is a real photo, not empty and not the default-photo
        // url.
        if (!StringUtils.isKong(profileImgUrl) && !"http://pic.roomshare.example/geren/default_photo.png".equals(profileImgUrl)) {
            pic.setImageURI(profileImgUrl, 0);
        }
        if (StringUtils.isKong(mUserdata.username)) {
            userName.setVisibility(View.GONE);
        } else {
            userName.setVisibility(View.VISIBLE);
            // On a visitor page, a non-empty memo name replaces the username in userName, and the
            // real username moves to the nickname row. The owner's page always shows the plain
            // username and hides that row.
            if (MyConstants.isZh) {//中文
                if (isOther) {
                    if (StringUtils.isKong(mUserdata.memoname)) {
                        llUserNickName.setVisibility(View.GONE);
                        userName.setText(mUserdata.username);
                    } else {
                        llUserNickName.setVisibility(View.VISIBLE);
                        userName.setText(mUserdata.memoname);
                        tvUserNickName.setText("昵称："+mUserdata.username);
                    }
                } else {
                    userName.setText(mUserdata.username);
                    llUserNickName.setVisibility(View.GONE);
                }
            } else {//EN
                if (isOther) {
                    if (StringUtils.isKong(mUserdata.memoname)) {
                        llUserNickName.setVisibility(View.GONE);
                        userName.setText(mUserdata.username);
                    } else {
                        llUserNickName.setVisibility(View.VISIBLE);
                        userName.setText(mUserdata.memoname);
                        tvUserNickName.setText("昵称："+mUserdata.username);
                    }
                } else {
                    userName.setText(mUserdata.username);
                    llUserNickName.setVisibility(View.GONE);
                }
            }

        }

        if (mUserdata.age < 0 && mUserdata.age > 120 && StringUtils.isKong(mUserdata.sex)) {
            age.setVisibility(View.GONE);
        } else {
            // Only ages from 1 to 119 are shown. Any other age leaves the text empty.
            if (mUserdata.age > 0 && mUserdata.age < 120) {
                age.setVisibility(View.VISIBLE);
                age.setText("" + mUserdata.age);
            } else {
                age.setText("");
            }
            // Sex "0" and "1" select the two gendered badges with their icons. Empty, null or any
            // other value falls back to the plain colour background without an icon. When sex is
            // empty, the badge is also hidden unless the age is in range.
            if (mUserdata.sex == null || StringUtils.isEmpty(mUserdata.sex)) {
                age.setBackgroundResource(R.color.uz_orange_color);
                age.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                if (mUserdata.age > 0 && mUserdata.age < 120) {
                    age.setVisibility(View.VISIBLE);
                } else {
                    age.setVisibility(View.GONE);
                }
            } else if (!StringUtils.isKong(mUserdata.sex) && "0".equals(mUserdata.sex)) {
                age.setBackgroundResource(R.drawable.age_man);
                age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_boy, 0, 0, 0);
            } else if (!StringUtils.isKong(mUserdata.sex) && "1".equals(mUserdata.sex)) {
                age.setBackgroundResource(R.drawable.age_woman);
                age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_white_girl, 0, 0, 0);
            } else {
                age.setBackgroundResource(R.color.uz_orange_color);
                age.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        if (StringUtils.isKong(mUserdata.constellation)) {
            constellation.setVisibility(View.GONE);
        } else {
            constellation.setVisibility(View.VISIBLE);
            constellation.setText(mUserdata.constellation);
            constellation.setBackgroundResource(R.color.uz_txt_red);
        }

        // Example: city "Paris" with country "France" shows "Paris, France". With only one of them
        // set, that one is shown alone. With neither, the row is hidden.
        if (StringUtils.isKong(mUserdata.city) && StringUtils.isKong(mUserdata.country_of_city)) {
            address.setVisibility(View.GONE);
        } else {
            address.setVisibility(View.VISIBLE);
            if (!StringUtils.isKong(mUserdata.city) && !StringUtils.isKong(mUserdata.country_of_city)) {
                address.setText(mUserdata.city + ", " + mUserdata.country_of_city);
            } else {
                address.setText(!StringUtils.isKong(mUserdata.city) ? mUserdata.city : mUserdata.country_of_city);
            }
        }
        pic.setOnClickListener(this);

        // The row always shows, with a stock description when the user has written nothing.
        if (StringUtils.isKong(mUserdata.mark)) {
            aboutMe.setVisibility(View.VISIBLE);
            aboutMe.setText(R.string.about_me_des);
        } else {
            aboutMe.setVisibility(View.VISIBLE);
            aboutMe.setText(mUserdata.mark);
        }

        if (StringUtils.isKong(mUserdata.createtime)) {
            containerCreatetime.setVisibility(View.GONE);
        } else {
            containerCreatetime.setVisibility(View.VISIBLE);
            createtime.setText(mUserdata.createtime);
        }

        if (StringUtils.isKong(mUserdata.school)) {
            containerSchool.setVisibility(View.GONE);
        } else {
            containerSchool.setVisibility(View.VISIBLE);
            school.setText(mUserdata.school);
        }

        // Codes "1" and "2" map to hobby strings. Other codes add no text but still get a
        // separator, so the codes "1", "9", "2" render as smoke、、pet.
        if (mUserdata.favouriteList != null && mUserdata.favouriteList.size() > 0) {
            containerHobby.setVisibility(View.VISIBLE);
            List<UserInfoPageResult.DataBean.FavouriteListBean> list = mUserdata.favouriteList;
            hobby.setText("");
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    hobby.append("、");
                }
                switch (list.get(i).favourite) {
                    case "1":
                        hobby.append(getString(R.string.hobby_smoke));
                        break;
                    case "2":
                        hobby.append(getString(R.string.hobby_keep_pet));
                        break;
                    default:
                        break;
                }
            }
        } else {
            containerHobby.setVisibility(View.GONE);
        }

        final int verifyNum;
        if (mUserdata.verifyInfo != null) {
            // Each verification flag counts as its integer value. Example: name, identity and
            // phone flags set to 1 and the rest 0 gives 3.
            verifyNum = mUserdata.verifyInfo.nameFlag + mUserdata.verifyInfo.identityFlag + mUserdata.verifyInfo.phoneFlag
                    + mUserdata.verifyInfo.emailFlag + mUserdata.verifyInfo.wxFlag + mUserdata.verifyInfo.wbFlag
                    + mUserdata.verifyInfo.facebookFlag;
        } else {
            verifyNum = 0;
        }

        // The credit authorisation adds one more item. Example: 3 flags plus creditAuthorized 1
        // gives 4, which goes into the items text with the username. A total of 0 hides the whole
        // badge container.
        final int zhimaDecide = verifyNum + (mUserdata.creditAuthorized == 1 ? 1 : 0);
        numbersFlag.setText(String.format(getString(R.string.numbers_identity_items), usernameString, "" + zhimaDecide));
        if (zhimaDecide == 0) {
            containerItems.setVisibility(View.GONE);
        } else {
            containerItems.setVisibility(View.VISIBLE);

            // Each badge shows only when its flag is exactly 1. The identity badge also shows
            // identity_desc as its text.
            if (mUserdata.verifyInfo != null && 1 == mUserdata.verifyInfo.nameFlag)
                nameFlag.setVisibility(View.VISIBLE);
            else
                nameFlag.setVisibility(View.GONE);
            if (mUserdata.verifyInfo != null && 1 == mUserdata.verifyInfo.identityFlag) {
                identityFlag.setVisibility(View.VISIBLE);
                identityFlag.setText(mUserdata.identity_desc);
            } else
                identityFlag.setVisibility(View.GONE);
            if (mUserdata.verifyInfo != null && 1 == mUserdata.verifyInfo.phoneFlag)
                phoneFlag.setVisibility(View.VISIBLE);
            else
                phoneFlag.setVisibility(View.GONE);
            if (mUserdata.verifyInfo != null && 1 == mUserdata.verifyInfo.emailFlag)
                emailFlag.setVisibility(View.VISIBLE);
            else
                emailFlag.setVisibility(View.GONE);
            if (mUserdata.verifyInfo != null && 1 == mUserdata.verifyInfo.wxFlag)
                weixinFlag.setVisibility(View.VISIBLE);
            else
                weixinFlag.setVisibility(View.GONE);
            if (mUserdata.verifyInfo != null && 1 == mUserdata.verifyInfo.wbFlag)
                weiboFlag.setVisibility(View.VISIBLE);
            else
                weiboFlag.setVisibility(View.GONE);
            if (mUserdata.verifyInfo != null && 1 == mUserdata.verifyInfo.facebookFlag)
                facebookFlag.setVisibility(View.VISIBLE);
            else
                facebookFlag.setVisibility(View.GONE);
        }

        focuser.setOnClickListener(this);
        follower.setOnClickListener(this);
        // Counts are shown after their label, separated by an ideographic (full-width) space.
        // updateGuanZhu rewrites both texts the same way.
        focuser.setText(getString(R.string.guanzhu) + "　" + mUserdata.focuser_num);
        follower.setText(getString(R.string.fans) + "　" + mUserdata.follower_num);

        // Visitors get the message and follow controls. A focus_status of 3 shows the add-follow
        // label and hides moreOptions; any other value shows the cancel label and shows
        // moreOptions.
        if (isOther) {
            sendMsg.setVisibility(View.VISIBLE);
            messageLayout.setVisibility(View.VISIBLE);

            mSignLayout.setVisibility(View.GONE);
            sendMsg.setOnClickListener(this);
            attention.setOnClickListener(this);

            attention.setText(mUserdata.focus_status == 3 ? R.string.add_guanzhu : R.string.cancel_guanzhu);
            moreOptions.setVisibility(mUserdata.focus_status == 3 ? View.GONE : View.VISIBLE);
            attention.setTextColor(Color.parseColor(mUserdata.focus_status == 3 ? "#ff5a5f" : "#a0a0a0"));
        } else {
            sendMsg.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);

            // The sign-in text row stays hidden in both branches. Only the own page attaches the
            // sign-in button's click listener.
            mSignLayout.setVisibility(View.GONE);
            // The sign-in button's click listener is attached only on the owner's page.
            // requestIsSignIn sets the button's state.
            mSignBtn.setOnClickListener(this);
        }

        if (isOther) {
            // INVISIBLE rather than GONE keeps the button's space in the layout. The click
            // listener is attached either way.
            editInfoBtn.setVisibility(View.INVISIBLE);
        } else {
            editInfoBtn.setVisibility(View.VISIBLE);
        }
        editInfoBtn.setOnClickListener(this);

        // Coming from an order opens the diary tab (TAB2). Otherwise the static CURRENT_TAB from
        // the last switch is shown.
        if (isFromOrder) {
            switchTab(TAB2);
        } else {
            switchTab(CURRENT_TAB);
        }

        // 兴趣
        if (StringUtils.isKong(mUserdata.tag)) {
            flInterest.setVisibility(View.GONE);
        } else {
            flInterest.setVisibility(View.VISIBLE);
            tvInterest.setText(mUserdata.tag);
        }

        //讨论组
        if (mUserdata.groups == null || mUserdata.groups.size() == 0) {
            flGroup.setVisibility(View.GONE);
        } else {
            flGroup.setVisibility(View.VISIBLE);
            List<UserInfoPageResult.DataBean.MyInterestGroup> list = mUserdata.groups;
            myInterestGroupAdapter = new MyInterestGroupAdapter(UserInfoPageActivity.this, list);
            listViewGroup.setAdapter(myInterestGroupAdapter);

            // The group list sits inside the tabContent0 scroll view. Its height is set from its
            // children, and the scroll view is then moved by 20 pixels.
            ViewHeight.setListViewHeightBasedOnChildren(listViewGroup);
            tabContent0.smoothScrollBy(0, 20);
        }

        showData(1);
    }

    /**
     * 请求帖子列表
     */
    private void requestDiaryList(final int reqState) {
        if (mAdapter == null) {
            if (REFRESH == reqState) {
                mXRecyclerView.refreshComplete();
            } else if (MORE == reqState) {
                mXRecyclerView.loadMoreComplete();
            }
            return;
        }
        // Once the adapter reports the end, load-more only sets the no-more footer and sends
        // nothing.
        if (mAdapter.isEnd() && MORE == reqState) {
            mXRecyclerView.setNoMore(true);
            return;
        }
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("view_cust_id", custId);
        params.put("pageSize", "10");
        // The page number is derived from the items already held. Example: getItemCount() of 20
        // with page size 10 gives 20 / 10 + 1 = 3. Any non-MORE state uses page 1.
        final int page = MORE == reqState ? mAdapter.getItemCount() / Integer
                .parseInt(params.get("pageSize")) + 1 : 1;
        params.put("page", String.valueOf(page));
        MyJsonObjectRequest uhouzzRequest = new MyJsonObjectRequest(
                "https://api.roomshare.example/app6.5/index.php/wechatapp/diary/diaryList", params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            String str = response.toString();
                            Gson gson = new Gson();
                            DynamicListResult result = gson.fromJson(str, DynamicListResult.class);
                            if (result.code == 0) {
                                List<DynamicBean> beans = result.data.list;
                                // Page 1 clears the feed before adding, so a refresh replaces it.
                                // MORE keeps the existing items and adds the new page after them.
                                if (MORE != reqState) {
                                    mAdapter.clear();
                                }
                                mAdapter.mDynamicBeans.addAll(beans);
                                mAdapter.notifyDataSetChanged();
                                // The empty state appears only when a first-page load returns
                                // nothing. It sits in the list's header, so the list stays as the
                                // chosen tab set it.
                                if (MORE != reqState && mAdapter.getItemCount() == 0) {
                                    mDiaryNoDataLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mDiaryNoDataLayout.setVisibility(View.GONE);
                                }
                                // Tells other subscribers that fresh diary data arrived, with the
                                // flag false.
                                mEventBus.post(new DiaryNewDataEvent(false));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after success, a non-zero code or a parse error, and each state
                            // releases its own indicator. Refresh and the first load set the
                            // no-more footer from isEnd. A load-more that reached the end shows
                            // no-more instead of finishing normally.
                            cancelDialog();
                            if (REFRESH == reqState) {
                                mXRecyclerView.refreshComplete();
                                mXRecyclerView.setNoMore(mAdapter.isEnd());
                            } else if (MORE == reqState) {
                                if (mAdapter.isEnd()) {
                                    mXRecyclerView.setNoMore(true);
                                } else {
                                    mXRecyclerView.loadMoreComplete();
                                }
                            } else if (FIRST == reqState) {
                                mXRecyclerView.setNoMore(mAdapter.isEnd());
                            }
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(error.toString());
                if (REFRESH == reqState) {
                    mXRecyclerView.refreshComplete();
                } else if (MORE == reqState) {
                    mXRecyclerView.loadMoreComplete();
                }
            }

        });
        mApp.addToRequestQueue(uhouzzRequest);
    }

    /**
     * 请求转租列表
     */
    private void requestNestList() {
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("view_cust_id", custId);
        final String url = "https://api.roomshare.example/app6.5/index.php/wechatapp/nest/nestList";

        MyJsonObjectRequest uhouzzRequest = new MyJsonObjectRequest(url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    LogUtils.v(response.toString());
                    Gson gson = new Gson();
                    mNestResult = gson.fromJson(response.toString(), NestListResult.class);

                    if (mNestResult.code == 0) {
                        if (mNestResult.data != null && mNestResult.data.list != null && mNestResult.data.list.size() > 0) {
                            mNestData = mNestResult.data.list;
                            mNestAdapter.mList = mNestData;
                            mNestAdapter.notifyDataSetChanged();
                            if (mNestData.size() == 0) {
                                ToastUtils.showShort(getString(R.string.no_more_data));
                            }
                            mNestNoDataLayout.setVisibility(View.GONE);
                        } else {
                            // After a non-empty load, mList is the response list itself, so this
                            // clear also empties the list that mNestData points to.
                            mNestAdapter.mList.clear();
                            mNestAdapter.notifyDataSetChanged();
                            mNestNoDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and binding exceptions only show a load-failure toast. The finally
                    // still closes the dialog.
                    ToastUtils.showShort(R.string.load_fail);
                } finally {
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(error.toString());
                cancelDialog();
            }
        });
        mApp.addToRequestQueue(uhouzzRequest);
    }

    /**
     * Row adapter for the sublet list. requestNestList replaces mList wholesale and never appends.
     * Rows read the activity's isOther, df and currency and lease maps.
     */
    private class MyNestListAdapter extends BaseAdapter {
        public List<NestListResult.DataBean.ListBean> mList = new LinkedList<>();
        public boolean isEnd = false;
        public int size = 0;
        public Activity mActivity;
        public LayoutInflater mInflater;

        public MyNestListAdapter(Activity activity) {
            mActivity = activity;
            mInflater = LayoutInflater.from(activity);
        }

        public void clear() {
            mList.clear();
            isEnd = false;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero rows, so the ListView shows only its header.
            return (mList != null && mList.size() > 0) ? mList.size() : 0;
        }

        @Override
        public NestListResult.DataBean.ListBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NestListViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_my_nest_list, null);
                holder = new NestListViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (NestListViewHolder) convertView.getTag();
            }
            final NestListResult.DataBean.ListBean mItem = getItem(position);
            holder.itemLayout.setVisibility(View.VISIBLE);
            // The price text is built from the currency sign, the price and the lease unit name.
            holder.tvPrice.setText(mNestCountryPostion.get(mItem.nest_currency) + mItem.nest_price
                    + "/" + mNestLeasePostion.get(mItem.lease_unit));
            // 标题
            if (!StringUtils.isKong(mItem.nest_title)) {
                holder.tvTitle.setText(mItem.nest_title);
            } else {
                holder.tvTitle.setText("");
            }
            // 描述
            if (!StringUtils.isKong(mItem.nest_content)) {
                holder.itemContent.setVisibility(View.VISIBLE);
                holder.itemContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, MyNestDetailActivity.class);
                        intent.putExtra("object", mItem.id);
                        mApp.toLoginView(mActivity, intent);
                    }
                });
                mApp.setAutoLinkText(holder.itemContent, mActivity, mItem.nest_content);
            } else {
                holder.itemContent.setVisibility(View.GONE);
            }
            // 背景
            if (!ObjectUtils.isEmpty(mItem.img_url_list)) {
                ImageLoader.getInstance().displayImage(mItem.img_url_list.get(0), holder.bg,
                        ZZApplication.options_gray_background);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.bg);
                holder.bg.setImageDrawable(null);
            }

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, MyNestDetailActivity.class);
                    intent.putExtra("object", mItem.id);
                    mApp.toLoginView(mActivity, intent);
                }
            });
            // 位置
            if (StringUtils.isEmpty(mItem.location) || StringUtils.isKong(mItem.location)) {
                holder.tvNestListLocation.setVisibility(View.GONE);
                holder.dingweiIcon.setVisibility(View.GONE);
            } else {
                holder.tvNestListLocation.setVisibility(View.VISIBLE);
                holder.dingweiIcon.setVisibility(View.VISIBLE);
                holder.tvNestListLocation.setText(mItem.location);
            }
            // 举报和删除
            if (isOther) {
                holder.itemDelete.setVisibility(View.GONE);
                holder.itemJubao.setVisibility(View.VISIBLE);
            } else {
                holder.itemDelete.setVisibility(View.VISIBLE);
                holder.itemDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoPageActivity.this.deleteNestItem(mItem.id, mItem.status);
                    }
                });
                holder.itemJubao.setVisibility(View.GONE);
            }
            // 赞
            holder.itemLikeNum.setText("" + mItem.thumbup_num);
            if (mItem.curr_thumbup == 0) {
                holder.itemIconLike.setImageResource(R.drawable.icon_zan);
                holder.itemIconLike.setEnabled(true);
                holder.itemIconLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mApp.isLogin()) {
                            if (mItem.curr_thumbup == 0) {//当前用户状态是否赞过，1为赞过，0为未赞过
                                GoodView goodView = new GoodView(mActivity);
                                goodView.setImage(mActivity.getResources().getDrawable(R.drawable.icon_zanned));
                                goodView.show(v);

                                mItem.curr_thumbup = 1;
                                mItem.thumbup_num++;
                                notifyDataSetChanged();
                                mApp.thumbsUp(mItem.id, "2");
                            } else if (1 == mItem.curr_thumbup) {
                                ToastUtils.showShort(getString(R.string.point_liked));
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.please_login));
                        }
                    }
                });
            } else {
                holder.itemIconLike.setImageResource(R.drawable.icon_zanned);
                holder.itemIconLike.setEnabled(false);
            }
            holder.messageNum.setText("" + mItem.comment_num);

            try {
                // create_time must parse with df, and the relative text is built from the parsed
                // date. On a ParseException the time text is left as it was.
                holder.itemTime.setText(RelativeDateFormat.format(df.parse(mItem.create_time), mActivity));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            // Attached on every row, although the report action is visible only to visitors.
            holder.itemJubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new JuBaoDialog(mActivity, new JuBaoDialog.OnClickListener() {
                        @Override
                        public void OnClick(int position) {
                            // Choice 4 is treated as cancel and sends nothing. Other choices are
                            // sent one-based, so position 0 becomes reportingFlag "1".
                            if (position == 4) {
                                return;
                            }
                            String reportingFlag = "" + (position + 1);
                            Map<String, String> params = new HashMap<String, String>(10);
                            params.put("commentType", "3");
                            params.put("nestId", mItem.id);
                            params.put("reportingFlag", reportingFlag);
                            MyJsonObjectRequest uhouzzRequest = new MyJsonObjectRequest(
                                    "https://api.roomshare.example/app6.5/index.php/wechatapp/nest/dosubmit",
                                    params, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    LogUtils.v(response.toString());
                                    try {
                                        Gson gson = new Gson();
                                        NestJuBaoResult result = gson.fromJson(response.toString(),
                                                NestJuBaoResult.class);

                                        if (result.code == 0) {
                                            // A successful report reloads the sublet list and
                                            // shows the server message. Failures and network
                                            // errors are silent.
                                            UserInfoPageActivity.this.requestNestList();
                                            ToastUtils.showShort(result.message);
                                        } else {
                                            ToastUtils.showShort(result.message);
                                        }
                                    } catch (Exception e) {

                                    }
                                }

                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }

                            });
                            mApp.addToRequestQueue(uhouzzRequest);
                        }
                    }).show();
                }
            });

            return convertView;
        }

    }

    /**
     * One holder per inflated sublet row, stored as the row's tag. The constructor binds every
     * field, so each row layout must contain all of these ids.
     */
    class NestListViewHolder {
        @BindView(R.id.item_content)
        AutoLinkTextView itemContent;

        @BindView(R.id.bg)
        ImageView bg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.dingweiIcon)
        ImageView dingweiIcon;
        @BindView(R.id.tv_nest_list_location)
        TextView tvNestListLocation;
        @BindView(R.id.item_time)
        TextView itemTime;
        @BindView(R.id.item_delete)
        TextView itemDelete;
        @BindView(R.id.item_jubao)
        TextView itemJubao;
        @BindView(R.id.item_icon_like)
        ImageView itemIconLike;
        @BindView(R.id.item_arise_anim)
        TextView itemAriseAnim;
        @BindView(R.id.item_like_num)
        TextView itemLikeNum;
        @BindView(R.id.icon_message)
        ImageView iconMessage;
        @BindView(R.id.message_num)
        TextView messageNum;
        @BindView(R.id.item_message)
        LinearLayout itemMessage;

        NestListViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Runs on the main thread for events posted through mEventBus. List events reload their list.
     * The follow event starts the chat-and-follow chain. Like events update matching items. The
     * sign-in event toggles the badge.
     */
    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof DiaryListUpdateEvent) {
            requestDiaryList(1);
        } else if (event instanceof NestListUpdateEvent) {
            requestNestList();
        } else if (event instanceof GuanZhuUpdateEvent) {
            LogUtils.v("memberId:" + custId);
            // The user is cached with a null memo before the lookup, so getConversation's cache
            // check finds this user.
            GreenDaoUtil.cacheUser(new ThirdPartUser(custId, usernameString, null, profileImgUrl, 0));

            getConversation(custId, new ThirdPartUser(custId, usernameString, null, profileImgUrl, 0));
        } else if (event instanceof DiaryLikeEvent && mAdapter != null) {
            DiaryLikeEvent stateEvent = (DiaryLikeEvent) event;
            // Marks only the first diary with a matching id as liked, then redraws and stops.
            for (Object o : mAdapter.mDynamicBeans) {
                if (o instanceof DynamicBean) {
                    DynamicBean dataBean = (DynamicBean) o;
                    if (StringUtils.isEquals(dataBean.diary_id, stateEvent.id)) {
                        dataBean.curr_thumbup = 1;
                        dataBean.thumbup_num++;
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        } else if (event instanceof NestLikeEvent) {
            NestLikeEvent stateEvent = (NestLikeEvent) event;
            // Every sublet item with the matching id is marked liked and gets one more like, and
            // the loop stops safely while mNestData is still null.
            for (int i = 0; mNestData != null && i < mNestData.size(); i++) {
                if (StringUtils.isEquals(mNestData.get(i).id, stateEvent.id)) {
                    mNestData.get(i).curr_thumbup = 1;
                    mNestData.get(i).thumbup_num++;
                }
            }
            // mList is the same list as mNestData, so only a refresh is needed
            mNestAdapter.notifyDataSetChanged();
        } else if (event instanceof QianDaoEvent) {
            QianDaoEvent stateEvent = (QianDaoEvent) event;
            // true shows the sign-in badge and false hides it. onClick posts false after a
            // successful sign-in.
            signBtnTag.setVisibility(stateEvent.isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Asks for confirmation first. Status 1 selects the stronger warning text. Confirming sends
     * the delete request for id. On success, requestNestList reloads the rows, and its finally
     * closes the loading dialog opened here. Failures close the dialog directly.
     */
    public void deleteNestItem(final String id, final int status) {
        new MaterialDialog.Builder(mActivity)
                .content(getString(status == 1 ? R.string.delete_stated_up_house_info : R.string.delete_confirm))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Map<String, String> params = new HashMap<String, String>(10);
                        params.put("nestId", id);

                        showDialog();
                        MyJsonObjectRequest uhouzzRequest = new MyJsonObjectRequest(
                                "https://api.roomshare.example/app6.5/index.php/wechatapp/nest/delete",
                                params, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v(response.toString());
                                try {
                                    Gson gson = new Gson();
                                    NoDataResult result = gson.fromJson(response.toString(),
                                            NoDataResult.class);

                                    if (result.code == 0) {
                                        UserInfoPageActivity.this.requestNestList();
                                        ToastUtils.showShort(result.message);
                                    } else {
                                        cancelDialog();
                                        ToastUtils.showShort(result.message);
                                    }
                                } catch (Exception e) {
                                    cancelDialog();
                                }
                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                cancelDialog();
                            }

                        });
                        mApp.addToRequestQueue(uhouzzRequest);
                    }
                }).show();
    }

    /**
     * 请求今日是否已签到
     */
    private void requestIsSignIn() {
        // Runs only on the owner's page. isSign 0 enables the sign-in button and shows its badge;
        // any other value shows the signed state. A non-zero code, parse failure or network error
        // leaves the button as it was.
        if (!isOther) {
            HashMap<String, String> params = new HashMap<String, String>(10);
            String uhouzzUrl = "https://api.roomshare.example/app6.5/index.php/goldCoin/isDailySign";

            MyJsonObjectRequest uhouzzRequest = new MyJsonObjectRequest(uhouzzUrl, params,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.v(response.toString());
                            try {
                                Gson gson = new Gson();
                                IsSignInResult result = gson.fromJson(response.toString(),
                                        IsSignInResult.class);
                                if (result.code == 0) {
                                    if (result.data.isSign == 0) {
                                        mSignContent.setText(R.string.gold_sign_beffor);
                                        mSignBtn.setText(getString(R.string.sign_in));
                                        mSignBtn.setEnabled(true);
                                        mSignBtn.setTextColor(getResources().getColor(R.color.uz_white_color));
                                        mSignBtn.setBackgroundResource(R.color.uz_orange_color);
                                        signBtnTag.setVisibility(View.VISIBLE);
                                    } else {
                                        mSignContent.setText(R.string.gold_sign_after);
                                        mSignBtn.setText(R.string.sign_has);
                                        mSignBtn.setEnabled(false);
                                        mSignBtn.setTextColor(getResources().getColor(R.color.a0a0a0));
                                        mSignBtn.setBackgroundResource(R.color.uz_bg_color);
                                        signBtnTag.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }

            });
            mApp.addToRequestQueue(uhouzzRequest);
        }
    }
}
