/*
 * Shows a single posted listing, whose type is chosen by which_type, with its author, price,
 * images, like count and a paged list of comments. From this screen the viewer can like, comment,
 * reply, report, follow, chat, book, share or delete. updateView fetches the listing together with
 * one page of comments and fills the list header on success. It also rebinds the action buttons
 * and chains a friend-recommendation request, whose callbacks reveal the page and close the
 * loading dialog. The comment box is shared: mInt 1 sends a new comment, and mInt 2 sends a reply
 * to the comment id held in mId. Following runs getConversation, then beFriend, then
 * updateGuanZhu, and bus events trigger reports, reloads and filter changes.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.avoscloud.leanchatlib.activity.AVChatActivity;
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
import com.umeng.socialize.media.UMImage;
import com.wx.goodview.GoodView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.adapters.LineDecoration;
import com.braredex.uhouzzbuy.adapters.RecommdFriendListAdapter;
import com.braredex.uhouzzbuy.adapters.ZanImageAdapter;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.ThirdPartUser;
import com.braredex.uhouzzbuy.dialog.JuBaoDialog;
import com.braredex.uhouzzbuy.dialog.WarnDialog;
import com.braredex.uhouzzbuy.events.DynamicFilterEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.LoginSuccessEvent;
import com.braredex.uhouzzbuy.events.NestDetailUpdateEvent;
import com.braredex.uhouzzbuy.events.NestJuBaoEvent;
import com.braredex.uhouzzbuy.events.NestLikeEvent;
import com.braredex.uhouzzbuy.events.NestListUpdateEvent;
import com.braredex.uhouzzbuy.events.NestPingJiaJuBaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyGuanZhuResult;
import com.braredex.uhouzzbuy.model.NestDetailResult;
import com.braredex.uhouzzbuy.model.NestJuBaoResult;
import com.braredex.uhouzzbuy.model.NestZanResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.model.RecomendListResult;
import com.braredex.uhouzzbuy.model.bean.HouseInfo;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.utils.MyPopupWindow;
import com.braredex.uhouzzbuy.utils.RelativeDateFormat;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.EmotionTextView;
import com.braredex.uhouzzbuy.views.MyGridView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.NineGridImageLayout;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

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
 * Registered as the click listener for several views, some in initView and some only after a
 * successful load. onClick tells them apart by identity. The inner adapter reads and writes this
 * activity's fields directly, including df, userInfo, messageEdit, mInt, mId and nestId.
 */
