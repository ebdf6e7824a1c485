/*
 * Shows a web page named by the starting Intent inside a JavaScript bridge WebView, with a share
 * button, a title picked from known URLs, and two bridge handlers that let the page open a house
 * detail or a city's house list. initData reads the link, title, remark and icon from the Intent,
 * and initView builds the WebView and the share item from them. firstRequest relies on both: it
 * configures the WebView, copies stored cookies for the page's host, appends user and device query
 * parameters and loads the page. The loading screen gives way to the data view once page progress
 * first passes 15, and Back walks the WebView's history before leaving the activity.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.umeng.socialize.media.UMImage;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.PersistentCookieStore;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.SelectCityEvent;
import com.braredex.uhouzzbuy.model.ADFromWebAppFirstResult;
import com.braredex.uhouzzbuy.model.ADFromWebAppSecomdResult;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

import java.net.HttpCookie;
import java.util.List;
import java.util.Locale;

public class ADDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.bridgeWebView)
    BridgeWebView bridgeWebView;
    @BindView(R.id.zzFrameLayout)
    ZZFrameLayout zzFrameLayout;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.previewBtn)
    TextView previewBtn;

    public Intent mIntent;
    /**
     * Set by initData from the extras adlink, title, remark and icon_pic; each stays null when its
     * extra is absent.
     */
    public String url,title,remark,icon_pic;
    /**
     * Built once in initView; onClick tests this field before opening the share panel.
     */
    private ShareItem shareItem;
    /**
     * Receives the forwarded onActivityResult, onConfigurationChanged and onDestroy calls; each
     * forward checks it for null first.
     */
    private ShareManager shareManager;//分享右上角按钮
    public SelectCityEvent mSelectCityEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckFirstRequest(FIRST);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_ad_detail2;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity, so its page work follows
        // the activity lifecycle.
        bridgeWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bridgeWebView.onResume();
    }

    @Override
    public void initData() {
        mIntent = getIntent();
        // Without an Intent all four fields stay null, so getTitleString returns an empty string
        // and the load uses a null url.
        if (mIntent!=null){
            url=mIntent.getStringExtra("adlink");
            title=mIntent.getStringExtra("title");
            remark=mIntent.getStringExtra("remark");
            icon_pic=mIntent.getStringExtra("icon_pic");
        }

    }

    @Override
    public String getTitleString() {
        // Fixed agreement, privacy, FAQ and help pages get a localized title from resources
        // whatever the title extra says, and the plain and -en variant of a page map to the same
        // string.
        if ("https://assets.example/webapptest/htmls/homestay/homestayPolicy.html".equals(url)
                ||"https://assets.example/webapptest/htmls/homestay/homestayPolicy-en.html".equals(url)
                || "https://assets.example/webapptest/htmls/custom/tailorPolicy.html".equals(url)
                || "https://assets.example/webapptest/htmls/custom/tailorPolicy-en.html".equals(url) || "https://assets.example/webapptest/htmls/legal/userTerms-Condition.html".equals(url)
                || "https://assets.example/webapptest/htmls/legal/userTerms-Condition-en.html".equals(url)) {
            return getString(R.string.user_agreement);
        }else if ("https://loans.example/index.php/wechatapp/House/privacyClause".equals(url)){
            return getString(R.string.privacy_policy);
        }else if ("https://assets.example/webapptest/htmls/legal/PrivacyPolicy.html".equals(url)
                ||"https://assets.example/webapptest/htmls/legal/PrivacyPolicy-en.html".equals(url) ){
            return getString(R.string.privacy_policy);
        }else if ("https://assets.example/webapptest/htmls/faq/faq-en.html".equals(url)
                ||"https://assets.example/webapptest/htmls/faq/faq.html".equals(url)){
            return getString(R.string.FAQ);
        }else if ("https://www.rentals.example/general-pages/helps-rent-purchase?from=uhouzzapp".equals(url)){
            return getString(R.string.help);
        }
        // Any other URL uses the title extra, or an empty string when that extra is null or empty.
        if(!TextUtils.isEmpty(title)){
            return title;
        }
        return "";
    }

    @Override
    public void initView() {
            // The bound bridgeWebView is replaced by a new instance added to zzFrameLayout, so
            // every later call on the field (settings, handlers, loadUrl, destroy) acts on this
            // new view.
            bridgeWebView = new BridgeWebView(mActivity);
            zzFrameLayout.addView(bridgeWebView);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.share_btn));
            rightBtn.setOnClickListener(this);
            /***************分享******************/
            shareItem = new ShareItem();
            // Each share field starts from a default (app name, bundled icon) and is overridden
            // only by a non-empty extra; for example a null remark leaves shareContent as the app
            // name.
            shareItem.title = getString(R.string.app_name);
            if(!TextUtils.isEmpty(title)){
                shareItem.title=title;
            }
            // The share link is the raw adlink, without the query parameters firstRequest appends
            // before loading.
            shareItem.targetUrl = url;
            shareItem.shareContent = getString(R.string.app_name);
            if(!TextUtils.isEmpty(remark)){
                shareItem.shareContent=remark;
            }
            shareItem.umImage = new UMImage(mActivity, R.drawable.icon_share);
            if(!TextUtils.isEmpty(icon_pic)){
                shareItem.umImage = new UMImage(mActivity, icon_pic);
            }
            shareManager = new ShareManager(mActivity, shareItem, false);
            /***************分享***************/
    }


    /**
     * Ensures showData is called once per load: firstRequest sets it true, and the first progress
     * update above 15 clears it, so later updates such as 40 or 100 change nothing.
     */
    boolean  awaitingData = true;
    @Override
    public void firstRequest(final int loadType) {
        showLoading(FIRST);
        awaitingData = true;
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress > 15 && awaitingData) {
                    awaitingData = false;
                    showData(1);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        bridgeWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //开启js
        bridgeWebView.getSettings().setJavaScriptEnabled(true);
        bridgeWebView.getSettings().setSupportZoom(false);//隐藏缩放按钮
        bridgeWebView.getSettings().setBuiltInZoomControls(false);
        bridgeWebView.getSettings().setUseWideViewPort(true);
        bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//使用缓存
        bridgeWebView.getSettings().setLoadWithOverviewMode(true); //设置WebView加载页面的模式
        bridgeWebView.getSettings().setAppCacheEnabled(true);
        bridgeWebView.getSettings().setDomStorageEnabled(true);//开启本地DOM存储
        bridgeWebView.setVerticalScrollBarEnabled(false);
        bridgeWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        bridgeWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;//防止长按复制粘贴
            }
        });
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (Build.VERSION.SDK_INT >= 19) {
            bridgeWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            bridgeWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Downloads are not handled in place. The link goes to whatever app can view it, and is
        // ignored if no app can.
        bridgeWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this download URL; it is ignored.
                }
            }
        });
        // The page's callback gets an empty string before any parsing, so the page is answered
        // even when data is null or cannot be parsed.
        bridgeWebView.registerHandler("houseDetailFromWebApp", new BridgeHandler() {//H5点击房子，跳转详情
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("");
                ADFromWebAppFirstResult result = null;
                if (data!=null){
                    try {
                        // A parse failure is printed and leaves result null, which skips the
                        // navigation.
                        result=new Gson().fromJson(data, ADFromWebAppFirstResult.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only linktype 1 opens a house detail, passing housetype as a string and
                    // adlink as the link; other link types are ignored.
                    if (result!=null && result.linktype==1){
                        ZZApplication.getInstance().toHouseDetail(mActivity,String.valueOf(result.housetype),result.adlink,null);
                    }
                }
            }
        });
        bridgeWebView.registerHandler("cityDidSelect", new BridgeHandler() {//H5选择城市，跳转房源列表
            @Override
            public void handler(String data, CallBackFunction function) {
                // As above, the callback is answered before the data is read.
                function.onCallBack("");
                if (data!=null){
                    ADFromWebAppSecomdResult result = null;
                    try {
                        result=new Gson().fromJson(data, ADFromWebAppSecomdResult.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (result!=null){
                        Intent intent=new Intent(mActivity, HouseListActivity.class);
                        intent.putExtra("TYPEID","3");
                        // The chosen city is saved to shared preferences under cid, rid, CityName
                        // and CityName_en before HouseListActivity starts with TYPEID 3.
                        SPUtils.getInstance().put("cid",result.cid);
                        SPUtils.getInstance().put("rid",result.rid);
                        SPUtils.getInstance().put("CityName",result.chinesecity);
                        SPUtils.getInstance().put("CityName_en",result.englishcity);
                        // Request code 1; onActivityResult passes every result on to shareManager
                        // and has no branch for this code.
                        startActivityForResult(intent,1);
                    }
                }
            }
        });
        // Cookies are written before loadUrl so that the first request for the page can carry
        // them.
        setCookies(mActivity);
        String params="";
        // u_user is added only when logged in with a non-empty user id, and the device and source
        // pair is always added; for example user 42 gives
        // u_user=42&u_device=andriod&u_from=uhouzzapp.
        if (ZZApplication.getInstance().isLogin() && !StringUtils.isKong(ZZApplication.getInstance().mUserInfo.id)) {
            params="u_user=" +  ZZApplication.getInstance().mUserInfo.id;
        }
        if (!StringUtils.isKong(params)) {
            params=params+"&u_device=andriod&u_from=uhouzzapp";
        } else {
            params="u_device=andriod&u_from=uhouzzapp";
        }
        // StringUtils.editUrl joins url and params; the joined URL is logged and then loaded.
        String result = StringUtils.editUrl(url, params);
        LogUtils.v("result=" + result);
        bridgeWebView.loadUrl(result);
    }

    @Override
    public void onClick(View v) {
        // Both shareItem and shareManager are set together in initView, so the null test on
        // shareItem also covers shareManager.
        if (shareItem!=null){
            shareManager.open();
        }
    }

    /**
     * Events delivered here are ignored.
     */
    @Override
    public void onEventMainThread(IEvent event) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history, and the activity handles it only when there
        // is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (shareManager != null) {
            shareManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (shareManager != null) {
            shareManager.onConfigurationChanged();
        }
    }


    @Override
    public void onDestroy() {
        // The WebView is destroyed and shareManager released before super.onDestroy runs.
        bridgeWebView.destroy();
        if (shareManager != null) {
            shareManager.onDestroy();
        }
        super.onDestroy();
    }


    /************ 为WebView设置cookies ***********/
    public void setCookies(Context context) {
        // Reads the cookies kept by PersistentCookieStore; when there are none the WebView's
        // cookie store is left as it is, old cookies included.
        PersistentCookieStore persistentCookieStore = new PersistentCookieStore(context);
        List<HttpCookie> cookies = persistentCookieStore.getCookies();


        if (!ObjectUtils.isEmpty(cookies)) {
            //把保存的cookie逐个放进WebView的CookieManager
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All existing WebView cookies are cleared first, so only the stored cookies copied
            // below remain.
            cookieManager.removeAllCookie();//移除旧的cookie
            // A null url gives a null host, which matches no domain, so no cookie and no
            // Authorization is set.
            String host = url == null ? null : Uri.parse(url).getHost();
            boolean hostMatched = false;
            for (int i = 0; i < cookies.size(); i++) {
                HttpCookie cookie = cookies.get(i);
                // A cookie is copied only when its domain contains the API host name and the
                // page's host matches that domain; it is set as name=value against the page url.
                if (cookie.getDomain().contains("api.service.example")
                        && hostMatchesDomain(host, cookie.getDomain())) {//只设置接口域名下的cookie
                    String cookie0 = cookie.getName() + "=" + cookie.getValue();
                    cookieManager.setCookie(url, cookie0);
                    hostMatched = true;
                }
            }
            // Authorization is added only when at least one cookie matched and a login exists,
            // using that login's access_token as the value.
            if(hostMatched && ZZApplication.getInstance().getLogin()!=null){
                String sss="Authorization="+ZZApplication.getInstance().getLogin().access_token;
                cookieManager.setCookie(url, sss);
            }
        }
    }

    /**
     * A leading dot is dropped from the domain and both sides are lowercased; the host must equal
     * the domain or end with a dot plus it, so a.api.service.example matches .api.service.example
     * but xapi.service.example does not.
     */
    private static boolean hostMatchesDomain(String host, String domain) {
        if (host == null || domain == null) {
            return false;
        }
        String d = (domain.startsWith(".") ? domain.substring(1) : domain).toLowerCase(Locale.ROOT);
        String h = host.toLowerCase(Locale.ROOT);
        // An empty domain, such as a lone dot, never matches.
        return !d.isEmpty() && (h.equals(d) || h.endsWith("." + d));
    }
}
