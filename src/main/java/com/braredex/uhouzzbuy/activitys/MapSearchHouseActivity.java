/*
 * Shows the houses that match a filter both on a map page in a WebView and as swipeable cards.
 * initView loads a local HTML page and starts the house request at the same time. The request
 * fills mList and the page's onPageFinished sets mapReady; both paths end in showMarkers, which
 * acts only once the page is ready, so the markers appear whichever finishes last. Selecting a
 * card calls the page's move with the card index, and cards and markers are both built from mList
 * in the same order.
 */
package com.braredex.uhouzzbuy.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.model.bean.FilterParam;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Map search (extra "object": the FilterParam, e.g. type "3"): the houses of the saved place that
 * match the filters (House/houseList) as markers on the map page (initMap with each house's id,
 * position, title and price) and as cards under it; swiping a card moves the map to its house,
 * a tap on a card opens the house, "search again" reloads.
 */
public class MapSearchHouseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the "object" extra; without it, a FilterParam with type "3" and no other filters
     * is used.
     */
    public FilterParam filterParam;
    /**
     * Shared by the cards, the markers and the request; it is cleared and refilled in place on
     * each successful load.
     */
    public List<MapHouse> mList = new ArrayList<>();
    public WebView mapView;
    public TextView tvResearch;
    public ViewPager mViewPager;
    public ImageView filterBtn;
    /**
     * False until the map page has finished loading; it guards the JavaScript calls so none is
     * made before the page has loaded.
     */
    public boolean mapReady;

    /** House/houseList read with each house's position. */
    public static class MapHouseResult extends BaseData {
        public DataBean data;

        public static class DataBean {
            public int total;
            public List<MapHouse> list;
        }
    }

    public static class MapHouse {
        public String id;
        public String typeid;
        public String title;
        public String sign;
        public String price;
        public String rg_posx;
        public String rg_posy;
    }

    /** A marker as the map page takes it. */
    public static class Point {
        public String hid;
        public String lat;
        public String lng;
        public String title;
        public String price;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_map_search_house;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.search_map);
    }

    @Override
    public void initData() {
        filterParam = getIntent().getParcelableExtra("object");
        if (filterParam == null) {
            filterParam = new FilterParam();
            filterParam.typeId = "3";
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        mapView = (WebView) findViewById(R.id.mapView);
        tvResearch = (TextView) findViewById(R.id.tv_research);
        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        filterBtn = (ImageView) findViewById(R.id.filterBtn);
        filterBtn.setVisibility(View.GONE);
        tvResearch.setOnClickListener(this);
        mViewPager.setAdapter(new CardAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes made before the page has loaded are ignored, and the map is not moved
                // afterwards to catch up.
                if (mapReady) {
                    mapView.loadUrl("javascript:move(" + position + ")");
                }
            }
        });
        mapView.getSettings().setJavaScriptEnabled(true);
        mapView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set before showMarkers so that its guard lets the call through; houses that
                // arrived earlier are drawn now.
                mapReady = true;
                showMarkers();
            }
        });
        mapView.loadUrl("file:///android_asset/google-houselist-map.html");
        firstRequest(FIRST);
    }

    @Override
    public void firstRequest(int page) {
        // Sends typeid plus cid, rid and SchoolId from SPUtils, each defaulting to "".
        HashMap<String, String> params = new HashMap<>(16);
        params.put("typeid", filterParam.typeId);
        params.put("cid", SPUtils.getInstance().getString("cid", ""));
        params.put("rid", SPUtils.getInstance().getString("rid", ""));
        params.put("schoolid", SPUtils.getInstance().getString("SchoolId", ""));
        // Each filter is sent only when it is set, so an empty value means that filter is not
        // applied.
        if (!StringUtils.isKong(filterParam.price)) params.put("price", filterParam.price);
        if (!StringUtils.isKong(filterParam.distance)) params.put("distance", filterParam.distance);
        if (!StringUtils.isKong(filterParam.districtIds)) params.put("districtIds", filterParam.districtIds);
        if (!StringUtils.isKong(filterParam.inFacility)) params.put("inFacility", filterParam.inFacility);
        if (!StringUtils.isKong(filterParam.outFacility)) params.put("outFacility", filterParam.outFacility);
        // Always asks for the first page of 50, with no further paging.
        params.put("page", "1");
        params.put("pagesize", "50");
        // The dialog is closed in the finally block after every parsed or failed response, and in
        // the error listener.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/wechatapp/House/houseList", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.v(response.toString());
                        try {
                            MapHouseResult result = new Gson().fromJson(response.toString(), MapHouseResult.class);
                            if (result.code == 0) {
                                // On code 0 the list is replaced, not extended; a non-zero code
                                // only shows the message and keeps the previous houses.
                                mList.clear();
                                if (result.data != null && result.data.list != null) {
                                    mList.addAll(result.data.list);
                                }
                                // Redraws the cards before the markers, so both reflect the new
                                // list.
                                mViewPager.getAdapter().notifyDataSetChanged();
                                showMarkers();
                            } else {
                                ToastUtils.showShort(result.message);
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
                        ToastUtils.showShort(R.string.view_no_data_txt);
                    }
                }));
    }

    /** Hands the houses to the map page once it is loaded. */
    public void showMarkers() {
        if (!mapReady) {
            return;
        }
        List<Point> points = new ArrayList<>();
        for (MapHouse house : mList) {
            Point p = new Point();
            p.hid = house.id;
            // The position fields are crossed: latitude comes from rg_posy and longitude from
            // rg_posx.
            p.lat = house.rg_posy;
            p.lng = house.rg_posx;
            p.title = house.title;
            // The price label is sign then price, with a null part left out: sign "$" and price
            // "500" give "$500", and a null sign gives "500".
            p.price = (house.sign == null ? "" : house.sign) + (house.price == null ? "" : house.price);
            points.add(p);
        }
        // The points are serialized to a JSON array and passed directly as the argument of
        // initMap, in mList order. That array index is the same index that move receives from the
        // card pager.
        mapView.loadUrl("javascript:initMap(" + new Gson().toJson(points) + ")");
    }

    @Override
    public void onClick(View v) {
        if (v == tvResearch) {
            firstRequest(REFRESH);
        }
    }

    /** One card per house: title and price; a tap opens the house. */
    private class CardAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and rebuild every card on
            // notifyDataSetChanged, so after a reload no card keeps showing a previous house.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the card view itself as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final MapHouse house = mList.get(position);
            TextView card = new TextView(mActivity);
            card.setGravity(Gravity.CENTER_VERTICAL);
            card.setPadding(24, 12, 24, 12);
            card.setBackgroundColor(getResources().getColor(R.color.white));
            card.setTextColor(getResources().getColor(R.color.uz_txt_title));
            card.setText(house.title + "\n" + (house.sign == null ? "" : house.sign) + (house.price == null ? "" : house.price));
            // The tap passes the house's typeid and id, with null as the last argument.
            card.setOnClickListener(v -> ZZApplication.getInstance().toHouseDetail(mActivity, house.typeid, house.id, null));
            container.addView(card);
            return card;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added.
            container.removeView((View) object);
        }
    }
}
