/*
 * Shows a rental application web page in a bridge-enabled WebView and lets the page upload a photo
 * from the camera or gallery. The page address comes from the launching intent's "url" extra, and
 * initView appends the logged-in user's id and a device tag before loading it. The toolbar's right
 * button shares that same address, and the back button, like the hardware back key, steps back
 * through the WebView history before closing. When the page asks for a file, the chrome client
 * stores its callback in one of two fields and shows a camera/gallery dialog. Each later path then
 * hands back one Uri, or null when the user cancels, and clears the field: the dialog cancel
 * listener, onActivityResult or onRequestPermissionsResult.
 */
package com.braredex.uhouzzbuy.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.umeng.socialize.media.UMImage;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.utils.FileManager;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.StringUtils;

/**
 * Layout views are bound through the fields annotated with BindView, and the file-chooser
 * callbacks live in fields shared by the inner classes and the result handlers.
 */
public class MyRentApplyWebViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.backBtn)
    ImageButton backBtn;

    private ShareItem shareItem;
    private ShareManager shareManager;
    /**
     * Starts as the intent extra and gets the query parameters added in initView; the extended
     * string is both loaded and shared.
     */
    private String url;
    private String shareTitle = "";
    /**
     * Never assigned here, so shares always carry empty content.
     */
    private String shareContent = "";

    @Override
    public void firstRequest(int type) {
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_my_rent_apply_webview;
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // Without the extra, url stays null when initView appends to it.
        if(intent != null && intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }

    }

    @Override
    public void initView() {

        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.share_btn));
        rightBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        initWebview();

        String u_user = "";
        // The user id is used only when the user is logged in and the id is non-empty by
        // StringUtils.isKong; otherwise only the device tag is added.
        if (ZZApplication.getInstance().isLogin() && !StringUtils.isKong(ZZApplication.getInstance().mUserInfo.id)) {//判断用户是否登录，并且id不为空
            u_user = ZZApplication.getInstance().mUserInfo.id;
        }
        if (!StringUtils.isKong(u_user)) {
            // Parameters are joined with '&', so the incoming url must already contain a query
            // string, e.g. "...?id=5" becomes "...?id=5&u_user=42&u_device=andriod".
            url += "&u_user=" + u_user + "&u_device=andriod";
        }else {
            url += "&u_device=andriod";
        }

        shareTitle = "填写租房申请表";

        LogUtils.v("url=" + url);

        // Runs before loadUrl, so whatever it sets up is in place for the first page request.
        mApp.setCookies(mActivity);

        webView.loadUrl(url);

    }

    private void initWebview() {

        // All settings are applied before any URL is loaded; scripts and DOM storage are on for
        // the page, and local file access is off.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //关闭webview中缩放
        webView.getSettings().setSupportZoom(false);

        //关闭内置缩放控件
        webView.getSettings().setBuiltInZoomControls(false);
        //支持viewport
        webView.getSettings().setUseWideViewPort(true);
        //使用默认缓存策略
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        //禁止访问本地文件
        webView.getSettings().setAllowFileAccess(false);
        //内容缩放至适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        // 开启应用缓存
        webView.getSettings().setAppCacheEnabled(true);
        // 开启 DOM storage API 功能
        webView.getSettings().setDomStorageEnabled(true);
        //隐藏滚动条
        webView.setVerticalScrollBarEnabled(false);
        //设置WebView的运行优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // This client drives the progress bar and receives the page's file-chooser requests.
        webView.setWebChromeClient(new MyWebChromeClient());

    }

    @Override
    public String getTitleString() {
        return getResources().getString(R.string.my_apply_form_str);
    }

    @Override
    public void onClick(View view) {
        // A new ShareItem is built on every click; an empty shareTitle falls back to the app name.
        if(view == rightBtn) {//分享

            //创建分享
            shareItem = new ShareItem();
            if (!StringUtils.isKong(shareTitle)) {
                shareItem.title = shareTitle;
            } else {
                shareItem.title = getString(R.string.app_name);
            }

            // The shared link is the extended url, user id included when one was added.
            shareItem.targetUrl = url;
            shareItem.shareContent = shareContent;

            UMImage image = new UMImage(mActivity, R.drawable.icon_share);
            shareItem.umImage = image;
            shareManager = new ShareManager(mActivity, shareItem, false);
            if (shareItem != null) {
                shareManager.open();
            }

        }else if(view == backBtn) {

            // Goes back in page history first and closes the activity only when there is none.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }

        }
    }

    /**
     * Cancelling the options dialog answers any pending callback with null, so the page's file
     * input is not left waiting.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key with WebView history is consumed; every other key goes to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                // At 100 the bar is hidden; any lower value shows it and sets that progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every origin is answered with allow true and retain false, so the grant is not
            // remembered between prompts.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        // 旧版WebView的文件选择回调
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Not overrides: older WebView versions find these methods by signature and pass a
            // single-Uri callback.
            mUploadMessage = uploadMsg;
            showOptions();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            showOptions();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            LogUtils.v("点击了");
            // Used on Android 5.0 and later; returning true tells the WebView the result will come
            // later through filePathCallback.
            mUploadCallbackAboveL = filePathCallback;
            showOptions();
            return true;
        }

    }

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * TYPE_CAMERA and TYPE_GALLERY are activity request codes and TYPE_REQUEST_PERMISSION is the
     * permission request code, matched in the result callbacks below.
     */
    public static final int TYPE_CAMERA = 0X01;
    public static final int TYPE_GALLERY = 0X02;
    public static final int TYPE_REQUEST_PERMISSION = 0X03;

    public void showOptions() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setOnCancelListener(new ReOnCancelListener());
        builderSingle.setTitle("选择");

        builderSingle.setItems(R.array.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) { // 点击后的选择事件
                // Index 0 of R.array.options starts the camera and any other index the gallery
                // picker. When camera permission is missing, the flow continues in
                // onRequestPermissionsResult.
                if (which == 0) {
                    if (ContextCompat.checkSelfPermission(MyRentApplyWebViewActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        String[] perms = {Manifest.permission.CAMERA};
                        ActivityCompat.requestPermissions(MyRentApplyWebViewActivity.this, perms, TYPE_REQUEST_PERMISSION);
                    } else {
                        toCamera();
                    }
                } else {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, TYPE_GALLERY);
                }
            }
        });
        builderSingle.show();
    }

    /**
     * Where the camera is told to write its photo; it is kept because a capture with EXTRA_OUTPUT
     * returns no Uri in its result intent.
     */
    private Uri fileUri;

    private static Uri getOutputMediaFileUri() {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(ZZApplication.getInstance().getApplicationContext(), "com.braredex.uhouzzbuy.fileProvider",
                    FileManager.getImgFile(ZZApplication.getInstance().getApplicationContext()));
        }
        return Uri.fromFile(FileManager.getImgFile(ZZApplication.getInstance().getApplicationContext()));
    }

    public void toCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = getOutputMediaFileUri();
        Log.d("MainActivity", "fileUri=" + fileUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, TYPE_CAMERA);
    }

    /**
     * The newer array callback takes priority; the single Uri is wrapped into a one-element array
     * for it.
     */
    public void onActivityCallBack(boolean getPhotoFromCama, Uri uri) {

        if (getPhotoFromCama) {
            // For camera results the passed uri is ignored and the saved output location is used.
            uri = fileUri;
        }
        if (mUploadCallbackAboveL != null) {
            Uri[] uris = {uri};
            mUploadCallbackAboveL.onReceiveValue(uris);
            mUploadCallbackAboveL = null;
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        } else {
            // Reached when no callback is pending, e.g. after it was already answered.
            Toast.makeText(this, "无法获取数据", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "requestCode=" + requestCode);
        // Any non-OK result, such as the user backing out of the camera, cancels the pending
        // callback.
        if (resultCode == RESULT_OK) {
            if (requestCode == TYPE_CAMERA) {
                onActivityCallBack(true, null);
            } else if (requestCode == TYPE_GALLERY) {
                if (intent != null) {
                    Uri uri = intent.getData();
                    Log.d(TAG, "uri=" + uri);
                    if (uri != null) {
                        onActivityCallBack(false, uri);
                    } else {
                        Toast.makeText(this, "获取数据为空", Toast.LENGTH_LONG).show();
                        // An empty pick still answers the page with null after the toast.
                        cancleChooseFileDialog();
                    }
                } else {
                    cancleChooseFileDialog();
                }
            }
        } else {
            cancleChooseFileDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == TYPE_REQUEST_PERMISSION) {
            // An empty grantResults array, as after an interrupted request, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                toCamera();
            } else {
                cancleChooseFileDialog();
            }
        }
    }

    /**
     * Same as the dialog cancel listener: answers each pending callback with null and clears it so
     * it is answered only once.
     */
    public void cancleChooseFileDialog() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

}
