/*
 * Shows the area around one house on a map drawn by a local HTML page inside a bridged WebView,
 * with eight category tabs (bus, subway, school, hospital, shopping, food, bank, leisure) that
 * load nearby places as markers. initData reads the house point, the hidden-address flag and the
 * starting tab from the Intent, and initView turns the point into two coordinate strings before
 * initMap loads the page. When the page finishes loading it receives the house coordinates, and
 * when it reports "mapLoaded" the activity adds the house marker and clicks the starting tab. Each
 * tab click sets queryType and typeIndex, calls initInfor to fetch places for that category and
 * send them to the page, and then restyles the tabs. queryType, typeIndex and the coordinate
 * strings are shared between these steps, and the bridge handlers are the only path from Java to
 * the map.
 */
package com.braredex.uhouzzbuy.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.bean.HiddenAddress;
import com.braredex.uhouzzbuy.bean.PointInfo;
import com.braredex.uhouzzbuy.bean.TypeMarkers;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.result.HouseSurroundingMapResult;
import com.braredex.uhouzzbuy.views.MyHorizontalScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 地图
 */
public class HouseDetailMapDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The eight category tabs; each is wired to onClick in initView and can also be clicked in
     * code by the mapLoaded handler.
     */
    @BindView(R.id.ll_type_bus)
    LinearLayout llTypeBus;
    @BindView(R.id.ll_type_subway)
    LinearLayout llTypeSubway;
    @BindView(R.id.ll_type_school)
    LinearLayout llTypeSchool;
    @BindView(R.id.ll_type_hosipatol)
    LinearLayout llTypeHosipatol;
    @BindView(R.id.ll_type_shopping)
    LinearLayout llTypeShopping;
    @BindView(R.id.ll_type_food)
    LinearLayout llTypeFood;
    @BindView(R.id.ll_type_bank)
    LinearLayout llTypeBank;
    @BindView(R.id.ll_type_leisure)
    LinearLayout llTypeLeisure;
    /**
     * Icon and label pairs, one per tab; onClick switches the chosen pair to the active icon and
     * red text and every other pair to the "_un" icon and content color.
     */
    @BindView(R.id.iv_type_bus)
    ImageView ivTypeBus;
    @BindView(R.id.tv_type_bus)
    TextView tvTypeBus;
    @BindView(R.id.iv_type_subway)
    ImageView ivTypeSubway;
    @BindView(R.id.tv_type_subway)
    TextView tvTypeSubway;
    @BindView(R.id.iv_type_school)
    ImageView ivTypeSchool;
    @BindView(R.id.tv_type_school)
    TextView tvTypeSchool;
    @BindView(R.id.iv_type_hosipatol)
    ImageView ivTypeHosipatol;
    @BindView(R.id.tv_type_hosipatol)
    TextView tvTypeHosipatol;
    @BindView(R.id.iv_type_shopping)
    ImageView ivTypeShopping;
    @BindView(R.id.tv_type_shopping)
    TextView tvTypeShopping;
    @BindView(R.id.iv_type_food)
    ImageView ivTypeFood;
    @BindView(R.id.tv_type_food)
    TextView tvTypeFood;
    @BindView(R.id.iv_type_bank)
    ImageView ivTypeBank;
    @BindView(R.id.tv_type_bank)
    TextView tvTypeBank;
    @BindView(R.id.iv_type_leisure)
    ImageView ivTypeLeisure;
    @BindView(R.id.tv_type_leisure)
    TextView tvTypeLeisure;
    /**
     * Hosts the map page; messages go to the page through callHandler and come back through
     * registerHandler.
     */
    @BindView(R.id.webView)
    BridgeWebView mWebView;
    /**
     * Horizontal strip holding the tabs; its scroll listener only logs and does not change layout.
     */
    @BindView(R.id.scrollView)
    MyHorizontalScrollView scrollView;
    /**
     * Gets its click listener only inside the mapLoaded handler, so tapping it before the map
     * reports ready does nothing.
     */
    @BindView(R.id.tv_house_location)
    TextView tvHouseLocation;

    /**
     * Category sent as the "query" parameter; several place types are joined with '|', e.g.
     * "park|movie_theater|gym" for the leisure tab.
     */
    private String queryType;
    /**
     * JavaScript object literal passed to the page's initMap, e.g. lat 1.5 and lng 2.5 give "{lat:
     * 1.5, lng: 2.5}"; it stays null when no point was passed.
     */
    public String latLng;
    /**
     * Sent to the page with the house marker; set from the "hidden_address" extra.
     */
    private boolean isHiddenHouse = false;
    private String houseTitle;
    /**
     * Plain "lat,lng" form used as the request's "latlng" parameter, e.g. "1.5,2.5"; null when no
     * point was passed.
     */
    private String requestLatlng;
    private PointInfo roomPoint;
    /**
     * Tab position 0 to 7 in the order bus, subway, school, hospital, shopping, food, bank,
     * leisure; it picks the tab clicked on mapLoaded and is sent back to the page as the markers'
     * index.
     */
    private int typeIndex = 0;

    @Override
    public void initData() {
        // Each extra is read only when present, so a missing extra keeps the field's default: no
        // point, not hidden, bus tab.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("object")){
                // The cast assumes the "object" extra was stored as a PointInfo parcelable.
                roomPoint = (PointInfo) intent.getParcelableExtra("object");
            }
            if(intent.hasExtra("hidden_address")){
                // Any nonzero int counts as hidden, e.g. 1 or -1 hide, while 0 or a missing extra
                // leaves the house shown.
                isHiddenHouse = intent.getIntExtra("hidden_address",0) != 0;
            }
            if (intent.hasExtra("typeIndex")){
                // A value outside 0 to 7 matches no branch in the mapLoaded handler, so no tab is
                // clicked and no places are requested.
                typeIndex = intent.getIntExtra("typeIndex",0);
            }
        }
    }

    @Override
    public void initView() {
        // Default category; the tab click made after mapLoaded overwrites it before any request is
        // built.
        queryType = "bus_station";
        // Relies on initData having already read roomPoint; without a point both coordinate
        // strings stay null, so the page is called with "initMap(null)" and the request carries a
        // null latlng.
        if (roomPoint != null){
            requestLatlng = roomPoint.lat + "," + roomPoint.lng;
            latLng = "{lat: " + roomPoint.lat + ", lng: " + roomPoint.lng + "}";
            houseTitle = roomPoint.title;
        }
        llTypeBus.setOnClickListener(this);
        llTypeSchool.setOnClickListener(this);
        llTypeSubway.setOnClickListener(this);
        llTypeHosipatol.setOnClickListener(this);
        llTypeShopping.setOnClickListener(this);
        llTypeFood.setOnClickListener(this);
        llTypeBank.setOnClickListener(this);
        llTypeLeisure.setOnClickListener(this);

        // Only logs the current scroll offset and width; no tab or map state depends on it.
        scrollView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                int scrollX = scrollView.getScrollX();   // 有多少像素在可视区域左边
                int width = scrollView.getWidth(); // 控件的宽度
                LogUtils.v("scrollX:" + scrollX);
                LogUtils.v("width:" + width);
            }
        });

        // Started after the listeners are set, so the clicks made later by the mapLoaded handler
        // reach onClick.
        initMap();
    }

    /* 初始化地图 */
    private void initMap(){
        // JavaScript is required both for the injected initMap call and for the bridge handlers.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);  //将图片调整到适合webview的大小
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setDisplayZoomControls(false);

        mWebView.setVerticalScrollBarEnabled(false);
        // The anonymous subclass keeps the bridge client's own page-finished handling by calling
        // super first, then starts the map.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Injects the coordinate literal straight into a javascript: URL, so latLng must
                // stay valid JavaScript object text.
                mWebView.loadUrl("javascript:initMap("+latLng+")");
            }
        });
        // The map page is loaded from the app's bundled assets, not from the network.
        mWebView.loadUrl("file:///android_asset/google-around-map.html");
        // Entry point for all data loading: the house marker, the first place request and the
        // location button all wait until the page reports that its map is ready.
        mWebView.registerHandler("mapLoaded", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.v("地图加载完毕");
                // 发送添加房源标签
                HiddenAddress hiddenAddress = new HiddenAddress();
                hiddenAddress.isHidden = isHiddenHouse;
                hiddenAddress.title = houseTitle;
                // Guards against the view having been released before the page's callback arrives.
                if(mWebView != null){
                    mWebView.callHandler("addHouseMarker", new Gson().toJson(hiddenAddress), new CallBackFunction() {
                        @Override
                        public void onCallBack(String data) {
                            LogUtils.v("添加房源标签:" + data);
                        }
                    });
                }
                // 请求地图数据
                if(typeIndex == 0){
                    llTypeBus.performClick();
                }else if(typeIndex == 1){
                    llTypeSubway.performClick();
                }else if(typeIndex == 2){
                    llTypeSchool.performClick();
                }else if(typeIndex == 3){
                    llTypeHosipatol.performClick();
                }else if(typeIndex == 4){
                    llTypeShopping.performClick();
                }else if(typeIndex == 5){
                    llTypeFood.performClick();
                }else if(typeIndex == 6){
                    llTypeBank.performClick();
                }else if(typeIndex == 7){
                    llTypeLeisure.performClick();
                }

                // Registered last so the "move to house" action is only offered once the map and
                // house marker exist.
                tvHouseLocation.setOnClickListener(HouseDetailMapDetailActivity.this);
            }
        });
    }

    /* 请求基础信息 */
    private HouseSurroundingMapResult mapResult;
    /**
     * Reads requestLatlng and queryType at call time, so callers must set queryType first; the
     * request runs asynchronously and only its success listener talks to the page.
     */
    private void initInfor(){
        // Initial capacity 10, though only two entries are ever added.
        final Map<String,String> params = new HashMap<>(10);
        params.put("latlng",requestLatlng);
        params.put("query",queryType);
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.housing.example/index.php/bservice/Lbs/getAreaInfoSale",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                try{
                    // Parses the raw response JSON into the result bean; a malformed body throws
                    // into the catch below.
                    mapResult = new Gson().fromJson(obj.toString(),HouseSurroundingMapResult.class);
                    // Only code 0 updates the map; any other code sends nothing, so the page is
                    // not told about this category at all.
                    if(mapResult.code == 0){
                        // A null or empty list sends an empty string to "addTypeMarkers" rather
                        // than an empty markers object, and skips the distance text.
                        if(mapResult.data == null || mapResult.data.size() == 0){
                            // 数据为空
                            mWebView.callHandler("addTypeMarkers", "", new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {

                                }
                            });
                        }else{
                            List<HouseSurroundingMapResult.DataBean> list = mapResult.data;
                            TypeMarkers markers = new TypeMarkers();
                            // Copies each place's position, name and distance into a marker entry,
                            // keeping the server's order.
                            for (int i = 0; i < list.size(); i++) {
                                HouseSurroundingMapResult.DataBean bean = list.get(i);
                                TypeMarkers.TypeInfor infor = new TypeMarkers.TypeInfor();
                                infor.lat = bean.lat;
                                infor.lng = bean.lng;
                                infor.name = bean.name;
                                infor.distance = bean.distance;
                                markers.locations.add(infor);
                            }
                            // typeIndex is read when the response arrives, so it reflects
                            // whichever tab was selected last at that moment.
                            markers.index = typeIndex;
                            LogUtils.v(new Gson().toJson(markers));
                            mWebView.callHandler("addTypeMarkers", new Gson().toJson(markers), new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                }
                            });
                            // Sent after the markers with the localized distance label string from
                            // resources.
                            mWebView.callHandler("distanceDesc", getString(R.string.distance_house_addr_meters_str), new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                }
                            });
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored: the page receives no call and nothing is shown to the
            // user.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });

        // Hands the request to the queue held by the base activity; the listeners above run when
        // it completes.
        mApp.addToRequestQueue(request);
    }

    @Override
    public String getTitleString() {
        // Returns no title text for this screen.
        return null;
    }

    @Override
    protected int getLayoudId() {
        // Layout that must contain every view bound above.
        return R.layout.activity_housedetail_mapdetail;
    }

    @Override
    public void onClick(View v) {
        // Each tab branch sets queryType and typeIndex before calling initInfor, because initInfor
        // reads queryType when building its parameters; the restyling that follows runs before the
        // response comes back.
        if(v == llTypeBus){
            queryType = "bus_station";
            typeIndex = 0;
            initInfor();
            ivTypeBus.setImageResource(R.mipmap.icon_map_type_bus);
            tvTypeBus.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            ivTypeSubway.setImageResource(R.mipmap.icon_map_type_subway_un);
            tvTypeSubway.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSchool.setImageResource(R.mipmap.icon_map_type_school_un);
            tvTypeSchool.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeHosipatol.setImageResource(R.mipmap.icon_map_type_hosipatol_un);
            tvTypeHosipatol.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeShopping.setImageResource(R.mipmap.icon_map_type_shopping_un);
            tvTypeShopping.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeFood.setImageResource(R.mipmap.icon_map_type_food_un);
            tvTypeFood.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeBank.setImageResource(R.mipmap.icon_map_type_bank_un);
            tvTypeBank.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeLeisure.setImageResource(R.mipmap.icon_map_type_leisure_un);
            tvTypeLeisure.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
        }else if(v == llTypeSubway){
            // Subway tab, index 1; same request and restyle pattern as the bus tab.
            typeIndex = 1;
            queryType = "subway_station";
            initInfor();
            ivTypeBus.setImageResource(R.mipmap.icon_map_type_bus_un);
            tvTypeBus.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSubway.setImageResource(R.mipmap.icon_map_type_subway);
            tvTypeSubway.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            ivTypeSchool.setImageResource(R.mipmap.icon_map_type_school_un);
            tvTypeSchool.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeHosipatol.setImageResource(R.mipmap.icon_map_type_hosipatol_un);
            tvTypeHosipatol.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeShopping.setImageResource(R.mipmap.icon_map_type_shopping_un);
            tvTypeShopping.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeFood.setImageResource(R.mipmap.icon_map_type_food_un);
            tvTypeFood.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeBank.setImageResource(R.mipmap.icon_map_type_bank_un);
            tvTypeBank.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeLeisure.setImageResource(R.mipmap.icon_map_type_leisure_un);
            tvTypeLeisure.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
        }else if(v == llTypeSchool){
            // The school tab queries "university", index 2.
            queryType = "university";
            typeIndex = 2;
            initInfor();
            ivTypeBus.setImageResource(R.mipmap.icon_map_type_bus_un);
            tvTypeBus.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSubway.setImageResource(R.mipmap.icon_map_type_subway_un);
            tvTypeSubway.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSchool.setImageResource(R.mipmap.icon_map_type_school);
            tvTypeSchool.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            ivTypeHosipatol.setImageResource(R.mipmap.icon_map_type_hosipatol_un);
            tvTypeHosipatol.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeShopping.setImageResource(R.mipmap.icon_map_type_shopping_un);
            tvTypeShopping.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeFood.setImageResource(R.mipmap.icon_map_type_food_un);
            tvTypeFood.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeBank.setImageResource(R.mipmap.icon_map_type_bank_un);
            tvTypeBank.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeLeisure.setImageResource(R.mipmap.icon_map_type_leisure_un);
            tvTypeLeisure.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
        }else if(v == llTypeHosipatol){
            // Hospital tab, index 3.
            queryType = "hospital";
            typeIndex = 3;
            initInfor();
            ivTypeBus.setImageResource(R.mipmap.icon_map_type_bus_un);
            tvTypeBus.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSubway.setImageResource(R.mipmap.icon_map_type_subway_un);
            tvTypeSubway.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSchool.setImageResource(R.mipmap.icon_map_type_school_un);
            tvTypeSchool.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeHosipatol.setImageResource(R.mipmap.icon_map_type_hosipatol);
            tvTypeHosipatol.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            ivTypeShopping.setImageResource(R.mipmap.icon_map_type_shopping_un);
            tvTypeShopping.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeFood.setImageResource(R.mipmap.icon_map_type_food_un);
            tvTypeFood.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeBank.setImageResource(R.mipmap.icon_map_type_bank_un);
            tvTypeBank.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeLeisure.setImageResource(R.mipmap.icon_map_type_leisure_un);
            tvTypeLeisure.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
        }else if(v == llTypeShopping){
            // Shopping tab, index 4, asks for two place types in one query.
            queryType = "shopping_small|supermarket";
            typeIndex = 4;
            initInfor();
            ivTypeBus.setImageResource(R.mipmap.icon_map_type_bus_un);
            tvTypeBus.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSubway.setImageResource(R.mipmap.icon_map_type_subway_un);
            tvTypeSubway.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSchool.setImageResource(R.mipmap.icon_map_type_school_un);
            tvTypeSchool.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeHosipatol.setImageResource(R.mipmap.icon_map_type_hosipatol_un);
            tvTypeHosipatol.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeShopping.setImageResource(R.mipmap.icon_map_type_shopping);
            tvTypeShopping.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            ivTypeFood.setImageResource(R.mipmap.icon_map_type_food_un);
            tvTypeFood.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeBank.setImageResource(R.mipmap.icon_map_type_bank_un);
            tvTypeBank.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeLeisure.setImageResource(R.mipmap.icon_map_type_leisure_un);
            tvTypeLeisure.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
        }else if(v == llTypeFood){
            // Food tab, index 5.
            queryType = "food";
            typeIndex = 5;
            initInfor();
            ivTypeBus.setImageResource(R.mipmap.icon_map_type_bus_un);
            tvTypeBus.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSubway.setImageResource(R.mipmap.icon_map_type_subway_un);
            tvTypeSubway.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSchool.setImageResource(R.mipmap.icon_map_type_school_un);
            tvTypeSchool.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeHosipatol.setImageResource(R.mipmap.icon_map_type_hosipatol_un);
            tvTypeHosipatol.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeShopping.setImageResource(R.mipmap.icon_map_type_shopping_un);
            tvTypeShopping.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeFood.setImageResource(R.mipmap.icon_map_type_food);
            tvTypeFood.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            ivTypeBank.setImageResource(R.mipmap.icon_map_type_bank_un);
            tvTypeBank.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeLeisure.setImageResource(R.mipmap.icon_map_type_leisure_un);
            tvTypeLeisure.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
        }else if(v == llTypeBank){
            // Bank tab, index 6.
            queryType = "bank";
            typeIndex = 6;
            initInfor();
            ivTypeBus.setImageResource(R.mipmap.icon_map_type_bus_un);
            tvTypeBus.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSubway.setImageResource(R.mipmap.icon_map_type_subway_un);
            tvTypeSubway.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSchool.setImageResource(R.mipmap.icon_map_type_school_un);
            tvTypeSchool.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeHosipatol.setImageResource(R.mipmap.icon_map_type_hosipatol_un);
            tvTypeHosipatol.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeShopping.setImageResource(R.mipmap.icon_map_type_shopping_un);
            tvTypeShopping.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeFood.setImageResource(R.mipmap.icon_map_type_food_un);
            tvTypeFood.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeBank.setImageResource(R.mipmap.icon_map_type_bank);
            tvTypeBank.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
            ivTypeLeisure.setImageResource(R.mipmap.icon_map_type_leisure_un);
            tvTypeLeisure.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
        }else if(v == llTypeLeisure){
            // Leisure tab, index 7, asks for three place types in one query.
            queryType = "park|movie_theater|gym";
            typeIndex = 7;
            initInfor();
            ivTypeBus.setImageResource(R.mipmap.icon_map_type_bus_un);
            tvTypeBus.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSubway.setImageResource(R.mipmap.icon_map_type_subway_un);
            tvTypeSubway.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeSchool.setImageResource(R.mipmap.icon_map_type_school_un);
            tvTypeSchool.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeHosipatol.setImageResource(R.mipmap.icon_map_type_hosipatol_un);
            tvTypeHosipatol.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeShopping.setImageResource(R.mipmap.icon_map_type_shopping_un);
            tvTypeShopping.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeFood.setImageResource(R.mipmap.icon_map_type_food_un);
            tvTypeFood.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeBank.setImageResource(R.mipmap.icon_map_type_bank_un);
            tvTypeBank.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_content));
            ivTypeLeisure.setImageResource(R.mipmap.icon_map_type_leisure);
            tvTypeLeisure.setTextColor(mActivity.getResources().getColor(R.color.uz_txt_red));
        }else if(v == tvHouseLocation){
            // Asks the page to recenter on the house; the empty payload and callback mean nothing
            // is sent back.
            mWebView.callHandler("moveToHouse", "", new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        }
    }

    /**
     * Adds nothing to the bridge client; it gives initMap a named client type to extend with its
     * onPageFinished override.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            // The bridge client needs the WebView it serves, so the constructor passes it through.
            super(webView);
        }
    }
}
