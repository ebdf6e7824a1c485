/*
 * Shows house listings on a map page rendered in a WebView, next to a swipeable card pager, and
 * keeps the two in step. Once the local map page finishes loading, requestData posts the filter
 * built by getParams and spliceParams to the listing service. The result fills the pager and is
 * sent to the page as JSON points, through initMap for a default search or updateMap for an area
 * search. The page calls back through the object exposed as androidObj, whose methods only post
 * messages to MyHandler. On the main thread, MyHandler then moves the pager or reruns requestData
 * with the map corners. Swiping the pager calls the page's move function, and a filter-update
 * event reruns the default search.
 */
package com.braredex.uhouzzbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapter.MapViewPageAdapter;
import com.braredex.uhouzzbuy.bean.HouseInfoBean;
import com.braredex.uhouzzbuy.bean.HouseItem;
import com.braredex.uhouzzbuy.bean.HouseListFilterBean;
import com.braredex.uhouzzbuy.bean.HouseWeexData;
import com.braredex.uhouzzbuy.bean.MyPoint;
import com.braredex.uhouzzbuy.event.IEvent;
import com.braredex.uhouzzbuy.event.UpdateFilterParamsEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.result.HousesResult;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HouseListMapActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mapView)
    WebView mapView;
    @BindView(R.id.tv_research)
    TextView tvResearch;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.filterBtn)
    ImageView filterBtn;

    /**
     * Raw JSON taken from the launching intent's weexData extra; it stays null when the extra is
     * absent.
     */
    private String weexData;
    /**
     * Parsed form of weexData. It stays null when weexData is blank by StringUtils.isKong; then no
     * request carries region or type ids and the filter button does nothing.
     */
    private HouseWeexData data;
    /**
     * Replaced by a new adapter on every non-empty response, so an older adapter instance no
     * longer reflects the pager.
     */
    private MapViewPageAdapter mAdapter;

    /**
     * Written into the params string as the psa segment; for example, 10 gives -psa10.
     */
    private int pageSize = 10;
    /**
     * Created in initMap before the JavaScript bridge, which is given this same handler.
     */
    private MyHandler myHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initMap dereferences mapView, so the bound views must already be set when it runs after
        // super.onCreate.
        initMap();
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_map_search_house;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("weexData")) {
            weexData = intent.getStringExtra("weexData");
        }
    }

    @Override
    public String getTitleString() {
        return "地图找房";
    }

    @Override
    public void initView() {
        filterBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        mAdapter = new MapViewPageAdapter(this);
        mViewPager.setAdapter(mAdapter);
        // The pager stays hidden until a response returns at least one house.
        mViewPager.setVisibility(View.GONE);
        tvResearch.setOnClickListener(this);
        // A blank or missing weexData leaves data null, which later disables region and type
        // parameters.
        if (!StringUtils.isKong(weexData)) {
            data = new Gson().fromJson(weexData, HouseWeexData.class);
        }
    }

    private void initMap() {
        myHandler = new MyHandler(this);
        WebSettings webSettings = mapView.getSettings();
        // JavaScript must be on for the page's functions and the androidObj bridge to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mapView.setWebChromeClient(new WebChromeClient());
        mapView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The first search fires only after the page has loaded, so the page's initMap
                // function exists when the result arrives. Passing null selects the default,
                // non-area search.
                requestData(null);
            }
        });
        // Registered before loadUrl so the page's scripts can reach androidObj from the start.
        mapView.addJavascriptInterface(new AndroidtoJs(myHandler), "androidObj");
        mapView.loadUrl("file:///android_asset/google-houselist-map.html");
    }

    @Override
    public void onClick(View v) {
        if (v == backBtn) {
            finish();
        } else if (v == filterBtn) {
            jumpToFilter();
        } else if (v == tvResearch) {
            // Runs the page's getCenter function. An area search starts only when
            // androidObj.getCenter is called back with corner coordinates.
            mapView.loadUrl("javascript:getCenter()");
        }
    }

    private void jumpToFilter() {
        // Without parsed weexData there is nothing to pass, so the click is ignored.
        if (null != data) {
            Intent intent = new Intent(this, FilterConditionsActivity.class);
            intent.putExtra("houseNum", data.totalRow);
            intent.putExtra("weexTypeId", data.requestParams.type_id);
            intent.putExtra("weexCountryId", data.requestParams.country_id);
            intent.putExtra("weexRid", data.requestParams.rid);
            intent.putExtra("weexSchoolId", data.requestParams.school_id);
            startActivity(intent);
        }
    }

    /**
     * Posts one search and shows a dialog while it runs. p is null for the default search and
     * holds the map corners for an area search, which also decides whether the page is initialised
     * or updated.
     */
    public void requestData(final MyPoint p) {
        showDialog();
        Map<String, String> params = getParams(data, p);
        MyJsonObjectRequest request = new MyJsonObjectRequest(
                "https://api.housing.example/index.php/bservice/HouseSaleSearchFilter/getHouseList",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            // Any exception while parsing or handling, including a null data or
                            // result field, is caught below and only logged, leaving the pager as
                            // it was.
                            HousesResult result = new Gson().fromJson(response.toString(), HousesResult.class);
                            // The re-search control appears after the first successful parse, even
                            // when the list turns out empty.
                            tvResearch.setVisibility(View.VISIBLE);
                            List<HouseItem> list = result.data.result;
                            if (null != list && list.size() > 0) {
                                // A new adapter is set for each result, and setAdapter also
                                // returns the pager to its first page.
                                mAdapter = new MapViewPageAdapter(mActivity);
                                mViewPager.setAdapter(mAdapter);
                                mAdapter.mList.clear();
                                mAdapter.mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                                mViewPager.setVisibility(View.VISIBLE);
                                // Swiping tells the page which marker to focus through
                                // move(position). The indices line up because pointList keeps the
                                // list order.
                                mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        mapView.loadUrl("javascript:move(" + position + ")");
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                                // update map second
                                List<HouseInfoBean> pointList = new ArrayList<>();
                                // Builds one point per house in list order, so marker i on the
                                // page matches pager page i.
                                for (HouseItem item : list) {
                                    HouseInfoBean bean = new HouseInfoBean();
                                    bean.hid = String.valueOf(item.house_id);
                                    // A house with a null place or cost throws here, and the catch
                                    // then discards the whole result.
                                    bean.lat = item.place.lat + "";
                                    bean.lng = item.place.lng + "";
                                    bean.title = item.title;
                                    bean.price = item.cost.price_string;
                                    pointList.add(bean);
                                }
                                // The default search redraws the map through initMap, while an
                                // area search calls updateMap on the current view.
                                if (null == p) {
                                    mapView.loadUrl("javascript:initMap(" + new Gson().toJson(pointList) + ")");
                                } else {
                                    mapView.loadUrl("javascript:updateMap(" + new Gson().toJson(pointList) + ")");
                                }

                            } else {
                                // An empty or missing list hides the pager but leaves the previous
                                // markers on the map.
                                ToastUtils.showShort("该地区无房源");
                                mViewPager.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            LogUtils.v(e.toString());
                        } finally {
                            // Runs on success, on an empty result and on a parse failure alike, so
                            // the dialog from showDialog is closed on every response path.
                            cancelDialog();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors only close the dialog; the pager and map keep their
                        // previous content.
                        cancelDialog();
                    }
                });
        // Volley delivers both listeners on the main thread, so they may touch views directly.
        mApp.addToRequestQueue(request);
    }

    public class AndroidtoJs extends Object {
        MyHandler myHandler;

        public AndroidtoJs(MyHandler myHandler) {
            this.myHandler = myHandler;
        }

        @JavascriptInterface
        public void moveViewPager(String index) {
            Message msg = myHandler.obtainMessage();
            msg.what = 1;
            // A non-numeric index makes parseInt throw before any message is sent. Message 1
            // carries the page index in arg1.
            msg.arg1 = Integer.parseInt(index);
            myHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void mapDragend(String json) {
            // Only logs the drag payload; dragging alone starts no search.
            LogUtils.v(json);
        }

        @JavascriptInterface
        public void getCenter(String x1, String y1, String x2, String y2, String x3, String y3) {
            // The six coordinates stay strings, and getParams reads only x2/y2 and x3/y3.
            MyPoint point = new MyPoint(x1, y1, x2, y2, x3, y3);
            Message msg = myHandler.obtainMessage();
            msg.what = 2;
            msg.obj = point;
            myHandler.sendMessage(msg);
        }
    }

    /**
     * Static with a weak reference so queued messages do not keep a finished activity alive.
     * Messages that arrive after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<HouseListMapActivity> activity;

        public MyHandler(HouseListMapActivity act) {
            activity = new WeakReference<HouseListMapActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            HouseListMapActivity mActivity = activity.get();
            if (null != mActivity) {
                // what 1 selects a pager page, and what 2 runs an area search with the MyPoint
                // from getCenter.
                if (msg.what == 1) {
                    mActivity.mViewPager.setCurrentItem(msg.arg1);
                } else if (msg.what == 2) {
                    mActivity.requestData((MyPoint) msg.obj);
                }
            }
        }
    }

    /**
     * Builds the POST parameters. Region ids go only with the default search, type_id with both
     * kinds, and map bounds only with an area search, plus the paging and filter string under
     * params.
     */
    private Map<String, String> getParams(HouseWeexData data, MyPoint p) {
        Map<String, String> params = new HashMap<>(10);
        // Area searches leave out country_id, rid and school_id, so the map bounds alone set the
        // region.
        if (null == p && null != data) {
            if (!StringUtils.isKong(data.requestParams.country_id)) {
                params.put("country_id", data.requestParams.country_id);
            }
            if (!StringUtils.isKong(data.requestParams.rid)) {
                params.put("rid", data.requestParams.rid);
            }
            if (!StringUtils.isKong(data.requestParams.school_id)) {
                params.put("school_id", data.requestParams.school_id);
            }
        }
        if (null != data && !StringUtils.isKong(data.requestParams.type_id)) {
            params.put("type_id", data.requestParams.type_id);
        }
        // Each bound is a comma-joined string; for example, y2 "1.5" and x2 "2.5" give
        // top_right_latlng "1.5,2.5".
        if (null != p) {
            String top = p.y2 + "," + p.x2;
            String bottom = p.y3 + "," + p.x3;
            if (!StringUtils.isKong(top)) {
                params.put("top_right_latlng", top);
            }
            if (!StringUtils.isKong(bottom)) {
                params.put("bottom_left_latlng", bottom);
            }
        }
        // With pageSize 10 and filters giving u3a2-u5a1e4, the value is
        // pga1-psa10-sorta1-u3a2-u5a1e4. With no filters it is pga1-psa10-sorta1.
        StringBuilder sb = new StringBuilder();
        sb.append("pga1");
        sb.append("-psa" + pageSize);
        sb.append("-sorta1");
        // Reads mApp.singlemap and mApp.moremap at request time, so any change to them shows up on
        // the next request.
        if (!StringUtils.isKong(spliceParams(mApp.singlemap, mApp.moremap))) {
            sb.append("-" + spliceParams(mApp.singlemap, mApp.moremap));
        }
        if (!StringUtils.isKong(sb.toString())) {
            params.put("params", sb.toString());
        }
        return params;
    }

    // 拼接过滤参数
    private String spliceParams(HashMap<Integer, HouseListFilterBean> singleMap, HashMap<Integer, List<HouseListFilterBean>> moreMap) {
        // Turns the filter maps into dash-joined segments. Each kept singleMap bean gives u, its
        // config_id, a and its index. Each non-empty moreMap list gives the same for its first
        // entry, then e plus the index of each further entry.
        StringBuilder sb = new StringBuilder();
        // When both maps are null or empty, the result is an empty string and getParams appends no
        // filter segment.
        if ((singleMap == null || singleMap.size() == 0) && (moreMap == null || moreMap.size() == 0)) {
            return "";
        }
        if (singleMap != null && singleMap.size() != 0) {
            Collection<HouseListFilterBean> collection = singleMap.values();
            for (HouseListFilterBean bean : collection) {
                // Beans with index 0 are skipped and add no segment.
                if (bean.index != 0) {
                    sb.append("u" + bean.config_id + "a" + bean.index);
                    sb.append("-");
                }
            }
        }
        if (moreMap != null && moreMap.size() != 0) {
            Collection<List<HouseListFilterBean>> collection1 = moreMap.values();
            // Segment order follows HashMap iteration order, which is not guaranteed to match
            // insertion order.
            for (List<HouseListFilterBean> list : collection1) {
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Only the first entry names its config_id. For example, indexes 1 and 4
                        // under config 5 give u5a1e4, and index 0 is not skipped here.
                        if (i == 0) {
                            sb.append("u" + list.get(i).config_id + "a" + list.get(i).index);
                        } else {
                            sb.append("e" + list.get(i).index);
                        }
                    }
                    // Every segment ends with a dash, so the last one is trimmed below.
                    sb.append("-");
                }
            }
        }
        // Drops the trailing dash, so u3a2-u5a1e4- becomes u3a2-u5a1e4. If every bean was skipped,
        // the builder is empty and an empty string is returned.
        if (!StringUtils.isKong(sb.toString()) && sb.toString().length() > 1) {
            return sb.toString().substring(0, sb.toString().length() - 1);
        }
        return "";
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        // A filter update reruns the default search, which redraws the map through initMap.
        if (event instanceof UpdateFilterParamsEvent) {
            requestData(null);
        }
    }

}
