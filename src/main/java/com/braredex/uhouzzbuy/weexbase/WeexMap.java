/*
 * A Weex-hosted map widget. A WebView loads a bundled HTML map page, with five category buttons
 * and an image alongside it. initData parses the point JSON, loads the page, calls initMap once
 * loading finishes, and searches for bus venues near the point; each result becomes a LocaItem
 * marker, and the markers are pushed into the page through updateMap. Taps on the buttons and the
 * image only change the selection and fire a selectIndex event at the Weex component, so
 * setComponent has to be called before any tap.
 */
package com.braredex.uhouzzbuy.weexbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.taobao.weex.ui.component.WXComponent;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.MapNearResult;
import com.braredex.uhouzzbuy.utils.DeviceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WeexMap extends RelativeLayout implements View.OnClickListener {
    private ImageView image;
    private WebView mapView;
    private LinearLayout buttonLayout;
    private Button button1, button2, button3, button4, button5;
    /**
     * Set by initData; request reads lat and lng from it, so a request has to come after initData.
     */
    public RoomPoint mRoomPoint;

    public WeexMap(Context context) {
        super(context);
        initView(context);
    }

    public WeexMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    /**
     * Null until setComponent is called; selectIndex dereferences it, so a tap before then throws
     * a NullPointerException.
     */
    private WXComponent component;

    public void setComponent(WXComponent component) {
        this.component = component;
    }


    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.weex_map, this);
        mapView = (WebView) findViewById(R.id.mapView);
        buttonLayout = (LinearLayout) findViewById(R.id.buttonLayout);
        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        button3 = (Button) findViewById(R.id.button3);
        button4 = (Button) findViewById(R.id.button4);
        button5 = (Button) findViewById(R.id.button5);
        image = (ImageView) findViewById(R.id.image);

        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);

        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image reports index "0", the same as button1, but does not change which
                // button is selected.
                selectIndex("0");
            }
        });

        // Sizes are given in units of a 750-wide design and scaled to the screen. On a
        // 1080-px-wide screen, 420 becomes 1080 × 420 / 750 = 604 and 112 becomes 161.
        int home_height = getAndroidPx(context, 420);
        int home_button_height = getAndroidPx(context, 112);

        // The cast assumes buttonLayout's parent in R.layout.weex_map is a LinearLayout; any other
        // parent type would throw a ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
        params.height = home_button_height;
        buttonLayout.setLayoutParams(params);

        ViewGroup.LayoutParams webViewParams = mapView.getLayoutParams();
        webViewParams.height = home_height;
        mapView.setLayoutParams(webViewParams);
    }

    /**
     * dpValue is in 750-wide design units: result = screenWidth × dpValue / 750, with integer
     * division. Multiplying first keeps precision; dividing first would give 1 × dpValue for any
     * width from 750 to 1499.
     */
    public int getAndroidPx(Context context, int dpValue) {
        int[] screensize = DeviceUtil.getScreensize(context);
        int wight = screensize[0];
        int device = 750;
        int result = wight * dpValue / device;
        return result;
    }

    public void initData(final String rmPoint) {
        // The JSON is parsed twice: into RoomPoint for the venue request, and into a generic
        // JsonElement that is serialized again, so initMap receives every key of the input, not
        // only lat and lng.
        mRoomPoint = new Gson().fromJson(rmPoint, RoomPoint.class);
        final String pointJson = new Gson().toJson(new Gson().fromJson(rmPoint, JsonElement.class));
        WebSettings settings = mapView.getSettings();
        // The page's initMap and updateMap can only be called with JavaScript turned on.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        mapView.loadUrl("file:///android_asset/xq-buy-maps.html");
        // initMap is injected from onPageFinished, so the page's script has loaded before the call
        // reaches it.
        mapView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mapView.loadUrl("javascript:initMap(" + pointJson + ")");
            }
        });

        // The selection is reset to button1 to match the bus query sent next with index 0.
        button1.setSelected(true);
        button2.setSelected(false);
        button3.setSelected(false);
        button4.setSelected(false);
        button5.setSelected(false);
        // Only this first category is fetched; later button taps change the selection but send no
        // request.
        request(0, "bus");
    }


    @Override
    public void onClick(View v) {
        // Each branch selects one button, clears the other four and reports that button's
        // zero-based index as a string; clicks from any other view do nothing.
        if (v == button1) {
            button1.setSelected(true);
            button2.setSelected(false);
            button3.setSelected(false);
            button4.setSelected(false);
            button5.setSelected(false);
            selectIndex("0");
        } else if (v == button2) {
            button1.setSelected(false);
            button2.setSelected(true);
            button3.setSelected(false);
            button4.setSelected(false);
            button5.setSelected(false);
            selectIndex("1");
        } else if (v == button3) {
            button1.setSelected(false);
            button2.setSelected(false);
            button3.setSelected(true);
            button4.setSelected(false);
            button5.setSelected(false);
            selectIndex("2");
        } else if (v == button4) {
            button1.setSelected(false);
            button2.setSelected(false);
            button3.setSelected(false);
            button4.setSelected(true);
            button5.setSelected(false);
            selectIndex("3");
        } else if (v == button5) {
            button1.setSelected(false);
            button2.setSelected(false);
            button3.setSelected(false);
            button4.setSelected(false);
            button5.setSelected(true);
            selectIndex("4");
        }
    }

    private void request(final int index, String type) {
        Date date = new Date();
        // The v parameter is today's date as eight digits: year, then month, then day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String dateStr = simpleDateFormat.format(date);
        Map<String, String> params = new HashMap<>(10);
        params.put("client_id", "YOUR_FOURSQUARE_CLIENT_ID");
        params.put("client_secret", "YOUR_FOURSQUARE_CLIENT_SECRET");
        params.put("v", dateStr);
        // ll is "lat,lng" in that order, for example 39.8985,116.3271.
        params.put("ll", mRoomPoint.lat + "," + mRoomPoint.lng);
        params.put("query", type);

        StringRequest homeRequest = new StringRequest(Request.Method.GET,
                "http://api.foursquare.com/v2/venues/search" + getUrlPath(params),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.v(response);
                        try {
                            List<LocaItem> localList = new ArrayList<>();
                            MapNearResult result = new Gson().fromJson(response, MapNearResult.class);
                            // Markers are sent only when meta.code is 200. Any other code, or an
                            // exception caught below, leaves the map as it was.
                            if (result.meta.code == 200) {
                                for (MapNearResult.ResponseEntity.VenuesEntity tar : result.response.venues) {
                                    LocaItem item = new LocaItem();
                                    item.lat = String.valueOf(tar.location.lat);
                                    item.lng = String.valueOf(tar.location.lng);
                                    item.des = tar.getName();
                                    // index tags each marker with the category that was requested,
                                    // 0 for the bus query.
                                    item.index = index;
                                    localList.add(item);
                                }
                                // The list is serialized as a JSON array of objects with lat, lng,
                                // des and index keys and passed as updateMap's argument.
                                mapView.loadUrl("javascript:updateMap(" + new Gson().toJson(localList) + ")");
                            }
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e(error);
            }
        }) {
        };
        // Added to the application-wide Volley queue; Volley delivers these callbacks on the main
        // thread, where WebView.loadUrl has to be called.
        ZZApplication.getInstance().addToRequestQueue(homeRequest);
    }

    /**
     * Builds "?k1=v1&k2=v2" in the map's iteration order, which a HashMap leaves unspecified, and
     * appends keys and values as they are. For {query=bus}, the loop gives "query=bus&", the
     * trailing & is removed and ? is added in front; an empty map gives "".
     */
    public String getUrlPath(Map<String, String> param) {
        String result;
        Set<Map.Entry<String, String>> entrys = param.entrySet();
        Iterator<Map.Entry<String, String>> it = entrys.iterator();
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            sb.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            sb.insert(0, "?");
        }
        result = sb.toString();
        return result;
    }

    /**
     * Only lat and lng are read here; other keys in the input JSON are ignored by this class but
     * still reach initMap.
     */
    public class RoomPoint {

        public double lat;
        public double lng;
    }

    /**
     * Fires selectIndex with a map of {index: n}, where n is a string such as "2", not a number.
     */
    private void selectIndex(String index) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        component.fireEvent("selectIndex", map);
    }


}
