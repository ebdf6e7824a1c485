/*
 * Shows an invitation page inside a bridge-enabled WebView and lets the page call back into the
 * app. initView sets the base url, then initWebview configures the view, its progress and title
 * callbacks and four named JavaScript handlers, and copies stored cookies before initView loads
 * the page. Each handler first answers the page with an empty string, then opens the invitation
 * card, the login page, the wallet screen or a share dialog. A login event afterwards pushes the
 * new uid and token to the page through its "refresh" handler. The fields url, userid, shareTitle
 * and shareContent are shared across these steps.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.umeng.socialize.media.UMImage;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.PersistentCookieStore;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.LoginSuccessEvent;
import com.braredex.uhouzzbuy.model.InvitationFriendsShareResult;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;

public class InvitationFriendsWebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.title)
    TextView mtitle;

    /**
     * Base page address: assigned in initView before initWebview runs, because setCookies stores
     * every cookie under it and the share handler falls back to it.
     */
    private String url;

    //用户ID
    private String userid = "";

    /**
     * 分享实体类
     */
    private ShareItem shareItem;

    /**
     * Rebuilt on every share request from the page; each instance wraps that request's ShareItem.
     */
    private ShareManager shareManager;
    //分享标题
    private String shareTitle = "";
    //分享内容
    private String shareContent = "";


    @Override
    protected int getLayoudId() {
        return R.layout.activity_invitation_friends_webview;
    }

    @Override
    public String getTitleString() {
        return "";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The address already carries a query string, so later parameters are appended with "&"
        // rather than "?".
        url = "https://m.rentals.example/invite-rent?from=app";
        String lang = "";
        if (MyConstants.isZh) {
            lang = "zh";
        } else {
            lang = "en";
        }
        // Must come before loadUrl: the handlers, chrome client and cookies have to be in place
        // before the first request leaves the WebView.
        initWebview();
        // When logged in with id 42 and English selected, the loaded address is url +
        // "&uid=42&language=en"; when logged out only "&language=en" is added.
        if (mApp.isLogin()) {
            userid = mApp.getUserInfo().id;
            webView.loadUrl(url + "&uid=" + userid + "&language=" + lang);
            LogUtils.v("url=" + url + "&uid=" + userid);
        } else {
            webView.loadUrl(url + "&language=" + lang);
            LogUtils.v("url=" + url);
        }
    }

    @Override
    public void firstRequest(int type) {

    }

    private void initWebview() {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webView.getSettings().setJavaScriptEnabled(true);// 允许执行JS
        webView.getSettings().setSupportZoom(false); // 不支持缩放
        // 隐藏缩放控件
        webView.getSettings().setBuiltInZoomControls(false);
        // 将图片调整到适合webView的大小
        webView.getSettings().setUseWideViewPort(true);
        // LOAD_DEFAULT lets the WebView use cached responses according to their HTTP cache
        // headers.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true); // 开启H5(APPCache)
        // 设置可以使用localStorage
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (null != progressBar) {
                    // Progress 100 means the page finished, so the bar is hidden; any lower value
                    // shows the bar and sets it to that percentage.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (null != mtitle) {
                    // A blank page title is ignored, so the previous title text stays visible.
                    if (!StringUtils.isKong(title))
                        mtitle.setText(title);
                }
            }
        });
        // The name must match the one the page calls; replying with an empty string first lets the
        // page's callback fire even though no data is returned.
        webView.registerHandler("activityInviteFromWebApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.v("activityInviteFromWebApp");
                function.onCallBack("");
                Intent intent = new Intent(InvitationFriendsWebViewActivity.this, InvitationCardActivity.class);
                startActivity(intent);

            }

        });

        webView.registerHandler("activityLoginFromWebApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.v("activityLoginFromWebApp");
                function.onCallBack("");
                // The login page is opened with no parameters.
                HashMap map = new HashMap<>();
                WXPageActivity.openPage(InvitationFriendsWebViewActivity.this, "registeOrLogin", map);
            }

        });
        webView.registerHandler("activityMyWalletFromWebApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.v("activityMyWalletFromWebApp=" + data);
                function.onCallBack("");
                Intent intent = new Intent(InvitationFriendsWebViewActivity.this, ManageProfitActivity.class);
                // Gson maps the page's JSON onto ManagerInfor by field name; empty data yields
                // null, and the wallet screen is then started with no extras.
                ManagerInfor infor = new Gson().fromJson(data, ManagerInfor.class);
                if (infor != null) {
                    intent.putExtra("amount", infor.draw_price);
                    intent.putExtra("allAmount", infor.all_price);
                    intent.putExtra("is_card", infor.is_card);
                    intent.putExtra("is_pwd", infor.is_pwd);
                }
                startActivity(intent);
            }

        });
        //h5进入分享
        webView.registerHandler("activityShareFromWebApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.v("activityShareFromWebApp");
                function.onCallBack("");
                // The share text is always built from the username resource, whatever the page
                // sends; only the link and title come from the page's JSON.
                InvitationFriendsShareResult habitResult = new Gson().fromJson(data, InvitationFriendsShareResult.class);
                shareItem = new ShareItem();
                shareContent = getString(R.string.str_share_content_share_money, mApp.getUserInfo().username);
                shareItem.shareContent = shareContent;
                shareItem.shareType = "4";

                if (habitResult != null) {
                    if (!StringUtils.isKong(habitResult.url)) {
                        if (habitResult.url.startsWith("http")) {
                            shareItem.targetUrl = habitResult.url;
                        } else {
                            shareItem.targetUrl = "https://" + habitResult.url;
                        }
                        if (!StringUtils.isKong(habitResult.shareTitle)) {
                            shareTitle = habitResult.shareTitle;
                        } else {
                            // The default title is used only when the page gives a link but no
                            // title.
                            shareTitle = getString(R.string.str_share_title_share_money);
                        }
                    } else {
                        // Without a link from the page, the base url is shared, without the uid
                        // and language parameters.
                        shareItem.targetUrl = url;
                    }
                } else {
                    shareItem.targetUrl = url;
                }
                shareItem.title = shareTitle;

                LogUtils.v("targetUrl=" + shareItem.targetUrl);

                // The same drawable serves as both the regular and the mini share image.
                shareItem.umImage = new UMImage(mActivity, R.drawable.icon_invitation_share2);
                shareItem.miniUmimage = new UMImage(mActivity, R.drawable.icon_invitation_share2);
                shareManager = new ShareManager(mActivity, shareItem, false);
                if (shareItem != null) {
                    shareManager.open();
                }
            }

        });


        // Runs last in setup; it relies on url already being set by initView.
        setCookies(mActivity);


    }


    @Override
    public void onEventMainThread(IEvent event) {
        // After a login, the page receives JSON such as {"uid":"42","token":"..."}; the token is
        // an empty string when the application holds no login object.
        if (event instanceof LoginSuccessEvent) {       //登录成功
            userid = mApp.getUserInfo().id;
            UserInfor infor = new UserInfor();
            String token="";
            if(ZZApplication.getInstance().getLogin()!=null){
                token = ZZApplication.getInstance().getLogin().access_token;
            }

            infor.uid = userid;
            infor.token = token;
            LogUtils.v("uid=" + infor.uid);
            // The page's reply is only logged; nothing in the activity depends on it.
            webView.callHandler("refresh", new Gson().toJson(infor), new CallBackFunction() {

                @Override
                public void onCallBack(String data) {
                    LogUtils.v("data：" + data);
                }

            });
        }
    }

    /**
     * 功能描述：设置cookie到webview中
     *
     * @param context 上下文
     */
    public void setCookies(Context context) {
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);

        List<HttpCookie> cookies = cookieStore.getCookies();

        // With no stored cookies the WebView's cookies are left as they are, and no Authorization
        // or language cookie is written either.
        if (!ObjectUtils.isEmpty(cookies)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All existing WebView cookies are cleared first, so afterwards only the cookies
            // written below exist.
            cookieManager.removeAllCookie();

            for (HttpCookie cookie : cookies) {
                // Only cookies whose domain contains the API host are copied; each is written as
                // "name=value" under the page url.
                if (cookie.getDomain().contains("api.houseapp.example")) {

                    String value = cookie.getName() + "=" + cookie.getValue();

                    // 为url设置cookie
                    cookieManager.setCookie(url, value);

                }

            }
            if(ZZApplication.getInstance().getLogin()!=null){
                // The raw access token goes into an Authorization cookie so the page's requests
                // carry the login.
                String value = "Authorization=" + ZZApplication.getInstance().getLogin().access_token;
                cookieManager.setCookie(url, value);
            }
            // The language cookie matches the language query parameter chosen in initView.
            if (MyConstants.isZh) {
                cookieManager.setCookie(url, "language=zh");
            } else {
                cookieManager.setCookie(url, "language=en");
            }
        }


    }


    /**
     * Field names match the page's JSON keys because Gson maps by name; is_card and is_pwd are
     * passed on to the wallet screen as int extras.
     */
    class ManagerInfor {
        public String all_price; //流水（总金额）
        public String draw_price; //可提现
        public int is_card; //是否绑定银行卡
        public int is_pwd; //是否设置了密码
    }

    /**
     * Serialized by Gson into the JSON sent with the "refresh" call after login.
     */
    class UserInfor {
        public String uid;
        public String token;
    }
}
