/*
 * Shows a map page from the app's assets in a WebView, centred on a location. When the Intent
 * carries a location bundle, that point and its address are only viewed. Otherwise the
 * application's current coordinates and address are used, and a send button posts them as a
 * SendLocationEvent on the EventBus before closing. Once the page finishes loading, the
 * coordinates are passed to the page's initMap JavaScript function.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.avoscloud.leanchatlib.event.SendLocationEvent;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.utils.StringUtils;

import de.greenrobot.event.EventBus;

/**
 * 查看地图
 */
public class MapBrowserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mapView)
    WebView mapView;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.locationView)
    TextView locationView;

    private double latitude;
    private double longitude;
    /**
     * Non-null only when the screen was opened with a location to view; initView uses it to choose
     * between view mode and send mode.
     */
    private Bundle bundle;
    String address;
    /**
     * Set only in send mode, from the application's current address. It is what the send event
     * carries, and it may stay null.
     */
    String formatted_address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        bundle = getIntent().getBundleExtra("location");
        if (bundle != null) {
            // When a bundle is present but lacks a key, these fixed coordinates are used instead
            // of the application's location.
            latitude = bundle.getDouble("latitude", 39.91586988175402);
            longitude = bundle.getDouble("longitude", 116.39091270583229);
            address = bundle.getString("address");
        } else {
            latitude = mApp.latitude;
            longitude = mApp.longitude;
        }
    }

    @Override
    public void initView() {
        send.setOnClickListener(this);
        if (bundle != null) {
            // A given location is only viewed, so the send button is hidden.
            send.setVisibility(View.GONE);

        }

        LogUtils.v("当前地址：" + new Gson().toJson(mApp.myAddress));

        if (bundle != null && !StringUtils.isKong(address)) {
            locationView.setText(address);
            locationView.setVisibility(View.VISIBLE);
        } else if (bundle == null && ZZApplication.mInstance.myAddress != null && !StringUtils.isKong(ZZApplication.mInstance.myAddress.current_address)) {
            formatted_address = ZZApplication.mInstance.myAddress.current_address;
            locationView.setText(formatted_address);
            locationView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.GONE);
        }

        // Builds JavaScript object literals from the doubles; latitude 31.2 and longitude 121.5
        // give "{lat: 31.2, lng: 121.5}".
        final String rmPoint = "{lat: " + latitude + ", lng: " + longitude + "}";
        final String scPoint = "{lat: " + latitude + ", lng: " + longitude + "}";
        WebSettings webSettings = mapView.getSettings();
// 如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mapView.loadUrl("file:///android_asset/xq-maps.html");

        mapView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished page load, so initMap is called only once the asset
                // page and its scripts exist.
                if (!StringUtils.isKong(rmPoint) && !StringUtils.isKong(scPoint) && mapView != null) {
                    mapView.loadUrl("javascript:initMap(" + rmPoint + "," + scPoint + ")");
                } else if (!StringUtils.isKong(rmPoint) && StringUtils.isKong(scPoint) && mapView != null) {
                    mapView.loadUrl("javascript:initMap(" + rmPoint + ")");
                }
            }
        });
    }

    @Override
    public void firstRequest(int mState) {

    }

    @Override
    public void onClick(View v) {
        if (v == send) {
            // The event carries formatted_address, which is null unless the application knew a
            // current address when initView ran.
            EventBus.getDefault().post(new SendLocationEvent(latitude, longitude, formatted_address));
            finish();
        }
    }


    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_map_browser;
    }
}
