/*
 * Shows a map of places near a room, drawn by a local HTML page in a WebView and driven through
 * its JavaScript updateMap function. initData takes two points, the room and a school, from the
 * launching intent; initView then loads the page and, once the page has loaded, plots those two
 * points. Twelve tabs sit above the map: tab 0 plots the room and school again, and each other tab
 * sends a Foursquare venue search around the room for its keyword. Found venues are plotted in the
 * same way. Exactly one tab is marked selected at a time.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.model.MapNearResult;
import com.braredex.uhouzzbuy.model.bean.PointInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapJuliActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tab0)
    TextView tab0;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab4)
    TextView tab4;
    @BindView(R.id.tab5)
    TextView tab5;
    @BindView(R.id.tab6)
    TextView tab6;
    @BindView(R.id.tab7)
    TextView tab7;
    @BindView(R.id.tab8)
    TextView tab8;
    @BindView(R.id.tab9)
    TextView tab9;
    @BindView(R.id.tab10)
    TextView tab10;
    @BindView(R.id.tab11)
    TextView tab11;
    @BindView(R.id.tags_layout)
    LinearLayout tagsLayout;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.previewBtn)
    TextView previewBtn;

    /**
     * Filled from the intent by initData; roomPoint is also the centre of every venue search.
     */
    private PointInfo roomPoint,schoolPoint;
    private Intent mIntent;
    /**
     * Three arrays indexed alike: tab i shows mTag[i], searches mDataset.get(i) and is paired with
     * drawables[i], twelve entries each.
     */
    private TextView mTag[] = new TextView[12];
    private ArrayList<String> mDataset;
    private int[] drawables=new int[12];

    @Override
    protected int getLayoudId() {
        return R.layout.activity_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dereferences roomPoint and schoolPoint, so it must run after initData has set them.
     */
    @Override
    public void initView() {
        mTag[0] = tab0;
        mTag[1] = tab1;
        mTag[2] = tab2;
        mTag[3] = tab3;
        mTag[4] = tab4;
        mTag[5] = tab5;
        mTag[6] = tab6;
        mTag[7] = tab7;
        mTag[8] = tab8;
        mTag[9] = tab9;
        mTag[10] = tab10;
        mTag[11] = tab11;
        // Search keyword per tab index, e.g. a click on tab 6 sends query "hospital".
        mDataset = new ArrayList<>();
        mDataset.add("");
        mDataset.add("restaurant");
        mDataset.add("shop");
        mDataset.add("school");
        mDataset.add("bank");
        mDataset.add("rail");
        mDataset.add("hospital");
        mDataset.add("park");
        mDataset.add("bus");
        mDataset.add("cafe");
        mDataset.add("fuel");
        mDataset.add("police");

        drawables[0]=R.drawable.map_school;
        drawables[1]=R.drawable.restaurant_mp;
        drawables[2]=R.drawable.shop_mp;
        drawables[3]=R.drawable.map_school;
        drawables[4]=R.drawable.bank_mp;
        drawables[5]=R.drawable.rail_mp;
        drawables[6]=R.drawable.hospital_mp;
        drawables[7]=R.drawable.park_mp;
        drawables[8]=R.drawable.bus_mp;
        drawables[9]=R.drawable.cafe_mp;
        drawables[10]=R.drawable.fuel_mp;
        drawables[11]=R.drawable.police_mp;

        // Declared final because the WebViewClient below reads it when the page finishes loading.
        final List<LocaItem> locaItems=new ArrayList<>();

        LocaItem item1=new LocaItem();
        item1.lat=String.valueOf(roomPoint.lat);
        item1.lng=String.valueOf(roomPoint.lng);
        item1.des=roomPoint.title;
        locaItems.add(item1);

        LocaItem item2=new LocaItem();
        item2.lat=String.valueOf(schoolPoint.lat);
        item2.lng=String.valueOf(schoolPoint.lng);
        item2.des=schoolPoint.title;
        locaItems.add(item2);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must be enabled above, or the javascript: URLs used to call updateMap would
        // not run.
        webView.loadUrl("file:///android_asset/juli-maps.html");
        webView.setWebViewClient(new WebViewClient(){
            // updateMap exists only once the page has loaded, so the first two-point plot waits
            // for this callback; the null check covers a callback arriving after unbinding has
            // cleared webView.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(webView!=null) {
                    webView.loadUrl("javascript:updateMap(" + new Gson().toJson(locaItems) + ")");
                }
            }
        });
        // Wires one listener per tab: tab 0 replots locally, and every other tab starts a network
        // search.
        for (int i = 0; i < mTag.length; i++) {
            if (i == 0) {
                // Builds a fresh list on each click from the same two points, so returning to tab
                // 0 needs no request.
                mTag[0].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<LocaItem> locaItems=new ArrayList<>();

                        LocaItem item1=new LocaItem();
                        item1.lat=String.valueOf(roomPoint.lat);
                        item1.lng=String.valueOf(roomPoint.lng);
                        item1.des=roomPoint.title;
                        locaItems.add(item1);

                        LocaItem item2=new LocaItem();
                        item2.lat=String.valueOf(schoolPoint.lat);
                        item2.lng=String.valueOf(schoolPoint.lng);
                        item2.des=schoolPoint.title;
                        locaItems.add(item2);
                        webView.loadUrl("javascript:updateMap(" + new Gson().toJson(locaItems) + ")");
                        // Clears every tab and then selects the clicked one, which keeps a single
                        // tab highlighted.
                        for (TextView view : mTag) {
                            view.setSelected(false);
                        }
                        mTag[0].setSelected(true);

                    }
                });
            } else {
                // Copies of the keyword and index, because the anonymous listener cannot capture
                // the changing loop variable i.
                final String query = mDataset.get(i);
                final int postion = i;
                mTag[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request(postion, query);
                        for (TextView view : mTag) {
                            view.setSelected(false);
                        }
                        mTag[postion].setSelected(true);
                    }
                });
            }

        }
        // Tab 0 starts selected to match the two-point plot drawn when the page loads.
        mTag[0].setSelected(true);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Extra "object" becomes the room point and "object1" the school point; without an intent both
     * stay null.
     */
    @Override
    public void initData() {
        mIntent = getIntent();
        if (mIntent != null) {
            roomPoint = (PointInfo) mIntent.getParcelableExtra("object");
            schoolPoint = (PointInfo) mIntent.getParcelableExtra("object1");
        }
    }

    @Override
    public void firstRequest(int page) {

    }

    /**
     * Sends a Foursquare venue search around the room for query and, on success, plots each venue
     * and reselects the tab at position.
     */
    private void request(final int position, String query) {
        Date date = new Date();
        // The API version parameter is the current date as an eight-digit year, month, day string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        String today = dateFormat.format(date);

        // Holds five entries: client credentials, version, centre point and keyword.
        Map<String, String> params = new HashMap<>(10);
        params.put("client_id", "YOUR_FOURSQUARE_CLIENT_ID");
        params.put("client_secret", "YOUR_FOURSQUARE_CLIENT_SECRET");

        params.put("v", today);
        // Centre as "lat,lng", e.g. lat 51.5 and lng -0.12 give "51.5,-0.12".
        params.put("ll", roomPoint.lat + "," + roomPoint.lng);
        params.put("query", query);

        // The progress dialog opens before queuing; both the success path (in its finally block)
        // and the error listener close it.
        showDialog();
        StringRequest request = new StringRequest(Request.Method.GET, "https://api.foursquare.com/v2/venues/search" + getUrlPath(params),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.v(response);
                        try {
                            MapNearResult result = new Gson().fromJson(response, MapNearResult.class);
                            // Only meta code 200 counts as success; any other code leaves the map
                            // unchanged and shows a load-failure toast.
                            if (result.meta.code == 200) {
                                mTag[position].setSelected(true);
                                List<LocaItem> locaItems=new ArrayList<>();
                                // Each venue becomes one marker item with its coordinates
                                // converted to strings and its name as label, and the whole list
                                // goes to updateMap in one call.
                                for (MapNearResult.ResponseEntity.VenuesEntity venuesEntity : result.response.venues) {
                                    LocaItem item=new LocaItem();
                                    item.lat=String.valueOf(venuesEntity.location.lat);
                                    item.lng=String.valueOf(venuesEntity.location.lng);
                                    item.des=venuesEntity.getName();
                                    locaItems.add(item);
                                }
                                webView.loadUrl("javascript:updateMap(" + new Gson().toJson(locaItems) + ")");

                            } else {
                                ToastUtils.showShort(getString(R.string.load_fail));
                            }
                        } catch (Exception e) {

                        } finally {
                            // Runs even when parsing throws, so the dialog never stays open after
                            // a response.
                            cancelDialog();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any network or HTTP failure only the dialog is closed; the map and the
                // selection stay as they are.
                cancelDialog();
            }
        }) {
        };
        // Queued on the request queue held by mApp; the listeners above run later, after this
        // method has returned.
        mApp.addToRequestQueue(request);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.nearby_map);
    }

    /**
     * These lifecycle overrides only delegate to the superclass and add no behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Shape of each object serialized for updateMap: keys lat, lng and des, all string values,
     * where des is a point title or a venue name.
     */
    class LocaItem {
        public String lat;
        public String lng;
        public String des;
    }
}
