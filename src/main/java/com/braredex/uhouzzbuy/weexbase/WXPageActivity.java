/*
 * Hosts a Weex page in an Android activity. It loads a bundled script from assets and renders it
 * with parameters that were passed in the launching intent. openPage builds the intent, and
 * initData reads the route URI, parameters and photo URL back from it. initView then creates the
 * Weex instance held in mInstance and renders it into the container view. A layout listener keeps
 * the instance sized to the visible window, and house-list filter events from the event bus are
 * forwarded to the page as a global Weex event.
 */
package com.braredex.uhouzzbuy.weexbase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.taobao.weex.utils.WXFileUtils;
import com.umeng.socialize.UMShareAPI;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.event.EventBusIp;
import com.braredex.uhouzzbuy.event.IEvent;
import com.braredex.uhouzzbuy.event.UpdateFilterParamsEvent;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WXPageActivity extends AbstractWeexActivity implements EventBusIp {
    private static final String FIELDS = "fields";

    private static final String PICTURE = "picture";

    private static final String NAME = "name";

    private static final String ID = "id";

    /**
     * Evaluates to "id,name,picture".
     */
    private static final String REQUEST_FIELDS =
            TextUtils.join(",", new String[]{
                    ID,
                    NAME,
                    PICTURE
            });
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.poster_container)
    LinearLayout posterContainer;
    @BindView(R.id.allView)
    FrameLayout allView;
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 0;
    /**
     * Marks URIs that point at bundled scripts: openPage prepends it, getJsUrl strips "http:/" to
     * get the asset path, and initView renders only URIs that start with it.
     */
    public static final String HTTP_PREFIX = "http:/dist/js/";
    private PopupWindow popupWindow;
    private Intent trueIntent;
    private String mPhoto_url;
    private Bitmap topBitmap;
    private Bitmap bottomBitmap;
    /**
     * 透传给 weex 页面的参数; set by initData and passed to renderPage unless a photo URL takes
     * precedence.
     */
    private Map<String, Object> params;//透传给 weex 页面的参数
    public WXPageActivity mActivity;
    public Uri mUri;
    public String flag = "";

    public WXPageActivity() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        getViewLayout();

    }

    public void getViewLayout() {
        final View decorView = getWindow().getDecorView();
        // Runs on every global layout pass, so the Weex instance is resized whenever the visible
        // frame changes, for example when a soft keyboard shrinks it; mInstance must exist by the
        // first pass.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect rect = new Rect();//frame rect
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.bottom - rect.top;
                int width = rect.right - rect.left;
                mInstance.setSize(width, height);
            }
        });
    }

    /**
     * Example: weexRoute "home" gives data URI "http:/dist/js/home.js". A non-null map must be
     * Serializable or the cast throws ClassCastException.
     */
    public static void openPage(Context context, String weexRoute, Map map) {
        String url = HTTP_PREFIX + weexRoute + ".js";
        Intent intent = new Intent(context, WXPageActivity.class);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        if (map != null) {
            intent.putExtra("message", (Serializable) map);
        }

        context.startActivity(intent);
    }

    /**
     * Two sources feed mUri and params: a "weexRoute" extra, and the intent's data URI set by
     * openPage. When source passes StringUtils.isKong, the data URI and the "message" extra
     * overwrite whatever the weexRoute branch set. flag keeps the text after the last slash, e.g.
     * "home.js".
     */
    public void initData() {
        Intent intent = this.getIntent();
        String weexRoute = "";
        String source = "";
        Bundle extras = intent.getExtras();
        if (extras != null) {
            weexRoute = extras.getString("weexRoute");
            source = extras.getString("source");
            this.params = (Map<String, Object>) extras.getSerializable("message");
            if (!StringUtils.isKong(weexRoute)) {
                this.mUri = Uri.parse(weexRoute);
                this.flag = this.mUri.toString().substring(this.mUri.toString().lastIndexOf("/") + 1);
            }
        }
        if (StringUtils.isKong(source)) {
            this.mUri = intent.getData();
            this.params = (HashMap<String, Object>) intent.getSerializableExtra("message");
            mPhoto_url = intent.getStringExtra("photo_url");
            this.flag = this.mUri.toString().substring(this.mUri.toString().lastIndexOf("/") + 1);
            trueIntent = intent.getParcelableExtra("trueIntent");
        }
    }

    /**
     * Example: "http:/dist/js/home.js" becomes the asset path "dist/js/home.js".
     */
    private String getJsUrl() {
        return this.mUri.toString().replace("http:/", "");
    }

    /**
     * Must run after initData, since mUri is dereferenced here; URIs without HTTP_PREFIX create
     * the instance but render nothing.
     */
    public void initView() {
        this.createWeexInstance();
        this.mInstance.onActivityCreate();
        this.getWindow().setFormat(-3);
        this.setContainer((ViewGroup) findViewById(R.id.container));
        if (mUri.toString().startsWith(HTTP_PREFIX)) {
            // A photo URL replaces params entirely with a single "image_url" option. It is cleared
            // after use, so a later render falls back to params.
            if (!StringUtils.isEmpty(mPhoto_url)) {
                Map<String, Object> options = new HashMap<>();
                options.put("image_url", mPhoto_url);
                mPhoto_url = "";
                this.renderPage(WXFileUtils.loadAsset(getJsUrl(), this), this.mUri.toString(), options);
            } else {
                this.renderPage(WXFileUtils.loadAsset(getJsUrl(), this), this.mUri.toString(), this.params);
            }
        }

    }

    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Drops the self-reference set in onCreate.
        if (this.mActivity == this) {
            this.mActivity = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Weex instance receives results only once it has been created.
        if (mInstance != null) {
            mInstance.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public int getLayoudId() {
        return R.layout.activity_wxpage;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void onEvent(IEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEventBackgroundThread(IEvent event) {
    }

    @Override
    public void onEventAsync(IEvent event) {
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Only filter updates that came from Weex trigger a refresh; other events are ignored.
        if (event instanceof UpdateFilterParamsEvent && ((UpdateFilterParamsEvent) event).isFromWeex) {
            refreshBuyHomeHouseList(((UpdateFilterParamsEvent) event).weexFilterParam, ((UpdateFilterParamsEvent) event).weexTypeId);
        }
    }

    /**
     * Delivers the filter to the page as the global event "refreshHouseListWithParams", always
     * with isFilter set to true.
     */
    public void refreshBuyHomeHouseList(String filterParams, String typeId) {
        LogUtils.v("刷列表");
        Map<String, Object> params = new HashMap<>();
        params.put("filterParams", filterParams);
        params.put("typeId", typeId);
        params.put("isFilter", true);
        mInstance.fireGlobalEventCallback("refreshHouseListWithParams", params);

    }
}
