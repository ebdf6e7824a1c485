/*
 * Builds the buy-side home screen: a header with an ad banner, a search card and six menu
 * shortcuts, followed by sections built from a server page description. initView inflates the
 * header and first renders whatever ad and page JSON were last cached on disk. Each onResume
 * resets the stored location selection and calls firstRequest, whose two network replies go
 * through the same init_ad and init_ui parsers; these overwrite the cache only with replies that
 * pass their checks. City cells, menu2 and hot city or school events may write selection keys into
 * SPUtils before starting HouseListActivity. Unread-message events update the two badges.
 */
package com.braredex.uhouzzbuy.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.braredex.uhouzzbuy.activitys.FindHouseActivity;
import com.braredex.uhouzzbuy.activitys.HouseListActivity;
import com.braredex.uhouzzbuy.activitys.LoansWelActivity;
import com.braredex.uhouzzbuy.activitys.OwershipMapActivity;
import com.braredex.uhouzzbuy.activitys.SearchActivity;
import com.braredex.uhouzzbuy.activitys.WebViewActivity;
import com.braredex.uhouzzbuy.adapters.CountryPageAdapter;
import com.braredex.uhouzzbuy.adapters.ImageViewPageAdapter;
import com.braredex.uhouzzbuy.adapters.ZhiYeZhiNanAdapter;
import com.braredex.uhouzzbuy.db.GreenDaoUtil;
import com.braredex.uhouzzbuy.db.TRoom;
import com.braredex.uhouzzbuy.events.HotCitOrSchoolMoreEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BuyPageResult;
import com.braredex.uhouzzbuy.model.RentBuyAdResult;
import com.braredex.uhouzzbuy.model.bean.City;
import com.braredex.uhouzzbuy.bean.HouseLable;
import com.braredex.uhouzzbuy.model.bean.School;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;
import com.braredex.uhouzzbuy.utils.ScreenUtils;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.AutoScrollViewPager;
import com.braredex.uhouzzbuy.views.CustomViewPager;
import com.braredex.uhouzzbuy.views.ObservableScrollView;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/****************************************************************
 * 购房界面
 *****************************************************************/
