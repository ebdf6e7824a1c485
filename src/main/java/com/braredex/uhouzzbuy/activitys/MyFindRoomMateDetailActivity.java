/*
 * Shows one roommate post with its comment thread, and lets the viewer like, comment, reply,
 * report, share, follow the poster, edit or delete the post. Every load goes through updateView.
 * Its detail response fills the shared header view, builds the share text and share item, and then
 * calls isLike, isAttention (which also fetches friend recommendations) and initCommentList, in
 * that order. Comments are paged ten at a time, using the adapter's row count as the cursor. The
 * pair mInt/commentId decides whether the send button posts a comment or a reply. Successful
 * writes re-run updateView(FIRST), and follow changes first find or create a chat conversation
 * before two server calls.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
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
import com.avoscloud.leanchatlib.utils.SoftInputUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;
import com.wx.goodview.GoodView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.LineDecoration;
import com.braredex.uhouzzbuy.adapters.RecommdFriendListAdapter;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.dialog.JuBaoDialog;
import com.braredex.uhouzzbuy.dialog.LoadingDialog;
import com.braredex.uhouzzbuy.events.AddShareNumEvent;
import com.braredex.uhouzzbuy.events.DiaryListUpdateEvent;
import com.braredex.uhouzzbuy.events.DynamicFilterEvent;
import com.braredex.uhouzzbuy.events.EditFindRoommateSuccessEvent;
import com.braredex.uhouzzbuy.events.FindRoommateLikeEvent;
import com.braredex.uhouzzbuy.events.FindRoommateStatusEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.ShareTypeEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.DeleteFindRoommateResult;
import com.braredex.uhouzzbuy.model.DiaryJuBaoResult;
import com.braredex.uhouzzbuy.model.DiaryZanResult;
import com.braredex.uhouzzbuy.model.EditFindRoommateResult;
import com.braredex.uhouzzbuy.model.FindRoomMateDynamicDetailResult;
import com.braredex.uhouzzbuy.model.MyGuanZhuResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.RecomendListResult;
import com.braredex.uhouzzbuy.model.bean.FindRoommateSubmitBean;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.utils.MyPopupWindow;
import com.braredex.uhouzzbuy.utils.RelativeDateFormat;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.EmotionTextView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 找室友动态详情
 */
public class MyFindRoomMateDetailActivity extends BaseActivity implements  View.OnClickListener {

