/*
 * Shows one diary post with its comments and lets the viewer like it, comment, reply, follow the
 * author, share, edit, delete or report it. initData reads the diary id from the launching intent,
 * and initView builds a header view that sits above a pull-up comment list. updateView fetches the
 * diary and one page of comments, fills the header, and then fetches friend recommendations. The
 * load dialog is closed only after that second request finishes. Posting, deleting or reporting
 * calls updateView(FIRST) again, which rebuilds the comment adapter from the first page. Following
 * runs a chain of calls: getConversation finds or creates a single chat, beFriend registers it,
 * and updateGuanZhu posts the follow state.
 */
package com.braredex.uhouzzbuy.activitys;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.luseen.autolinklibrary.AutoLinkTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;
import com.wx.goodview.GoodView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.LineDecoration;
import com.braredex.uhouzzbuy.adapters.RecommdFriendListAdapter;
import com.braredex.uhouzzbuy.adapters.ZanDiaryImageAdapter;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.dialog.JuBaoDialog;
import com.braredex.uhouzzbuy.dialog.WarnDialog;
import com.braredex.uhouzzbuy.events.AddShareNumEvent;
import com.braredex.uhouzzbuy.events.DiaryDetailUpdateEvent;
import com.braredex.uhouzzbuy.events.DiaryLikeEvent;
import com.braredex.uhouzzbuy.events.DiaryListUpdateEvent;
import com.braredex.uhouzzbuy.events.DiaryPingJiaJuBaoEvent;
import com.braredex.uhouzzbuy.events.DynamicFilterEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.LoginSuccessEvent;
import com.braredex.uhouzzbuy.events.ShareTypeEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.DiaryDetailResult;
import com.braredex.uhouzzbuy.model.DiaryJuBaoResult;
import com.braredex.uhouzzbuy.model.DiaryZanResult;
import com.braredex.uhouzzbuy.model.MyGuanZhuResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.RecomendListResult;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.utils.MyPopupWindow;
import com.braredex.uhouzzbuy.utils.RelativeDateFormat;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.EmotionTextView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.NineGridImageLayout;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Header widgets are not bound by annotation, because they live in a separately inflated layout;
 * initView looks each one up by hand. Most state is kept in public fields shared between the
 * request callbacks, the click handlers and the inner adapter.
 */