public class BuySellFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the inflated fragment layout; unbinder is replaced on each onCreateView and released
     * in onDestroyView.
     */
    public View rootView;
    public Unbinder unbinder;

    private TextView textView7;
    private View menu1;
    private TextView menu1_txt;
    private View menu2;
    private TextView menu2_txt;
    private View menu3;
    private TextView menu3_txt;
    private View menu4;
    private TextView menu4_txt;
    private View menu5;
    private TextView menu5_txt;
    private View menu6;
    private TextView menu6_txt;
    private TextView menu6_txt_hot;

    @BindView(R.id.tv_search2)
    TextView tvSearch2;

    @BindView(R.id.iv_msg_gif)
    ImageView ivMsgGif;
    @BindView(R.id.msgNum)
    TextView msgNum;
    /**
     * The scroll listener swaps msgLayout with the title search bar; msgLayout2 is not toggled
     * here, but both badges get the same unread count.
     */
    @BindView(R.id.msgLayout)
    FrameLayout msgLayout;

    @BindView(R.id.iv_msg_gif2)
    ImageView ivMsgGif2;
    @BindView(R.id.msgNum2)
    TextView msgNum2;
    @BindView(R.id.msgLayout2)
    FrameLayout msgLayout2;

    /**
     * Title-bar search, shown only after scrolling past the threshold set in initView; its clicks
     * open the same search screen as llSearchCard.
     */
    @BindView(R.id.ll_title_search)
    LinearLayout llTitleSearch;

    private AutoScrollViewPager viewPager;
    private LinearLayout viewGroup;
    private TextView tvSearch1;
    private View llSearchCard;

    @BindView(R.id.mScrollView)
    ObservableScrollView mScrollView;

    @BindView(R.id.content)
    LinearLayout content;


    public ImageView imageView;
    /**
     * Indicator dots, one per banner ad, rebuilt by each init_ad call. The page listener reads
     * this field, so it always sees the latest array.
     */
    public ImageView[] imageViews;

    public ImageViewPageAdapter mImageViewPageAdapter;
    public View mHeadView;

    /**
     * Disk cache keys for the last ad JSON and page JSON that passed the checks in init_ad and
     * init_ui; initView reads them so content appears before the network answers.
     */
    public static final String BUY_CACHE_AD = "buy_cache_ad";
    public static final String BUY_CACHE = "buy_cache";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creation, so inflation and initView run only once per
        // fragment instance. Later calls bind ButterKnife again and return the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_page, null);
            // onDestroyView releases the Unbinder from this bind. Each re-creation stores a fresh
            // one, so onDestroyView always releases the current binding.
            unbinder = ButterKnife.bind(this, rootView);
            initView();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startAutoScroll in onResume so the banner stops paging while the screen is
        // not visible.
        viewPager.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewPager.startAutoScroll();
        // Resets the shared location selection on every resume: cid falls back to "49" and the
        // region, city and school keys are emptied. toHouseListByCity, menu2 and onEventMainThread
        // write these keys before opening HouseListActivity.
        SPUtils.getInstance().put("cid", "49");
        SPUtils.getInstance().put("rid", "");
        SPUtils.getInstance().put("CityName", "");
        SPUtils.getInstance().put("CityName_en", "");
        SPUtils.getInstance().put("SchoolId", "");
        SPUtils.getInstance().put("SchoolName", "");
        SPUtils.getInstance().put("SchoolName_en", "");
        // Refetches ads and page sections on every resume; sections rendered from cache stay until
        // a reply passes init_ui's checks.
        firstRequest(FIRST);
    }


    public void initView() {
        // The header is inflated on its own and attached only later, when init_ui re-adds it as
        // the first child of content.
        mHeadView = mInflater.inflate(R.layout.fragment_buysell_page_head, null);
        viewPager = (AutoScrollViewPager) mHeadView.findViewById(R.id.view_pager);
        viewGroup = (LinearLayout) mHeadView.findViewById(R.id.viewGroup);
        tvSearch1 = (TextView) mHeadView.findViewById(R.id.tv_search1);
        llSearchCard = (View) mHeadView.findViewById(R.id.ll_search_card);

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
        menu6_txt_hot = (TextView) mHeadView.findViewById(R.id.menu6_txt_hot);
        menu6_txt_hot.setText(getString(R.string.hot));
        textView7 = (TextView) mHeadView.findViewById(R.id.textView7);

        tvSearch1.setHint(getString(R.string.buy_sell_txt));
        // tvSearch2 is a ButterKnife field, so initView must run after ButterKnife.bind, as
        // onCreateView does.
        tvSearch2.setHint(getString(R.string.buy_sell_txt));
        textView7.setText(getString(R.string.hot));
        menu1_txt.setText(getString(R.string.new_house));
        menu2_txt.setText(getString(R.string.house_shuxin3));
        menu3_txt.setText(getString(R.string.loan));
        menu4_txt.setText(getString(R.string.home_map));
        menu5_txt.setText(getString(R.string.mortgage_calculator));
        menu6_txt.setText(getString(R.string.buysell_home_find_house));

        menu1.setOnClickListener(this);
        menu2.setOnClickListener(this);
        menu3.setOnClickListener(this);
        menu4.setOnClickListener(this);
        menu5.setOnClickListener(this);
        menu6.setOnClickListener(this);
        llSearchCard.setOnClickListener(this);

        // Banner and dots start visible only for Chinese; init_ad shows or hides them again once
        // it gets a non-empty string.
        viewPager.setVisibility(MyConstants.isZh ? View.VISIBLE : View.GONE);
        viewGroup.setVisibility(MyConstants.isZh ? View.VISIBLE : View.GONE);

        msgLayout.setOnClickListener(this);
        msgLayout2.setOnClickListener(this);
        llTitleSearch.setOnClickListener(this);

        // Threshold of 230 dp in pixels. While y is at or below it, the title-bar search is hidden
        // and msgLayout is shown; beyond it the two swap. If dp2px returned 460, y = 460 still
        // hides the bar and y = 461 shows it.
        final int mDestHeight = ScreenUtils.dp2px(mActivity, 230);
        mScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (y <= mDestHeight) {
                llTitleSearch.setAlpha(0f);
                llTitleSearch.setVisibility(View.GONE);

                msgLayout.setVisibility(View.VISIBLE);
            } else {
                llTitleSearch.setAlpha(1f);
                llTitleSearch.setVisibility(View.VISIBLE);
                msgLayout.setVisibility(View.GONE);
            }
        });

        // Cached JSON is rendered first so the page has content before firstRequest replies. An
        // absent entry goes to the parsers' isKong check, and both parsers catch their own errors.
        try {
            String ad = CacheDiskUtils.getInstance().getString(BUY_CACHE_AD);
            init_ad(ad);
            String ui = CacheDiskUtils.getInstance().getString(BUY_CACHE);
            init_ui(ui);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the banner from ad-list JSON and serves both the cached copy and the network reply.
     * Empty input changes nothing. Any non-empty input first hides the banner and dots, and they
     * come back only if the reply has code 0 and at least one ad. So a failed or empty reply hides
     * a banner that was built earlier from cache.
     */
    private void init_ad(String res) {
        try {
            if (StringUtils.isKong(res)) {
                return;
            }
            viewPager.setVisibility(View.GONE);
            viewGroup.setVisibility(View.GONE);
            RentBuyAdResult rentBuyAdResult = new Gson().fromJson(res, RentBuyAdResult.class);
            if (rentBuyAdResult.code != 0
                    || rentBuyAdResult.data == null
                    || rentBuyAdResult.data.size() <= 0) {
                return;
            }
            // Only validated replies are cached, so the cache always holds the last ad list that
            // could be shown.
            CacheDiskUtils.getInstance().put(BUY_CACHE_AD, res);
            viewPager.setVisibility(View.VISIBLE);
            viewGroup.setVisibility(View.VISIBLE);
            mImageViewPageAdapter = new ImageViewPageAdapter(mActivity, rentBuyAdResult.data, "buy_banner");
            imageViews = new ImageView[rentBuyAdResult.data.size()];
            // With a single ad the adapter is not looped, and init_ad starts no auto-scroll for
            // it.
            mImageViewPageAdapter.setInfiniteLoop(rentBuyAdResult.data.size() > 1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // addView with these params replaces the 4x4 params set on each dot, so every dot is
            // laid out wrap_content with a 25 px left margin.
            params.setMargins(25, 0, 0, 0);
            // Clears the dots from an earlier call, since init_ad runs for the cached copy and
            // again on each resume.
            viewGroup.removeAllViews();
            for (int i = 0; i < imageViews.length; i++) {
                imageView = new ImageView(mActivity);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(4, 4));
                imageViews[i] = imageView;
                if (i == 0) {
                    imageViews[i].setBackgroundResource(R.drawable.selected_ad_icon);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.unselected_ad_icon);
                }
                viewGroup.addView(imageViews[i], params);
            }
            viewPager.setAdapter(mImageViewPageAdapter);
            // setOnPageChangeListener keeps a single listener, so each call replaces the previous
            // one instead of stacking them.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    for (int j = 0; j < imageViews.length; j++) {
                        // Positions are reduced modulo the ad count so a position past the last ad
                        // still maps to a dot. With 3 ads, position 7 selects dot 1 and the other
                        // two are reset.
                        int itemIndex = i % imageViews.length;
                        imageViews[itemIndex]
                                .setBackgroundResource(R.drawable.selected_ad_icon);
                        if (itemIndex != j) {
                            imageViews[j]
                                    .setBackgroundResource(R.drawable.unselected_ad_icon);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            if (rentBuyAdResult.data.size() > 1) {
                viewPager.setInterval(3000);
                viewPager.startAutoScroll();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the scrollable content from page JSON and serves both the cached copy and the
     * network reply. Empty input or a nonzero code returns before content is touched, so the
     * previous render stays. Otherwise content is cleared, the reply is cached and the header
     * re-added. One block per section is then appended in list order, chosen by its type (1 to 5);
     * any other type adds nothing.
     */
    private void init_ui(String res) {
        try {
            if (StringUtils.isKong(res)) {
                return;
            }
            BuyPageResult buyPageResult = mGson.fromJson(res, BuyPageResult.class);
            if (buyPageResult.code != 0) {
                return;
            }
            // removeAllViews also detaches mHeadView, which is what allows the addView below,
            // since a view cannot be added while it still has a parent.
            content.removeAllViews();
            // The cache is written before sections are built, so a reply whose sections fail
            // partway is still cached and is rendered from cache next time.
            CacheDiskUtils.getInstance().put(BUY_CACHE, res);
            content.addView(mHeadView);


            if (buyPageResult.data != null && buyPageResult.data.size() != 0) {

                View itemView;
                for (BuyPageResult.DataBean dataBean : buyPageResult.data) {
                    if (dataBean.type == 1) {
                        // viewGroup (the banner dot row) is passed only so the inflater can create
                        // LinearLayout layout params; attachToRoot is false and the view goes into
                        // content.
                        itemView = mInflater.inflate(R.layout.item_home_buy_country, viewGroup, false);
                        ViewHolder1 viewHolder = new ViewHolder1(itemView);

                        viewHolder.title.setText(dataBean.title);
                        viewHolder.more.setVisibility(View.GONE);
                        CountryPageAdapter adapter = new CountryPageAdapter(mActivity, dataBean.list);
                        adapter.setInfiniteLoop(false);
                        viewHolder.viewPager.setAdapter(adapter);
                        viewHolder.viewPager.setPageMargin(mActivity.getResources()
                                .getDimensionPixelOffset(R.dimen.space_10dp));
                        // Keeps every country page off screen but alive: 4 pages give a limit of
                        // 3. A null list throws here and ends init_ui through the outer catch,
                        // skipping the remaining sections.
                        viewHolder.viewPager.setOffscreenPageLimit(dataBean.list.size() - 1);
                        viewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                        // Touches on the wrapper layout are handed to the pager, so a swipe on the
                        // wrapper pages it. The pager's return value decides whether the wrapper
                        // consumes the event.
                        viewHolder.pagerLayout.setOnTouchListener((view, motionEvent) ->
                                viewHolder.viewPager.dispatchTouchEvent(motionEvent));


                        if (itemView != null) {
                            content.addView(itemView);
                        }
                    } else if (dataBean.type == 2) {
                        // Inflated like type 1, against viewGroup only for layout params.
                        itemView = mInflater.inflate(R.layout.item_home_buy_city, viewGroup, false);
                        ViewHolder2 viewHolder = new ViewHolder2(itemView);

                        /////////////////////////// 城市 1/////////////////////////
                        try {
                            // The grid has eight fixed cells, and each is filled in its own try so
                            // that a short list only blanks the missing cells. With 5 cities,
                            // indexes 5 to 7 throw, and city22 to city24 become INVISIBLE, which
                            // keeps the grid spacing, instead of GONE.
                            viewHolder.city11.setText(MyConstants.isZh ? dataBean.list.get(0).chinesecity : dataBean.list.get(0).englishcity);
                            viewHolder.city11.setVisibility(View.VISIBLE);
                            // The listener is attached only after get(0) succeeded, so
                            // toHouseListByCity can read the same index without a bounds check.
                            viewHolder.city11.setOnClickListener(v -> toHouseListByCity(dataBean, 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.city11.setVisibility(View.INVISIBLE);
                        }
                        // 城市 2
                        try {
                            viewHolder.city12.setText(MyConstants.isZh ? dataBean.list.get(1).chinesecity : dataBean.list.get(1).englishcity);
                            viewHolder.city12.setVisibility(View.VISIBLE);
                            viewHolder.city12.setOnClickListener(v -> toHouseListByCity(dataBean, 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.city12.setVisibility(View.INVISIBLE);
                        }
                        // 城市 3
                        try {
                            viewHolder.city13.setText(MyConstants.isZh ? dataBean.list.get(2).chinesecity : dataBean.list.get(2).englishcity);
                            viewHolder.city13.setVisibility(View.VISIBLE);
                            viewHolder.city13.setOnClickListener(v -> toHouseListByCity(dataBean, 2));
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.city13.setVisibility(View.INVISIBLE);
                        }
                        // 城市 4
                        try {
                            viewHolder.city14.setText(MyConstants.isZh ? dataBean.list.get(3).chinesecity : dataBean.list.get(3).englishcity);
                            viewHolder.city14.setVisibility(View.VISIBLE);
                            viewHolder.city14.setOnClickListener(v -> toHouseListByCity(dataBean, 3));
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.city14.setVisibility(View.INVISIBLE);
                        }
                        // 城市 5
                        try {
                            viewHolder.city21.setText(MyConstants.isZh ? dataBean.list.get(4).chinesecity : dataBean.list.get(4).englishcity);
                            viewHolder.city21.setVisibility(View.VISIBLE);
                            viewHolder.city21.setOnClickListener(v -> toHouseListByCity(dataBean, 4));
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.city21.setVisibility(View.INVISIBLE);
                        }
                        // 城市 6
                        try {
                            viewHolder.city22.setText(MyConstants.isZh ? dataBean.list.get(5).chinesecity : dataBean.list.get(5).englishcity);
                            viewHolder.city22.setVisibility(View.VISIBLE);
                            viewHolder.city22.setOnClickListener(v -> toHouseListByCity(dataBean, 5));
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.city22.setVisibility(View.INVISIBLE);
                        }
                        // 城市 7
                        try {
                            viewHolder.city23.setText(MyConstants.isZh ? dataBean.list.get(6).chinesecity : dataBean.list.get(6).englishcity);
                            viewHolder.city23.setVisibility(View.VISIBLE);
                            viewHolder.city23.setOnClickListener(v -> toHouseListByCity(dataBean, 6));
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.city23.setVisibility(View.INVISIBLE);
                        }
                        // 城市 8
                        try {
                            viewHolder.city24.setText(MyConstants.isZh ? dataBean.list.get(7).chinesecity : dataBean.list.get(7).englishcity);
                            viewHolder.city24.setVisibility(View.VISIBLE);
                            viewHolder.city24.setOnClickListener(v -> toHouseListByCity(dataBean, 7));
                        } catch (Exception e) {
                            e.printStackTrace();
                            viewHolder.city24.setVisibility(View.INVISIBLE);
                        }
                        /////////////////////////////城市 end /////////////////////////////////


                        if (itemView != null) {
                            content.addView(itemView);
                        }
                    } else if (dataBean.type == 3) {
                        itemView = mInflater.inflate(R.layout.item_home_buy_help, viewGroup, false);
                        ViewHolder3 viewHolder = new ViewHolder3(itemView);


                        // Opening online support needs a signed-in user; otherwise the login
                        // screen is shown instead.
                        viewHolder.buyHouseHelp.setOnClickListener(v -> {
                            StatisticsManager.onEvent(mActivity, "buy_helper");
                            if (mApp.isLogin()) {
                                HashMap<String, String> params = new HashMap<>(10);
                                ZZApplication.getInstance().onlineSupportURL(params, mActivity, true);
                            } else {
                                mApp.toLoginView(mActivity);
                            }
                        });

                        // Opens the same mortgage calculator page as menu5 in onClick, with its
                        // own statistics event.
                        viewHolder.fangdaiJsq.setOnClickListener(v -> {
                            StatisticsManager.onEvent(mActivity, "buy_calculator");
                            Intent intent = new Intent(mActivity, WebViewActivity.class);
                            intent.putExtra("url", "https://m.homes-portal.example/houseloan/houseloan-compute");
                            mActivity.startActivity(intent);
                        });

                        viewHolder.buyHouseTitle.setText(getString(R.string.buy_zhushou));
                        viewHolder.buyHouseDes.setText(getString(R.string.buy_zhushou_des));
                        viewHolder.buyHouseHot.setText(getString(R.string.hot));
                        viewHolder.jsj.setText(getString(R.string.mortgage_calculator));
                        viewHolder.jsjFree.setText(getString(R.string.free));


                        if (itemView != null) {
                            content.addView(itemView);
                        }
                    } else if (dataBean.type == 4) {
                        // Guide sections reuse ViewHolder1, so item_home_guide must contain the
                        // same five ids (title, more, titleLayout, viewPager, pagerLayout) or
                        // binding throws.
                        itemView = mInflater.inflate(R.layout.item_home_guide, viewGroup, false);
                        ViewHolder1 viewHolder = new ViewHolder1(itemView);

                        viewHolder.title.setText(dataBean.title);
                        viewHolder.more.setVisibility(View.GONE);
                        ZhiYeZhiNanAdapter adapter = new ZhiYeZhiNanAdapter(mActivity, dataBean.list);
                        adapter.setInfiniteLoop(false);
                        viewHolder.viewPager.setAdapter(adapter);
                        viewHolder.viewPager.setPageMargin(mActivity.getResources()
                                .getDimensionPixelOffset(R.dimen.space_10dp));
                        // As in type 1, every guide page is kept off screen.
                        viewHolder.viewPager.setOffscreenPageLimit(dataBean.list.size() - 1);
                        viewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                            }

                            @Override
                            public void onPageSelected(int i) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                        viewHolder.pagerLayout.setOnTouchListener((view, motionEvent) ->
                                viewHolder.viewPager.dispatchTouchEvent(motionEvent));
                        if (itemView != null) {
                            content.addView(itemView);
                        }

                    } else if (dataBean.type == 5) {
                        // Type 5 adds one card per listed house rather than one view for the whole
                        // section; a section with 3 houses appends 3 cards.
                        for (int i = 0; i < dataBean.list.size(); i++) {
                            BuyPageResult.DataBean.ListBean item1 = dataBean.list.get(i);

                            itemView = mInflater.inflate(R.layout.item_home_buy_new_or_old_house, viewGroup, false);
                            ViewHolder5 viewHolder = new ViewHolder5(itemView);

                            // Only the first card shows the section title, so the cards read as
                            // one titled list.
                            if (i == 0) {
                                viewHolder.titleLayout.setVisibility(View.VISIBLE);
                                viewHolder.more.setVisibility(View.GONE);
                                viewHolder.title.setText(dataBean.title);
                            } else {
                                viewHolder.titleLayout.setVisibility(View.GONE);
                                viewHolder.more.setVisibility(View.GONE);
                            }


                            // A growth badge is shown unless roi is empty or exactly "0"; roi
                            // "5.2" becomes "5.2%". A value such as "0.0" does not equal "0" and
                            // is still shown.
                            if (StringUtils.isKong(item1.roi) || "0".equals(item1.roi)) {
                                viewHolder.zhangfuLayout.setVisibility(View.GONE);
                            } else {
                                viewHolder.zhangfuLayout.setVisibility(View.VISIBLE);
                                viewHolder.zhangfuTxt.setText(getString(R.string.zhangfutxt));
                                viewHolder.zhangfuBili.setText(item1.roi + "%");
                            }

                            // The title always uses chinesecity, whatever MyConstants.isZh says,
                            // joined to the house title by a spaced bar.
                            viewHolder.htitle.setText(item1.chinesecity + "  |  " + item1.title);
                            // ZZApplication.setPriceText sets the price text and its red color
                            // from the preformatted price_rmb_string.
                            ZZApplication.getInstance().setPriceText(viewHolder.hprice, item1.price_rmb_string, R.color.uz_txt_red);
                            if (StringUtils.isKong(item1.desc_string)) {
                                viewHolder.hdes.setVisibility(View.GONE);
                            } else {
                                viewHolder.hdes.setText(item1.desc_string);
                                viewHolder.hdes.setVisibility(View.VISIBLE);
                            }

                            ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(item1.thumburl, 5)
                                    , viewHolder.image, ZZApplication.options_normal_yuanjiao);
                            // Tapping the picture opens the house detail by typeid and id. item1
                            // is effectively final within each iteration, so each card keeps its
                            // own house.
                            viewHolder.image.setOnClickListener(v -> ZZApplication.getInstance()
                                    .toHouseDetail(mActivity, item1.typeid, item1.id, null));


                            try {
                                List<HouseLable> houseLables = new ArrayList<>();
                                // A house without tags gives an empty list, which is still passed
                                // to setLabel. An exception while building or laying out the tags
                                // hides the tag row for this card only.
                                if (item1.tags != null && item1.tags.size() > 0) {
                                    for (BuyPageResult.DataBean.ListBean.HousetagBean tagBean : item1.tags) {
                                        HouseLable houseLable = new HouseLable();
                                        houseLable.tagname = tagBean.name_lang;
                                        houseLable.tag_color = tagBean.color;
                                        houseLables.add(houseLable);
                                    }
                                }
                                //开始拼接标签
                                ZZApplication.getInstance().setLabel(viewHolder.hTagFlowLayout, houseLables, mInflater);
                            } catch (Exception e) {
                                e.printStackTrace();
                                viewHolder.hTagFlowLayout.setVisibility(View.GONE);
                            }


                            if (itemView != null) {
                                content.addView(itemView);
                            }
                        }

                    }
                }
            }
            // showData(1) runs only when every section was built without an exception.
            showData(1);
        } catch (Exception e) {
            // a malformed page keeps the views built so far
        }
    }

    /**
     * Saves the tapped city as the current selection, clearing any school, then opens the house
     * list with TYPEID "24". It is reached only from a city cell whose text was set from the same
     * index, so get(index) is in range.
     */
    private void toHouseListByCity(BuyPageResult.DataBean dataBean, int index) {
        BuyPageResult.DataBean.ListBean listBean = dataBean.list.get(index);
        SPUtils.getInstance().put("cid", listBean.countryid);
        SPUtils.getInstance().put("rid", listBean.rid);
        SPUtils.getInstance().put("CityName", listBean.chinesecity);
        SPUtils.getInstance().put("CityName_en", listBean.englishcity);
        SPUtils.getInstance().put("SchoolId", "");
        SPUtils.getInstance().put("SchoolName", "");
        SPUtils.getInstance().put("SchoolName_en", "");
        Intent intent = new Intent(mActivity, HouseListActivity.class);
        intent.putExtra("TYPEID", "24");
        mActivity.startActivity(intent);
    }

    @Override
    public void firstRequest(int nextPager) {


        Map<String, String> params = new HashMap<>(10);
        // indexType "2" is the only parameter sent with the ad request. A failed request leaves
        // the banner as the cache rendered it.
        params.put("indexType", "2");
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.homes-portal.example/api6.5/index.php/wechatapp/region/indexTopTheme", params, response -> {
            LogUtils.v(response.toString());
            init_ad(response.toString());
        }, error -> {

        }));

        Map<String, String> params2 = new HashMap<>(10);
        // The page request sends no parameters. On failure only the error is logged, and the
        // cached sections stay on screen.
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.homes-portal.example/api6.5/index.php/SaleHouse/getIndexInfo", params2, response -> {
            LogUtils.v(response.toString());
            init_ui(response.toString());
        }, error -> {
            LogUtils.v(error.toString());
        }));
    }


    /**
     * Binds a titled horizontal pager section, used for types 1 and 4. The fields are
     * package-private so the binding class in this package can set them.
     */
    class ViewHolder1 {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.titleLayout)
        RelativeLayout titleLayout;
        @BindView(R.id.viewPager)
        CustomViewPager viewPager;
        @BindView(R.id.pagerLayout)
        LinearLayout pagerLayout;

        ViewHolder1(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * init_ui maps list indexes 0–3 to city11–city14 and 4–7 to city21–city24.
     */
    class ViewHolder2 {

        @BindView(R.id.city11)
        TextView city11;
        @BindView(R.id.city12)
        TextView city12;
        @BindView(R.id.city13)
        TextView city13;
        @BindView(R.id.city14)
        TextView city14;
        @BindView(R.id.city21)
        TextView city21;
        @BindView(R.id.city22)
        TextView city22;
        @BindView(R.id.city23)
        TextView city23;
        @BindView(R.id.city24)
        TextView city24;
        @BindView(R.id.pagerLayout)
        LinearLayout pagerLayout;
        ViewHolder2(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Help card for type-3 sections; its text comes from string resources, not from the reply.
     */
    class ViewHolder3 {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.buyHouseTitle)
        TextView buyHouseTitle;
        @BindView(R.id.buyHouseDes)
        TextView buyHouseDes;
        @BindView(R.id.buyHouseHot)
        TextView buyHouseHot;
        @BindView(R.id.buyHouseHelp)
        RelativeLayout buyHouseHelp;
        @BindView(R.id.jsj)
        TextView jsj;
        @BindView(R.id.jsjFree)
        TextView jsjFree;
        @BindView(R.id.fangdai_jsq)
        RelativeLayout fangdaiJsq;
        @BindView(R.id.pagerLayout)
        LinearLayout pagerLayout;
        ViewHolder3(View view){
            ButterKnife.bind(this, view);
        }
    }


    /**
     * The fields are set by the binding class in this package, so they must stay non-private.
     */
    class ViewHolder5 {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.titleLayout)
        RelativeLayout titleLayout;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.zhangfuTxt)
        TextView zhangfuTxt;
        @BindView(R.id.zhangfuBili)
        TextView zhangfuBili;
        @BindView(R.id.zhangfuLayout)
        LinearLayout zhangfuLayout;
        @BindView(R.id.htitle)
        TextView htitle;
        @BindView(R.id.hprice)
        TextView hprice;
        @BindView(R.id.hdes)
        TextView hdes;
        @BindView(R.id.hTagFlowLayout)
        TagFlowLayout hTagFlowLayout;
        @BindView(R.id.pagerLayout)
        LinearLayout pagerLayout;

        ViewHolder5(View view){
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the @BindView fields of rootView. rootView itself is kept, and the next
        // onCreateView binds it again.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        if (v == msgLayout || v == msgLayout2) {
            // 消息中心
            StatisticsManager.onEvent(getContext(), "home_news_total");
            Intent intent = new Intent(mActivity, ChatMsgListActivity.class);
            // The chat list intent is handed to mApp.toLoginView rather than started directly.
            mApp.toLoginView(mActivity, intent);
        } else if (v == llSearchCard || v == llTitleSearch) {
            StatisticsManager.onEvent(getContext(), "home_search_input");
            Intent intent = new Intent(getContext(), SearchActivity.class);
            // The search screen gets fromTag "2" and opens with activity_open, while this screen
            // gets no exit animation (0).
            intent.putExtra("fromTag", "2");
            getContext().startActivity(intent);
            mActivity.overridePendingTransition(R.anim.activity_open, 0);
        } else if (menu1 == v) {
            StatisticsManager.onEvent(mActivity, "buy_feature");
            HashMap<String, String> params2 = new HashMap<>();
            WXPageActivity.openPage(mActivity, "shHotHouseList", params2);
        } else if (menu2 == v) {
            StatisticsManager.onEvent(mActivity, "home_old_total");
            String cid = SPUtils.getInstance().getString("cid", "");
            String rid = SPUtils.getInstance().getString("rid", "");
            String SchoolId = SPUtils.getInstance().getString("SchoolId", "");
            // Falls back to the same defaults that onResume writes only when cid, rid and SchoolId
            // are all empty; any one set value keeps the current selection.
            if (StringUtils.isKong(cid) && StringUtils.isKong(rid) && StringUtils.isKong(SchoolId)) {
                SPUtils.getInstance().put("cid", "49");
                SPUtils.getInstance().put("rid", "");
                SPUtils.getInstance().put("CityName", "");
                SPUtils.getInstance().put("CityName_en", "");
                SPUtils.getInstance().put("SchoolId", "");
                SPUtils.getInstance().put("SchoolName", "");
                SPUtils.getInstance().put("SchoolName_en", "");
            }
            Intent intent = new Intent(mActivity, HouseListActivity.class);
            // TYPEID depends on the entry point: "2" here, "24" from a city cell and "3" from a
            // hot city or school event.
            intent.putExtra("TYPEID", "2");
            mActivity.startActivity(intent);
        }else if (menu3 == v) {
            Intent intent = new Intent(mActivity, LoansWelActivity.class);
            mActivity.startActivity(intent);
        } else if (menu4 == v) {
            StatisticsManager.onEvent(mActivity, "buy_map");
            Intent intent = new Intent(mActivity, OwershipMapActivity.class);
            mActivity.startActivity(intent);
        } else if (menu5 == v) {
            StatisticsManager.onEvent(mActivity, "buy_mortgage");

            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("url", "https://m.homes-portal.example/houseloan/houseloan-compute");
            mActivity.startActivity(intent);
        } else if (menu6 == v) {
            StatisticsManager.onEvent(mActivity, "buy_find");

            // Finding a house needs a signed-in user; otherwise the login screen opens instead.
            if (mApp.isLogin()) {
                Intent intent = new Intent(mActivity, FindHouseActivity.class);
                mActivity.startActivity(intent);
            } else {
                mApp.toLoginView(mActivity);
            }
        }
    }

    /**
     * 其他人  --------------------- 通用  添加消息 显示
     *
     * @param event
     */
    @Override
    public void onEventMainThread(IEvent event) {
        // Unread-count events are applied only when the user is signed in; otherwise the badges
        // keep their current state.
        if (event instanceof RoommateFragmentPage.OthersNewsEvent) {
            if (mApp.isLogin()) {
                int messageUnreadNum = 0;
                List<TRoom> rooms = GreenDaoUtil.getCachedRooms();
                for (TRoom r : rooms) {
                    messageUnreadNum += r.getUnreadCount();
                }
                // The total is the unread counts of all cached chat rooms plus the order, goodRoom
                // and notification counters kept on mApp.
                messageUnreadNum += mApp.order_unread + mApp.goodRoom_unread + mApp.notification_unread;

                msgNum.setVisibility(messageUnreadNum > 0 ? View.VISIBLE : View.GONE);
                // The display is capped: 0 hides both badges, 42 shows "42" and 120 shows "99+".
                // The uncapped total is what gets saved under mMsgNum.
                msgNum.setText(messageUnreadNum > 99 ? "99+" : String.valueOf(messageUnreadNum));

                msgNum2.setVisibility(messageUnreadNum > 0 ? View.VISIBLE : View.GONE);
                msgNum2.setText(messageUnreadNum > 99 ? "99+" : String.valueOf(messageUnreadNum));

                SPUtils.getInstance().put("mMsgNum", messageUnreadNum);
            }
        }  else if (event instanceof HotCitOrSchoolMoreEvent) {
            HotCitOrSchoolMoreEvent mHotCitOrSchoolMoreEvent = (HotCitOrSchoolMoreEvent) event;
            // A City event sets the region keys and clears the school keys; a School event also
            // stores the school id and names. Either one opens the house list with TYPEID "3"; an
            // event holding neither changes nothing.
            if (mHotCitOrSchoolMoreEvent.mCityOrmSchool instanceof City) {
                City mCity = (City) mHotCitOrSchoolMoreEvent.mCityOrmSchool;
                SPUtils.getInstance().put("cid", mCity.countryid);
                SPUtils.getInstance().put("rid", mCity.rid);
                SPUtils.getInstance().put("CityName", mCity.chinesecity);
                SPUtils.getInstance().put("CityName_en", mCity.englishcity);

                SPUtils.getInstance().put("SchoolName", "");
                SPUtils.getInstance().put("SchoolName_en", "");

                SPUtils.getInstance().put("SchoolId", "");

                Intent intent = new Intent(mActivity,HouseListActivity.class);
                intent.putExtra("TYPEID", "3");
                mActivity.startActivity(intent);

            } else if (mHotCitOrSchoolMoreEvent.mCityOrmSchool instanceof School) {
                School mSchool = (School) mHotCitOrSchoolMoreEvent.mCityOrmSchool;
                SPUtils.getInstance().put("cid", mSchool.countryid);
                SPUtils.getInstance().put("rid", mSchool.rid);
                SPUtils.getInstance().put("SchoolId", mSchool.id);
                SPUtils.getInstance().put("CityName", mSchool.chinesecity);
                SPUtils.getInstance().put("CityName_en", mSchool.englishcity);

                SPUtils.getInstance().put("SchoolName", mSchool.chinesename);
                SPUtils.getInstance().put("SchoolName_en", mSchool.englishname);

                Intent intent = new Intent(mActivity,HouseListActivity.class);
                intent.putExtra("TYPEID", "3");
                mActivity.startActivity(intent);
            }

        }
    }


}