public class MyNestDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    ImageView rightBtn;
    @BindView(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @BindView(R.id.messageEdit)
    EditText messageEdit;
    @BindView(R.id.messageBtn)
    Button messageBtn;
    @BindView(R.id.ll_dianzan_pinglun)
    LinearLayout llDianzanPinglun;
    @BindView(R.id.ll_message_icon)
    LinearLayout llMessageIcon;
    @BindView(R.id.ll_like_icon)
    LinearLayout llLikeIcon;
    @BindView(R.id.iv_like_icon)
    ImageView ivLikeIcon;
    @BindView(R.id.tv_like_icon)
    TextView tvLikeIcon;
    @BindView(R.id.ll_comment_layout)
    LinearLayout llCommentLayout;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.ll_rent_icon)
    LinearLayout llRentIcon;
    /**
     * Read from the "object" intent extra and sent as the nestId parameter of the detail, comment,
     * reply, report and delete requests.
     */
    public String nestId = "";
    /**
     * Stays true until the first successful load decides it. It drives the visibility of chat,
     * rent, follow, the follow-recommendation toggle and the delete or report menu items.
     */
    public boolean isOther = true;
    /**
     * Maps a currency code from the listing to the symbol shown before the price. It comes from
     * the application, and codes not found fall back to "US$" in updateView.
     */
    public HashMap<String, String> countrySign;
    /**
     * Maps lease_unit codes "1", "2" and "3" to the day, week and month strings. Any other code
     * shows as a month.
     */
    public HashMap<String, String> payZhouqiSign;
    /**
     * Holds the most recent parsed detail response, and bean holds its listing. Both are replaced
     * on every successful load, so click handlers created earlier read the latest values, not the
     * ones seen when they were bound.
     */
    public NestDetailResult mResult;
    public NestDetailResult.DataBean.NestBean bean;
    public ListView mListView;
    /**
     * Replaced with a fresh instance on every load that is not MORE, so any reference kept
     * elsewhere may point at a detached adapter.
     */
    public MyAdapter baseAdapter;
    public UserInfo userInfo;
    public ZanImageAdapter mZanImageAdapter;
    /**
     * Tracks whether the viewer follows the author. It is set from focus_status on load and
     * flipped at once by the follow button, before the server confirms.
     */
    public boolean isAttention;
    /**
     * Filled by getConversation when an existing one-to-one conversation with the author is found.
     */
    public AVIMConversation mConversation;
    public AVIMClient mAVIMClient;
    public View mHeadView;
    public PopupWindow popupWindow;
    public SimpleDateFormat df1;
    public SimpleDateFormat df;
    /**
     * Selects what the send button does: 1 posts a new comment and 2 posts a reply to mId. Tapping
     * another user's comment sets it to 2, while dragging the list or tapping the message icon
     * sets it back to 1.
     */
    public int mInt = 1;
    /**
     * Id of the comment being replied to. It is only read by nestReply, which runs while mInt is
     * 2.
     */
    public String mId;
    /**
     * Set after the viewer's own comment is posted, so that the next full reload scrolls the list
     * to the first comment. The scroll runnable clears it again.
     */
    public boolean isPingLun = false;
    /**
     * Defaults to "subleaseHouse" when the extra is absent. The value "sell_idle" changes the
     * title, hides the rent button and shows the price without a lease unit.
     */
    public String which_type;
    private LinearLayout llAll, baseItem;
    private MySimpleDraweeView pic;
    private TextView name, guanzhu, school, tvTitle, price, llRoomAddressTxt, tvTime, likeNum, messageNum, tvTotalComment, llCityAddressTxt, tvNestChat, ariseAnim;
    private ImageView likeIcon, iv_attention_open, ivNestChat;
    private MyGridView zanGridView;
    private LinearLayout llZanHeadPortrait, llChat, llRoomAddress, llCityAddress;
    private NineGridImageLayout imagesGridView;
    private AutoLinkTextView tvDiaryContent;
    private TextView recommendTitle, recommendMore;
    private LinearLayout recommendItem;
    private RecyclerView recommendList;
    /**
     * isShowRecommend says whether the recommendation strip is expanded while following.
     * isHasRecommend is true only when the last recommendation response had entries and the author
     * was then followed.
     */
    public boolean isShowRecommend = true;
    public boolean isHasRecommend = false;
    private DynamicFilterActivity.ShiYouTiaoJian mTiaoJian;
    /**
     * Empty strings mean the rid and school_id parameters are left out of the recommendation
     * request. They are filled from the saved filter or from a DynamicFilterEvent.
     */
    private String recommend_cityId = "", recommend_schoolId = "";
    /**
     * One shared decoration instance, so that each load can remove it before adding it again and
     * avoid stacking dividers.
     */
    private LineDecoration decoration;
    public ShareItem shareItem;
    public ShareManager shareManager;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckFirstRequest(FIRST);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // mAVIMClient stays null when no chat client id is set; getConversation uses it for
        // following.
        if (!StringUtils.isKong(ChatConstants.clientId)) {
            mAVIMClient = AVIMClient.getInstance(ChatConstants.clientId);
        }
        // The listing id always comes from the "object" extra, while which_type is optional.
        nestId = getIntent().getStringExtra("object");
        if (getIntent().hasExtra("which_type")) {
            which_type = getIntent().getStringExtra("which_type");
        } else {
            which_type = "subleaseHouse";
        }
        // Null for a viewer who is not logged in. updateView reads it again on every load, so a
        // login that happens later is picked up.
        userInfo = mApp.getUserInfo();
        // Parses server timestamps in the "yyyy-MM-dd HH:mm:ss" pattern, both for the listing and
        // for each comment row.
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df1 = new SimpleDateFormat("HH:mm");
        countrySign = mApp.getCurrencySignMap();
        // Keys are the lease_unit codes used by the listing. The resolved label is appended to the
        // price after a slash.
        payZhouqiSign = new HashMap<>(10);
        payZhouqiSign.put("3", getString(R.string.month));
        payZhouqiSign.put("2", getString(R.string.week));
        payZhouqiSign.put("1", getString(R.string.day));
        // A single popup instance is reused by the menu button, and its content view is replaced
        // each time the menu opens.
        popupWindow = new PopupWindow(mActivity);
        decoration = new LineDecoration(mActivity);
    }

    @Override
    public void initView() {
        // More comments load by pulling at the list end. updateView switches the mode to DISABLED
        // once a page comes back short, and back to PULL_FROM_END when a page is full.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // When the header is shown, pending requests tagged with this class name are
                // cancelled before a REFRESH reload. Otherwise the next page is requested with
                // MORE.
                if (refreshView.isHeaderShown()) {
                    mApp.cancelRequestQueue(getClass().getName());
                    CheckFirstRequest(REFRESH);
                } else {
                    CheckFirstRequest(MORE);
                }
            }
        });
        // The header holds the listing itself and is inflated without a parent. It is added as a
        // ListView header so that comments scroll beneath it.
        mHeadView = mInflater.inflate(R.layout.activity_my_room_detail_head, null);
        llAll = (LinearLayout) mHeadView.findViewById(R.id.ll_all);
        baseItem = (LinearLayout) mHeadView.findViewById(R.id.baseItem);
        pic = (MySimpleDraweeView) mHeadView.findViewById(R.id.pic);
        name = (TextView) mHeadView.findViewById(R.id.name);
        school = (TextView) mHeadView.findViewById(R.id.school);
        guanzhu = (TextView) mHeadView.findViewById(R.id.guanzhu);
        iv_attention_open = (ImageView) mHeadView.findViewById(R.id.iv_attention_open);
        tvTitle = (TextView) mHeadView.findViewById(R.id.tv_title);
        price = (TextView) mHeadView.findViewById(R.id.price);
        llChat = (LinearLayout) mHeadView.findViewById(R.id.ll_chat);
        ivNestChat = (ImageView) mHeadView.findViewById(R.id.iv_nest_chat);
        tvNestChat = (TextView) mHeadView.findViewById(R.id.tv_nest_chat);
        llRoomAddress = (LinearLayout) mHeadView.findViewById(R.id.ll_room_address);
        llRoomAddressTxt = (TextView) mHeadView.findViewById(R.id.ll_room_address_txt);
        tvDiaryContent = (AutoLinkTextView) mHeadView.findViewById(R.id.tv_diary_content);//内容
        imagesGridView = (NineGridImageLayout) mHeadView.findViewById(R.id.images_grid_view);

        recommendItem = (LinearLayout) mHeadView.findViewById(R.id.recommendItem);
        recommendTitle = (TextView) mHeadView.findViewById(R.id.recommendTitle);//推荐的标题
        recommendMore = (TextView) mHeadView.findViewById(R.id.recommendMore);//点击看更多
        recommendList = (RecyclerView) mHeadView.findViewById(R.id.recommendList);
        llCityAddress = (LinearLayout) mHeadView.findViewById(R.id.ll_city_address);
        llCityAddressTxt = (TextView) mHeadView.findViewById(R.id.ll_city_address_txt);
        tvTime = (TextView) mHeadView.findViewById(R.id.tv_time);

        likeIcon = (ImageView) mHeadView.findViewById(R.id.like_icon);
        ariseAnim = (TextView) mHeadView.findViewById(R.id.arise_anim);
        likeNum = (TextView) mHeadView.findViewById(R.id.like_num);
        messageNum = (TextView) mHeadView.findViewById(R.id.message_num);

        llZanHeadPortrait = (LinearLayout) mHeadView.findViewById(R.id.ll_zan_head_portrait);
        zanGridView = (MyGridView) mHeadView.findViewById(R.id.zan_grid_view);
        tvTotalComment = (TextView) mHeadView.findViewById(R.id.tv_total_comment);
        // The recommendation strip starts hidden, and only the recommendation response can reveal
        // it.
        recommendItem.setVisibility(View.GONE);
        recommendMore.setVisibility(View.GONE);
        mZanImageAdapter = new ZanImageAdapter(mActivity);
        zanGridView.setAdapter(mZanImageAdapter);

        mListView = pullRefreshList.getRefreshableView();
        // The header is added before any adapter is set, which is the order older ListView
        // versions require for addHeaderView.
        mListView.addHeaderView(mHeadView);
        // This placeholder adapter keeps the list empty until the first load replaces it.
        baseAdapter = new MyAdapter(mActivity, mApp);
        mListView.setAdapter(baseAdapter);

        llMessageIcon.setOnClickListener(this);
        llLikeIcon.setOnClickListener(this);
        guanzhu.setOnClickListener(this);
        baseItem.setOnClickListener(this);
        messageEdit.setOnClickListener(this);
        // The keyboard follows the focus of the input, so moving focus elsewhere hides it.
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
        pullRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // Starting a drag cancels any reply in progress. The hint returns to the
                    // comment text, the draft is cleared, mInt goes back to 1, the like and
                    // comment bar reappears and the keyboard closes.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        //拖动listview的时候关闭软键盘
                        llDianzanPinglun.setVisibility(View.VISIBLE);
                        messageEdit.setHint(getString(R.string.comment));
                        messageEdit.setText("");
                        mInt = 1;
                        SoftInputUtils.hideSoftInput(mActivity, messageEdit);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    /**
     * Needs bean, so it runs only after a successful detail load. The title and content fall back
     * to the default share strings when the listing's own are empty. The link carries the viewer
     * id, or 0 when not logged in, plus nestId. The image is the author's avatar, or a bundled
     * icon when there is none.
     */
    public void initShare() {
        shareItem = new ShareItem();
        shareItem.title = StringUtils.isEmpty(bean.nest_title) ? getString(R.string.share_title) : bean.nest_title;
        shareItem.shareContent = StringUtils.isEmpty(bean.nest_content) ? getString(R.string.share_content) : bean.nest_content;
        if (this.userInfo != null) {
            shareItem.targetUrl = "https://www.share-host.example/share/note?cust_id=" + userInfo.id + "&infoId=" + nestId + "&source_flag=2&fromApp=1";
        } else {
            shareItem.targetUrl = "https://www.share-host.example/share/note?cust_id=0&infoId=" + nestId + "&source_flag=2&fromApp=1";
        }
        if (StringUtils.isKong(bean.profileimgurl)) {
            shareItem.umImage = new UMImage(mActivity, R.drawable.icon_share);
        } else {
            shareItem.umImage = new UMImage(mActivity, bean.profileimgurl);
        }
        shareManager = new ShareManager(mActivity, shareItem, false);
    }

    /**
     * "sell_idle" listings get their own detail title, and every other type uses the default
     * detail title.
     */
    @Override
    public String getTitleString() {
        if (which_type.equals("sell_idle")) {
            return getString(R.string.sell_idel_detail_str);
        }
        return getString(R.string.nest_detail);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_my_nest_detail;
    }

    /**
     * Reads the saved filter first, so that the recommendation request made inside updateView
     * already carries the stored city and school ids.
     */
    @Override
    public void firstRequest(int mState) {
        setRidSchoolId();
        updateView(mState);
    }

    /**
     * Requests the listing and one page of ten comments. MORE asks for the next page with the
     * cursor set to the number of comments already held. Every other state asks from cursor 0 and
     * rebuilds the list. A MORE call made after the end was reached only stops the pull spinner
     * and sends nothing.
     */
    public void updateView(final int mState) {
        Map<String, String> maps = new HashMap<>(10);
        maps.put("nestId", nestId);
        if (mState == MORE) {
            if (baseAdapter.isEnd) {
                pullRefreshList.onRefreshComplete();
                return;
            } else {
                // The cursor is the current row count. For example, after two full pages the
                // adapter holds 20 comments, so the cursor sent is "20".
                maps.put("cursor", String.valueOf(baseAdapter.getCount()));
            }
        } else {
            maps.put("cursor", "0");
        }
        maps.put("pageSize", "10");

        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/wechatapp/nest/nestDetail", maps, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v("参数配置=" + response.toString());
                // The whole response is parsed into mResult, replacing the previous one before the
                // code is checked.
                mResult = new Gson().fromJson(response.toString(), NestDetailResult.class);

                // Code 0 fills the page. Code -1 shows a warning whose button or dismissal closes
                // the activity. Any other code shows the error state and the server message, and
                // sends a viewer who is not logged in to the login screen.
                if (mResult.code == 0) {
                    bean = mResult.data.nest;
                    // Caches the author's id, name and avatar locally. getConversation looks users
                    // up in this cache when building a new conversation.
                    GreenDaoUtil.cacheUser(new ThirdPartUser(bean.cust_id, bean.username, null, bean.profileimgurl, 0));
                    // A viewer without userInfo counts as another user. On the viewer's own post, chat, rent,
                    // follow and report are hidden, and the menu offers delete instead.
                    userInfo = mApp.getUserInfo();
                    isOther = userInfo == null || !userInfo.id.equals(bean.cust_id);

                    // The share data is rebuilt on every load, so it follows the current title,
                    // content and avatar.
                    initShare();
                    if (!StringUtils.isKong(bean.house_address)) {
                        llRoomAddress.setVisibility(View.VISIBLE);
                        llRoomAddressTxt.setText(bean.house_address);
                    } else {
                        llRoomAddress.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isKong(bean.location)) {
                        llCityAddress.setVisibility(View.VISIBLE);
                        llCityAddressTxt.setText(bean.location);
                    } else {
                        llCityAddress.setVisibility(View.GONE);
                    }
                    if (!isOther) {
                        llChat.setVisibility(View.GONE);
                        llRentIcon.setVisibility(View.GONE);
                    } else {
                        llChat.setVisibility(View.VISIBLE);
                        llRentIcon.setVisibility(View.VISIBLE);
                    }
                    if (which_type.equals("sell_idle")) {
                        llRentIcon.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isKong(bean.profileimgurl)) {
                        pic.setImageURI(bean.profileimgurl, 0);
                    }
                    if (!StringUtils.isKong(bean.username)) {
                        name.setText(bean.username);
                    }
                    if (!StringUtils.isKong(bean.school_name)) {
                        school.setText(bean.school_name);
                    }

                    // The creation time is shown relative to now. If the string cannot be parsed,
                    // the previous text stays.
                    String timeStr;
                    try {
                        if (!StringUtils.isKong(bean.create_time)) {
                            timeStr = RelativeDateFormat.format(df.parse(bean.create_time), mActivity);
                            tvTime.setText(timeStr);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (!StringUtils.isKong(bean.nest_content)) {
                        tvDiaryContent.setVisibility(View.VISIBLE);
                        mApp.setAutoLinkText(tvDiaryContent, mActivity, bean.nest_content);
                    } else {
                        tvDiaryContent.setVisibility(View.GONE);
                    }

                    // The row of liker avatars is hidden when nobody has liked the listing.
                    likeNum.setText(String.format(getString(R.string.like_num), bean.thumbup_num));
                    if (bean.thumbup_num == 0) {
                        llZanHeadPortrait.setVisibility(View.GONE);
                    } else {
                        llZanHeadPortrait.setVisibility(View.VISIBLE);
                    }
                    // A curr_thumbup value of 1 means the viewer has already liked it. Only the
                    // icon differs between the branches, and both show the same count.
                    if (bean.curr_thumbup == 1) {
                        ivLikeIcon.setImageResource(R.drawable.icon_zanned);
                        tvLikeIcon.setText(bean.thumbup_num + "");
                    } else {
                        ivLikeIcon.setImageResource(R.drawable.icon_zan);
                        tvLikeIcon.setText(bean.thumbup_num + "");
                    }
                    tvCommentNum.setText(bean.comment_num + "");
                    messageNum.setText(String.format(getString(R.string.scan_num), bean.view_num));
                    tvTotalComment.setText(String.format(getString(R.string.reviews), bean.comment_num + ""));

                    // For a currency code not found in countrySign, the sign stays "US$" and
                    // bean.nest_currency is overwritten with "49". Because the chat click sends
                    // only the sign, the overwritten code matters only to later readers of bean.
                    String sign = "US$";
                    if (countrySign.containsKey(bean.nest_currency)) {
                        sign = countrySign.get(bean.nest_currency);
                    } else {
                        bean.nest_currency = "49";
                    }
                    // For example, a sign of "US$", a nest_price of "300" and a lease_unit of "2"
                    // give a price label of "US$300/" followed by the week string. A lease_unit
                    // that is not listed gives the month string.
                    String leaseUnitstr = getString(R.string.month);
                    if (payZhouqiSign.containsKey(bean.lease_unit)) {
                        leaseUnitstr = payZhouqiSign.get(bean.lease_unit);
                    }
                    // These are final copies, so the chat listener can capture the sign and lease
                    // unit resolved for this load.
                    final String signfinal = sign;
                    final String leaseUnitstrenf = leaseUnitstr;

                    // Opens the chat screen with the author as the member. It also passes a map
                    // describing the listing: id, school, first image or an empty string, price
                    // with unit unless "sell_idle", sign, title, status and listing id. The intent
                    // is handed to toLoginView instead of being started directly.
                    llChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, AVChatActivity.class);
                            intent.putExtra("TITLE", bean.username);
                            HashMap<String, Object> attrs = new HashMap<>(10);
                            attrs.put("id", bean.hid);
                            attrs.put("schoolid", bean.schoolid + "");
                            attrs.put("thumburl", ObjectUtils.isEmpty(bean.img_url_list) ? "" : bean.img_url_list.get(0));
                            if (which_type.equals("sell_idle")) {
                                attrs.put("price", bean.nest_price);
                            } else {
                                attrs.put("price", bean.nest_price + "/" + leaseUnitstrenf);
                            }
                            attrs.put("sign", signfinal);
                            attrs.put("title", bean.nest_title);
                            attrs.put("status", String.valueOf(bean.status));
                            attrs.put("nestID", bean.id);
                            intent.putExtra("attr", attrs);
                            intent.putExtra(ChatConstants.MEMBER_ID, bean.cust_id);
                            mApp.toLoginView(mActivity, intent);
                        }
                    });

                    // A focus_status of 3 shows the button in its not-followed state, and 1 or 2
                    // shows it as followed. Any other value leaves isAttention and the label as
                    // they were.
                    if (isOther) {
                        guanzhu.setVisibility(View.VISIBLE);
                        iv_attention_open.setOnClickListener(MyNestDetailActivity.this);
                        guanzhu.setOnClickListener(MyNestDetailActivity.this);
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
                    //推荐好友
                    Map<String, String> maps = new HashMap<>(10);
                    // The author's id is sent only when viewing someone else's listing. The city
                    // and school ids are sent only when a filter set them.
                    if (isOther) {
                        maps.put("userId", bean.cust_id);
                    }
                    if (!StringUtils.isKong(recommend_cityId)) {
                        maps.put("rid", recommend_cityId);
                    }
                    if (!StringUtils.isKong(recommend_schoolId)) {
                        maps.put("school_id", recommend_schoolId);
                    }
                    // Friend recommendations are requested only after the post loaded. This
                    // response's finally block, or its error listener, is where the page content is
                    // shown and the loading dialog closed, whatever the result.
                    MyJsonObjectRequest jsonRequest1 = new MyJsonObjectRequest(Request.Method.GET, "https://api.app-host.example/v6.5/index.php/wechatapp/Dynamic/friendRecommend", maps, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                LogUtils.v(response.toString());
                                RecomendListResult result = new Gson().fromJson(response.toString(), RecomendListResult.class);
                                if (result.code == 0) {
                                    List<RecomendListResult.DataBean> friendList = result.data;
                                    // The strip and its toggle are shown only when the list has
                                    // entries and focus_status is not 3, meaning the author is
                                    // followed. The adapter is still attached when the strip is
                                    // hidden, so a later follow click can reveal it without
                                    // another request.
                                    if (friendList != null && friendList.size() > 0) {//有推荐列表
                                        if (bean.focus_status == 3) {
                                            isHasRecommend = false;
                                            recommendItem.setVisibility(View.GONE);
                                            iv_attention_open.setVisibility(View.GONE);
                                        } else {
                                            recommendItem.setVisibility(View.VISIBLE);
                                            iv_attention_open.setVisibility(View.VISIBLE);
                                            isHasRecommend = true;
                                        }
                                        RecommdFriendListAdapter roomSliderAdapter = new RecommdFriendListAdapter(mActivity, friendList, 3);
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                        // Removing before adding keeps exactly one divider after
                                        // repeated loads.
                                        recommendList.removeItemDecoration(decoration);
                                        recommendList.addItemDecoration(decoration);
                                        recommendList.setLayoutManager(layoutManager);
                                        recommendList.setHasFixedSize(true);
                                        recommendList.setAdapter(roomSliderAdapter);
                                    } else {//没有推荐
                                        recommendItem.setVisibility(View.GONE);
                                        iv_attention_open.setVisibility(View.GONE);
                                        isHasRecommend = false;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Running in finally means the page appears and the dialog closes
                                // even when parsing throws or the code is not 0.
                                showData(1);
                                cancelDialog();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showData(1);
                            cancelDialog();
                        }
                    });
                    // The request runs asynchronously, so the price, title, images, likers and
                    // comments below are filled without waiting for it.
                    mApp.addToRequestQueue(jsonRequest1);
                    // "sell_idle" listings show a plain price, and every other listing adds a
                    // slash and the lease unit.
                    if (which_type.equals("sell_idle")) {
                        price.setText(sign + bean.nest_price);
                    } else {
                        price.setText(sign + bean.nest_price + "/" + leaseUnitstrenf);
                    }
                    tvTitle.setText(bean.nest_title);
                    // The image grid is hidden when the listing has no image URLs.
                    if (bean.img_url_list != null && bean.img_url_list.size() > 0) {
                        imagesGridView.setUrlList(bean.img_url_list);
                        imagesGridView.setVisibility(View.VISIBLE);
                    } else {
                        imagesGridView.setVisibility(View.GONE);
                    }

                    // A missing likers list becomes an empty one, so the adapter never holds null.
                    List thumb_members = new ArrayList<>();
                    if (mResult.data.thumb_members != null) {
                        thumb_members = mResult.data.thumb_members;
                    }
                    mZanImageAdapter.mList = thumb_members;
                    mZanImageAdapter.notifyDataSetChanged();

                    List<NestDetailResult.DataBean.CommentListBean> commentList = mResult.data.commentList;
                    if (commentList == null) {
                        commentList = new ArrayList<>();
                    }

                    // MORE appends the page to the existing rows. Any other state builds a new
                    // adapter, which drops earlier pages and resets isEnd to false before this
                    // page is added.
                    if (mState == MORE) {
                        baseAdapter.mList.addAll(commentList);
                        baseAdapter.notifyDataSetChanged();
                    } else {
                        baseAdapter = new MyAdapter(mActivity, mApp);
                        mListView.setAdapter(baseAdapter);
                        baseAdapter.mList.addAll(commentList);
                        baseAdapter.notifyDataSetChanged();

                        // The selection is posted so that it runs after the ListView has laid out
                        // the new adapter. With one header, getHeaderViewsCount() is 1, so row 1
                        // is selected, which is the first comment.
                        if (isPingLun) {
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
                    // A page shorter than the page size marks the end and turns pulling off. For
                    // example, 7 comments set isEnd and the DISABLED mode, while 10 keep
                    // PULL_FROM_END. The "10" here must match the pageSize sent above.
                    pullRefreshList.onRefreshComplete();
                    if (commentList.size() < Integer.valueOf("10")) {
                        baseAdapter.isEnd = true;
                        pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        baseAdapter.isEnd = false;
                        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }
                    // The send button is wired only after the first successful load, so tapping it
                    // earlier does nothing.
                    messageBtn.setOnClickListener(MyNestDetailActivity.this);

                    // The like is applied optimistically. The count and header label change at
                    // once, the bottom icon switches after the 500 ms animation, NestLikeEvent
                    // tells other screens the id, and then the like is sent. A second tap only
                    // shows the already-liked toast. Unlike the comment like, this path does not
                    // check login.
                    llLikeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean.curr_thumbup == 0) {
                                GoodView goodView = new GoodView(mActivity);
                                goodView.setImage(mActivity.getResources().getDrawable(R.drawable.icon_zanned));
                                goodView.show(v);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tvLikeIcon.setText(bean.thumbup_num + "");
                                        ivLikeIcon.setImageResource(R.drawable.icon_zanned);
                                        ivLikeIcon.setVisibility(View.VISIBLE);
                                    }
                                }, 500);

                                bean.curr_thumbup = 1;
                                bean.thumbup_num++;
                                likeNum.setText(String.format(getString(R.string.like_num), bean.thumbup_num));

                                NestLikeEvent nl = new NestLikeEvent();
                                nl.id = nestId;
                                mEventBus.post(nl);

                                mApp.thumbsUp(bean.id, "2");
                            } else if (1 == bean.curr_thumbup) {
                                ToastUtils.showShort(getString(R.string.point_liked));
                            }
                        }
                    });
                    rightBtn.setOnClickListener(MyNestDetailActivity.this);

                    // Requires login, otherwise the login screen opens. A listing with status 2
                    // opens the house detail by hid, and any other status opens booking with the
                    // whole bean passed as "object".
                    llRentIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mApp.isLogin()) {
                                if (bean.status == 2) {
                                    mApp.toHouseDetail(mActivity, "1", bean.hid, "");
                                } else {
                                    Intent bookingIntent = new Intent(mActivity, NestBookingActivity.class);
                                    bookingIntent.putExtra("object", bean);
                                    startActivity(bookingIntent);
                                }
                            } else {
                                mApp.toLoginView(mActivity);
                            }
                        }
                    });

                } else {
                    if (mResult.code == -1) {
                        WarnDialog wd = new WarnDialog(mActivity, mResult.message, new WarnDialog.OnClickListener() {
                            @Override
                            public void OnClick() {
                                finish();
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                        wd.show();
                    } else {
                        showNetError(mState);
                        pullRefreshList.onRefreshComplete();
                        ToastUtils.showShort(mResult.message);
                        cancelDialog();
                        if (!mApp.isLogin()) {
                            mApp.toLoginView(mActivity);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            // A network failure only closes the loading dialog and leaves the previous content in
            // place.
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }
        }));
    }

    public void onRefreshComplete() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 200);
    }

    /**
     * Views registered with this listener are matched by reference, and a view that matches none
     * of them is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == messageBtn) {
            String content = messageEdit.getText().toString();
            if (StringUtils.isKong(content)) {
                ToastUtils.showShort(getString(R.string.enter_comment));
                return;
            }
            // Text that isKong reports as empty only shows a toast. Otherwise mInt picks a reply
            // to mId when it is 2, and a new comment for any other value.
            if (mInt == 2) {
                nestReply();
            } else {
                nestComment();
            }
        } else if (v == messageEdit) {
            SoftInputUtils.showSoftInput(this, messageEdit);
        } else if (v == rightBtn) {
            // The menu layout is inflated again each time and set as the content of the shared
            // popup. The popup is focusable, and touches outside it are not treated as outside
            // touches.
            View menuView = mActivity.getLayoutInflater().inflate(R.layout.pop_diary_list, null);
            if (menuView != null) {
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popupWindow.setTouchable(true);
                popupWindow.setOutsideTouchable(false);
                new MyPopupWindow.InitView() {
                    @Override
                    public void init(View root, final PopupWindow window) {
                        root.findViewById(R.id.pop_id);
                        TextView paixu1 = (TextView) root.findViewById(R.id.paixu1);
                        TextView paixu2 = (TextView) root.findViewById(R.id.paixu2);
                        TextView paixu3 = (TextView) root.findViewById(R.id.paixu3);
                        TextView paixu4 = (TextView) root.findViewById(R.id.paixu4);
                        View line2 = root.findViewById(R.id.line2);
                        View line3 = root.findViewById(R.id.line3);
                        View line4 = root.findViewById(R.id.line4);
                        // Share is always offered and the second item is always hidden. Delete
                        // appears only on the viewer's own listing, and report only on someone
                        // else's.
                        paixu2.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);

                        if (isOther) {
                            paixu3.setVisibility(View.GONE);
                            line3.setVisibility(View.GONE);
                            paixu4.setVisibility(View.VISIBLE);
                            line4.setVisibility(View.VISIBLE);
                        } else {
                            paixu4.setVisibility(View.GONE);
                            line4.setVisibility(View.GONE);
                        }

                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The popup is dismissed first, so the dialog or screen that
                                // follows is not covered by it.
                                window.dismiss();
                                if (v.getId() == R.id.paixu1) {
                                    if (shareManager != null) {
                                        shareManager.open();
                                    }
                                } else if (v.getId() == R.id.paixu3) {
                                    MaterialDialog.Builder dialog = new MaterialDialog.Builder(mActivity);
                                    // A listing with status 1 gets a different confirmation text.
                                    // The check reads mResult, which reflects the latest load.
                                    dialog.content(mResult.data.nest.status == 1 ? getString(R.string.delete_stated_up_house_info) : getString(R.string.delete_confirm))
                                            .positiveText(R.string.confirm)
                                            .negativeText(R.string.cancel)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    Map<String, String> maps = new HashMap<>(10);
                                                    maps.put("nestId", nestId);
                                                    showDialog();
                                                    // Deleting the listing sends only nestId. On
                                                    // success, NestListUpdateEvent lets list screens
                                                    // refresh, this screen finishes and the server
                                                    // message is shown. The dialog closes in finally,
                                                    // whatever the result.
                                                    mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/wechatapp/nest/delete", maps, new Response.Listener<JSONObject>() {
                                                        @Override
                                                        public void onResponse(JSONObject response) {
                                                            LogUtils.v(response.toString());
                                                            try {
                                                                NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                                                                if (result.code == 0) {
                                                                    mEventBus.post(new NestListUpdateEvent());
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
                                } else if (v.getId() == R.id.paixu4) {
                                    // The report is not sent here. The event comes back through
                                    // onEventMainThread, which shows the reason dialog.
                                    mEventBus.post(new NestJuBaoEvent());
                                } else if (v.getId() == R.id.apply_added) {
                                    Map<String, String> maps = new HashMap<>(10);
                                    maps.put("nestId", nestId);
                                    mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/wechatapp/nest/nestDetail", maps, new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            LogUtils.v(response.toString());
                                            try {
                                                NestDetailResult result = new Gson().fromJson(response.toString(), NestDetailResult.class);
                                                String hid = result.data.nest.hid;
                                                String house_status = result.data.nest.status + "";
                                                if (TextUtils.equals(house_status, "1") || TextUtils.equals(house_status, "2")) {
                                                    Intent intent = new Intent(mActivity, YulanFangyuanActivity.class);
                                                    HouseInfo houseInfo = new HouseInfo();
                                                    houseInfo.hid = hid;
                                                    intent.putExtra("object", houseInfo);
                                                    startActivity(intent);
                                                } else if (TextUtils.equals(house_status, "3") || TextUtils.equals(house_status, "4")) {
                                                    Intent intent = new Intent(mActivity, FyEditHouseInfoActivity.class);
                                                    intent.putExtra("object", hid);
                                                    intent.putExtra("object1", house_status);
                                                    startActivity(intent);
                                                } else if (TextUtils.equals(house_status, "5")) {
                                                    Intent intent = new Intent(mActivity, FySubmitHouseInfoActivity.class);
                                                    intent.putExtra("object", hid);
                                                    startActivity(intent);
                                                } else {
                                                    LogUtils.v("当前房源状态为:未知状态 status = " + house_status);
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
                            }
                        };
                        // One listener serves all four items and tells them apart by view id.
                        paixu1.setOnClickListener(listener);
                        paixu2.setOnClickListener(listener);
                        paixu3.setOnClickListener(listener);
                        paixu4.setOnClickListener(listener);
                    }
                }.init(menuView, popupWindow);
                popupWindow.setContentView(menuView);
                // The popup drops down directly below the menu button, with no offset.
                popupWindow.showAsDropDown(rightBtn, 0, 0);
            }

        } else if (v == guanzhu) {
            // The button flips at once. Unfollowing hides the strip and marks it as expanded for
            // next time. Following shows it only if the last recommendation load set
            // isHasRecommend, and caches the author before the chat lookup. The server is told
            // afterwards through getConversation, with is_focus 2 for unfollow and 1 for follow.
            if (isAttention) {
                isAttention = false;
                guanzhu.setText(R.string.add_guanzhu);
                guanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
                recommendItem.setVisibility(View.GONE);
                getConversation(bean.cust_id, 2, new ThirdPartUser(bean.cust_id, mResult.data.nest.username, null, mResult.data.nest.profileimgurl, 0));
                isShowRecommend = true;
                iv_attention_open.setImageResource(R.drawable.shouqi);
                iv_attention_open.setVisibility(View.GONE);
            } else {
                isAttention = true;
                guanzhu.setText(getString(R.string.yi_guanzhu));
                guanzhu.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));

                if (isHasRecommend) {
                    recommendItem.setVisibility(View.VISIBLE);
                    iv_attention_open.setVisibility(View.VISIBLE);
                } else {
                    recommendItem.setVisibility(View.GONE);
                    iv_attention_open.setVisibility(View.GONE);
                }
                GreenDaoUtil.cacheUser(new ThirdPartUser(bean.cust_id, mResult.data.nest.username, null, mResult.data.nest.profileimgurl, 0));
                getConversation(bean.cust_id, 1, new ThirdPartUser(bean.cust_id, mResult.data.nest.username, null, mResult.data.nest.profileimgurl, 0));
            }

        } else if (iv_attention_open == v) {
            // The expand toggle works only while following. Collapsing shows the zhangkai icon,
            // and expanding shows shouqi and reveals the strip.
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
            // Opens the input for a new top-level comment. It resets mInt to 1 and hides the like
            // and comment bar while the keyboard is up.
            llMessageIcon.requestFocus();
            SoftInputUtils.showSoftInput(mActivity, messageEdit);
            llDianzanPinglun.setVisibility(View.GONE);
            messageEdit.setHint(getString(R.string.comment));
            mInt = 1;
        } else if (v == baseItem) {
            // Tapping the author row opens that user's profile page by cust_id.
            Intent intent = new Intent(MyNestDetailActivity.this, UserInfoPageActivity.class);
            intent.putExtra("object", bean.cust_id);
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation, then deletes a single comment by sending its id with deleteType "2".
     * On success it notifies list screens and reloads with FIRST, which goes back to the first
     * comment page. The loading dialog closes in finally.
     */
    public void deleteCommentItem(final String id) {
        MaterialDialog.Builder dialog = new MaterialDialog.Builder(mActivity);
        dialog.content(R.string.delete_confirm)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Map<String, String> maps = new HashMap<>(10);
                        maps.put("commentId", id);
                        maps.put("deleteType", "2");
                        showDialog();
                        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/wechatapp/nest/delete", maps, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v("参数配置=" + response.toString());
                                try {
                                    NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                                    if (result.code == 0) {
                                        mEventBus.post(new NestListUpdateEvent());
                                        updateView(FIRST);
                                        ToastUtils.showShort(result.message);
                                    } else {
                                        ToastUtils.showShort(result.message);
                                    }
                                } catch (Exception e) {
                                    LogUtils.v("e=" + e.toString());
                                } finally {
                                    cancelDialog();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                cancelDialog();
                                LogUtils.v("error=" + error.toString());
                            }
                        }));
                    }
                }).show();
    }

    /**
     * Posts a top-level comment with commentType "1". On success the loading dialog stays open:
     * the FIRST reload's recommendation callbacks close it. isPingLun makes that reload scroll to
     * the first comment. On a failure code or exception the dialog is closed here.
     */
    public void nestComment() {
        Map<String, String> maps = new HashMap<>(10);
        String content = messageEdit.getText().toString();
        maps.put("commentType", "1");
        maps.put("nestId", nestId);
        maps.put("commentContent", content);
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/wechatapp/nest/dosubmit", maps, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    NestZanResult result = new Gson().fromJson(response.toString(), NestZanResult.class);
                    if (result.code == 0) {
                        messageEdit.setText("");
                        llDianzanPinglun.setVisibility(View.VISIBLE);
                        isPingLun = true;
                        updateView(FIRST);
                        mEventBus.post(new NestListUpdateEvent());
                    } else {
                        ToastUtils.showShort(result.message);
                        cancelDialog();
                    }
                } catch (Exception e) {
                    LogUtils.v(e.toString());
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.v(error.toString());
                cancelDialog();
            }
        }));
    }

    /**
     * Posts a reply with commentType "6" and the comment id in mId, then clears the input and
     * reloads with FIRST on success. The dialog is closed here whatever the outcome. Other screens
     * are notified through the default EventBus.
     */
    public void nestReply() {
        showDialog();
        String content = messageEdit.getText().toString();
        Map<String, String> maps = new HashMap<>(10);
        maps.put("commentType", "6");//评论回复
        maps.put("nestId", nestId);
        maps.put("commentId", mId);//评论id
        maps.put("commentContent", content);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/wechatapp/nest/dosubmit", maps, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    NestZanResult result = new Gson().fromJson(response.toString(), NestZanResult.class);
                    if (result.code == 0) {
                        messageEdit.setText("");
                        ToastUtils.showShort(result.message);
                        EventBus.getDefault().post(new NestListUpdateEvent());
                        llDianzanPinglun.setVisibility(View.VISIBLE);
                        updateView(FIRST);
                    } else {
                        ToastUtils.showShort(result.message);
                    }
                    cancelDialog();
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

    /**
     * Holds the loaded comments in server order. isEnd records that the last page was short. Rows
     * bind click, like, expand and report behaviour to the comment at that position.
     */
    public class MyAdapter extends BaseAdapter {
        public List<NestDetailResult.DataBean.CommentListBean> mList;
        public BaseActivity mActivity;
        public ZZApplication mApplication;
        public LayoutInflater mInflater;
        public boolean isEnd;

        public MyAdapter(BaseActivity activity, ZZApplication application) {
            mList = new ArrayList<>();
            isEnd = false;
            mActivity = activity;
            mApplication = application;
            mInflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public NestDetailResult.DataBean.CommentListBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through a ViewHolder kept in the view tag. Every listener below is
            // reset on each bind, so a recycled row never keeps another comment's handlers.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.newcomment_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final NestDetailResult.DataBean.CommentListBean mItem = getItem(position);
            // Tapping a row the viewer wrote offers to delete it. Tapping anyone else's switches
            // the input to reply mode, setting mInt to 2 and mId to that comment, and hides the
            // bottom bar.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfo != null && StringUtils.isEquals(userInfo.id, mItem.cust_id)) {
                        deleteCommentItem(mItem.id);
                    } else {
                        //评论回复
                        messageEdit.requestFocus();
                        // The hint uses the reply format with the target's name and empty content,
                        // so it shows only the reply prefix.
                        messageEdit.setHint(String.format(getString(R.string.reply), mItem.username, ""));
                        SoftInputUtils.showSoftInput(mActivity, messageEdit);
                        llDianzanPinglun.setVisibility(View.GONE);
                        mInt = 2;
                        mId = mItem.id;
                    }
                }
            });
            holder.icon.setImageURI(mItem.profileimgurl, 0);
            holder.name.setText(mItem.username);
            // If df cannot parse the time, the row shows only the part before the first space. A
            // value with no space is shown whole.
            String[] strs = mItem.create_time.split(" ");
            try {
                holder.time.setText(RelativeDateFormat.format(df.parse(mItem.create_time), mActivity));
            } catch (ParseException e) {
                if (strs.length > 0) {
                    holder.time.setText(strs[0]);
                }
                e.printStackTrace();
            }

            if (1 == mItem.curr_thumbup) {
                holder.likeIcon.setImageResource(R.drawable.icon_zanned);
            } else {
                holder.likeIcon.setImageResource(R.drawable.icon_zan);
            }
            holder.likeNum.setText(mItem.thumbup_num + "");

            // Comments without to_cust_id show their text as it is. Replies use the reply format,
            // and the first place the reply target's name appears is coloured blue. With
            // SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the name would also take the
            // colour.
            if (StringUtils.isEmpty(mItem.to_cust_id)) {
                holder.content.setText(mItem.comment_content);
            } else {
                String curStr = String.format(getString(R.string.reply), mItem.reply_user_name, mItem.comment_content);
                int startIdx = mItem.reply_user_name == null ? -1 : curStr.indexOf(mItem.reply_user_name);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(curStr);

                if (startIdx >= 0 && mItem.reply_user_name != null) {
                    stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.uz_blue_color)), startIdx, startIdx + mItem.reply_user_name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                holder.content.setText(stringBuilder);
            }

            holder.content.setOnClickListener(new View.OnClickListener() {
                boolean isExpand = false;

                @Override
                public void onClick(View v) {
                    //全文
                    holder.content.setEllipsize(isExpand ? TextUtils.TruncateAt.END : null);
                    // The first tap shows up to 10 lines with no ellipsis, and the next tap goes
                    // back to 3 lines ending in an ellipsis. The flag lives in this listener, so
                    // it starts again as collapsed whenever the row is rebound.
                    holder.content.setMaxLines(isExpand ? 3 : 10);
                    isExpand = !isExpand;
                }
            });

            holder.likeIcon.setTag(mItem);
            // Requires login. The first like updates the comment object itself, so the new state
            // survives row recycling. It then shows the count at once, swaps the icon after the
            // animation and sends the like with nestId and the comment id.
            holder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (mApplication.isLogin()) {
                        if (mItem.curr_thumbup == 0) {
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
                            mApplication.thumbsUpNestComment(nestId, mItem.id);
                        } else if (1 == mItem.curr_thumbup) {
                            ToastUtils.showShort(getString(R.string.point_liked));
                        }
                    } else {
                        ToastUtils.showShort(getString(R.string.please_login));
                    }
                }
            });
            // The report link is hidden on the viewer's own comments. Otherwise it posts the
            // comment in an event that onEventMainThread turns into the reason dialog.
            if (userInfo != null && StringUtils.isEquals(userInfo.id, mItem.cust_id)) {
                holder.jubao.setVisibility(View.GONE);
            } else {
                holder.jubao.setVisibility(View.VISIBLE);
                holder.jubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NestPingJiaJuBaoEvent event = new NestPingJiaJuBaoEvent();
                        event.bean = mItem;
                        mEventBus.post(event);
                    }
                });
            }

            return convertView;
        }

        /**
         * Caches the child views of a comment row so that getView does not search for them again
         * on each bind.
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

            public ViewHolder(View convertView) {
                icon = (MySimpleDraweeView) convertView.findViewById(R.id.icon);
                name = (TextView) convertView.findViewById(R.id.name);
                time = (TextView) convertView.findViewById(R.id.time);
                likeIcon = (ImageView) convertView.findViewById(R.id.like_icon);
                ariseAnim = (TextView) convertView.findViewById(R.id.arise_anim);
                likeNum = (TextView) convertView.findViewById(R.id.like_num);
                jubao = (TextView) convertView.findViewById(R.id.jubao);
                content = (EmotionTextView) convertView.findViewById(R.id.content);
                root = convertView;
            }
        }
    }

    /**
     * The last step of a follow change, sending the author id, the is_focus value and the
     * conversation id. A failure is only logged, so the button already flipped in onClick keeps
     * its new state.
     */
    public void updateGuanZhu(AVIMConversation mConversation, int is_focus) {
        HashMap<String, String> mMap = new HashMap<>(10);
        mMap.put("user_id", bean.cust_id);
        mMap.put("is_focus", is_focus + "");
        mMap.put("conv_id", mConversation.getConversationId());

        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/focus/setfocus", mMap, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    MyGuanZhuResult result = mGson.fromJson(
                            response.toString(), MyGuanZhuResult.class);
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

    /**
     * Finds a conversation that has the given user as a member. If the first match is a single
     * conversation, it is reused and passed to beFriend. Otherwise a new conversation of the
     * Single type is created, whose attributes list both users. If creation fails, the follow
     * change goes no further.
     */
    public void getConversation(final String userId, final int is_focus, final ThirdPartUser cust) {
        AVIMConversationQuery query = mAVIMClient.getQuery();
        query.withMembers(Collections.singletonList(userId), true);
        query.findInBackground(new AVIMConversationQueryCallback() {
            @Override
            public void done(List<AVIMConversation> convs, AVIMException e) {
                if (!ObjectUtils.isEmpty(convs)) {
                    mConversation = mAVIMClient.getConversation(convs.get(0).getConversationId());
                    if (ConversationHelper.typeOfConversation(mConversation) == ConversationType.Single) {
                        beFriend(mConversation, is_focus);
                        return;
                    }
                }
                if (e != null) {
                    LogUtils.v(e.getMessage());
                }
                if (convs != null) {
                    LogUtils.v(convs.toString());
                }

                Map<String, Object> attrs = new HashMap<>(10);
                attrs.put("type", ConversationType.Single.getValue());
                List<ThirdPartUser.ThirdPartUser1> f = new ArrayList<>();
                ThirdPartUser otherUser = GreenDaoUtil.getCachedUser(userId);
                ThirdPartUser myUser = GreenDaoUtil.getCachedUser(ChatConstants.clientId);
                // If either user is missing from the local cache, both entries come from the
                // passed-in author and the application's own user fields. Otherwise both come from
                // the cache.
                if (otherUser == null || myUser == null) {
                    f.add(new ThirdPartUser.ThirdPartUser1(cust.cust_id, cust.username, cust.profile_img_url));
                    f.add(new ThirdPartUser.ThirdPartUser1(ZZApplication.getInstance().userId, ZZApplication.getInstance().userName, ZZApplication.getInstance().userImage));
                } else {
                    f.add(new ThirdPartUser.ThirdPartUser1(otherUser.cust_id, otherUser.username, otherUser.profile_img_url));
                    f.add(new ThirdPartUser.ThirdPartUser1(myUser.cust_id, myUser.username, myUser.profile_img_url));
                }
                attrs.put("users", f);

                mAVIMClient.createConversation(Arrays.asList(userId), "", attrs, false, true, new AVIMConversationCreatedCallback() {

                    @Override
                    public void done(AVIMConversation conversation, AVIMException e) {
                        if (e != null || conversation == null) {
                            if (e != null) {
                                LogUtils.v(e.getMessage());
                            }
                            return;
                        }
                        beFriend(conversation, is_focus);
                    }
                });
            }
        });
    }

    /**
     * Registers the friendship using the conversation's other member and its id. Any server
     * response then continues to updateGuanZhu, while a network error drops the follow change
     * without notice.
     */
    public void beFriend(final AVIMConversation conv, final int is_focus) {
        HashMap<String, String> map = new HashMap<>(10);
        map.put("friend_id", ConversationHelper.otherIdOfConversation(conv));
        map.put("conv_id", conv.getConversationId());
        ZZApplication.getInstance().addToRequestQueue(new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/roommate/beFriend", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                updateGuanZhu(conv, is_focus);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }

    /**
     * Handles the bus events this screen cares about, after the base class has handled them.
     * Reports and filter changes send requests or reload here, and detail or login updates run a
     * full first load.
     */
    @Override
    public void onEventMainThread(final IEvent mEvent) {
        super.onEventMainThread(mEvent);
        if (mEvent instanceof NestPingJiaJuBaoEvent) {
            new JuBaoDialog(mActivity, new JuBaoDialog.OnClickListener() {
                @Override
                public void OnClick(int position) {
                    // Position 4 sends nothing. Any other choice is sent as a one-based reason, so
                    // position 0 becomes reportingFlag "1" and position 3 becomes "4".
                    if (position == 4) {
                        return;
                    }
                    String reportingFlag = position + 1 + "";
                    Map<String, String> maps = new HashMap<>(10);
                    // The captured event is cast only when a reason is picked. It carries the
                    // reported comment, and its id goes out as commentId with commentType "5".
                    NestPingJiaJuBaoEvent event1 = (NestPingJiaJuBaoEvent) mEvent;
                    maps.put("commentType", "5");
                    maps.put("nestId", nestId);
                    maps.put("commentId", event1.bean.id);
                    maps.put("reportingFlag", reportingFlag);
                    mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/wechatapp/nest/dosubmit", maps, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.v(response.toString());
                            try {
                                NestZanResult result = new Gson().fromJson(response.toString(), NestZanResult.class);
                                if (result.code == 0) {
                                    mEventBus.post(new NestListUpdateEvent());
                                    updateView(FIRST);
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
                    }));
                }
            }).show();
        } else if (mEvent instanceof NestJuBaoEvent) {
            // Reports the whole listing with commentType "3" and the same one-based reason
            // mapping. On success it notifies list screens, reloads and shows a fixed success
            // message instead of the server's.
            new JuBaoDialog(mActivity, new JuBaoDialog.OnClickListener() {
                @Override
                public void OnClick(int position) {
                    if (position == 4) {
                        return;
                    }
                    String reportingFlag = position + 1 + "";
                    Map<String, String> maps = new HashMap<>(10);
                    maps.put("commentType", "3");
                    maps.put("nestId", nestId);
                    maps.put("reportingFlag", reportingFlag);
                    mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.app-host.example/v6.5/index.php/wechatapp/nest/dosubmit", maps, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.v(response.toString());
                            try {
                                NestJuBaoResult result = new Gson().fromJson(response.toString(), NestJuBaoResult.class);
                                if (result.code == 0) {
                                    mEventBus.post(new NestListUpdateEvent());
                                    updateView(FIRST);
                                    ToastUtils.showShort(getString(R.string.report_success_warning));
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
                    }));
                }
            }).show();
        } else if (mEvent instanceof NestDetailUpdateEvent) {
            // Goes through firstRequest so the saved filter is re-read before reloading.
            firstRequest(FIRST);
        } else if (mEvent instanceof LoginSuccessEvent) {
            // After login, the reload recomputes userInfo and isOther, which changes the buttons
            // and menu items this viewer sees.
            firstRequest(FIRST);
        } else if (mEvent instanceof DynamicFilterEvent) {
            // The new filter is applied directly, without reading saved preferences, and the page
            // refreshes with REFRESH so that recommendations follow it.
            mTiaoJian = ((DynamicFilterEvent) mEvent).tiaoJian;
            recommend_cityId = mTiaoJian.cityId;
            recommend_schoolId = mTiaoJian.schoolid;
            updateView(REFRESH);
        }
    }

    @Override
    public void onDestroy() {
        // shareManager is still null if no detail load has succeeded, so each forwarded lifecycle
        // call checks for it.
        if (shareManager != null) {
            shareManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share manager, which needs them to finish a share flow
        // it started.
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
     * Reads the filter saved as JSON under "DYNAMIC". When nothing is saved, the city and school
     * ids keep their current values.
     */
    private void setRidSchoolId() {
        String json = SPUtils.getInstance().getString("DYNAMIC", "");
        if (!StringUtils.isKong(json)) {
            mTiaoJian = mGson.fromJson(json, DynamicFilterActivity.ShiYouTiaoJian.class);
            recommend_cityId = mTiaoJian.cityId;
            recommend_schoolId = mTiaoJian.schoolid;
        }
    }
}