public class MyDiaryDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageView rightBtn;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.iv_like_icon)
    ImageView ivLikeIcon;
    @BindView(R.id.tv_like_icon)
    TextView tvLikeIcon;
    @BindView(R.id.ll_message_icon)
    LinearLayout llMessageIcon;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_share_icon)
    LinearLayout llShareIcon;
    @BindView(R.id.ll_like_icon)
    LinearLayout llLikeIcon;
    @BindView(R.id.ll_dianzan_pinglun)
    LinearLayout llDianzanPinglun;
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @BindView(R.id.ll_comment_layout)
    LinearLayout llCommentLayout;
    @BindView(R.id.messageEdit)
    EditText messageEdit;
    @BindView(R.id.messageBtn)
    Button messageBtn;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;

    /**
     * Last single-chat conversation resolved by getConversation; the value is overwritten on each
     * follow or unfollow tap.
     */
    public AVIMConversation mConversation;
    /**
     * Chat client for ChatConstants.clientId, fetched once in initData and used for both the
     * conversation query and conversation creation.
     */
    public AVIMClient mAVIMClient;
    public LinearLayout llAll;
    public MySimpleDraweeView pic;
    public TextView name;
    public TextView school;
    public TextView guanzhu;
    public ImageView iv_attention_open;
    public LinearLayout recommendItem;
    public TextView recommendTitle;
    public TextView recommendMore;
    public RecyclerView recommendList;
    /**
     * Set to true when a comment row is tapped for a reply; nothing in this class reads it back.
     */
    public Boolean mFlag = false;
    /**
     * Input mode for the send button. 1 sends a new comment through diaryComment, and 2 sends a
     * reply to the comment in mId through diaryReply. A touch scroll or a tap on the message icon
     * resets it to 1.
     */
    public int mInt = 1;
    public String mDiaryContent = "";
    public String profileimgurl = "";
    public String username = "";
    /**
     * Set after a comment posts successfully, so the next full reload scrolls to the first comment
     * and then clears the flag.
     */
    public boolean isPingLun = false;
    /**
     * Diary id from the intent extra "object"; every request in this class sends it as the key.
     */
    public String diaryId = "";
    /**
     * True when the logged-in user's id differs from the diary's cust_id. It stays false if no
     * user info exists, which controls whether the follow button and the report menu entry appear.
     */
    public boolean isOther;
    /**
     * Follow state as shown by the follow button. It is first set from focus_status and then
     * flipped at once on each tap, before the server confirms.
     */
    public boolean isAttention;
    public String mCustId;
    /**
     * Target comment id for a reply, taken from the tapped row and sent as commentId when mInt is
     * 2.
     */
    public String mId;
    /**
     * Last parsed detail response. The follow toggle and the edit menu read the author's name,
     * image and diary object from it.
     */
    public DiaryDetailResult mResult;
    /**
     * Whether the recommendation strip is expanded; toggled by iv_attention_open only while
     * isAttention is true.
     */
    public boolean isShowRecommend = true;
    /**
     * Whether the last recommendation request returned any entries. The follow toggle uses it to
     * decide whether to reveal the strip.
     */
    public boolean isHasRecommend = false;
    public AutoLinkTextView content;
    public LinearLayout houseItem;
    public ImageView houseBg;
    public TextView houseTitle;
    public TextView housePrice;
    public NineGridImageLayout gridView;
    public TextView source;
    public TextView address;
    public ListView mListView;
    public MyAdapter baseAdapter;
    public View mHeadView;
    /**
     * Created in initShare after each successful load, so it stays null until then; the lifecycle
     * forwards below check it for null.
     */
    public ShareManager shareManager;
    public String shareTitle = "";
    /**
     * Filter holding the city and school ids for recommendations. It comes either from stored
     * preferences in setRidSchoolId or from a DynamicFilterEvent.
     */
    private DynamicFilterActivity.ShiYouTiaoJian mTiaoJian;
    private String recommend_cityId = "";
    private String recommend_schoolId = "";
    /**
     * Two date formats: df parses full timestamps of comments in the adapter, and df1 is only
     * constructed here.
     */
    public SimpleDateFormat df1;
    public SimpleDateFormat df;
    public ShareItem shareItem;
    /**
     * 数据模型
     */
    public DiaryDetailResult.DataBean.DiaryBean diaryBean;
    public UserInfo userInfo;
    public ZanDiaryImageAdapter mZanDiaryImageAdapter;
    /**
     * One shared decoration instance, so it can be removed and re-added to the recommendation list
     * without stacking copies.
     */
    public LineDecoration decoration;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_my_diary_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first load through the inherited CheckFirstRequest with the FIRST state;
        // firstRequest below is the override that then loads the filter ids and calls updateView.
        CheckFirstRequest(FIRST);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent leaves diaryId as the empty string, which is then sent as the diary
            // id.
            diaryId = intent.getStringExtra("object");
        }
        // May be null when no one is logged in; the like, delete and reply paths check for that
        // before comparing ids.
        userInfo = mApp.getUserInfo();
        // Comment create_time values are parsed with this pattern; a value that does not match
        // falls back to its date part in getView.
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df1 = new SimpleDateFormat("yyyy-MM-dd");
        // Getting the client here only obtains the instance; the conversation query and creation
        // use it later, when a follow button is tapped.
        mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
        decoration = new LineDecoration(mActivity);
    }

    @Override
    public void initView() {
        // The header is inflated without a parent; it is attached to the list by addHeaderView
        // further down.
        mHeadView = mInflater.inflate(R.layout.activity_my_diary_detail_head, null);
        llAll = (LinearLayout) mHeadView.findViewById(R.id.ll_all);
        pic = (MySimpleDraweeView) mHeadView.findViewById(R.id.pic);
        name = (TextView) mHeadView.findViewById(R.id.name);
        school = (TextView) mHeadView.findViewById(R.id.school);
        guanzhu = (TextView) mHeadView.findViewById(R.id.guanzhu);
        iv_attention_open = (ImageView) mHeadView.findViewById(R.id.iv_attention_open);
        recommendItem = (LinearLayout) mHeadView.findViewById(R.id.recommendItem);
        recommendTitle = (TextView) mHeadView.findViewById(R.id.recommendTitle);
        recommendMore = (TextView) mHeadView.findViewById(R.id.recommendMore);
        recommendList = (RecyclerView) mHeadView.findViewById(R.id.recommendList);
        content = (AutoLinkTextView) mHeadView.findViewById(R.id.content);
        houseItem = (LinearLayout) mHeadView.findViewById(R.id.houseItem);
        houseBg = (ImageView) mHeadView.findViewById(R.id.houseBg);
        houseTitle = (TextView) mHeadView.findViewById(R.id.houseTitle);
        housePrice = (TextView) mHeadView.findViewById(R.id.housePrice);
        gridView = (NineGridImageLayout) mHeadView.findViewById(R.id.gridView);
        source = (TextView) mHeadView.findViewById(R.id.source);
        address = (TextView) mHeadView.findViewById(R.id.address);

        // Recommendations start hidden; only the recommendation callback in updateView can reveal
        // them.
        recommendMore.setVisibility(View.GONE);
        recommendItem.setVisibility(View.GONE);

        // Only pulling from the bottom is enabled. Fresh data after posting comes from
        // updateView(FIRST), not from a pull.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> ptrListViewPullToRefreshBase) {
                // 判断是下拉刷新或者是加载
                if (ptrListViewPullToRefreshBase.isHeaderShown()) {
                    // When the header is shown, any queued requests tagged with this class's name
                    // are dropped before a REFRESH load, so a stale response can't overwrite the
                    // new one.
                    mApp.cancelRequestQueue(getClass().getName());
                    CheckFirstRequest(REFRESH);
                } else {
                    CheckFirstRequest(MORE);
                }
            }
        });

        // Taps on these views go to the onClick below. llLikeIcon has no branch there, so a like
        // does nothing until updateView installs its own listener for a diary not yet liked.
        llMessageIcon.setOnClickListener(this);
        pic.setOnClickListener(this);
        llLikeIcon.setOnClickListener(this);
        guanzhu.setOnClickListener(this);

        messageEdit.setOnClickListener(this);
        // Keeps the soft keyboard in step with focus: gaining focus opens it and losing focus
        // closes it.
        messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SoftInputUtils.showSoftInput(mActivity, messageEdit);
                } else {
                    SoftInputUtils.hideSoftInput(mActivity, messageEdit);
                }
            }
        });
        mListView = pullRefreshList.getRefreshableView();
        // The header is added before setAdapter, which older platform ListView versions require;
        // it then scrolls together with the comments.
        mListView.addHeaderView(mHeadView);
        // A placeholder adapter so the list has something attached before the first response;
        // updateView replaces it on every non-MORE load.
        baseAdapter = new MyAdapter(mActivity, mApp);
        mListView.setAdapter(baseAdapter);

        // Starting a touch scroll leaves reply mode: the like and comment bar comes back, the hint
        // and text reset, the keyboard closes, and mInt goes back to 1.
        pullRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        llDianzanPinglun.setVisibility(View.VISIBLE);
                        messageEdit.setHint(getString(R.string.comment));
                        messageEdit.setText("");
                        SoftInputUtils.hideSoftInput(mActivity, messageEdit);
                        mInt = 1;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Builds the share payload from the latest loaded diary, using default strings when the title
     * or content is empty. It is called from updateView after shareTitle and mDiaryContent are
     * set.
     */
    public void initShare() {
        shareItem = new ShareItem();
        shareItem.title = com.braredex.uhouzzbuy.utils.StringUtils.isEmpty(shareTitle) ?
                getString(R.string.share_title) : shareTitle;
        shareItem.shareContent = com.braredex.uhouzzbuy.utils.StringUtils.isEmpty(mDiaryContent) ?
                getString(R.string.share_content) : mDiaryContent;
        // The share target carries the viewer's id, or "0" when no user info exists, plus this
        // diary's id and fixed flags.
        if (userInfo != null) {
            shareItem.targetUrl = "https://www.share.example/share/note?cust_id=" + userInfo.id +
                    "&infoId=" + diaryId + "&source_flag=1&fromApp=1";
        } else {
            shareItem.targetUrl = "https://www.share.example/share/note?cust_id=" + "0" +
                    "&infoId=" + diaryId + "&source_flag=1&fromApp=1";
        }
        // Uses the author's profile image as the share image when one is known, and otherwise a
        // bundled icon.
        if (profileimgurl != null && !"".equals(profileimgurl)) {
            shareItem.umImage = new UMImage(mActivity, profileimgurl);
        } else {
            shareItem.umImage = new UMImage(mActivity, R.drawable.icon_share);
        }
        // A new manager replaces the previous one on every load; the share icon listener set in
        // updateView opens whichever manager is current.
        shareManager = new ShareManager(mActivity, shareItem, false);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.diary_detail);
    }

    @Override
    public void firstRequest(int mState) {
        // Filter ids are reloaded from preferences before each full load, so the recommendation
        // request uses the latest stored filter.
        setRidSchoolId();
        updateView(mState);
    }

    /**
     * Fetches the diary and a page of ten comments. MORE appends to the current adapter; any other
     * state replaces the adapter with the first page. On success it also fills the header and
     * fires the recommendation request, whose callbacks close the load dialog.
     */
    public void updateView(final int mState) {
        Map<String, String> mParams = new HashMap<>(10);
        mParams.put("diaryId", diaryId);
        if (mState == MORE) {
            // When the previous page was short, no request is sent; onRefreshComplete still runs
            // so the pull indicator stops spinning.
            if (baseAdapter.isEnd) {
                pullRefreshList.onRefreshComplete();
                return;
            }
            // The cursor is an offset equal to the number of comments already loaded: with 20
            // loaded, the request asks for comments from 20 onward.
            mParams.put("cursor", String.valueOf(baseAdapter.getCount()));
        } else {
            mParams.put("cursor", "0");
        }
        mParams.put("pageSize", "10");

        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(
                "https://api.backend.example/app6.5/index.php/wechatapp/diary/diaryDetail", mParams,
                object -> {
                    LogUtils.v(object.toString());
                    mResult = new Gson().fromJson(object.toString(), DiaryDetailResult.class);
                    // Code 0 is success, -1 closes the page behind a warning, and any other code
                    // shows an error and may send the user to log in.
                    if (mResult.code == 0) {
                        diaryBean = mResult.data.diary;
                        DiaryDetailResult.DataBean.DiaryBean bean = mResult.data.diary;
                        if (userInfo != null) {
                            // Compares the viewer's id with the author's. With no user info the
                            // previous value is kept, which is false on the first load.
                            isOther = !userInfo.id.equals(bean.cust_id);
                        } else {
                            LogUtils.v("userInfo == null");
                        }
                        mCustId = bean.cust_id;

                        //地址
                        if (!StringUtils.isKong(bean.location)) {
                            address.setText(bean.location);
                            address.setVisibility(View.VISIBLE);
                        } else {
                            address.setVisibility(View.GONE);
                        }

                        // The order matters: a share-dynamic diary also has source_flag 1. It is
                        // tested first even though isDiary already excludes it, and both get the
                        // same label.
                        if (isShareDynamic(bean)) {
                            source.setText(R.string.dynamic_from_diary);
                            source.setVisibility(View.VISIBLE);
                        } else if (isDiary(bean)) {
                            source.setText(R.string.dynamic_from_diary);
                            source.setVisibility(View.VISIBLE);
                        } else if (isNest(bean)) {
                            source.setText(R.string.dynamic_from_nest);
                            source.setVisibility(View.VISIBLE);
                        } else if (isIdle(bean)) {
                            source.setText(R.string.from_idle_txt);
                            source.setVisibility(View.VISIBLE);
                        } else {
                            source.setVisibility(View.GONE);
                        }

                        // Header fields are only overwritten when the response has a value, so an
                        // empty name or image keeps whatever was shown before.
                        if (!StringUtils.isKong(bean.profileimgurl)) {
                            profileimgurl = bean.profileimgurl;
                            pic.setImageURI(bean.profileimgurl, 0);
                        }
                        if (!StringUtils.isKong(bean.username)) {
                            name.setText(bean.username);
                            username = bean.username;
                        }
                        if (!StringUtils.isKong(bean.school_name)) {
                            school.setText(bean.school_name);
                        }

                        if (bean.diary_content == null || StringUtils.isEmpty(bean.diary_content)) {
                            content.setVisibility(View.GONE);
                        } else {
                            mDiaryContent = bean.diary_content;
                            content.setVisibility(View.VISIBLE);
                            mApp.setAutoLinkText(content, mActivity, bean.diary_content);
                        }

                        // Share title is the author's name followed by a fixed suffix, and
                        // initShare is rebuilt right away so the share icon uses the fresh title,
                        // content and image.
                        shareTitle = bean.username + "的留学圈";
                        initShare();
                        tvCommentNum.setText("" + bean.comment_num);
                        tvShare.setText("" + bean.share_num);
                        // For a diary already liked, only the icon and count are set and no new
                        // like listener is added; the listener from initView reaches onClick,
                        // which has no branch for this view.
                        if (1 == bean.curr_thumbup) {
                            ivLikeIcon.setImageResource(R.drawable.icon_zanned);
                            tvLikeIcon.setText("" + bean.thumbup_num);
                        } else {
                            ivLikeIcon.setImageResource(R.drawable.icon_zan);
                            tvLikeIcon.setText("" + bean.thumbup_num);
                            // The listener closes over this response's bean. It updates the bean
                            // in memory, so a second tap in the same page shows the "already
                            // liked" toast instead of liking twice.
                            llLikeIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mApp.isLogin()) {
                                        if (bean.curr_thumbup == 0) { // 当前用户未点赞.

                                            GoodView goodView = new GoodView(mActivity);
                                            goodView.setImage(mActivity.getResources().getDrawable(R.drawable.icon_zanned));
                                            goodView.show(v);

                                            // The Runnable reads thumbup_num 300 ms later, after
                                            // the increment below has run, so a count of 5 shows
                                            // as 6 once the animation finishes.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ivLikeIcon.setImageResource(R.drawable.icon_zanned);
                                                    tvLikeIcon.setText("" + bean.thumbup_num);
                                                    llLikeIcon.setVisibility(View.VISIBLE);
                                                }
                                            }, 300);

                                            bean.curr_thumbup = 1;
                                            bean.thumbup_num++;

                                            // Other screens learn about the like through the event
                                            // bus, while the application object sends the like for
                                            // the diary's own id.
                                            DiaryLikeEvent event = new DiaryLikeEvent();
                                            event.id = diaryId;
                                            mEventBus.post(event);

                                            mApp.thumbsUp(bean.id, "1");

                                        } else if (1 == bean.curr_thumbup) {
                                            ToastUtils.showShort(getString(R.string.point_liked));
                                        }
                                    } else {
                                        ToastUtils.showShort(getString(R.string.please_login));
                                    }
                                }
                            });
                        }

                        // Only other users' diaries offer following. A focus_status of 3 shows the
                        // add-follow state, 1 or 2 shows followed, and any other value leaves the
                        // text and isAttention unchanged.
                        if (isOther) {
                            guanzhu.setVisibility(View.VISIBLE);
                            guanzhu.setOnClickListener(MyDiaryDetailActivity.this);
                            iv_attention_open.setOnClickListener(MyDiaryDetailActivity.this);
                            if (bean.focus_status == 3) {
                                isAttention = false;
                                guanzhu.setText(R.string.add_guanzhu);
                                guanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                            } else if (bean.focus_status == 2 || bean.focus_status == 1) {
                                isAttention = true;
                                guanzhu.setText(getString(R.string.yi_guanzhu));
                                guanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
                            }
                        } else {
                            guanzhu.setVisibility(View.GONE);
                            iv_attention_open.setVisibility(View.GONE);
                        }
                        // Recommendation parameters: the author id for other users' diaries, plus
                        // city and school ids only when the filter supplied them.
                        Map<String, String> recommendParams = new HashMap<>(10);
                        if (isOther) {
                            recommendParams.put("userId", bean.cust_id);
                        }
                        if (!StringUtils.isKong(recommend_cityId)) {
                            recommendParams.put("rid", recommend_cityId);
                        }
                        if (!StringUtils.isKong(recommend_schoolId)) {
                            recommendParams.put("school_id", recommend_schoolId);
                        }
                        mApp.addToRequestQueue(new MyJsonObjectRequest(
                                Request.Method.GET, "https://api.backend.example/app6.5/index.php/wechatapp/Dynamic/friendRecommend",
                                recommendParams, object1 -> {
                            try {
                                LogUtils.v(object1.toString());

                                RecomendListResult result = new Gson().fromJson(
                                        object1.toString(), RecomendListResult.class);
                                if (result.code == 0) {
                                    List<RecomendListResult.DataBean> data = result.data;
                                    if (data != null && data.size() > 0) {
                                        // Even with entries, the strip and its toggle stay hidden
                                        // while the author is not followed (focus_status 3);
                                        // isHasRecommend records this so the follow toggle knows
                                        // whether to reveal it.
                                        if (bean.focus_status == 3) {
                                            recommendItem.setVisibility(View.GONE);
                                            iv_attention_open.setVisibility(View.GONE);
                                            isHasRecommend = false;
                                        } else {
                                            recommendItem.setVisibility(View.VISIBLE);
                                            iv_attention_open.setVisibility(View.VISIBLE);
                                            isHasRecommend = true;
                                        }
                                        RecommdFriendListAdapter adapter = new RecommdFriendListAdapter(
                                                mActivity, data, 2);
                                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
                                        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                        // Removing the decoration before adding it keeps repeated
                                        // loads from stacking several separators on the same list.
                                        recommendList.removeItemDecoration(decoration);
                                        recommendList.addItemDecoration(decoration);
                                        recommendList.setLayoutManager(mLayoutManager);
                                        recommendList.setHasFixedSize(true);
                                        recommendList.setAdapter(adapter);

                                    } else {
                                        recommendItem.setVisibility(View.GONE);
                                        iv_attention_open.setVisibility(View.GONE);
                                        isHasRecommend = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // finally runs after success, a parse failure or a non-zero code,
                                // so the page content and dialog are always settled once this
                                // response arrives; the error callback does the same.
                                showData(1);
                                cancelDialog();
                            }
                        }, error -> {
                            showData(1);
                            cancelDialog();
                        }));

                        // A linked house card replaces the image grid, but only when the house
                        // object, hid and school_id are all present; otherwise the grid shows the
                        // images, if any.
                        if (bean.house != null &&
                                !StringUtils.isKong(bean.hid) && !StringUtils.isKong(bean.school_id)) {
                            gridView.setVisibility(View.GONE);
                            houseItem.setVisibility(View.VISIBLE);
                            houseTitle.setText(bean.house.schoolname + bean.house.title);
                            mApp.setPriceTextNormal(housePrice, bean.house.typeid, bean.house.sign,
                                    bean.house.price, mActivity);
                            ImageLoader.getInstance().displayImage(bean.house.thumburl,
                                    houseBg, ZZApplication.options_gray_background);
                            houseItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ZZApplication.getInstance().toHouseDetail(mActivity,
                                            bean.house.typeid, bean.house.id, bean.house.schoolid);
                                }
                            });
                        } else {
                            houseItem.setVisibility(View.GONE);
                            if (bean.img_url_list != null && bean.img_url_list.size() > 0) {
                                gridView.setUrlList(bean.img_url_list);
                                gridView.setVisibility(View.VISIBLE);
                            } else {
                                gridView.setVisibility(View.GONE);
                            }
                        }


                        List<DiaryDetailResult.DataBean.CommentListBean> commentList = mResult.data.commentList;
                        // A null comment list is treated as empty, so the size check below marks
                        // the end and turns pulling off.
                        if (commentList == null) {
                            commentList = new ArrayList<>();
                        }
                        if (mState == MORE) {
                            baseAdapter.mList.addAll(commentList);
                            baseAdapter.notifyDataSetChanged();
                        } else {
                            // A fresh adapter drops old rows and resets isEnd, so a reload after
                            // posting or deleting starts again from the first page.
                            baseAdapter = new MyAdapter(mActivity, mApp);
                            mListView.setAdapter(baseAdapter);
                            baseAdapter.mList.addAll(commentList);
                            baseAdapter.notifyDataSetChanged();
                            if (isPingLun) {
                                // Posted so that it runs after the list lays out the new rows;
                                // setSelection skips the header rows so the first comment lands at
                                // the top.
                                mListView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mListView.requestFocusFromTouch();
                                        // 动态将listView的Item设置为焦点
                                        mListView.setSelection(0 + mListView.getHeaderViewsCount());
                                        isPingLun = false;
                                    }
                                });
                            }
                        }

                        pullRefreshList.onRefreshComplete();
                        // A page with fewer than ten comments, the page size sent above, means no
                        // more remain: 7 results mark the end and disable pulling, while exactly
                        // 10 keep pulling from the end enabled.
                        if (commentList.size() < Integer.valueOf("10")) {
                            baseAdapter.isEnd = true;
                            pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
                        } else {
                            baseAdapter.isEnd = false;
                            pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }
                        // The send button and the menu button only get listeners after a
                        // successful load, so neither acts before the diary data exists.
                        messageBtn.setOnClickListener(this);
                        rightBtn.setOnClickListener(this);
                        // Set here rather than in initView because shareManager only exists after
                        // initShare has run during this load.
                        llShareIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareManager.open();
                            }
                        });

                    } else if (mResult.code == -1) {
                        cancelDialog();
                        // Both pressing the dialog's button and dismissing it any other way close
                        // the activity, so the user never stays on a diary that could not be
                        // shown.
                        new WarnDialog(mActivity, mResult.message, new WarnDialog.OnClickListener() {
                            @Override
                            public void OnClick() {
                                finish();
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        }).show();
                    } else {
                        // For other error codes the user sees the server message; a user who is
                        // not logged in is also sent to the login screen.
                        showNetError(mState);
                        pullRefreshList.onRefreshComplete();
                        ToastUtils.showShort(mResult.message);
                        cancelDialog();
                        if (!mApp.isLogin()) {
                            mApp.toLoginView(mActivity);
                        }
                    }
                }, error -> {
                    showNetError(mState);
                    pullRefreshList.onRefreshComplete();
                    cancelDialog();
                });

        mApp.addToRequestQueue(jsonObjectRequest);
    }

    /**
     * True only for a logged-in viewer whose id equals the diary's cust_id.
     */
    public boolean isSelf(DiaryDetailResult.DataBean.DiaryBean bean) {
        return ZZApplication.getInstance().isLogin()
                && StringUtils.isEquals(bean.cust_id,
                ZZApplication.getInstance().getUserInfo().id);
    }

    public boolean isNest(DiaryDetailResult.DataBean.DiaryBean bean) {
        return bean.source_flag == 2;
    }

    public boolean isDiary(DiaryDetailResult.DataBean.DiaryBean bean) {
        return bean.source_flag == 1 && !isShareDynamic(bean);
    }

    /**
     * A source_flag of 1 with a non-empty house id counts as a shared dynamic; isDiary is
     * source_flag 1 without that house id.
     */
    public boolean isShareDynamic(DiaryDetailResult.DataBean.DiaryBean bean) {
        return bean.source_flag == 1 && bean.house != null
                && !StringUtils.isKong(bean.house.id);
    }

    public boolean isIdle(DiaryDetailResult.DataBean.DiaryBean bean) {
        return bean.source_flag == 3;
    }

    @Override
    public void onClick(View v) {
        // All taps wired to this activity arrive here and are matched by identity against the
        // bound views.
        if (v == messageBtn) {
            if (StringUtils.isKong(messageEdit.getText().toString())) {
                ToastUtils.showShort(getString(R.string.enter_comment));
            } else {
                // mInt chooses the endpoint: 2 replies to the comment saved in mId, and anything
                // else posts a new top-level comment.
                if (mInt == 2) {
                    diaryReply();
                } else {
                    diaryComment();
                }
            }
        } else if (v == messageEdit) {
            SoftInputUtils.showSoftInput(this, messageEdit);
        } else if (v == rightBtn) {
            // Bottom menu for the diary. Entry 1 is always hidden, other users' diaries show only
            // entry 4 (report), and the author's own diary shows entries 2 (edit) and 3 (delete).
            MyPopupWindow.showBottomMatchParent(this, R.layout.pop_diary_list,
                    new MyPopupWindow.InitView() {
                        @Override
                        public void init(View v2, PopupWindow window) {
                            View pop = v2.findViewById(R.id.pop_id);
                            TextView tv1 = (TextView) v2.findViewById(R.id.paixu1);
                            TextView tv2 = (TextView) v2.findViewById(R.id.paixu2);
                            TextView tv3 = (TextView) v2.findViewById(R.id.paixu3);
                            TextView tv4 = (TextView) v2.findViewById(R.id.paixu4);
                            View line2 = v2.findViewById(R.id.line2);
                            View line3 = v2.findViewById(R.id.line3);
                            View line4 = v2.findViewById(R.id.line4);
                            tv1.setVisibility(View.GONE);
                            if (isOther) {
                                tv2.setVisibility(View.GONE);
                                line2.setVisibility(View.GONE);
                                tv3.setVisibility(View.GONE);
                                line3.setVisibility(View.GONE);
                                tv4.setVisibility(View.VISIBLE);
                                line4.setVisibility(View.VISIBLE);
                            } else {
                                tv4.setVisibility(View.GONE);
                                line4.setVisibility(View.GONE);
                            }
                            View.OnClickListener listener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v1) {
                                    window.dismiss();
                                    if (v1.getId() == R.id.paixu2) {
                                        // Editing is only offered when a diary has been loaded;
                                        // the edit screen receives a true flag under "object" and
                                        // the diary under "object1".
                                        if (mResult != null && mResult.data != null &&
                                                mResult.data.diary != null) {
                                            Intent intent = new Intent(mActivity,
                                                    MyDiaryUpdateActivity.class);
                                            intent.putExtra("object", true);
                                            intent.putExtra("object1", mResult.data.diary);
                                            startActivity(intent);
                                        }
                                    } else if (v1.getId() == R.id.paixu3) {
                                        deleteItem(diaryId);
                                    } else if (v1.getId() == R.id.paixu4) {
                                        diary_jubao(diaryId);
                                    }
                                }
                            };
                            tv2.setOnClickListener(listener);
                            tv3.setOnClickListener(listener);
                            tv4.setOnClickListener(listener);
                        }
                    }, rightBtn);
        } else if (guanzhu == v) {
            // Unfollow path: the button and strip change at once, and getConversation is called
            // with 2, the value later sent as is_focus. It relies on mResult from the last
            // successful load.
            if (isAttention) {
                isAttention = false;
                guanzhu.setText(R.string.add_guanzhu);
                guanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                recommendItem.setVisibility(View.GONE);
                getConversation(mCustId, 2, new ThirdPartUser(mCustId,
                        mResult.data.diary.username, null,
                        mResult.data.diary.profileimgurl, 0));
                iv_attention_open.setImageResource(R.drawable.shouqi);
                iv_attention_open.setVisibility(View.GONE);
            } else {
                isAttention = true;
                guanzhu.setText(getString(R.string.yi_guanzhu));
                guanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
                if (isHasRecommend) {
                    iv_attention_open.setVisibility(View.VISIBLE);
                    recommendItem.setVisibility(View.VISIBLE);
                } else {
                    iv_attention_open.setVisibility(View.GONE);
                    recommendItem.setVisibility(View.GONE);
                }
                // The author is cached before getConversation, which looks the author up in the
                // same cache when it builds the users list for a new conversation; then the follow
                // value 1 is sent.
                GreenDaoUtil.cacheUser(new ThirdPartUser(mCustId, mResult.data.diary.username,
                        null, mResult.data.diary.profileimgurl, 0));
                getConversation(mCustId, 1, new ThirdPartUser(mCustId,
                        mResult.data.diary.username, null,
                        mResult.data.diary.profileimgurl, 0));
            }

        } else if (iv_attention_open == v) {
            // The arrow only works while following; it toggles the recommendation strip and swaps
            // its icon.
            if (isAttention) {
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
        } else if (llMessageIcon == v) {
            // Switches to comment mode: the like and comment bar hides, the input gets focus and
            // the keyboard opens.
            llDianzanPinglun.setVisibility(View.GONE);
            messageEdit.requestFocus();
            messageEdit.setHint(getString(R.string.comment));
            SoftInputUtils.showSoftInput(mActivity, messageEdit);
            mInt = 1;
        } else if (v == pic) {
            // Opens the author's profile; mCustId is null until the first successful load.
            Intent intent = new Intent(this, UserInfoPageActivity.class);
            intent.putExtra("object", mCustId);
            startActivity(intent);
        }
    }

    /**
     * 发表点评
     */
    public void diaryComment() {
        // Sends the input as a new comment with commentType "1". On success it clears the input,
        // sets isPingLun, and reloads with FIRST so the new comment appears and is scrolled to.
        final String content = messageEdit.getText().toString();

        Map<String, String> mParams = new HashMap<>(10);
        mParams.put("commentType", "1");
        mParams.put("diaryId", diaryId);
        mParams.put("commentContent", content);

        showDialog();
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.backend.example/app6.5/index.php/wechatapp/diary/dosubmit",
                mParams, object -> {
            LogUtils.v(object.toString());

            try {
                DiaryZanResult result = new Gson().fromJson(
                        object.toString(), DiaryZanResult.class);
                if (result.code == 0) {
                    messageEdit.setText("");
                    isPingLun = true;
                    llDianzanPinglun.setVisibility(View.VISIBLE);
                    updateView(FIRST);
                } else {
                    ToastUtils.showShort(result.message);
                }
            } catch (Exception e) {
                LogUtils.v(e.toString());
            } finally {
                // The dialog is closed in finally; the reload started on success may open and
                // close its own dialog afterwards.
                cancelDialog();
            }
        }, error -> {
            LogUtils.v("error=" + error.toString());
            ToastUtils.showShort(getString(R.string.comment_fail));
            cancelDialog();
        });

        mApp.addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 更新关注状态
     */
    public void updateGuanZhu(AVIMConversation mConversation, final int isFocus) {
        HashMap<String, String> hashMap = new HashMap<String, String>(10);
        hashMap.put("user_id", mCustId);
        hashMap.put("is_focus", isFocus + "");
        hashMap.put("conv_id", mConversation.getConversationId());
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.backend.example/app6.5/index.php/focus/setfocus", hashMap,
                object -> {
            LogUtils.v(object.toString());
            try {
                MyGuanZhuResult result = mGson.fromJson(object.toString(),
                        MyGuanZhuResult.class);
                if (result.code != 0) {
                    LogUtils.v(mActivity + ":" + result.message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.v(mActivity + ":" + e.toString());
            }
        }, error -> LogUtils.v(mActivity + ":" + error.toString())));
    }

    //  获取会话-Single
    public void getConversation(final String mCustId, final int isFav, final ThirdPartUser cacheUser) {
        // 获取对方id
        AVIMConversationQuery conversationQuery = mAVIMClient.getQuery();
        conversationQuery.withMembers(Collections.singletonList(mCustId), true);
        conversationQuery.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> list, AVIMException e) {
                // Only the first result is checked; an empty or null list, a query error or a
                // non-single conversation all fall through to creation.
                if (!ObjectUtils.isEmpty(list)) {
                    mConversation = mAVIMClient.getConversation(
                            list.get(0).getConversationId());
                    if (ConversationHelper.typeOfConversation(mConversation)
                            == com.avoscloud.leanchatlib.model.ConversationType.Single) {
                        beFriend(mConversation, isFav);
                        return;
                    }
                }
                // 没有可用的单聊会话，新建一个
                if (e != null) {
                    LogUtils.v(e.getMessage());
                }
                if (list != null) {
                    LogUtils.v(list.toString());
                }
                Map<String, Object> attr = new HashMap<String, Object>(10);
                attr.put("type", ConversationType.Single.getValue());

                ArrayList<ThirdPartUser.ThirdPartUser1> users = new ArrayList<>();
                ThirdPartUser otherInfo = GreenDaoUtil.getCachedUser(mCustId);
                ThirdPartUser mineInfo = GreenDaoUtil.getCachedUser(ChatConstants.clientId);
                // Member details come from the local user cache when both the author and the
                // current client are cached; otherwise they come from the passed user and the
                // application's own user fields.
                if (otherInfo != null && mineInfo != null) {
                    users.add(new ThirdPartUser.ThirdPartUser1(otherInfo.cust_id,
                            otherInfo.username, otherInfo.profile_img_url));
                    users.add(new ThirdPartUser.ThirdPartUser1(mineInfo.cust_id,
                            mineInfo.username, mineInfo.profile_img_url));
                } else {
                    users.add(new ThirdPartUser.ThirdPartUser1(cacheUser.cust_id,
                            cacheUser.username, cacheUser.profile_img_url));
                    users.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId,
                            ZZApplication.getInstance().userName,
                            ZZApplication.getInstance().userImage));
                }
                attr.put("users", users);

                // The new conversation has the author as its member, an empty name and the
                // attributes built above. On an error or a null conversation the chain stops
                // silently, so no follow state is sent.
                mAVIMClient.createConversation(Arrays.asList(mCustId), "", attr, false, true,
                        new AVIMConversationCreatedCallback() {
                            @Override
                            public void done(AVIMConversation avimConversation, AVIMException e) {
                                if (e != null || avimConversation == null) {
                                    return;
                                }
                                beFriend(avimConversation, isFav);
                            }
                        });
            }
        });
    }

    /**
     * 加好友
     */
    public void beFriend(final AVIMConversation mConversation, final int isAttention) {
        HashMap<String, String> hashMap = new HashMap<String, String>(10);
        hashMap.put("friend_id", ConversationHelper.otherIdOfConversation(mConversation));
        hashMap.put("conv_id", mConversation.getConversationId());
        ZZApplication.getInstance().addToRequestQueue(
                new MyJsonObjectRequest("https://api.backend.example/app6.5/index.php/roommate/beFriend", hashMap,
                        object -> updateGuanZhu(mConversation, isAttention),
                        error -> {

                        }));
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        // Refreshes after an edit, reloads with the new user after login, records a share, or
        // applies a new recommendation filter.
        if (event instanceof DiaryDetailUpdateEvent) {
            firstRequest(REFRESH);
        } else if (event instanceof LoginSuccessEvent) {
            userInfo = mApp.getUserInfo();
            firstRequest(FIRST);
        } else if (event instanceof ShareTypeEvent) {
            // diaryBean is only set after a successful load; shareNum reads its id.
            shareNum(((ShareTypeEvent) event).shareDeviceType, diaryBean);
        } else if (event instanceof DynamicFilterEvent) {
            // Calls updateView directly rather than firstRequest, so the ids from the event are
            // not overwritten by the stored preference in setRidSchoolId.
            mTiaoJian = ((DynamicFilterEvent) event).tiaoJian;
            recommend_cityId = mTiaoJian.cityId;
            recommend_schoolId = mTiaoJian.schoolid;
            updateView(REFRESH);
        }
    }

    /**
     * 删除日记
     */
    public void deleteItem(String id) {
        MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_confirm)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Map<String, String> mParams = new HashMap<>(10);
                        mParams.put("diaryId", id);

                        showDialog();
                        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.backend.example/app6.5/index.php/wechatapp/diary/delete", mParams,
                                object -> {
                            LogUtils.v("参数配置=" + object.toString());

                            try {
                                NoDataResult result = new Gson().fromJson(
                                        object.toString(), NoDataResult.class);
                                if (result.code == 0) {
                                    mEventBus.post(new DiaryListUpdateEvent());
                                    finish();
                                    ToastUtils.showShort(result.message);
                                } else {
                                    ToastUtils.showShort(result.message);
                                }
                            } catch (Exception e) {

                            } finally {
                                cancelDialog();
                            }
                        }, error -> cancelDialog()));
                    }
                })
                .show();
    }

    /**
     * 删除评论
     */
    public void deleteCommentItem(String id) {
        MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                .content(R.string.delete_confirm)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Map<String, String> mParams = new HashMap<>(10);
                        mParams.put("commentId", id);
                        mParams.put("deleteType", "2");
                        showDialog();
                        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.backend.example/app6.5/index.php/wechatapp/diary/delete", mParams,
                                object -> {
                            LogUtils.v("参数配置=" + object.toString());
                            try {
                                NoDataResult result = new Gson().fromJson(
                                        object.toString(), NoDataResult.class);
                                if (result.code == 0) {
                                    mEventBus.post(new DiaryListUpdateEvent());
                                    updateView(FIRST);
                                    ToastUtils.showShort(result.message);
                                } else {
                                    cancelDialog();
                                    ToastUtils.showShort(result.message);
                                }
                            } catch (Exception e) {
                                cancelDialog();
                            }
                        }, error -> cancelDialog()));
                    }
                })
                .show();
    }

    /**
     * 日记评价回复
     */
    public void diaryReply() {
        final String content = messageEdit.getText().toString();
        showDialog();
        Map<String, String> mParams = new HashMap<>(10);
        mParams.put("commentType", "6");
        mParams.put("diaryId", diaryId);
        mParams.put("commentId", mId);
        mParams.put("commentContent", content);

        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.backend.example/app6.5/index.php/wechatapp/diary/dosubmit", mParams, object -> {
            LogUtils.v(object.toString());
            try {
                DiaryZanResult result = new Gson().fromJson(
                        object.toString(), DiaryZanResult.class);
                if (result.code == 0) {
                    messageEdit.setText("");
                    SoftInputUtils.hideSoftInput(mActivity, messageEdit);
                    llDianzanPinglun.setVisibility(View.VISIBLE);
                    updateView(FIRST);
                    ToastUtils.showShort(result.message);
                } else {
                    ToastUtils.showShort(result.message);
                }
            } catch (Exception e) {
            } finally {
                cancelDialog();
            }
        }, error -> cancelDialog()));
    }

    /**
     * 举报
     */
    public void diary_jubao(final String diaryId) {
        new JuBaoDialog(mActivity, new JuBaoDialog.OnClickListener() {
            @Override
            public void OnClick(int position) {
                // Choice 4 sends nothing; the others are sent one-based, so choice 0 becomes
                // reportingFlag "1".
                if (position == 4) {
                    return;
                }
                String reportingFlag = (position + 1) + "";

                Map<String, String> mParams = new HashMap<>(10);
                mParams.put("commentType", "3");
                mParams.put("diaryId", diaryId);
                mParams.put("reportingFlag", reportingFlag);

                showDialog();
                mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.backend.example/app6.5/index.php/wechatapp/diary/dosubmit",
                        mParams, object -> {
                    LogUtils.v(object.toString());

                    try {
                        DiaryJuBaoResult result = new Gson().fromJson(
                                object.toString(), DiaryJuBaoResult.class);
                        if (result.code == 0) {
                            mEventBus.post(new DiaryListUpdateEvent());
                            updateView(FIRST);
                            ToastUtils.showShort(getString(R.string.report_success_warning));
                        } else {
                            ToastUtils.showShort(result.message);
                        }
                    } catch (Exception e) {

                    } finally {
                        cancelDialog();
                    }
                }, error -> cancelDialog()));

            }
        }).show();
    }

    /**
     * Comment rows for the list below the header. mList only grows: MORE pages are appended to it,
     * and full reloads build a new adapter. isEnd stops updateView from asking for more.
     */
    public class MyAdapter extends BaseAdapter {

        public List<DiaryDetailResult.DataBean.CommentListBean> mList = new ArrayList<>();
        public LayoutInflater mInflater;
        public boolean isEnd = false;
        public BaseActivity mActivity;
        public ZZApplication mApplication;

        public MyAdapter(BaseActivity aty, ZZApplication mApp) {
            mActivity = aty;
            mApplication = mApp;
            mInflater = LayoutInflater.from(aty);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public DiaryDetailResult.DataBean.CommentListBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are always 0; nothing in this class looks rows up by id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Recycled rows keep their ViewHolder in the tag, so the child view lookups only
            // happen once per inflated row.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.newcomment_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final DiaryDetailResult.DataBean.CommentListBean mItem = getItem(position);
            // Tapping a row depends on who wrote it: one's own comment asks to delete it, and
            // another user's comment switches the input into reply mode for that comment. With no
            // user info the tap does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfo != null) {
                        if (StringUtils.isEquals(userInfo.id, mItem.cust_id)) {
                            deleteCommentItem(mItem.id);
                        } else {
                            messageEdit.requestFocus();
                            messageEdit.setHint(String.format(getString(R.string.reply),
                                    mItem.username, ""));
                            SoftInputUtils.showSoftInput(mActivity, messageEdit);
                            llDianzanPinglun.setVisibility(View.GONE);
                            mFlag = true;
                            mInt = 2;
                            mId = mItem.id;
                        }
                    }

                }
            });
            holder.icon.setImageURI(mItem.profileimgurl, 0);
            holder.name.setText(mItem.username);

            // The split result is only a fallback: when the timestamp does not match df, the part
            // before the first space is shown, so "abc def" shows as "abc".
            String[] split = mItem.create_time.split(" ");
            try {
                String s = RelativeDateFormat.format(df.parse(mItem.create_time), mActivity);
                holder.time.setText(s);
            } catch (ParseException e) {
                if (split.length > 0) {
                    holder.time.setText(split[0]);
                }
                e.printStackTrace();
            }

            if (1 == mItem.curr_thumbup) {
                holder.likeIcon.setImageResource(R.drawable.icon_zanned);
            } else {
                holder.likeIcon.setImageResource(R.drawable.icon_zan);
            }
            holder.likeNum.setText("" + mItem.thumbup_num);

            // A comment with a to_cust_id is shown in the reply template, with the replied-to
            // user's name colored.
            if (StringUtils.isEmpty(mItem.to_cust_id)) {
                holder.content.setText(mItem.comment_content);
            } else {
                String format = String.format(getString(R.string.reply), mItem.reply_user_name, mItem.comment_content);

                // indexOf finds the first occurrence of the name in the formatted text; -1, or a
                // null name, leaves the text without color.
                int start = mItem.reply_user_name == null ? -1 : format.indexOf(mItem.reply_user_name);

                SpannableStringBuilder sp = new SpannableStringBuilder(format);

                if (start >= 0 && mItem.reply_user_name != null) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.uz_blue_color));
                    sp.setSpan(colorSpan, start, start + mItem.reply_user_name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.content.setText(sp);
            }
            // The expand state lives in this listener, which is recreated on every getView, so a
            // row that scrolls out and back starts collapsed again. Taps switch between 10 lines
            // with no ellipsis and 3 lines ending in an ellipsis.
            holder.content.setOnClickListener(new View.OnClickListener() {
                /* 第一次点击扩展内容 */
                boolean isExpand = false;

                @Override
                public void onClick(View v) {
                    /* 根据标志位设置TextView可扩展 */
                    holder.content.setEllipsize(isExpand ? TextUtils.TruncateAt.END : null);
                    /* 根据标志位设置TextView行数 */
                    holder.content.setMaxLines(isExpand ? 3 : 10);
                    /* 切换下一次点击的状态 */
                    isExpand = !isExpand;
                }
            });
            holder.likeIcon.setTag(mItem);
            holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (mApplication.isLogin()) {

                        // The like is applied in memory at once: the flag and count on the item
                        // change and the count updates now, while the icon swaps after the 500 ms
                        // animation. A second tap then only shows a toast.
                        if (mItem.curr_thumbup == 0) { // 当前用户未点赞.
                            GoodView goodView = new GoodView(mActivity);
                            goodView.setImage(mActivity.getResources().getDrawable(R.drawable.icon_zanned));
                            goodView.show(v);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.likeIcon.setImageResource(R.drawable.icon_zanned);
                                    holder.likeIcon.setVisibility(View.VISIBLE);
                                }
                            }, 500);

                            mItem.curr_thumbup = 1;
                            mItem.thumbup_num++;
                            holder.likeNum.setText(String.valueOf(mItem.thumbup_num));

                            // The comment id is read through position, which is the same item as
                            // mItem for this binding.
                            mApplication.thumbsUpDiaryComment(diaryId, mList.get(position).id);

                        } else if (1 == mItem.curr_thumbup) {
                            ToastUtils.showShort(getString(R.string.point_liked));
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.please_login));
                    }
                }
            });

            // Rows by the viewer hide the report link; for others the tap posts an event carrying
            // the comment, for whichever subscriber handles it.
            if (userInfo != null && StringUtils.isEquals(userInfo.id, mItem.cust_id)) {
                holder.jubao.setVisibility(View.GONE);
            } else {
                holder.jubao.setVisibility(View.VISIBLE);
                holder.jubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DiaryPingJiaJuBaoEvent event = new DiaryPingJiaJuBaoEvent();
                        event.bean = mItem;
                        mEventBus.post(event);
                    }
                });
            }
            return convertView;
        }

        /**
         * Holds the child views of one inflated comment row so recycled rows skip the lookups.
         */
        public class ViewHolder {
            public final View root;
            public final MySimpleDraweeView icon;
            public final TextView name;
            public final ImageView likeIcon;
            public final TextView ariseAnim;
            public final TextView likeNum;
            public final TextView time;
            public final EmotionTextView content;
            public final TextView jubao;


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

    @Override
    public void onDestroy() {
        // shareManager stays null until the first successful load, so each forward checks it
        // first.
        if (shareManager != null) {
            shareManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareManager != null) {
            shareManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (shareManager != null) {
            shareManager.onConfigurationChanged();
        }
    }

    /**
     * 获取底部导航栏高度
     */
    @TargetApi(17)
    public int getNavigationBarHeight() {
        //通过WindowManager获取
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int heightPixels = dm.heightPixels;

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        return realHeight > heightPixels ? realHeight - heightPixels : 0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 记录分享
     */
    private void shareNum(final String deviceType, final DiaryDetailResult.DataBean.DiaryBean diary) {
        Map<String, String> mParams = new HashMap<>(10);
        mParams.put("diaryId", diary.id);
        mParams.put("shareDeviceType", deviceType);
        mParams.put("shareType", "2");

        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.backend.example/app6.5/index.php/wechatapp/Dynamic/shareRecord", mParams,
                object -> {
            LogUtils.v(object.toString());
            try {
                NoDataResult result = new Gson().fromJson(
                        object.toString(), NoDataResult.class);
                if (result.code == 0) {
                    diary.share_num++;
                    tvShare.setText("" + diary.share_num);
                    AddShareNumEvent event = new AddShareNumEvent();
                    event.id = diary.id;
                    mEventBus.post(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        }));
    }

    /**
     * Reads the stored filter JSON under "DYNAMIC". If the value is empty, the previous city and
     * school ids stay as they were, which is the empty string before any filter is set.
     */
    private void setRidSchoolId() {
        String tiaoJian = SPUtils.getInstance().getString("DYNAMIC", "");
        if (!StringUtils.isKong(tiaoJian)) {
            mTiaoJian = mGson.fromJson(tiaoJian, DynamicFilterActivity.ShiYouTiaoJian.class);
            recommend_cityId = mTiaoJian.cityId;
            recommend_schoolId = mTiaoJian.schoolid;
        }
    }
}