    @BindView(R.id.backBtn) ImageButton backBtn;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.rightBtn) ImageView rightBtn;
    /**
     * Holds the last conversation matched by getConversation. beFriend and updateGuanZhu receive
     * their conversation as a parameter instead of reading this field.
     */
    public AVIMConversation mConversation;
    @BindView(R.id.messageEdit) EditText messageEdit;
    @BindView(R.id.messageBtn) Button messageBtn;
    @BindView(R.id.zzFrameLayout) ZZFrameLayout zzFrameLayout;
    /**
     * Hosts mListView. initCommentList switches its mode between PULL_FROM_END and DISABLED,
     * depending on whether the last page came back full.
     */
    @BindView(R.id.pull_refresh_list) PullToRefreshListView pullRefreshList;
    @BindView(R.id.tv_comment_num) TextView tvCommentNum;
    @BindView(R.id.tv_share_num) TextView tvShareNum;
    @BindView(R.id.iv_like_icon) ImageView ivLikeIcon;
    @BindView(R.id.tv_like_icon) TextView tvLikeIcon;
    @BindView(R.id.ll_like_icon) LinearLayout llLikeIcon;
    /**
     * Visible instead of the share icon only when the post belongs to someone else and
     * roommateType is not "1".
     */
    @BindView(R.id.ll_apply_book) LinearLayout llApplyBook;//找室友申请租房
    /**
     * One divider instance is shared across loads. isAttention removes it before adding it, so
     * repeated reloads never stack extra dividers on recommendList.
     */
    public LineDecoration decoration;
    /**
     * Inflated once in initView and added as the list header. Every post-detail widget is looked
     * up from it, so those widgets survive each replacement of the comment adapter.
     */
    public View mHeadView;
    public ListView mListView;
    public MySimpleDraweeView pic;
    /**
     * Chat client keyed by the logged-in user's id. getConversation queries and creates
     * conversations through it.
     */
    public AVIMClient mAVIMClient;
    /**
     * Post id taken from the intent extra "object". It is sent with the detail, comment, reply,
     * report, delete and comment-like requests.
     */
    public String custRoommateId;
    public TextView name;
    private TextView schoolLabel;
    public TextView school;
    /**
     * initContent sets this to 4 when roommateType is "1" and to 5 otherwise. initShare copies it
     * into the share link, so initContent must run before initShare.
     */
    public int source_flag;
    public TextView guanzhu;
    public ImageView iv_attention_open;
    public LinearLayout recommendItem;
    public TextView recommendTitle;
    public TextView recommendMore;
    public RecyclerView recommendList;
    public FindRoomMateDynamicDetailResult detailResult;
    /**
     * A new instance replaces this on every non-MORE load. updateView reads its getCount() as the
     * next cursor and its isEnd flag to stop paging.
     */
    public MyAdapter baseAdapter;

    public LinearLayout houseItem;
    public ImageView houseBg;
    public TextView houseTitle;
    public TextView housePrice;
    public TextView source;
    public TextView viewNum;
    private TextView houseLabel;
    /**
     * Both are rebuilt by initShare after each successful detail load. shareManager is null before
     * that, which is why the lifecycle forwards at the end check it for null.
     */
    public ShareItem shareItem;
    public ShareManager shareManager;

    public FindRoomMateDynamicDetailResult.DataBean dataBean;

    public LinearLayout llAll;
    @BindView(R.id.ll_comment_layout) LinearLayout llCommentLayout;
    @BindView(R.id.ll_message_icon) LinearLayout llMessageIcon;
    @BindView(R.id.ll_dianzan_pinglun) LinearLayout llDianzanPinglun;
    @BindView(R.id.ll_share_icon) LinearLayout llShareIcon;

    /**
     * Filter conditions loaded by setRidSchoolId from the "DYNAMIC" preference, or received
     * through DynamicFilterEvent. Only their city id and school id are used here, to scope
     * recommendations.
     */
    private DynamicFilterActivity.ShiYouTiaoJian mTiaoJian;

    /**
     * df parses comment create_time values inside the adapter. It is created in initData, before
     * any response can arrive.
     */
    public SimpleDateFormat df,df1;
    private TagFlowLayout hobby_label;//爱好

    /**
     * Poster's customer id from the latest detail response. Avatar taps open this user, and follow
     * requests target them.
     */
    public String mCustId;
    /**
     * Share body built by initShareContent. While it stays empty, initShare falls back to the
     * generic share string.
     */
    public String mShareContent = "";
    /**
     * Updated only when a response carries a non-blank avatar. A blank value makes initShare use
     * the bundled share icon.
     */
    public String profileimgurl = "";
    /**
     * Currency sign looked up from the post's country_id. It prefixes the house price and is
     * forwarded to the rent application screen.
     */
    public String countrySign;
    public String username = "";
    /**
     * Whether the viewer follows the poster. isAttention() sets it from focus_status, and taps on
     * guanzhu flip it before any request completes.
     */
    public boolean isAttention;
    /**
     * True when the viewer's id differs from the poster's cust_id. It keeps its previous value
     * (initially false) when userInfo is null, so the post is then treated as the viewer's own.
     */
    public boolean isOther;
    public FindRoomMateDynamicDetailResult.DataBean.RoommateBean roommateBean;//其他找室友信息
    private LinearLayout llIdealRoommate;//理想的室友
    private TextView tvIdealRoommate;//理想的室友信息
    private LinearLayout llMoveinTime;//入住时间(当前找室友，不是当前找室友)
    private TextView tvMoveinTime;
    private LinearLayout llMyBuget;//我的预算
    private TextView tvMyBuget;
    private LinearLayout llMyRentTime;//我的租期
    private TextView tvMyRentTime;
    private LinearLayout llDeposit;//押金
    private TextView tvDeposit;
    public String viewCustId;
    public UserInfo userInfo;
    /**
     * Starts as "1", is replaced by the launching intent's "object1" extra in initData, and then
     * by roommate_type on each detail response. Only "2" shows the house card in the header.
     */
    public String roommateType = "1";
    /**
     * Expanded/collapsed state of the recommendation row. Only taps on iv_attention_open toggle
     * it, and only while following.
     */
    public boolean isShowRecommend = true;
    /**
     * Set true only when the last recommendation response had entries and the poster was already
     * followed. A later follow tap uses it to decide whether to reveal the row.
     */
    public boolean isHasRecommend = false;
    /**
     * Raised after a successful new comment so that the following full reload scrolls to the first
     * comment row. The scroll task clears it again.
     */
    public boolean isPingLun = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first load. The FIRST state reaches firstRequest, which refreshes the filter
        // ids and then calls updateView.
        CheckFirstRequest(FIRST);
    }
    @Override
    public void initData() {
        Intent intent = getIntent();
        // Both extras are read only when an intent exists. Otherwise custRoommateId stays null and
        // roommateType keeps its default "1".
        if (intent!=null) {
            custRoommateId = intent.getStringExtra("object");
            roommateType = intent.getStringExtra("object1");
        }

        userInfo = mApp.getUserInfo();
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df1 = new SimpleDateFormat("yyyy-MM-dd");
        // The chat client is obtained for mApp.mUserInfo.id, while the rest of this method reads
        // the user through getUserInfo().
        mAVIMClient = AVIMClient.getInstance(mApp.mUserInfo.id);
        decoration = new LineDecoration(mActivity);

        // The viewer's id is sent as viewCustId on every detail request.
        viewCustId = userInfo.id;
    }

    @Override public String getTitleString() {
        // Returns an empty title; initView puts the real title text into the bound title view.
        return "";
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_myfindroommate_detail;
    }

    @Override public void initView() {
        title.setText(R.string.findroommate_dyamic_detail_str);
        // The header is inflated without a parent because addHeaderView attaches it later.
        mHeadView = mInflater.inflate(R.layout.head_my_findroommate_dynamic_deatil, null);

        //内容布局
        llAll = (LinearLayout) mHeadView.findViewById(R.id.ll_all);
        //找室友信息
        pic = (MySimpleDraweeView) mHeadView.findViewById(R.id.pic);
        name = (TextView) mHeadView.findViewById(R.id.name);
        school = (TextView) mHeadView.findViewById(R.id.school);
        guanzhu = (TextView) mHeadView.findViewById(R.id.guanzhu);
        iv_attention_open = (ImageView) mHeadView.findViewById(R.id.iv_attention_open);

        recommendItem = (LinearLayout) mHeadView.findViewById(R.id.recommendItem);
        recommendTitle = (TextView) mHeadView.findViewById(R.id.recommendTitle);
        recommendMore = (TextView) mHeadView.findViewById(R.id.recommendMore);
        recommendList = (RecyclerView) mHeadView.findViewById(R.id.recommendList);

        houseItem = (LinearLayout) mHeadView.findViewById(R.id.houseItem);
        houseBg = (ImageView) mHeadView.findViewById(R.id.houseBg);
        houseTitle = (TextView) mHeadView.findViewById(R.id.houseTitle);
        housePrice = (TextView) mHeadView.findViewById(R.id.housePrice);
        source = (TextView) mHeadView.findViewById(R.id.source);
        viewNum = (TextView) mHeadView.findViewById(R.id.view_num);
        houseLabel = (TextView) mHeadView.findViewById(R.id.houseLabel);
        schoolLabel = (TextView) mHeadView.findViewById(R.id.schoolLabel);

        hobby_label= (TagFlowLayout)mHeadView. findViewById(R.id.hobby_label);//爱好标签

        llIdealRoommate = (LinearLayout) mHeadView.findViewById(R.id.ll_ideal_roommate);
        tvIdealRoommate = (TextView) mHeadView.findViewById(R.id.tv_ideal_roommate);
        llMoveinTime = (LinearLayout) mHeadView.findViewById(R.id.ll_movein_time);
        tvMoveinTime = (TextView) mHeadView.findViewById(R.id.tv_movein_time);
        llMyBuget = (LinearLayout) mHeadView.findViewById(R.id.ll_my_buget);
        tvMyBuget = (TextView) mHeadView.findViewById(R.id.tv_my_buget);
        llMyRentTime = (LinearLayout) mHeadView.findViewById(R.id.ll_my_rent_time);
        tvMyRentTime = (TextView) mHeadView.findViewById(R.id.tv_my_rent_time);
        llDeposit = (LinearLayout) mHeadView.findViewById(R.id.ll_deposit);
        tvDeposit = (TextView) mHeadView.findViewById(R.id.tv_deposit);

        //初始化设置
        recommendMore.setVisibility(View.GONE);
        // Placeholder source text. It is replaced by a relative time once a detail response's
        // create_time parses; if parsing fails, this text stays.
        source.setText(R.string.from_findroommate_str);
        // Recommendations stay hidden until isAttention's request shows them for a followed
        // poster.
        recommendItem.setVisibility(View.GONE);
        hobby_label.setVisibility(View.GONE);

        // Before the first response, roommateType holds whatever initData read from the intent.
        // The response later sets the house card again for the real type.
        if (roommateType.equals("2")) {
            houseItem.setVisibility(View.VISIBLE);
            houseItem.setOnClickListener(this);
        } else {
            houseItem.setVisibility(View.GONE);
        }
        //上拉加载
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // With the footer-only mode, this normally fires for the footer and loads the next page.
        // The header branch calls mApp.cancelRequestQueue with this class's name and then performs
        // a full REFRESH.
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if(refreshView.isHeaderShown()){
                    mApp.cancelRequestQueue(getClass().getName());
                    CheckFirstRequest(REFRESH);
                }else{
                    CheckFirstRequest(MORE);
                }
            }
        });

        //事件
        llApplyBook.setOnClickListener(this);
        llMessageIcon.setOnClickListener(this);
        pic.setOnClickListener(this);
        llLikeIcon.setOnClickListener(this);
        guanzhu.setOnClickListener(this);
        messageEdit.setOnClickListener(this);
        // Keeps the soft keyboard in step with the comment box: it opens when the box gains focus
        // and closes when the box loses it.
        messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if(hasFocus) {
                    SoftInputUtils.showSoftInput(mActivity, messageEdit);
                } else {
                    SoftInputUtils.hideSoftInput(mActivity, messageEdit);
                }
            }
        });
        mListView = pullRefreshList.getRefreshableView();
        // The header is attached before the adapter is set, an order that older ListView versions
        // require.
        mListView.addHeaderView(mHeadView);
        baseAdapter = new MyAdapter(mActivity, mApp);
        // Replaced again by initCommentList on every FIRST or REFRESH load.
        mListView.setAdapter(baseAdapter);
        // Starting a touch scroll resets the bar to a plain comment and discards any typed text.
        // mInt is put back to 1 as well.
        pullRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                        llDianzanPinglun.setVisibility(View.VISIBLE);
                        messageEdit.setHint(getString(R.string.comment));
                        messageEdit.setText("");
                        mInt = 1;
                        SoftInputUtils.hideSoftInput(mActivity, messageEdit);
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_IDLE:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void initShare(){
        // Rebuilds the share item from current state on every successful load. The target link,
        // body text and image therefore follow the latest response.
        shareItem = new ShareItem();
        shareItem.title = getString(R.string.share_findroommate_title_str);//标题
        shareItem.shareContent = StringUtils.isEmpty(mShareContent)? getString(R.string.share_content):mShareContent;//分享内容
        if(userInfo !=null) {
            // The link carries the viewer's id, or 0 when no user info exists, plus the post id,
            // source_flag and fromApp=1.
            shareItem.targetUrl = "https://www.roommate-share.example/share/note?cust_id=" +userInfo.id+ "&infoId=" +  custRoommateId  +"&source_flag=" + source_flag + "&fromApp=1";//目标url

        } else {
            shareItem.targetUrl = "https://www.roommate-share.example/share/note?cust_id=" +0+ "&infoId=" + custRoommateId +"&source_flag=" + source_flag + "&fromApp=1";//目标url
        }
        // An empty or null avatar URL falls back to the bundled icon; otherwise the poster's
        // avatar is shared.
        if(profileimgurl == null || "".equals(profileimgurl)){
            shareItem.umImage = new UMImage(mActivity,R.drawable.icon_share);//分享图标
        }else{
            shareItem.umImage = new UMImage(mActivity,profileimgurl);//分享图标
        }

        // A fresh ShareManager replaces the previous one on each load.
        shareManager = new ShareManager(mActivity, shareItem,false);
    }

    @Override
    public void firstRequest(int mState) {
        // Filter ids are re-read from preferences before each fetch, so the recommendation request
        // made later in the chain sees the latest cached filter.
        setRidSchoolId();
        updateView(mState);
    }

    /**
     * 更新数据
     */
    public void updateView(final int mState){
        //找室友动态详情
        Map<String,String> map = new HashMap<>(10);
        map.put("custRoommateId",custRoommateId);//动态ID
        map.put("viewCustId",viewCustId);
        // For MORE, the cursor is the number of comments already shown. For example, with 10 rows
        // loaded, MORE sends cursor "10" and pageSize "10". After a short last page, isEnd is set,
        // so this branch only closes the pull footer and sends nothing.
        if(mState == MORE){//加载更多
            if(baseAdapter.isEnd){
                pullRefreshList.onRefreshComplete();
                return;
            }
            map.put("cursor", String.valueOf(baseAdapter.getCount()));
        } else {
            // FIRST and REFRESH always restart from cursor 0, and initCommentList then replaces
            // the adapter with this first page.
            map.put("cursor", "0");
        }
        map.put("pageSize", Integer.toString(10));
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roommate-app.example/app6.5/index.php/wechatapp/CustomerRoommate/detail", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                // The loading dialog closes as soon as any response body arrives, before parsing.
                // Comment-delete success relies on this to dismiss its dialog.
                cancelDialog();
                try {
                    detailResult = new Gson().fromJson(response.toString(), FindRoomMateDynamicDetailResult.class);
                    // A non-zero code takes the else branch further down. A zero code with null
                    // data changes nothing on screen and leaves the pull footer as it was.
                    if (detailResult.code == 0) {
                        dataBean = detailResult.data;
                        if (dataBean != null) {
                            roommateBean = dataBean.roommate;
                            mCustId = roommateBean.cust_id;
                            // The server's roommate_type overwrites the intent value. Every later
                            // branch in this response, plus initContent and the menu, uses the
                            // server value.
                            roommateType = roommateBean.roommate_type;
                            // A local formatter with the same pattern shadows the field df.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            //爱好
                            if(roommateBean.hobbys==null||roommateBean.hobbys.size()==0) {
                                hobby_label.setVisibility(View.GONE);
                            } else {
                                hobby_label.setVisibility(View.VISIBLE);
                                setLabel(hobby_label, roommateBean.hobbys, mInflater);
                            }

                            try {
                                source.setText(RelativeDateFormat.format(df.parse(roommateBean.create_time), mActivity));//来源
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if(userInfo != null){
                                // The comparison uses the viewer's id against the poster's
                                // cust_id. Example: viewer "12" and poster "12" gives false, so
                                // the bar shows share and the menu offers edit.
                                isOther = !userInfo.id.equals(roommateBean.cust_id);//true：他人发布的找室友，false：自己发布
                            }

                            // For someone else's post, type "1" gets the share icon and any other
                            // type gets the rent application button in its place. The viewer's own
                            // posts always get share.
                            if(isOther==true){
                                if(roommateType.equals("1")) {
                                    llApplyBook.setVisibility(View.GONE);
                                    llShareIcon.setVisibility(View.VISIBLE);
                                } else {
                                    llApplyBook.setVisibility(View.VISIBLE);
                                    llShareIcon.setVisibility(View.GONE);
                                }
                            } else{
                                llApplyBook.setVisibility(View.GONE);
                                llShareIcon.setVisibility(View.VISIBLE);
                            }

                            // Avatar, name and school are written only when the response has
                            // non-blank values. Blank fields leave whatever the header already
                            // showed.
                            if(!StringUtils.isKong(roommateBean.profileimgurl)) {
                                profileimgurl = roommateBean.profileimgurl;
                                pic.setImageURI(roommateBean.profileimgurl,0);//头像
                            }
                            if(!StringUtils.isKong(roommateBean.username)) {//用户名
                                name.setText(roommateBean.username);
                                username = roommateBean.username;
                            }
                            if(!StringUtils.isKong(roommateBean.school_name)) {
                                school.setText(roommateBean.school_name);//学校名称
                            }

                            //话题内容
                            initContent();
                            //分享内容
                            initShareContent(roommateBean);

                            // The house card fields are filled only for type "2".
                            if (roommateBean.roommate_type.equals("2")){
                                if(!StringUtils.isKong(roommateBean.thumburl)) {
                                    ImageLoader.getInstance().displayImage(roommateBean.thumburl, houseBg, ZZApplication.options_gray_background);
                                }
                                if(!StringUtils.isKong(roommateBean.title)) {
                                    houseTitle.setText(roommateBean.title);
                                }
                                String dayType="";
                                // lease_unit "1", "2" or "3" picks the day, week or month string.
                                // Any other or blank value leaves dayType empty, so the price text
                                // ends with a bare "/".
                                if(!StringUtils.isKong(roommateBean.lease_unit)) {
                                    if("1".equals(roommateBean.lease_unit)){
                                        dayType = mResources.getString(R.string.day_str);//天
                                    }else if("2".equals(roommateBean.lease_unit)){
                                        dayType = mResources.getString(R.string.week_str);//周
                                    }else if("3".equals(roommateBean.lease_unit)){
                                        dayType = mResources.getString(R.string.moth_str);//月
                                    }
                                }
                                countrySign= ZZApplication.getInstance().getCountrySign(Integer.parseInt(roommateBean.country_id));
                                // Example: a sign S, price "200" and lease_unit "2" produce S +
                                // "200/" + the week string.
                                housePrice.setText(countrySign+roommateBean.price+"/"+dayType);

                                houseLabel.setText(R.string.yfzsy_txt);
                                // The city/school label is shown only when city_school is
                                // non-blank. The same rule is repeated in the else branch below.
                                if(!StringUtils.isKong(roommateBean.city_school)) {
                                    schoolLabel.setVisibility(View.VISIBLE);
                                    schoolLabel.setText(roommateBean.city_school);
                                }else{
                                    schoolLabel.setVisibility(View.GONE);
                                }

                            } else {
                                houseLabel.setText(R.string.wfzsy_txt);
                                if(!StringUtils.isKong(roommateBean.city_school)) {
                                    schoolLabel.setVisibility(View.VISIBLE);
                                    schoolLabel.setText(roommateBean.city_school);
                                }else{
                                    schoolLabel.setVisibility(View.GONE);
                                }
                            }
                            // The like and view counts share one formatted line in the header.
                            // isLike rewrites this line when the viewer likes the post.
                            viewNum.setText(getString(R.string.findroommate_like_view_num_str, roommateBean.thumbup_num+"", roommateBean.view_num +""));

                            // initContent and initShareContent above have already set source_flag
                            // and mShareContent, which this call reads.
                            initShare();

                            // isAttention must follow the isOther update above, because it decides
                            // the follow button's visibility and request parameters from that
                            // flag.
                            isLike(roommateBean);
                            isAttention(roommateBean);//是否添加关注
                            //评论
                            initCommentList(dataBean,mState);

                            // The send button and the top-right menu get their listeners only
                            // here. Before the first successful response, tapping them does
                            // nothing.
                            messageBtn.setOnClickListener(MyFindRoomMateDetailActivity.this);
                            rightBtn.setOnClickListener(MyFindRoomMateDetailActivity.this);
                            llShareIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //分享
                                    shareManager.open();
                                }
                            });
                        }
                    } else {
                        // A server-side failure shows the server's message. If the app is not
                        // logged in, it also opens the login screen.
                        pullRefreshList.onRefreshComplete();
                        ToastUtils.showShort(detailResult.message);
                        cancelDialog();
                        if (!mApp.isLogin()){
                            mApp.toLoginView(mActivity);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed body shows the network error state for this load type, then
                    // closes the footer and the dialog.
                    e.printStackTrace();
                    showNetError(mState);
                    pullRefreshList.onRefreshComplete();
                    e.printStackTrace();
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure is handled the same way as a malformed body.
                showNetError(mState);
                pullRefreshList.onRefreshComplete();
                cancelDialog();
            }
        }));
    }

    /**
     * Writes the comment, share and like counts into the bottom bar. The like listener is attached
     * only while curr_thumbup is not 1. The listener re-checks the flag, so a second tap after
     * liking only shows a toast.
     */
    private void isLike(FindRoomMateDynamicDetailResult.DataBean.RoommateBean mRoommateBea){
        final FindRoomMateDynamicDetailResult.DataBean.RoommateBean roommateBean = mRoommateBea;
        //评论
        tvCommentNum.setText(roommateBean.comment_num+"");
        //分享
        tvShareNum.setText(roommateBean.share_num+"");
        if(roommateBean.curr_thumbup==1){//已点赞
            ivLikeIcon.setImageResource(R.drawable.icon_zanned);
            tvLikeIcon.setText(roommateBean.thumbup_num+"");
        }else{//没点赞
            ivLikeIcon.setImageResource(R.drawable.icon_zan);
            tvLikeIcon.setText(roommateBean.thumbup_num+"");
            llLikeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    StatisticsManager.onEvent(mActivity, "roommate_like_total");
                    if(mApp.isLogin()) {
                        if (roommateBean.curr_thumbup == 0) {
                            // The GoodView float plays first. The icon and count in the bar are
                            // swapped 300 ms later by the posted runnable.
                            final GoodView goodView = new GoodView(mActivity);
                            goodView.setImage(mActivity.getResources().getDrawable(R.drawable.icon_zanned));
                            goodView.show(view);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ivLikeIcon.setImageResource(R.drawable.icon_zanned);
                                    tvLikeIcon.setText(roommateBean.thumbup_num+"");
                                    llLikeIcon.setVisibility(View.VISIBLE);
                                }
                            },300);
                            // The flag and count are updated locally before the request is queued.
                            // Example: thumbup_num 5 becomes 6 in viewNum at once, and in
                            // tvLikeIcon after the delay.
                            roommateBean.curr_thumbup = 1;
                            roommateBean.thumbup_num++;
                            viewNum.setText(getString(R.string.findroommate_like_view_num_str, roommateBean.thumbup_num+"", roommateBean.view_num +""));
                            // Other screens are told about this like through an event carrying the
                            // post id.
                            FindRoommateLikeEvent event = new FindRoommateLikeEvent();
                            event.id = custRoommateId;
                            mEventBus.post(event);
                            //发送请求
                            mApp.thumbsUp(roommateBean.id, "3");
                        } else if (1 == roommateBean.curr_thumbup) {
                            ToastUtils.showShort(getString(R.string.point_liked));
                        }

                    } else {
                        ToastUtils.showShort(getString(R.string.please_login));
                    }
                }
            });

        }
    }
    /**=========================是否添加关注==========================**/
    private void isAttention(FindRoomMateDynamicDetailResult.DataBean.RoommateBean mRoommateBean){
        // Shows the follow button only for other people's posts and sets its text and colour from
        // focus_status. It then always requests friend recommendations, whose response finishes
        // the screen with showData(1).
        final FindRoomMateDynamicDetailResult.DataBean.RoommateBean roommateBean = mRoommateBean;
        if(isOther) {//他人
            guanzhu.setVisibility(View.VISIBLE);
            guanzhu.setOnClickListener(this);
            iv_attention_open.setOnClickListener(this);

            // focus_status 3 is shown as not followed, and 1 or 2 as followed. Any other value
            // leaves isAttention and the button text unchanged.
            if (roommateBean.focus_status == 3) {//未关注
                isAttention = false;
                guanzhu.setText(R.string.add_guanzhu);
                guanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            } else if (roommateBean.focus_status == 2 || roommateBean.focus_status == 1) {//已关注
                isAttention = true;
                guanzhu.setText(getString(R.string.yi_guanzhu));
                guanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            }
        }else{
            guanzhu.setVisibility(View.GONE);
            iv_attention_open.setVisibility(View.GONE);
        }

        // userId is sent only for someone else's post. rid and school_id are sent only when the
        // cached or event-supplied filter provided them.
        Map<String, String> params = new HashMap<String, String>(10);
        if(isOther) {
            params.put("userId", roommateBean.cust_id);
        }
        if(!StringUtils.isKong(recommend_cityId)) {
            params.put("rid", recommend_cityId);
        }
        if(!StringUtils.isKong(recommend_schoolId)) {
            params.put("school_id", recommend_schoolId);
        }
        mApp.addToRequestQueue(new MyJsonObjectRequest(Request.Method.GET,"https://api.roommate-app.example/app6.5/index.php/wechatapp/Dynamic/friendRecommend", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    LogUtils.v(response.toString());
                    RecomendListResult result = new Gson().fromJson(response.toString(), RecomendListResult.class);
                    if (result.code == 0) {
                        List<RecomendListResult.DataBean> listData = result.data;
                        if (listData!=null&&listData.size()>0){
                            // The recommendation row and its toggle arrow appear only when results
                            // exist and the poster is already followed (focus_status not 3). The
                            // result is also recorded in isHasRecommend for later follow taps.
                            if (roommateBean.focus_status == 3){//未关注

                                recommendItem.setVisibility(View.GONE);
                                iv_attention_open.setVisibility(View.GONE);
                                isHasRecommend = false;
                            }else{
                                recommendItem.setVisibility(View.VISIBLE);
                                iv_attention_open.setVisibility(View.VISIBLE);
                                isHasRecommend = true;
                            }

                            RecommdFriendListAdapter adapter_students = new RecommdFriendListAdapter(mActivity, listData, 1);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                            // The decoration is removed before it is added because this runs on
                            // every reload with the same list.
                            recommendList.removeItemDecoration(decoration);
                            recommendList.addItemDecoration(decoration);
                            recommendList.setLayoutManager(layoutManager);
                            recommendList.setHasFixedSize(true);
                            recommendList.setAdapter(adapter_students);

                        } else {
                            iv_attention_open.setVisibility(View.GONE);
                            recommendItem.setVisibility(View.GONE);
                            isHasRecommend = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs for every delivered response, including parse failures, so the content
                    // view is shown either way. A transport error reaches only the empty error
                    // listener below.
                    showData(1);
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }));
    }

    /**=========================评论相关处理==========================**/
    private void initCommentList(FindRoomMateDynamicDetailResult.DataBean mDataBean,int mState){
        // A missing comment list counts as empty. For a non-MORE load, that gives an empty adapter
        // and disables paging.
        List<FindRoomMateDynamicDetailResult.DataBean.CommentListBean> commentList = mDataBean.commentList;
        if(commentList==null){
            commentList=new ArrayList<>();
        }
        if(mState==MORE){//加载更多
            // MORE appends to the existing rows.
            baseAdapter.mList.addAll(commentList);
            baseAdapter.notifyDataSetChanged();
        }else{
            // FIRST and REFRESH discard the old adapter, so old rows and its isEnd flag are reset
            // together.
            baseAdapter = new MyAdapter(mActivity,mApp);
            mListView.setAdapter(baseAdapter);
            baseAdapter.mList.addAll(commentList);
            baseAdapter.notifyDataSetChanged();
            if(isPingLun){
                // The scroll is posted so it runs after the list lays out the new rows. The
                // selection index equals the header count, which is the first comment. For
                // example, with one header the selection is position 1.
                mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        mListView.requestFocusFromTouch();
                        mListView.setSelection(0 + mListView.getHeaderViewsCount());
                        isPingLun = false;
                    }
                });
            }

        }
        // Call onRefreshComplete when the list has been refreshed.
        pullRefreshList.onRefreshComplete();
        // A page shorter than 10 ends paging. For example, 7 comments mark isEnd and disable the
        // pull. Exactly 10 keep PULL_FROM_END enabled, even if the next page turns out empty.
        if(commentList.size()<Integer.valueOf("10")){//禁止上拉加载
            baseAdapter.isEnd = true;
            pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        }else{
            baseAdapter.isEnd = false;
            pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }


    /**=========================布局控件点击处理==========================**/
    @Override
    public void onClick(View v) {
        if(v == messageBtn){
            StatisticsManager.onEvent(mActivity, "roommate_comment_total");
            String messageEditString = messageEdit.getText().toString();
            // Blank input only shows a prompt and sends nothing.
            if(StringUtils.isKong(messageEditString)){
                ToastUtils.showShort(getString(R.string.enter_comment));
                return;
            }
            // mInt is 2 only after a tap on someone else's comment, and commentId is set at the
            // same moment. It stays 2 after the reply is sent; only the comment icon or a touch
            // scroll puts it back to 1.
            if (mInt == 2){
                findRoommateReply();
            }else{
                findRoommateComment();
            }
        }else if(messageEdit == v){
            // Tapping the box reopens the keyboard even if it already has focus.
            SoftInputUtils.showSoftInput(this, messageEdit);
        }else if(rightBtn == v){
            // Menu rows, per the listener's checks: paixu1 shares, paixu2 edits, paixu3 deletes
            // and paixu4 reports. Each row's visibility is set from the current isOther and
            // roommateType each time the menu opens.
            MyPopupWindow.showBottomMatchParent(this, R.layout.pop_diary_list, new MyPopupWindow.InitView() {
                @Override
                public void init(View root, final PopupWindow mWindow) {
                    root.findViewById(R.id.pop_id);
                    final TextView paixu1 = (TextView) root.findViewById(R.id.paixu1);
                    paixu1.setVisibility(View.GONE);
                    final TextView paixu2 = (TextView) root.findViewById(R.id.paixu2);
                    final TextView paixu3 = (TextView) root.findViewById(R.id.paixu3);
                    final TextView paixu4 = (TextView) root.findViewById(R.id.paixu4);
                    View line2 = root.findViewById(R.id.line2);
                    View line3 = root.findViewById(R.id.line3);
                    View line4 = root.findViewById(R.id.line4);

                    // Others see report, plus share when the type is not "1". Owners see edit, and
                    // for them the delete row and the share row keep the visibility they already
                    // had (share was hidden above).
                    if(isOther){//他人
                        if(roommateType.equals("1")){
                            paixu1.setVisibility(View.GONE);
                        } else {
                            paixu1.setVisibility(View.VISIBLE);
                        }
                        paixu2.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                        paixu3.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                        paixu4.setVisibility(View.VISIBLE);
                        line4.setVisibility(View.VISIBLE);

                    } else{
                        paixu2.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                        paixu4.setVisibility(View.GONE);
                        line4.setVisibility(View.GONE);
                    }

                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup is dismissed before the chosen action runs, so any confirm
                            // or report dialog opens on a clean screen.
                            mWindow.dismiss();
                            if (v.getId() == R.id.paixu3) {//删除
                                deleteItem(custRoommateId);
                            } else if (v.getId() == R.id.paixu4){//举报
                                // Passing "3" with an empty comment id reports the post itself.
                                // Comment reports from the adapter use "5" with the comment's id.
                                findRoommateReport("3", "");
                            }else if (v.getId() == R.id.paixu1){//分享
                                shareManager.open();

                            }else if (v.getId() == R.id.paixu2){//编辑
                                editFindRoommate(custRoommateId,roommateType);

                            }
                        }
                    };
                    paixu1.setOnClickListener(listener);
                    paixu2.setOnClickListener(listener);
                    paixu3.setOnClickListener(listener);
                    paixu4.setOnClickListener(listener);
                }
            }, rightBtn);


        } else if(guanzhu == v){
            // Unfollowing updates the button and hides the recommendations at once. The chat and
            // server calls then run with 2.
            if(isAttention){
                isAttention = false;
                guanzhu.setText(R.string.add_guanzhu);
                guanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                recommendItem.setVisibility(View.GONE);
                //取消关注
                getConversation(mCustId,2,new ThirdPartUser(mCustId,roommateBean.username,null,roommateBean.profileimgurl,0));
                iv_attention_open.setImageResource(R.drawable.shouqi);
                iv_attention_open.setVisibility(View.GONE);
            } else {
                // Following updates the button before any request. The recommendation row
                // reappears only if the last recommendation response found entries.
                isAttention = true;
                guanzhu.setText(getString(R.string.yi_guanzhu));
                guanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
                if(isHasRecommend){
                    recommendItem.setVisibility(View.VISIBLE);
                    iv_attention_open.setVisibility(View.VISIBLE);
                }else{
                    recommendItem.setVisibility(View.GONE);
                    iv_attention_open.setVisibility(View.GONE);
                }
                //存缓存
                GreenDaoUtil.cacheUser(new ThirdPartUser(mCustId,roommateBean.username,null,roommateBean.profileimgurl,0));
                //创建会话
                getConversation(mCustId,1,new ThirdPartUser(mCustId,roommateBean.username,null,roommateBean.profileimgurl,0));
            }
        }else if(iv_attention_open == v){
            // The arrow only toggles the row while following. Each tap flips isShowRecommend and
            // swaps the arrow image.
            if(isAttention) {
                if (isShowRecommend) {
                    isShowRecommend = false;
                    iv_attention_open.setImageResource(R.drawable.zhangkai);
                    recommendItem.setVisibility(View.GONE);
                } else {
                    isShowRecommend = true;
                    iv_attention_open.setImageResource(R.drawable.shouqi);
                    recommendItem.setVisibility(View.VISIBLE);
                }
            }

        }else if (llMessageIcon == v){//评论
            // Switches the bar from the like/share strip to plain comment input. Setting mInt to 1
            // makes the next send a new comment.
            llDianzanPinglun.setVisibility(View.GONE);
            messageEdit.requestFocus();
            messageEdit.setHint(getString(R.string.comment));
            SoftInputUtils.showSoftInput(mActivity, messageEdit);
            mInt = 1;
        }else if (v == pic){
            // Opens the poster's profile using the id from the latest response.
            Intent intent = new Intent(MyFindRoomMateDetailActivity.this, UserInfoPageActivity.class);
            intent.putExtra("object",mCustId);
            startActivity(intent);
        } else if (v == llApplyBook){//申请租房
            // Opens the rent application screen with source_type 4. hid is sent only when it is
            // non-blank and not "0"; the sign, thumbnail, title and price are sent only when
            // non-blank.
            Intent intent = new Intent(mActivity, LeaveMessageActivity.class);
            if(!StringUtils.isKong(roommateBean.hid)&&!"0".equals(roommateBean.hid)){
                intent.putExtra("object",roommateBean.hid);
            }
            intent.putExtra("source_type",4);
            if(!StringUtils.isKong(countrySign)){
                intent.putExtra("sign",countrySign);
            }
            intent.putExtra("schoolId",roommateBean.school_id);
            intent.putExtra("rid",roommateBean.city_id);
            if(!StringUtils.isKong(roommateBean.thumburl)){
                intent.putExtra("thumburl",roommateBean.thumburl);
            }
            if(!StringUtils.isKong(roommateBean.title)){
                intent.putExtra("title",roommateBean.title);
            }
            // The price is taken from the displayed text, so it already includes the currency sign
            // and the unit suffix.
            if(!StringUtils.isKong(housePrice.getText().toString().trim())){
                intent.putExtra("price",housePrice.getText().toString().trim());

            }
            startActivity(intent);

        } else if (v == houseItem){//房子详情
            // Opens the house detail using the post's hid and school_id.
            Intent intent_search = new Intent(mActivity,FindRoommateHouseDetailActivity.class);
            intent_search.putExtra("hid",roommateBean.hid);
            intent_search.putExtra("schoolId",roommateBean.school_id);
            mActivity.startActivity(intent_search);
        }
    }

    /**===============找室友动态评论======================**/
    public void findRoommateComment(){
        //网络请求
        String finRoommateEditString = messageEdit.getText().toString();

        // commentType "1" marks a top-level comment on this post.
        Map<String,String> map2 = new HashMap<>(10);
        map2.put("commentType","1");//1-评论
        map2.put("custRoommateId",custRoommateId);//找室友id
        map2.put("commentContent",finRoommateEditString);//评论
        // The dialog closes in the finally block here, and again when the reload below responds.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roommate-app.example/app6.5/index.php/wechatapp/customerRoommate/dosubmit", map2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    DiaryZanResult result = new Gson().fromJson(response
                            .toString(), DiaryZanResult.class);

                    if (result.code == 0) {
                        messageEdit.setText("");
                        // Setting isPingLun makes the reload triggered next scroll to the first
                        // comment.
                        isPingLun = true;
                        llDianzanPinglun.setVisibility(View.VISIBLE);

                        // A full reload replaces the adapter, so the new comment appears in the
                        // server's order.
                        updateView(FIRST);
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                } finally {
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v("error=" + error.toString());
                ToastUtils.showShort(getString(R.string.comment_fail));
                cancelDialog();
            }
        }));
    }

    /**===============找室友动态回复======================**/
    public String commentId;
    public int mInt = 1;//1.发送主评论  2.发送回复评论
    /**
     * Sends the box text as a reply to commentId. Success clears the box, hides the keyboard,
     * restores the bar and reloads, without the scroll-to-first-comment step used for new
     * comments.
     */
    public void findRoommateReply(){

        //网络请求
        final String finRoommateEditString = messageEdit.getText().toString();
        showDialog();
        Map<String,String> map3 = new HashMap<>(10);
        // commentType "6" together with commentId targets a reply to that comment.
        map3.put("commentType","6");//6-回复
        map3.put("custRoommateId",custRoommateId);//找室友id
        map3.put("commentId", commentId);//回复的评论id
        map3.put("commentContent", finRoommateEditString);//评论
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roommate-app.example/app6.5/index.php/wechatapp/customerRoommate/dosubmit", map3, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtils.v(response.toString());
                try {
                    DiaryZanResult result = new Gson().fromJson(response
                            .toString(), DiaryZanResult.class);

                    if (result.code == 0) {
                        messageEdit.setText("");
                        SoftInputUtils.hideSoftInput(mActivity, messageEdit);
                        llDianzanPinglun.setVisibility(View.VISIBLE);
                        updateView(FIRST);
                        // The server's message is shown on success as well as on failure.
                        ToastUtils.showShort(result.message);
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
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



    /**=========================删除找室友==========================**/
    public void deleteItem(final String id) {

        // 删除弹出窗
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_confirm)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // Runs only after the user confirms, so cancelling the dialog sends nothing.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        final Map<String, String> map = new HashMap<>(10);
                        map.put("custRoommateId", id);
                        showDialog();
                        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roommate-app.example/app6.5/index.php/wechatapp/customerRoommate/delete", map, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v("参数配置="+response.toString());
                                try {
                                    DeleteFindRoommateResult result = new Gson().fromJson(response.toString(), DeleteFindRoommateResult.class);
                                    // On success, list screens are told to refresh. If the
                                    // response carries data, the saved edit draft is cleared, the
                                    // user's is_publish_roommate flag is updated and a status
                                    // event is posted. The screen then closes.
                                    if (result.code == 0) {
                                        mEventBus.post(new DiaryListUpdateEvent());
                                        if(result.data!=null){
                                            DeleteFindRoommateResult.DataBean dataBean = result.data;
                                            //刷新用户中心
                                            SPUtils.getInstance().put("FINDROOMMATESAVEBEAN","");
                                            // The in-memory user info takes the server's
                                            // is_publish_roommate value, which is what the status
                                            // event's listeners see.
                                            mApp.mUserInfo.is_publish_roommate = dataBean.is_publish_roommate;
                                            EventBus.getDefault().post(new FindRoommateStatusEvent());
                                        }

                                        finish();
                                        ToastUtils.showShort(result.message);
                                    } else {
                                        ToastUtils.showShort(result.message);
                                    }
                                } catch (Exception e) {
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
                }).show();
    }

    /**=========================删除评论==========================**/
    public void deleteCommentItem(final String id) {

        // 删除弹出窗
        new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_confirm)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Map<String, String> map = new HashMap<>(10);
                        map.put("commentId", id);//评论id
                        // deleteType "2" with a commentId deletes a single comment instead of the
                        // whole post.
                        map.put("deleteType", "2");//2.删除评论
                        showDialog();
                        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roommate-app.example/app6.5/index.php/wechatapp/customerRoommate/delete", map, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v("参数配置="+response.toString());
                                try {
                                    DeleteFindRoommateResult result = new Gson().fromJson(response.toString(), DeleteFindRoommateResult.class);
                                    if (result.code == 0) {
                                        mEventBus.post(new DiaryListUpdateEvent());
                                        // The success branch leaves the dialog open. The reload's
                                        // response calls cancelDialog, so the dialog stays up
                                        // until the fresh list arrives.
                                        updateView(FIRST);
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
                        }));
                    }
                }).show();
    }


    /**===============找室友动态举报======================**/
    public void findRoommateReport(final String commentTpye,final String commentId){

        // The report dialog reports the chosen position. Position 4 closes without sending; any
        // other position becomes reportingFlag position + 1, for example position 0 sends "1".
        JuBaoDialog dialog = new JuBaoDialog(mActivity, new JuBaoDialog.OnClickListener() {
            @Override
            public void OnClick(int position) {

                if (position == 4) {
                    return;
                }
                String reportingFlag = position + 1 + "";
                String url = "https://api.roommate-app.example/app6.5/index.php/wechatapp/customerRoommate/dosubmit";
                Map<String, String> map = new HashMap<String, String>();
                map.put("commentType", commentTpye);
                map.put("custRoommateId", custRoommateId);//找室友id
                map.put("reportingFlag", reportingFlag);
                // A comment id is added only for comment reports. Post reports leave it out.
                if(!StringUtils.isKong(commentId)){
                    map.put("commentId", commentId);//被举报的评论id
                }
                showDialog();
                mApp.addToRequestQueue(new MyJsonObjectRequest(url, map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            DiaryJuBaoResult result = new Gson().fromJson(response
                                    .toString(), DiaryJuBaoResult.class);
                            if (result.code == 0) {

                                mEventBus.post(new DiaryListUpdateEvent());
                                // A successful report reloads the thread, and list screens are
                                // told to refresh.
                                updateView(FIRST);
                                ToastUtils.showShort(getString(R.string.report_success_warning));

                            } else {
                                ToastUtils.showShort(result.message);
                            }
                        } catch (Exception e) {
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
        dialog.show();
    }

    /**
     *===============查询会话===========================
     */
    public void getConversation(final String memberId,final int isAttention,final ThirdPartUser user){
        // Looks for an existing conversation with memberId. If the first match is a single chat,
        // it goes straight to beFriend. Otherwise it creates a conversation whose attributes mark
        // it single and list both participants, and passes that to beFriend. isAttention (1
        // follow, 2 unfollow) is passed through unchanged.
        AVIMConversationQuery query = mAVIMClient.getQuery();
        query.withMembers(Collections.singletonList(memberId), true);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                // Only the first match is checked. If it is not a single chat, the code falls
                // through and creates a new conversation.
                if(!ObjectUtils.isEmpty(list)){
                    mConversation = mAVIMClient.getConversation(list.get(0).getConversationId());
                    if(ConversationHelper.typeOfConversation(mConversation)== ConversationType.Single){
                        beFriend(mConversation,isAttention);
                        return;
                    }
                }
                // Query errors and results are only logged. The create path below runs in either
                // case.
                if (e!=null){
                    LogUtils.v(e.getMessage());
                }
                if (list!=null){
                    LogUtils.v(list.toString());
                }
                Map<String, Object> attributes = new HashMap();
                attributes.put("type", ConversationType.Single.getValue());
                final List<ThirdPartUser.ThirdPartUser1> userList = new ArrayList<>();

                //获取缓存聊天对象
                ThirdPartUser chatUser = GreenDaoUtil.getCachedUser(memberId);
                //获去当前用户缓存
                ThirdPartUser currUser = GreenDaoUtil.getCachedUser(ChatConstants.clientId);

                // Cached records for both users are preferred. If either is missing, the
                // ThirdPartUser built from the post and the application-level current user fields
                // are used instead.
                if(chatUser != null && currUser != null){
                    userList.add(new ThirdPartUser.ThirdPartUser1(chatUser.cust_id, chatUser.username, chatUser.profile_img_url));
                    userList.add(new ThirdPartUser.ThirdPartUser1(currUser.cust_id, currUser.username, currUser.profile_img_url));
                } else {
                    userList.add(new ThirdPartUser.ThirdPartUser1(user.cust_id, user.username, user.profile_img_url));
                    userList.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId, ZZApplication.getInstance().userName, ZZApplication.getInstance().userImage));
                }
                attributes.put("users", userList);
                mAVIMClient.createConversation(Arrays.asList(memberId), "", attributes, false, true,
                        new AVIMConversationCreatedCallback() {
                            @Override
                            public void done(AVIMConversation avimConversation, AVIMException e) {
                                // A failed creation returns null here and stops the chain, so no
                                // friend or follow request is sent.
                                if (avimConversation == null) {
                                    return;
                                }
                                beFriend(avimConversation,isAttention);
                            }
                        });
            }
        });
    }
    /**
     * 添加好友逻辑
     */
    public void beFriend(AVIMConversation mConversation,int isAttention){
        // friend_id is the other member of the conversation, and conv_id is its id.
        HashMap<String,String> params = new HashMap<String,String>(10);
        params.put("friend_id", ConversationHelper.otherIdOfConversation(mConversation));
        params.put("conv_id",mConversation.getConversationId());
        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.roommate-app.example/app6.5/index.php/roommate/beFriend",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Any delivered response, whatever its code, moves on to the follow
                        // update. A transport error stops the chain silently.
                        updateGuanZhu(mConversation,isAttention);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }));

    }

    /**
     * 关注或者取消关注
     */
    public void updateGuanZhu(AVIMConversation avimConversation,int isAttention){
        // Sends the follow state for mCustId with the conversation id. The result is only logged,
        // and the UI already changed when the tap happened.
        HashMap params = new HashMap<>(10);
        params.put("user_id", mCustId);
        // isAttention is sent as text, so a follow sends "1" and an unfollow sends "2".
        params.put("is_focus", ""+isAttention);
        params.put("conv_id",avimConversation.getConversationId());
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roommate-app.example/app6.5/index.php/focus/setfocus", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        LogUtils.v(json.toString());
                        try {
                            MyGuanZhuResult result = mGson.fromJson(json.toString(), MyGuanZhuResult.class);
                            if (result.code != 0) {
                                LogUtils.v(mActivity + ":" + result.message);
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


    /**=========================分享事件处理==========================**/
    @Override
    public void onEventMainThread(IEvent event) {
        // The base class handles the event first. This screen reacts to three event types and
        // ignores the rest.
        super.onEventMainThread(event);
        if (event instanceof ShareTypeEvent) {//分享
            //保存分享数据
            ShareTypeEvent mShareTypeEvent = (ShareTypeEvent) event;
            // A share-type event records the share for the current post, using the roommateBean
            // from the last response.
            shareItem(mShareTypeEvent.shareDeviceType, roommateBean);

        } else if (event instanceof DynamicFilterEvent) {
            //修改条件过滤后,重新请求
            DynamicFilterEvent mDynamicFilterEvent = (DynamicFilterEvent) event;
            // New filter ids replace the recommendation scope, and a REFRESH reload follows.
            // setRidSchoolId in firstRequest then re-reads the cached filter preference before the
            // fetch.
            mTiaoJian = mDynamicFilterEvent.tiaoJian;

            recommend_cityId = mTiaoJian.cityId;
            recommend_schoolId = mTiaoJian.schoolid;

            updateView(REFRESH);
        } else if (event instanceof EditFindRoommateSuccessEvent){
           // A successful edit elsewhere closes this screen rather than reloading it.
           finish();
        }
    }


    @Override
    public void onDestroy() {
        // ShareManager exists only after a successful load, hence the null checks in this and the
        // next two forwards.
        if (shareManager != null) {
            shareManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (shareManager != null) {
            shareManager.onConfigurationChanged();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareManager != null) {
            shareManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * =========================基础设置类==========================================
     */
    public void setLabel(TagFlowLayout mHobbyLayout, List<String> mlist, final LayoutInflater mInflater){
        // Binds hobby strings to the tag layout. It hides the layout for an empty list, and also
        // when adapter setup throws.
        try{
            if(mlist==null||mlist.size()==0) {
                mHobbyLayout.setVisibility(View.GONE);
                return;
            }
            mHobbyLayout.setVisibility(View.VISIBLE);

            // Each tag inflates a new TextView with no parent and shows the string unchanged.
            TagAdapter mHobbyAdapter = new TagAdapter<String>(mlist)
            {
                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    TextView tv = (TextView) mInflater.inflate(R.layout.findroommate_hobby_label_view,
                            null);
                    tv.setText(s);
                    return tv;
                }
            };
            mHobbyLayout.setAdapter(mHobbyAdapter);
        }catch (Exception e){
            mHobbyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Comment rows for the post. It holds the loaded comments in server order and the isEnd paging
     * flag, and wires each row's tap, like, report and expand actions back into the activity.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Filled only through addAll in initCommentList. MORE loads append here, and other loads
         * start from a new adapter.
         */
        public List<FindRoomMateDynamicDetailResult.DataBean.CommentListBean> mList = new ArrayList<>();
        public ZZApplication mApplication;
        public LayoutInflater mInflater;
        public BaseActivity mActivity;
        /**
         * Set by initCommentList when a page has fewer than 10 comments. updateView checks it to
         * skip MORE requests.
         */
        public boolean isEnd = false;

        public MyAdapter(BaseActivity activity, ZZApplication application) {
            mActivity = activity;
            mApplication = application;
            mInflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public FindRoomMateDynamicDetailResult.DataBean.CommentListBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; no stable ids are provided.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse the holder stored in the tag. All listeners are re-bound below
            // for the current item.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.newcomment_list_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final  FindRoomMateDynamicDetailResult.DataBean.CommentListBean mItem = getItem(position);
            final ViewHolder holder = viewHolder;
            // A row tap needs userInfo. The viewer's own comment opens the delete confirmation.
            // Someone else's comment switches the input to reply mode and stores that comment's
            // id.
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(userInfo!=null){
                        if(StringUtils.isEquals(userInfo.id, mItem.cust_id)){//自己
                            deleteCommentItem(mItem.id);
                        } else {
                            messageEdit.requestFocus();
                            // The hint uses the reply format with the commenter's name and an
                            // empty content part.
                            messageEdit.setHint(String.format(getString(R.string.reply),mItem.username,""));
                            SoftInputUtils.showSoftInput(mActivity, messageEdit);
                            llDianzanPinglun.setVisibility(View.GONE);
                            mInt = 2;
                            commentId = mItem.id;
                        }
                    }
                }
            });
            viewHolder.icon.setImageURI(mItem.profileimgurl,0);
            viewHolder.name.setText(mItem.username);
            // If create_time does not parse, the time shows only the part before the first space.
            String[] strings = mItem.create_time.split(" ");
            try {
                viewHolder.time.setText(RelativeDateFormat.format(df.parse(mItem.create_time),mActivity));
            } catch (ParseException e) {
                if(strings!=null&&strings.length>0){
                    viewHolder.time.setText(strings[0]);
                }
                e.printStackTrace();
            }
            if( 1 == mItem.curr_thumbup){//已赞
                viewHolder.likeIcon.setImageResource(R.drawable.icon_zanned);
            } else{//未赞
                viewHolder.likeIcon.setImageResource(R.drawable.icon_zan);
            }

            viewHolder.likeNum.setText(""+mItem.thumbup_num);
            // Comments without to_cust_id show plain text. Replies are formatted with the
            // replied-to user's name, and that name is coloured.
            if(StringUtils.isEmpty(mItem.to_cust_id)){
                viewHolder.content.setText(mItem.comment_content);
            }else{
                String quert = String.format(getString(R.string.reply),mItem.reply_user_name,mItem.comment_content);
                // The first occurrence of the name inside the formatted string is coloured.
                // Example: if the format gives "Reply Ann: hi", characters 6 to 9 become blue. If
                // the name is null or not found, the index is -1 and no span is added.
                int indexStart = mItem.reply_user_name == null ? -1 : quert.indexOf(mItem.reply_user_name);
                SpannableStringBuilder style = new SpannableStringBuilder(quert);
                if(indexStart >= 0 && mItem.reply_user_name!=null) {
                    style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.uz_blue_color)), indexStart, indexStart+mItem.reply_user_name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                viewHolder.content.setText(style);
            }
            viewHolder.content.setOnClickListener(new View.OnClickListener() {
                // Each bind creates a new listener, so a recycled row starts collapsed in this
                // flag. The first tap removes the ellipsis and allows 10 lines; the next tap
                // restores 3 lines with an end ellipsis.
                boolean isExpand = false;
                @Override
                public void onClick(View v) {
                    //此句代码利于隐藏展开后的TextView，即isExpand为false
                    holder.content.setEllipsize(isExpand ? TextUtils.TruncateAt.END : null);
                    //此句代码利于控制TextView展开/隐藏时的空间
                    holder.content.setMaxLines(isExpand ? 3 : 10);
                    isExpand = !isExpand;
                }
            });

            //点赞
            viewHolder.likeIcon.setTag(mItem);
            viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if(mApplication.isLogin()){
                        // Comment likes mirror the post like. The float animation plays, the icon
                        // swaps after 500 ms, and the item's flag and count change at once.
                        // Tapping again after liking only shows a toast.
                        if(mItem.curr_thumbup==0){

                            final GoodView goodView = new GoodView(mActivity);
                            goodView.setImage(mActivity.getResources().getDrawable(R.drawable.icon_zanned));
                            goodView.show(v);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.likeIcon.setImageResource(R.drawable.icon_zanned);
                                    holder.likeIcon.setVisibility(View.VISIBLE);
                                }
                            },500);

                            mItem.curr_thumbup=1;
                            mItem.thumbup_num++;
                            holder.likeNum.setText(String.valueOf(mItem.thumbup_num));
                            // The request names both the post and this comment.
                            // mList.get(position) is the same item as mItem.
                            mApplication.thumbsUpFindRoommateComment(custRoommateId,mList.get(position).id);//发送评论点赞请求
                        } else if(1 == mItem.curr_thumbup){//已点赞
                            ToastUtils.showShort(getString(R.string.point_liked));
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.please_login));
                    }

                }
            });

            // The report link is hidden on the viewer's own comments.
            if(StringUtils.isEquals(userInfo.id, mItem.cust_id)){//自己
                viewHolder.jubao.setVisibility(View.GONE);
            } else{
                viewHolder.jubao.setVisibility(View.VISIBLE);
                viewHolder.jubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findRoommateReport("5", mItem.id);
                    }
                });
            }
            return convertView;
        }

        /**
         * Caches the row's child views once per inflated row, so getView does not repeat
         * findViewById.
         */
        public class ViewHolder {
            public final MySimpleDraweeView icon;
            public final TextView name;
            public final TextView time;
            public final ImageView likeIcon;
            public final TextView ariseAnim;
            public final TextView likeNum;
            public final TextView jubao;
            public final EmotionTextView content;
            public final View root;

            public ViewHolder(View root) {
                icon = (MySimpleDraweeView) root.findViewById(R.id.icon);
                name = (TextView) root.findViewById(R.id.name);
                time = (TextView) root.findViewById(R.id.time);
                likeIcon = (ImageView) root.findViewById(R.id.like_icon);
                ariseAnim = (TextView) root.findViewById(R.id.arise_anim);
                likeNum = (TextView) root.findViewById(R.id.like_num);
                jubao = (TextView) root.findViewById(R.id.jubao);
                content = (EmotionTextView) root.findViewById(R.id.content);
                this.root = root;
            }
        }
    }


    /**
     * Records a completed share with shareType "4" for this post. On success, it increments
     * share_num locally, updates the bar and posts an event carrying the post id.
     */
    private void shareItem(String shareDeviceType, final FindRoomMateDynamicDetailResult.DataBean.RoommateBean mRoommateBean) {
        final FindRoomMateDynamicDetailResult.DataBean.RoommateBean roommateBean = mRoommateBean;
        Map<String,String> map = new HashMap<>(10);
        map.put("custRoommateId", roommateBean.id);
        map.put("shareDeviceType", shareDeviceType);//分享的类型
        // The post is identified by the bean's id from the response, not by the intent's
        // custRoommateId.
        map.put("shareType", "4");
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roommate-app.example/app6.5/index.php/wechatapp/Dynamic/shareRecord", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtils.v(response.toString());
                try {
                    NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                    if (result.code == 0) {
                        roommateBean.share_num++;
                        tvShareNum.setText(roommateBean.share_num+"");
                        AddShareNumEvent event = new AddShareNumEvent();
                        event.id = roommateBean.id;
                        mEventBus.post(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    /**
     * Fills the header's detail rows from roommateBean according to roommateType and sets
     * source_flag. Each row shows only when its string is non-blank. In Chinese the label and
     * value are joined directly; otherwise a space separates them.
     */
    private void initContent(){
        if(roommateType.equals("1")){

            // Type "1" shows ideal roommate, move-in time, budget and lease term, and always hides
            // deposit.
            source_flag =4;
            if(!StringUtils.isKong(roommateBean.ideal_roommate)){
                llIdealRoommate.setVisibility(View.VISIBLE);
                if(MyConstants.isZh) {
                    tvIdealRoommate.setText(mResources.getString(R.string.ideal_roommate)+roommateBean.ideal_roommate);
                }else{
                    tvIdealRoommate.setText(mResources.getString(R.string.ideal_roommate)+" "+roommateBean.ideal_roommate);
                }
            }else{
                llIdealRoommate.setVisibility(View.GONE);
            }

            if(!StringUtils.isKong(roommateBean.check_in_time_string)){
                llMoveinTime.setVisibility(View.VISIBLE);
                if(MyConstants.isZh) {
                    tvMoveinTime.setText(mResources.getString(R.string.findroommate_noroom_start_rent_time)+roommateBean.check_in_time_string);
                }else{
                    tvMoveinTime.setText(mResources.getString(R.string.findroommate_noroom_start_rent_time)+" "+roommateBean.check_in_time_string);
                }
            }else{
                llMoveinTime.setVisibility(View.GONE);
            }

            if(!StringUtils.isKong(roommateBean.budget_string)){
                llMyBuget.setVisibility(View.VISIBLE);
                if(MyConstants.isZh) {
                    tvMyBuget.setText(mActivity.getString(R.string.my_budget)+roommateBean.budget_string);
                }else{
                    tvMyBuget.setText(mActivity.getString(R.string.my_budget)+" "+roommateBean.budget_string);
                }
            }else{
                llMyBuget.setVisibility(View.GONE);
            }

            if(!StringUtils.isKong(roommateBean.lease_term_string)){
                llMyRentTime.setVisibility(View.VISIBLE);

                if(MyConstants.isZh) {
                    tvMyRentTime.setText(mActivity.getString(R.string.findroommate_my_lease_str)+roommateBean.lease_term_string);
                }else{
                    tvMyRentTime.setText(mActivity.getString(R.string.findroommate_my_lease_str)+" "+roommateBean.lease_term_string);
                }
            }else{
                llMyRentTime.setVisibility(View.GONE);
            }

            // Deposit never shows for type "1", even if the response has a deposit string.
            llDeposit.setVisibility(View.GONE);

        } else{

            // Other types use the has-room move-in label and a minimum-lease label, show deposit,
            // and always hide budget.
            source_flag =5;
            if(!StringUtils.isKong(roommateBean.ideal_roommate)){
                llIdealRoommate.setVisibility(View.VISIBLE);
                if(MyConstants.isZh) {
                    tvIdealRoommate.setText(mResources.getString(R.string.ideal_roommate)+roommateBean.ideal_roommate);
                }else{
                    tvIdealRoommate.setText(mResources.getString(R.string.ideal_roommate)+" "+roommateBean.ideal_roommate);
                }
            }else{
                llIdealRoommate.setVisibility(View.GONE);
            }

            if(!StringUtils.isKong(roommateBean.check_in_time_string)){
                llMoveinTime.setVisibility(View.VISIBLE);
                if(MyConstants.isZh) {
                    tvMoveinTime.setText(mResources.getString(R.string.findroommate_hasroom_start_rent_time)+roommateBean.check_in_time_string);
                }else{
                    tvMoveinTime.setText(mResources.getString(R.string.findroommate_hasroom_start_rent_time)+" "+roommateBean.check_in_time_string);
                }
            }else{
                llMoveinTime.setVisibility(View.GONE);
            }

            llMyBuget.setVisibility(View.GONE);

            if(!StringUtils.isKong(roommateBean.lease_term_string)) {
                llMyRentTime.setVisibility(View.VISIBLE);
                if(MyConstants.isZh) {
                    tvMyRentTime.setText(mActivity.getString(R.string.minimum_lease_period)+roommateBean.lease_term_string);
                }else{
                    tvMyRentTime.setText(mActivity.getString(R.string.minimum_lease_period)+" "+roommateBean.lease_term_string);
                }
            } else {
                llMyRentTime.setVisibility(View.GONE);
            }

            if (!StringUtils.isKong(roommateBean.deposit_string)) {
                llDeposit.setVisibility(View.VISIBLE);
                if(MyConstants.isZh) {
                    tvDeposit.setText(mResources.getString(R.string.yajin_str)+roommateBean.deposit_string);
                }else{
                    tvDeposit.setText(mResources.getString(R.string.yajin_str)+" "+roommateBean.deposit_string);
                }
            } else {
                llDeposit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the share body from the same fields as initContent, one "label value" line each,
     * joined by newlines. The result goes into mShareContent, prefixed by the no-room or has-room
     * string and a space.
     */
    private void initShareContent(FindRoomMateDynamicDetailResult.DataBean.RoommateBean mRoommateBean){

        FindRoomMateDynamicDetailResult.DataBean.RoommateBean roommateBean = mRoommateBean;
        StringBuilder tag = new StringBuilder();

        if(!StringUtils.isKong(roommateBean.ideal_roommate)){
            if(MyConstants.isZh) {
                tag.append(mResources.getString(R.string.ideal_roommate));
                tag.append(roommateBean.ideal_roommate);
                tag.append("\n");
            }else{
                tag.append(mResources.getString(R.string.ideal_roommate));
                tag.append(" ");
                tag.append(roommateBean.ideal_roommate);
                tag.append("\n");
            }
        }

        // Only the move-in label depends on the type. The ideal roommate line above is added for
        // both types.
        if (roommateBean.roommate_type.equals("1")) {

            if(!StringUtils.isKong(roommateBean.check_in_time_string)){
                if(MyConstants.isZh) {
                    tag.append(mResources.getString(R.string.findroommate_noroom_start_rent_time));
                    tag.append(roommateBean.check_in_time_string);
                    tag.append("\n");
                }else{
                    tag.append(mResources.getString(R.string.findroommate_noroom_start_rent_time));
                    tag.append(" ");
                    tag.append(roommateBean.check_in_time_string);
                    tag.append("\n");
                }
            }


        } else {
            if(!StringUtils.isKong(roommateBean.check_in_time_string)){
                if(MyConstants.isZh) {
                    tag.append(mResources.getString(R.string.findroommate_hasroom_start_rent_time));
                    tag.append(roommateBean.check_in_time_string);
                    tag.append("\n");
                }else{
                    tag.append(mResources.getString(R.string.findroommate_hasroom_start_rent_time));
                    tag.append(" ");
                    tag.append(roommateBean.check_in_time_string);
                    tag.append("\n");
                }
            }
        }

        // Budget is added for both types here, although initContent shows it on screen only for
        // type "1".
        if(!StringUtils.isKong(roommateBean.budget_string)){
            if(MyConstants.isZh) {
                tag.append(mActivity.getString(R.string.my_budget));
                tag.append(roommateBean.budget_string);
                tag.append("\n");
            }else{
                tag.append(mActivity.getString(R.string.my_budget));
                tag.append(" ");
                tag.append(roommateBean.budget_string);
                tag.append("\n");
            }
        }

        if (roommateBean.roommate_type.equals("1")) {
            if(!StringUtils.isKong(roommateBean.lease_term_string)){
                if(MyConstants.isZh) {
                    tag.append(mActivity.getString(R.string.findroommate_my_lease_str));
                    tag.append(roommateBean.lease_term_string);
                    tag.append("\n");
                }else{
                    tag.append(mActivity.getString(R.string.findroommate_my_lease_str));
                    tag.append(" ");
                    tag.append(roommateBean.lease_term_string);
                    tag.append("\n");
                }
            }

        } else {
            if(!StringUtils.isKong(roommateBean.lease_term_string)){
                if(MyConstants.isZh) {
                    tag.append(mActivity.getString(R.string.minimum_lease_period));
                    tag.append(roommateBean.lease_term_string);
                    tag.append("\n");
                }else{
                    tag.append(mActivity.getString(R.string.minimum_lease_period));
                    tag.append(" ");
                    tag.append(roommateBean.lease_term_string);
                    tag.append("\n");
                }
            }
        }

        if (!StringUtils.isKong(roommateBean.deposit_string)) {
            if(MyConstants.isZh) {
                tag.append(mResources.getString(R.string.yajin_str));
                tag.append(roommateBean.deposit_string);
                tag.append("\n");
            }else{
                tag.append(mResources.getString(R.string.yajin_str));
                tag.append(" ");
                tag.append(roommateBean.deposit_string);
                tag.append("\n");
            }
        }

        // Every appended line ends in a newline, so deleting the last one trims only the trailing
        // break. Example: "A\nB\n" becomes "A\nB". An empty builder is skipped, leaving just the
        // prefix and a space.
        if(tag.toString().length()>0) {
            tag.deleteCharAt(tag.lastIndexOf("\n"));
        }

        if (roommateBean.roommate_type.equals("1")) {
            mShareContent = mActivity.getString(R.string.dynamic_filter_no_room) +" "+tag.toString();
        } else {
            mShareContent = mActivity.getString(R.string.dynamic_filter_has_room) +" "+tag.toString();
        }
    }

    /**
     * Empty by default; isAttention adds rid and school_id only when these are non-blank.
     */
    private String recommend_cityId = "";
    private String recommend_schoolId = "";


    /**
     * Reads the cached filter JSON. When the cache is non-blank, it replaces both recommendation
     * ids with its values; otherwise it leaves them untouched.
     */
    private void setRidSchoolId(){
        String mFilterCache = SPUtils.getInstance().getString("DYNAMIC", "");
        if(!StringUtils.isKong(mFilterCache)) {
            mTiaoJian = mGson.fromJson(mFilterCache, DynamicFilterActivity.ShiYouTiaoJian.class);
            recommend_cityId = mTiaoJian.cityId;
            recommend_schoolId = mTiaoJian.schoolid;
        }

    }

    /**
     * Fetches the post's editable fields and converts them into a FindRoommateSubmitBean, which it
     * saves as JSON under "FINDROOMMATESAVEBEAN". It copies lifestyle codes into the application's
     * rmAddBean and then opens the type screen in edit mode.
     */
    public void editFindRoommate(String id,final String roomtype){
        Map<String, String> map= new HashMap<>(10);
        map.put("custRoommateId",id);
        // A non-cancellable loading dialog blocks input until the finally block or the error
        // listener cancels it.
        final LoadingDialog mLoadingDialog = new LoadingDialog(mActivity);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.roommate-app.example/app6.5/index.php/wechatapp/customerRoommate/editDetail", map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            LogUtils.v(response.toString());
                            EditFindRoommateResult result = new Gson().fromJson(response.toString(), EditFindRoommateResult.class);
                            if (result.code == 0) {
                                if(result.data!=null){
                                    EditFindRoommateResult.DataBean dataBean = result.data;
                                    FindRoommateSubmitBean mFindRoommateSubmitBean = new FindRoommateSubmitBean();
                                    // When both a city and a school are selected, the ids and
                                    // names come from the school entry and only the country name
                                    // comes from the city. Chinese or English names follow
                                    // MyConstants.isZh.
                                    if(dataBean.selectCity!=null&&dataBean.selectSchool!=null){
                                        mFindRoommateSubmitBean.cityId = dataBean.selectSchool.rid;
                                        if(MyConstants.isZh) {
                                            mFindRoommateSubmitBean.countryName = dataBean.selectCity.chinesecountry;
                                            mFindRoommateSubmitBean.cityOrschool = dataBean.selectSchool.chinesename;
                                        } else {
                                            mFindRoommateSubmitBean.countryName = dataBean.selectCity.englishcountry;
                                            mFindRoommateSubmitBean.cityOrschool = dataBean.selectSchool.englishname;
                                        }
                                        mFindRoommateSubmitBean.countryId = dataBean.selectSchool.countryid;
                                        // For type "1", posx fills latitude and posy fills
                                        // longitude, each only when non-blank. For type "2", these
                                        // values are overwritten further down from the post's own
                                        // coordinates.
                                        if(roomtype.equals("1")) {
                                            if(!StringUtils.isKong(dataBean.selectSchool.posx)) {
                                                mFindRoommateSubmitBean. latitude = Double.parseDouble(dataBean.selectSchool.posx);
                                            }

                                            if(!StringUtils.isKong(dataBean.selectSchool.posy)) {
                                                mFindRoommateSubmitBean. longitude = Double.parseDouble(dataBean.selectSchool.posy);
                                            }
                                        }
                                    }else if(dataBean.selectCity!=null){
                                        if(MyConstants.isZh) {
                                            mFindRoommateSubmitBean.cityOrschool = dataBean.selectCity.chinesecity;
                                            mFindRoommateSubmitBean.countryName = dataBean.selectCity.chinesecountry;
                                        } else {
                                            mFindRoommateSubmitBean.cityOrschool = dataBean.selectCity.englishcity;
                                            mFindRoommateSubmitBean.countryName = dataBean.selectCity.englishcountry;
                                        }
                                        // With only a city selected, the ids, names and
                                        // coordinates all come from the city entry.
                                        mFindRoommateSubmitBean.cityId = dataBean.selectCity.rid;
                                        mFindRoommateSubmitBean.countryId = dataBean.selectCity.countryid;
                                        if(roomtype.equals("1")) {
                                            if(!StringUtils.isKong(dataBean.selectCity.posx)) {
                                                mFindRoommateSubmitBean. latitude = Double.parseDouble(dataBean.selectCity.posx);
                                            }

                                            if(!StringUtils.isKong(dataBean.selectCity.posy)) {
                                                mFindRoommateSubmitBean. longitude = Double.parseDouble(dataBean.selectCity.posy);
                                            }
                                        }
                                    }

                                    mFindRoommateSubmitBean.checkInTime = dataBean.check_in_time;
                                    mFindRoommateSubmitBean.leaseTerm = dataBean.lease_term;
                                    // sex is parsed into sexPosition, so a non-numeric value
                                    // throws here. The surrounding catch then skips opening the
                                    // editor.
                                    mFindRoommateSubmitBean.sexPosition =Integer.parseInt( dataBean.sex);
                                    mFindRoommateSubmitBean.sex =dataBean.sex;

                                    mFindRoommateSubmitBean.selectAgeMap = new HashMap<>(10);
                                    // When age_range equals the literal compared here, only slot 0
                                    // is selected. Otherwise slot 0 is cleared, and codes 1, 2, 4
                                    // and 8 map to slots 1 to 4.
                                    if("不限".equals(dataBean.age_range)){
                                        for (int i = 0;i<5;i++){
                                            if(i==0) {
                                                mFindRoommateSubmitBean.selectAgeMap.put(i, true);
                                            }else{
                                                mFindRoommateSubmitBean.selectAgeMap.put(i, false);
                                            }
                                        }
                                    } else{
                                        // Example: age_range "1,4" sets slots 1 and 3 true and
                                        // slots 2 and 4 false.
                                        List<String> itemList = Arrays.asList(dataBean.age_range.split(","));
                                        mFindRoommateSubmitBean.selectAgeMap.put(0, false);
                                        if(itemList.contains("1")){
                                            mFindRoommateSubmitBean.selectAgeMap.put(1, true);
                                        }else{
                                            mFindRoommateSubmitBean.selectAgeMap.put(1, false);
                                        }
                                        if(itemList.contains("2")){
                                            mFindRoommateSubmitBean.selectAgeMap.put(2, true);
                                        }else{
                                            mFindRoommateSubmitBean.selectAgeMap.put(2, false);
                                        }
                                        if(itemList.contains("4")){
                                            mFindRoommateSubmitBean.selectAgeMap.put(3, true);
                                        }else{
                                            mFindRoommateSubmitBean.selectAgeMap.put(3, false);
                                        }
                                        if(itemList.contains("8")){
                                            mFindRoommateSubmitBean.selectAgeMap.put(4, true);
                                        }else{
                                            mFindRoommateSubmitBean.selectAgeMap.put(4, false);
                                        }
                                    }
                                    // Only type "2" carries house fields: address, zipcode,
                                    // coordinates, price, deposit, facilities, title, description
                                    // and photos.
                                    if(roomtype.equals("2")) {

                                        mFindRoommateSubmitBean.address = dataBean.address;
                                        mFindRoommateSubmitBean.zipcode = dataBean.zipcode;
                                        if(!StringUtils.isKong(dataBean.posx)) {
                                            mFindRoommateSubmitBean.latitude = Double.parseDouble(dataBean.posx);
                                        }
                                        if(!StringUtils.isKong(dataBean.posy)) {
                                            mFindRoommateSubmitBean. longitude = Double.parseDouble(dataBean.posy);
                                        }
                                        mFindRoommateSubmitBean.price = dataBean.price;
                                        mFindRoommateSubmitBean.deposit = dataBean.deposit;
                                        mFindRoommateSubmitBean.facilityIds = dataBean.facilityIds;
                                        mFindRoommateSubmitBean.title  = dataBean.title;
                                        mFindRoommateSubmitBean.about = dataBean.about;
                                        if(!StringUtils.isKong(dataBean.headimglist)) {
                                            List<String> bitmapList = new Gson().fromJson(dataBean.headimglist, new TypeToken<List<String>>() {}.getType());
                                            mFindRoommateSubmitBean. imageMap = new HashMap<>(10);
                                            // Always fills 18 slots. Example: 3 image URLs put
                                            // them at keys 0 to 2 and "" at keys 3 to 17, and
                                            // addposition and photoNum become 3.
                                            for(int i =0;i<18;i++) {//最多18张
                                                if(i<bitmapList.size()) {
                                                    mFindRoommateSubmitBean.imageMap.put(i, bitmapList.get(i));
                                                } else{
                                                    mFindRoommateSubmitBean.imageMap.put(i, "");
                                                }
                                            }
                                            mFindRoommateSubmitBean.addposition = bitmapList.size();
                                            mFindRoommateSubmitBean.photoNum = bitmapList.size();
                                        }
                                    }

                                    // The draft is saved before the editor starts; deleteItem
                                    // clears the same key to "".
                                    SPUtils.getInstance().put("FINDROOMMATESAVEBEAN", new Gson().toJson(mFindRoommateSubmitBean));

                                    // Each lifestyle code is copied only when it is non-blank and
                                    // not "0". Otherwise the application-wide rmAddBean keeps its
                                    // earlier value.
                                    if(!StringUtils.isKong(dataBean.house_situation)&&!"0".equals(dataBean.house_situation)){
                                        ZZApplication.getInstance().rmAddBean.houseSituation = Integer.parseInt(dataBean.house_situation);
                                    }

                                    if(!StringUtils.isKong(dataBean.sleep_condition)&&!"0".equals(dataBean.sleep_condition)){
                                        ZZApplication.getInstance().rmAddBean.sleepCondition = Integer.parseInt(dataBean.sleep_condition);
                                    }

                                    if(!StringUtils.isKong(dataBean.smoking_status)&&!"0".equals(dataBean.smoking_status)){
                                        ZZApplication.getInstance().rmAddBean.smokingStatus = Integer.parseInt(dataBean.smoking_status);
                                    }

                                    if(!StringUtils.isKong(dataBean.mind_pets)&&!"0".equals(dataBean.mind_pets)){
                                        ZZApplication.getInstance().rmAddBean.mindPets = Integer.parseInt(dataBean.mind_pets);
                                    }

                                    if(!StringUtils.isKong(dataBean.cooking_condition)&&!"0".equals(dataBean.cooking_condition)){
                                        ZZApplication.getInstance().rmAddBean.cookStatus = Integer.parseInt(dataBean.cooking_condition);
                                    }
                                    // The raw response bean is passed along too, with the room
                                    // type and the post id from the response.
                                    Intent intent = new Intent(mActivity, FindRoommateTypeActivity.class);
                                    intent.putExtra("isEdit",true);
                                    intent.putExtra("editFindroommateBean",dataBean);
                                    intent.putExtra("roomType",roomtype);
                                    intent.putExtra("custRoommateId",dataBean.cust_roommate_id);

                                    mActivity.startActivity(intent);
                                }
                            } else {
                                ToastUtils.showShort(result.message);
                            }
                        } catch (Exception e) {

                        } finally {
                            // The loading dialog is cancelled whether the response succeeded,
                            // failed its code check or threw while converting.
                            mLoadingDialog.cancel();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadingDialog.cancel();
            }
        }));
    }
}
