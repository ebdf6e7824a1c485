/*
 * Builds a rental home screen: a header with an ad banner, six shortcut menus, a search card and a
 * message badge, followed by sections rendered from a home-page JSON payload. On first view
 * creation, initView wires the header and replays the last disk-cached banner and page JSON, so
 * content can appear before any network reply. Each onResume refreshes the search text from
 * preferences and calls firstRequest, whose two responses pass through init_ad and init_ui; these
 * re-cache the JSON only when the server code is 0. The chosen country, region, city and school
 * are kept in SPUtils preferences: saveCityOrSchool, onClick and the HotCitOrSchoolMoreEvent
 * handler write them, and initSearch reads them. Event-bus callbacks also recompute the
 * unread-message badge.
 */
package com.braredex.uhouzzbuy.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.avoscloud.leanchatlib.activity.ChatMsgListActivity;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.BaseFragment;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.activitys.FindRoommateTypeActivity;
import com.braredex.uhouzzbuy.activitys.FyListActivity;
import com.braredex.uhouzzbuy.activitys.HouseListActivity;
import com.braredex.uhouzzbuy.activitys.InvitationFriendsWebViewActivity;
import com.braredex.uhouzzbuy.activitys.MapSearchHouseActivity;
import com.braredex.uhouzzbuy.activitys.PayRentListActivity;
import com.braredex.uhouzzbuy.activitys.SearchActivity;
import com.braredex.uhouzzbuy.activitys.VideoListActivity;
import com.braredex.uhouzzbuy.adapters.HomeFollowPageAdapter;
import com.braredex.uhouzzbuy.adapters.HomeUzTvPageAdapter;
import com.braredex.uhouzzbuy.adapters.ImageViewPageAdapter;
import com.braredex.uhouzzbuy.adapters.RentHousePageAdapter;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.events.HotCitOrSchoolMoreEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.RentBuyAdResult;
import com.braredex.uhouzzbuy.model.RentPageResult;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.model.bean.FilterParam;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.utils.ScreenUtils;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.AutoScrollViewPager;
import com.braredex.uhouzzbuy.views.CustomViewPager;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ObservableScrollView;
import com.braredex.uhouzzbuy.views.ScrollViewListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentPage extends BaseFragment implements View.OnClickListener {

    /**
     * Disk-cache keys. HOME_CACHE holds the last page JSON that init_ui accepted, with code 0.
     * HOME_CACHE_AD holds the last banner JSON that init_ad accepted, which needs code 0 and a
     * non-empty data list.
     */
    public static final String HOME_CACHE = "home_cache";
    public static final String HOME_CACHE_AD = "home_cache_ad";

    /**
     * Kept after onDestroyView, so onCreateView can reuse the same tree instead of inflating it
     * again.
     */
    public View rootView;
    private LinearLayout viewGroup;
    public ImageView imageView;
    /**
     * One indicator dot per banner ad, where index i matches ad i. The array is rebuilt on each
     * successful init_ad and read by the banner's page listener through a modulo.
     */
    public ImageView[] imageViews;
    public ImageViewPageAdapter mImageViewPageAdapter;
    private View menu1;
    private View menu2;
    private View menu3;
    private View menu4;
    private View menu5;
    private View menu6;
    private TextView menu1_txt;
    private TextView menu2_txt;
    private TextView menu3_txt;
    private TextView menu4_txt;
    private TextView menu5_txt;
    private TextView menu6_txt;
    private TextView textView7;

    /**
     * The rid of the first item in the last type "1" section that had a non-empty list. The type
     * "2" "more" link reads it when clicked, not when built, so it stays null until such a section
     * has been rendered.
     */
    private String mRid;

    @BindView(R.id.content)
    LinearLayout content;

    private ImageView imgYxhy;
    private TextView tv_search1;
    /**
     * Inflated once in initView. Every successful init_ui clears content and re-adds this same
     * header as its first child.
     */
    public View mHeadView;
    /**
     * Replaced on every bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    private View llSearchCard;
    @BindView(R.id.msgLayout2)
    FrameLayout msgLayout2;
    @BindView(R.id.msgLayout)
    FrameLayout msgLayout;
    @BindView(R.id.msgNum)
    TextView msgNum;
    @BindView(R.id.msgNum2)
    TextView msgNum2;
    @BindView(R.id.mScrollView)
    ObservableScrollView mScrollView;
    @BindView(R.id.ll_title_search)
    LinearLayout llTitleSearch;
    @BindView(R.id.tv_search2)
    TextView tvSearch2;
    @BindView(R.id.iv_msg_gif2)
    ImageView ivMsgGif2;
    @BindView(R.id.iv_msg_gif)
    ImageView ivMsgGif;
    private TextView tvSearch1;
    /**
     * Loaded from SEARCH_TYPE_BUY in initSearch. When it is true, both search texts stay blank and
     * show only their hints.
     */
    private boolean searchBuy = false;

    /**
     * Header banner, distinct from the per-section pagers of the same name created as locals in
     * init_ui. onResume starts its auto-scroll and onStop halts it.
     */
    private AutoScrollViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree and initView run only on the first call. Later calls rebind the same
        // rootView and return it, so the header, listeners and cached content are built
        // once per fragment instance.
        if (rootView == null) {
            // Inflated without a parent, so nothing is attached here; the returned view is what
            // the fragment displays.
            rootView = inflater.inflate(R.layout.fragment_home_page, null);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            // After onDestroyView has unbound, the @BindView fields no longer point at views.
            // Rebinding to the kept rootView restores them before any listener that uses them can
            // run.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner timer while the fragment is not visible.
        viewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner, then reloads the search text, because other screens may have
        // changed the stored location. Finally it refetches both the banner and the page sections.
        viewPager.startAutoScroll();
        initSearch();
        firstRequest(FIRST);
    }

    public void initView() {
        // Inflated without a parent. The header is added to content only inside init_ui, so it
        // stays off screen until cached or fetched page JSON with code 0 has been applied.
        mHeadView = mInflater.inflate(R.layout.fragment_home_page_head, null);
        imgYxhy = (ImageView) mHeadView.findViewById(R.id.img_yxhy);
        viewPager = (AutoScrollViewPager) mHeadView.findViewById(R.id.view_pager);
        viewGroup = (LinearLayout) mHeadView.findViewById(R.id.viewGroup);
        tvSearch1 = (TextView) mHeadView.findViewById(R.id.tv_search1);
        llSearchCard = mHeadView.findViewById(R.id.ll_search_card);
        menu1 = mHeadView.findViewById(R.id.menu1);
        menu1_txt = (TextView) mHeadView.findViewById(R.id.menu1_txt);
        menu2 = mHeadView.findViewById(R.id.menu2);
        menu2_txt = (TextView) mHeadView.findViewById(R.id.menu2_txt);
        menu3 = mHeadView.findViewById(R.id.menu3);
        menu3_txt = (TextView) mHeadView.findViewById(R.id.menu3_txt);
        menu4 = mHeadView.findViewById(R.id.menu4);
        menu4_txt = (TextView) mHeadView.findViewById(R.id.menu4_txt);
        menu5 = mHeadView.findViewById(R.id.menu5);
        menu5_txt = (TextView) mHeadView.findViewById(R.id.menu5_txt);
        menu6 = mHeadView.findViewById(R.id.menu6);
        menu6_txt = (TextView) mHeadView.findViewById(R.id.menu6_txt);
        textView7 = (TextView) mHeadView.findViewById(R.id.textView7);

        tvSearch1.setHint(getString(R.string.homepage_str1));
        // tvSearch2 is a ButterKnife field from the fragment layout. This works only because
        // onCreateView binds before calling initView.
        tvSearch2.setHint(getString(R.string.homepage_str1));
        textView7.setText(getString(R.string.hot));
        menu1_txt.setText(getString(R.string.brand_apartment));
        menu2_txt.setText(getString(R.string.entire_rent));
        menu3_txt.setText(getString(R.string.shared_rent));
        menu4_txt.setText(getString(R.string.map_looking));
        menu5_txt.setText(getString(R.string.pay_rent));
        menu6_txt.setText(getString(R.string.publish_listing));

        menu1.setOnClickListener(this);
        menu2.setOnClickListener(this);
        menu3.setOnClickListener(this);
        menu4.setOnClickListener(this);
        menu5.setOnClickListener(this);
        menu6.setOnClickListener(this);
        imgYxhy.setOnClickListener(this);
        llSearchCard.setOnClickListener(this);

        // The banner starts hidden when isZh is false, but init_ad later shows it whenever ads
        // arrive, whatever the language.
        viewPager.setVisibility(MyConstants.isZh ? View.VISIBLE : View.GONE);
        viewGroup.setVisibility(MyConstants.isZh ? View.VISIBLE : View.GONE);

        msgLayout.setOnClickListener(this);
        msgLayout2.setOnClickListener(this);
        llTitleSearch.setOnClickListener(this);

        //标题搜索栏出现的滚动阈值
        final int tbHeight = ScreenUtils.dp2px(mActivity, 230);
        // Swaps the two search bars by scroll position. At or below a threshold of 230 dp
        // (converted to pixels), the title search bar is hidden and the header message icon shows.
        // Past the threshold, the title bar appears and the header message icon is hidden.
        mScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int mx, int my, int dx, int dy) {
                //根据滑动的距离，切换标题搜索栏
                if (my <= tbHeight) {
                    // Alpha and visibility are both set, so the bar is fully transparent as well
                    // as removed from layout.
                    llTitleSearch.setAlpha(0f);
                    llTitleSearch.setVisibility(View.GONE);
                    msgLayout.setVisibility(View.VISIBLE);
                } else {
                    llTitleSearch.setAlpha(1f);
                    llTitleSearch.setVisibility(View.VISIBLE);
                    msgLayout.setVisibility(View.GONE);
                }
            }
        });
        //获取缓存数据
        try {
            // The banner cache is applied before the page cache. Both parsers catch their own
            // exceptions, so this outer catch mainly covers failures while reading the cache.
            String cache_ad = CacheDiskUtils.getInstance().getString(HOME_CACHE_AD);
            init_ad(cache_ad);
            String cache = CacheDiskUtils.getInstance().getString(HOME_CACHE);
            init_ui(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses banner JSON and rebuilds the banner with its indicator dots. It is called with cached
     * JSON from initView and with fresh JSON from firstRequest. Empty input returns at once and
     * leaves the banner's visibility unchanged. Any other input first hides the banner, which then
     * stays hidden if parsing throws, if code is not 0, or if data is empty.
     */
    private void init_ad(String ad) {
        try {
            if (StringUtils.isKong(ad)) return;
            // Hidden before parsing, so every failure path below ends with no banner shown.
            viewPager.setVisibility(View.GONE);
            viewGroup.setVisibility(View.GONE);

            Gson gson = new Gson();
            RentBuyAdResult result = gson.fromJson(ad, RentBuyAdResult.class);
            if (result.code == 0) {//成功
                if (result.data != null && result.data.size() > 0) {
                    // Written only after both checks pass, so a reply with an empty ad list does
                    // not overwrite the last good cached banner.
                    CacheDiskUtils.getInstance().put(HOME_CACHE_AD, ad);

                    viewPager.setVisibility(View.VISIBLE);
                    viewGroup.setVisibility(View.VISIBLE);
                    mImageViewPageAdapter = new ImageViewPageAdapter(mActivity, result.data, "home_ad_banner");

                    imageViews = new ImageView[result.data.size()];
                    // Looping is enabled only for two or more ads. When it is on, page positions
                    // can exceed the ad count, which the modulo in onPageSelected handles.
                    mImageViewPageAdapter.setInfiniteLoop(result.data.size() > 1);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The left margin is in raw pixels, not dp, and spaces the dots apart.
                    params.setMargins(25, 0, 0, 0);
                    // Clears the dots from any earlier call, so replaying the cache and then the
                    // network reply does not leave two rows of dots.
                    viewGroup.removeAllViews();

                    for (int i = 0; i < imageViews.length; i++) {
                        imageView = new ImageView(mActivity);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(4, 4));
                        imageViews[i] = imageView;
                        // The first dot starts selected, matching the pager's initial page.
                        if (i == 0) {
                            imageViews[i].setBackgroundResource(R.drawable.selected_ad_icon);
                        } else {
                            imageViews[i].setBackgroundResource(R.drawable.unselected_ad_icon);
                        }
                        viewGroup.addView(imageViews[i], params);
                    }

                    viewPager.setAdapter(mImageViewPageAdapter);
                    // The set-style call replaces any listener from an earlier init_ad instead of
                    // adding another one, so listeners do not pile up across refreshes.
                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            for (int i = 0; i < imageViews.length; i++) {
                                // Maps a possibly looped position back to an ad index. For
                                // example, with 3 ads, position 7 gives item 1, so dot 1 is
                                // selected and dots 0 and 2 are reset.
                                int item = position % imageViews.length;
                                imageViews[item].setBackgroundResource(R.drawable.selected_ad_icon);
                                if (item != i) {
                                    imageViews[i].setBackgroundResource(R.drawable.unselected_ad_icon);
                                }
                            }
                        }
                    });

                    //多于一张时自动轮播
                    if (result.data.size() > 1) {
                        // The interval is set and auto-scroll started only when there is more than
                        // one ad.
                        viewPager.setInterval(3000);
                        viewPager.startAutoScroll();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses page JSON and rebuilds content: the header first, then one view per data entry,
     * chosen by its type string. Types "1", "4"/"5"/"6", "3" and "2" inflate section layouts. Type
     * "7" only loads an image into the header, and any other type adds nothing. An exception, such
     * as a null type, jumps to the catch and keeps the sections added so far.
     */
    private void init_ui(String ui) {
        try {
            if (StringUtils.isKong(ui)) return;
            Gson gson = new Gson();
            RentPageResult result = gson.fromJson(ui, RentPageResult.class);
            if (result.code == 0) {//成功
                // Unlike init_ad, caching needs only code 0, so a reply with no sections is still
                // cached and leaves just the header.
                CacheDiskUtils.getInstance().put(HOME_CACHE, ui);

                // The kept header is already a child of content after the first run. Removing all
                // children detaches it, so it can be added again without a second parent.
                content.removeAllViews();

                content.addView(mHeadView);

                if (result.data != null && result.data.size() != 0) {
                    for (RentPageResult.DataBean bean : result.data) {
                        View itemView = null;

                        // Inflated against viewGroup without attaching, so the item receives
                        // LinearLayout params that content.addView then keeps.
                        if (bean.type.equals("1")) {
                            itemView = mInflater.inflate(R.layout.item_home_reco_apartment, viewGroup, false);
                            TextView title = (TextView) itemView.findViewById(R.id.title);
                            TextView more = (TextView) itemView.findViewById(R.id.more);
                            // This local shadows the header banner field inside this branch only.
                            final CustomViewPager viewPager = (CustomViewPager) itemView.findViewById(R.id.viewPager);
                            MySimpleDraweeView pic = (MySimpleDraweeView) itemView.findViewById(R.id.pic);
                            LinearLayout ll_advisory_uhouzz = (LinearLayout) itemView.findViewById(R.id.ll_advisory_uhouzz);
                            title.setText(bean.title);
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            more.setText(getString(R.string.home_more));
                            // The advisory block is hidden in this section type.
                            ll_advisory_uhouzz.setVisibility(View.GONE);
                            if (bean.list != null && bean.list.size() > 0) {
                                RentHousePageAdapter adapter = new RentHousePageAdapter(mActivity, bean.type, bean.list);
                                // Looping is off, so a page index is also a valid index into
                                // bean.list, which the "more" handlers rely on.
                                adapter.setInfiniteLoop(false);
                                viewPager.setAdapter(adapter);
                                viewPager.setPageMargin(mActivity.getResources().getDimensionPixelOffset(R.dimen.space_10dp));
                                // Keeps every page alive. For example, 4 items give a limit of 3.
                                // With one item the limit is 0, which ViewPager raises to its
                                // minimum of 1.
                                viewPager.setOffscreenPageLimit(bean.list.size() - 1);
                                // Each page selection rebinds "more" to the item now shown, so the
                                // list that opens follows the current page.
                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                    }

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int i) {
                                        //更多
                                        more.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                toHouse(i, bean, bean.list.get(i).typeid);
                                            }
                                        });
                                    }
                                });
                                //更多
                                more.setOnClickListener(v -> {
                                    // Default target before any swipe is the first item.
                                    toHouse(0, bean, bean.list.get(0).typeid);
                                });
                                // Saved for the type "2" video "more" link.
                                mRid = bean.list.get(0).rid;
                            }

                        } else if (bean.type.equals("4") || bean.type.equals("5") || bean.type.equals("6")) {
                            // Types "4", "5" and "6" share one layout and the same non-looping
                            // pager setup as type "1". The difference is that they have no
                            // advisory block and do not update mRid.
                            itemView = mInflater.inflate(R.layout.item_home_zz_hz_zz, viewGroup, false);
                            TextView title = (TextView) itemView.findViewById(R.id.title);
                            TextView more = (TextView) itemView.findViewById(R.id.more);

                            final CustomViewPager viewPager = (CustomViewPager) itemView.findViewById(R.id.viewPager);
                            LinearLayout pagerLayout = (LinearLayout) itemView.findViewById(R.id.pagerLayout);
                            more.setText(getString(R.string.home_more));
                            title.setText(bean.title);
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            if (bean.list != null && bean.list.size() > 0) {
                                RentHousePageAdapter adapter = new RentHousePageAdapter(mActivity, bean.type, bean.list);
                                adapter.setInfiniteLoop(false);
                                viewPager.setAdapter(adapter);
                                viewPager.setPageMargin(mActivity.getResources().getDimensionPixelOffset(R.dimen.space_10dp));
                                viewPager.setOffscreenPageLimit(bean.list.size() - 1);
                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                    }

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int i) {
                                        //更多
                                        more.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                toHouse(i, bean, bean.list.get(i).typeid);
                                            }
                                        });
                                    }
                                });
                                //更多
                                more.setOnClickListener(v -> {
                                    toHouse(0, bean, bean.list.get(0).typeid);
                                });
                            }

                        } else if (bean.type.equals("3")) {
                            // The people section merges group entries first and then users into
                            // one Object list for HomeFollowPageAdapter.
                            itemView = mInflater.inflate(R.layout.item_home_follow_layout, viewGroup, false);
                            TextView title = (TextView) itemView.findViewById(R.id.title);
                            Button find_roommate_btn = (Button) itemView.findViewById(R.id.find_roommate_btn);
                            final CustomViewPager viewPager = (CustomViewPager) itemView.findViewById(R.id.viewPager);
                            RelativeLayout pagerLayout = (RelativeLayout) itemView.findViewById(R.id.pagerLayout);
                            title.setText(bean.title);
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            List<Object> userList = new ArrayList<>();
                            if (bean.group != null && bean.group.size() > 0) {
                                userList.addAll(bean.group);
                            }
                            if (bean.user != null && bean.user.size() > 0) {
                                userList.addAll(bean.user);
                            }

                            if (userList.size() > 0) {
                                HomeFollowPageAdapter adapter = new HomeFollowPageAdapter(mActivity, userList);
                                viewPager.setAdapter(adapter);
                                viewPager.setOffscreenPageLimit(userList.size() - 1);
                                viewPager.setPageMargin(mActivity.getResources().getDimensionPixelSize(R.dimen.space_4dp));

                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                    }

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    }

                                    @Override
                                    public void onPageSelected(int i) {
                                    }
                                });
                                // Touches on the surrounding layout are forwarded to the pager, so
                                // a swipe that starts beside it still moves the pages.
                                pagerLayout.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return viewPager.dispatchTouchEvent(event);
                                    }
                                });
                                // With two or more entries, the pager opens on index 1 instead of
                                // 0.
                                if (userList.size() > 1) {
                                    viewPager.setCurrentItem(1);
                                }
                            }
                            find_roommate_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // When logged in, the target intent for
                                    // FindRoommateTypeActivity goes through toLoginView with the
                                    // intent. Otherwise only the plain toLoginView(activity) call
                                    // is made.
                                    if (mApp.isLogin()) {
                                        Intent intent = new Intent(mActivity, FindRoommateTypeActivity.class);
                                        ZZApplication.getInstance().toLoginView(mActivity, intent);
                                    } else {
                                        mApp.toLoginView(mActivity);
                                    }
                                }
                            });

                            // Hidden only when logged in with is_publish_roommate equal to 1. The
                            // check runs when the section is built, so a later login shows up only
                            // after the next init_ui.
                            find_roommate_btn.setVisibility(mApp.isLogin() && mApp.mUserInfo.is_publish_roommate == 1 ? View.GONE : View.VISIBLE);
                        } else if (bean.type.equals("2")) {
                            // The video section uses the same full-offscreen, touch-forwarding
                            // pager. Its "more" link is bound even when the list is empty.
                            itemView = mInflater.inflate(R.layout.item_home_uhouzz_tv_layout, viewGroup, false);
                            TextView title = (TextView) itemView.findViewById(R.id.title);
                            final CustomViewPager viewPager = (CustomViewPager) itemView.findViewById(R.id.viewPager);
                            LinearLayout pagerLayout = (LinearLayout) itemView.findViewById(R.id.pagerLayout);

                            TextView tv_more = (TextView) itemView.findViewById(R.id.more);
                            tv_more.setText(getString(R.string.home_more));

                            title.setText(bean.title);
                            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                            if (bean.list != null && bean.list.size() > 0) {
                                HomeUzTvPageAdapter adapter = new HomeUzTvPageAdapter(mActivity, bean.list);
                                viewPager.setAdapter(adapter);
                                viewPager.setPageMargin(mActivity.getResources().getDimensionPixelOffset(R.dimen.space_10dp));
                                viewPager.setOffscreenPageLimit(bean.list.size() - 1);
                                pagerLayout.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return viewPager.dispatchTouchEvent(event);
                                    }
                                });
                            }

                            tv_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setClass(mActivity, VideoListActivity.class);
                                    intent.putExtra("rid", mRid);
                                    mActivity.startActivity(intent);
                                }
                            });

                        } else if (bean.type.equals("7")) {
                            // Type "7" only loads an image into the header's imgYxhy, so itemView
                            // stays null and no section is added.
                            ImageLoader.getInstance().displayImage(bean.belt_images, imgYxhy);
                        }


                        if (itemView != null) {
                            content.addView(itemView);
                        }
                    }
                }
                // Reached only on the code 0 path, including a reply with no sections.
                showData(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the location of item page from bean.list in preferences, then opens HouseListActivity
     * with the given TYPEID. Page must be a valid index, which the non-looping pagers guarantee.
     */
    public void toHouse(int page, RentPageResult.DataBean bean, String typeid) {
        this.saveCityOrSchool(bean.list, page);
        Intent intent = new Intent(mActivity, HouseListActivity.class);
        intent.putExtra("TYPEID", typeid);
        mActivity.startActivity(intent);
    }

    /**
     * Copies one list item's country id, rid and city names into preferences. Index i is not
     * range-checked, so an out-of-range value throws. School fields are written only when schoolid
     * is non-empty and not "0". Otherwise SchoolName and SchoolId are blanked, and because
     * initSearch tests SchoolName, that is enough to drop the school from the search text.
     */
    public void saveCityOrSchool(List<RentPageResult.DataBean.ListBean> items, int i) {
        if (items != null && items.size() > 0) {
            if (items.get(i) != null) {
                RentPageResult.DataBean.ListBean headItem = items.get(i);
                SPUtils.getInstance().put("cid", headItem.country_id);
                SPUtils.getInstance().put("rid", headItem.rid);
                SPUtils.getInstance().put("CityName", headItem.chinesecity);
                SPUtils.getInstance().put("CityName_en", headItem.englishcity);
                if (!StringUtils.isKong(headItem.schoolid) && !"0".equals(headItem.schoolid)) {
                    SPUtils.getInstance().put("SchoolName", headItem.chineseschool);
                    SPUtils.getInstance().put("SchoolName_en", headItem.englishschool);
                    SPUtils.getInstance().put("SchoolId", headItem.schoolid);
                } else {
                    SPUtils.getInstance().put("SchoolName", "");
                    SPUtils.getInstance().put("SchoolId", "");
                }
            }
        }
    }

    /**
     * Shows the most specific stored place, because each later non-empty check overwrites the
     * earlier text. For example, with country and city stored but no school, the city name
     * appears. isZh picks the Chinese or English name.
     */
    public void initSearch() {
        String ct = SPUtils.getInstance().getString("CountryName", "");
        String ct_en = SPUtils.getInstance().getString("CountryName_en", "");
        String ci = SPUtils.getInstance().getString("CityName", "");
        String ci_en = SPUtils.getInstance().getString("CityName_en", "");
        String sch = SPUtils.getInstance().getString("SchoolName", "");
        String sch_en = SPUtils.getInstance().getString("SchoolName_en", "");

        searchBuy = SPUtils.getInstance().getBoolean("SEARCH_TYPE_BUY", false);

        // Cleared first, so an emptied preference does not leave stale text and the hint from
        // initView shows instead.
        tvSearch2.setText("");
        tvSearch1.setText("");
        if (!searchBuy) {
            if (!StringUtils.isKong(ct)) {
                tvSearch1.setText(MyConstants.isZh ? ct : ct_en);
                tvSearch2.setText(MyConstants.isZh ? ct : ct_en);
            }
            if (!StringUtils.isKong(ci)) {
                tvSearch1.setText(MyConstants.isZh ? ci : ci_en);
                tvSearch2.setText(MyConstants.isZh ? ci : ci_en);
            }
            if (!StringUtils.isKong(sch)) {
                tvSearch1.setText(MyConstants.isZh ? sch : sch_en);
                tvSearch2.setText(MyConstants.isZh ? sch : sch_en);
            }
        }
    }

    @Override
    public void firstRequest(int type) {

        // 10 is only the initial map capacity; one entry is stored.
        Map<String, String> params = new HashMap<>(10);
        params.put("indexType", "1");
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("https://api.home-rentals.example/app6.5/index.php/wechatapp/region/indexTopTheme", params, response -> {
            LogUtils.v(response.toString());
            init_ad(response.toString());
        }, error -> {
        });
        mApp.addToRequestQueue(jsonObjectRequest);

        Map<String, String> params1 = new HashMap<>(10);
        params1.put("indexType", "1");
        MyJsonObjectRequest jsonObjectRequest1 = new MyJsonObjectRequest("https://api.home-rentals.example/app6.5/index.php/wechatapp/region/index", params1, response -> {
            LogUtils.v(response.toString());
            init_ui(response.toString());
        }, error -> {
            cancelDialog();
        });
        mApp.addToRequestQueue(jsonObjectRequest1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings but keeps rootView, so the next onCreateView rebinds the same
        // views.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // The header and title-bar message icons behave the same and open the chat list through
        // toLoginView.
        if (v == msgLayout || v == msgLayout2) {//消息
            //统计：租房主页-消息点击
            StatisticsManager.onEvent(getContext(), "home_news_total");
            Intent intent = new Intent(mActivity, ChatMsgListActivity.class);
            mApp.toLoginView(mActivity, intent);
        } else if (v == llSearchCard || v == llTitleSearch) {//搜索框
            // Both search entries log the same event and open SearchActivity with fixed extras.
            StatisticsManager.onEvent(getContext(), "home_search_input");
            //房源搜索
            Intent intent = new Intent(getContext(), SearchActivity.class);
            intent.putExtra("fromTag", "1");
            intent.putExtra("type_id", "3");
            getContext().startActivity(intent);
            mActivity.overridePendingTransition(R.anim.activity_open, 0);
        } else if (menu1 == v) {
            //统计：租房主页-公寓直租点击数
            StatisticsManager.onEvent(mActivity, "home_apartment_total");
            // Menus 1 to 3 share this default: only when cid, rid and SchoolId are all empty is
            // cid seeded with a fixed value and every other location key blanked. Any one key
            // already set skips the reset.
            String cidstring = SPUtils.getInstance().getString("cid", "");
            String ridstring = SPUtils.getInstance().getString("rid", "");
            String schoolstring = SPUtils.getInstance().getString("SchoolId", "");
            if (StringUtils.isKong(cidstring) && StringUtils.isKong(ridstring) && StringUtils.isKong(schoolstring)) {//如未设置
                SPUtils.getInstance().put("cid", "49");
                SPUtils.getInstance().put("rid", "");
                SPUtils.getInstance().put("SchoolId", "");
                SPUtils.getInstance().put("CountryName", "");
                SPUtils.getInstance().put("CountryName_en", "");
                SPUtils.getInstance().put("CityName", "");
                SPUtils.getInstance().put("CityName_en", "");
                SPUtils.getInstance().put("SchoolName", "");
                SPUtils.getInstance().put("SchoolName_en", "");
            }
            // Menu 1 opens the list with TYPEID "3" and no rent_type. Menus 2 and 3 use TYPEID "1"
            // with rent_type "1" and "2".
            Intent intent = new Intent(mActivity, HouseListActivity.class);

            intent.putExtra("TYPEID", "3");
            mActivity.startActivity(intent);
        } else if (menu2 == v) {
            //统计：租房主页-出租点击数
            StatisticsManager.onEvent(mActivity, "home_rent_total");
            String cidstring = SPUtils.getInstance().getString("cid", "");
            String ridstring = SPUtils.getInstance().getString("rid", "");
            String schoolstring = SPUtils.getInstance().getString("SchoolId", "");
            if (StringUtils.isKong(cidstring) && StringUtils.isKong(ridstring) && StringUtils.isKong(schoolstring)) {//如未设置
                SPUtils.getInstance().put("cid", "49");
                SPUtils.getInstance().put("rid", "");
                SPUtils.getInstance().put("SchoolId", "");
                SPUtils.getInstance().put("CountryName", "");
                SPUtils.getInstance().put("CountryName_en", "");
                SPUtils.getInstance().put("CityName", "");
                SPUtils.getInstance().put("CityName_en", "");
                SPUtils.getInstance().put("SchoolName", "");
                SPUtils.getInstance().put("SchoolName_en", "");
            }
            Intent intent = new Intent(mActivity, HouseListActivity.class);
            intent.putExtra("TYPEID", "1");
            intent.putExtra("rent_type", "1");
            mActivity.startActivity(intent);
        } else if (menu3 == v) {
            //统计：租房主页-出租点击数
            StatisticsManager.onEvent(mActivity, "home_rent_total");
            String cidstring = SPUtils.getInstance().getString("cid", "");
            String ridstring = SPUtils.getInstance().getString("rid", "");
            String schoolstring = SPUtils.getInstance().getString("SchoolId", "");
            if (StringUtils.isKong(cidstring) && StringUtils.isKong(ridstring) && StringUtils.isKong(schoolstring)) {//如未设置
                SPUtils.getInstance().put("cid", "49");
                SPUtils.getInstance().put("rid", "");
                SPUtils.getInstance().put("SchoolId", "");
                SPUtils.getInstance().put("CountryName", "");
                SPUtils.getInstance().put("CountryName_en", "");
                SPUtils.getInstance().put("CityName", "");
                SPUtils.getInstance().put("CityName_en", "");
                SPUtils.getInstance().put("SchoolName", "");
                SPUtils.getInstance().put("SchoolName_en", "");
            }
            Intent intent = new Intent(mActivity, HouseListActivity.class);
            intent.putExtra("TYPEID", "1");
            intent.putExtra("rent_type", "2");
            mActivity.startActivity(intent);
        } else if (menu4 == v) {
            Intent intent = new Intent(mActivity, MapSearchHouseActivity.class);
            // The map search gets a FilterParam whose only field set is typeId "3".
            FilterParam filter = new FilterParam();
            filter.typeId = "3";
            intent.putExtra("object", filter);
            mActivity.startActivity(intent);
        } else if (menu5 == v) {
            // Menus 5 and 6 open their screens through toLoginView with the target intent. imgYxhy
            // below starts its screen directly.
            Intent intent = new Intent(mActivity, PayRentListActivity.class);
            mApp.toLoginView(mActivity, intent);
        } else if (menu6 == v) {//我要发房
            Intent intent = new Intent(mActivity, FyListActivity.class);
            mApp.toLoginView(mActivity, intent);
        } else if (imgYxhy == v) {
            startActivity(new Intent(mActivity, InvitationFriendsWebViewActivity.class));
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Recomputes the badge only when logged in; when logged out, the badges are left
        // unchanged. The sum is every cached room's unread count plus the order, goodRoom and
        // notification counters. For example, rooms with 40 and 30 plus counters 20, 10 and 5 give
        // 105, which shows as "99+". The sum is also stored under mMsgNum.
        if (event instanceof RoommateFragmentPage.OthersNewsEvent) {
            if (mApp.isLogin()) {
                int num = 0;
                List<TRoom> cachedRooms = GreenDaoUtil.getCachedRooms();

                for (TRoom room : cachedRooms) {
                    num += room.getUnreadCount();
                }

                int sum = 0;
                sum += num + mApp.order_unread + mApp.goodRoom_unread + mApp.notification_unread;

                msgNum.setVisibility(sum > 0 ? View.VISIBLE : View.GONE);
                msgNum.setText(sum > 99 ? "99+" : String.valueOf(sum));

                msgNum2.setVisibility(sum > 0 ? View.VISIBLE : View.GONE);
                msgNum2.setText(sum > 99 ? "99+" : String.valueOf(sum));

                SPUtils.getInstance().put("mMsgNum", sum);
            }
        } else if (event instanceof HotCitOrSchoolMoreEvent) {
            // A chosen city is stored with the school fields blanked, while a chosen school also
            // stores its id and names. Both then refresh the search text and open the list with
            // TYPEID "3". Any other payload only refreshes the search text.
            HotCitOrSchoolMoreEvent headEvent = (HotCitOrSchoolMoreEvent) event;
            Object o = headEvent.mCityOrmSchool;
            if (o instanceof City) {
                City city = (City) o;
                SPUtils.getInstance().put("cid", city.countryid);
                SPUtils.getInstance().put("rid", city.rid);
                SPUtils.getInstance().put("SchoolId", "");
                SPUtils.getInstance().put("CountryName", city.chinesecountry);
                SPUtils.getInstance().put("CountryName_en", city.chinesecountry);
                SPUtils.getInstance().put("CityName", city.chinesecity);
                SPUtils.getInstance().put("CityName_en", city.englishcity);
                SPUtils.getInstance().put("SchoolName", "");
                SPUtils.getInstance().put("SchoolName_en", "");

                // Updates the search text at once, before the list screen covers this one.
                initSearch();

                Intent intent = new Intent(mActivity, HouseListActivity.class);
                intent.putExtra("TYPEID", "3");
                mActivity.startActivity(intent);

            } else if (o instanceof School) {
                School school = (School) o;
                SPUtils.getInstance().put("cid", school.countryid);
                SPUtils.getInstance().put("rid", school.rid);
                SPUtils.getInstance().put("SchoolId", school.id);
                SPUtils.getInstance().put("CountryName", school.chinesecountry);
                SPUtils.getInstance().put("CountryName_en", school.chinesecountry);
                SPUtils.getInstance().put("CityName", school.chinesecity);
                SPUtils.getInstance().put("CityName_en", school.englishcity);
                SPUtils.getInstance().put("SchoolName", school.chinesename);
                SPUtils.getInstance().put("SchoolName_en", school.englishname);

                initSearch();
                Intent intent = new Intent(mActivity, HouseListActivity.class);
                intent.putExtra("TYPEID", "3");
                mActivity.startActivity(intent);
            } else {
                initSearch();
            }

        }
    }
}
