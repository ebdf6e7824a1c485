/*
 * Exposes native app functions to Weex script pages: each @JSMethod is called from JavaScript and
 * either answers through a JSCallback (request headers and signatures, login state, language, app
 * presence) or opens native screens, dialogs and share sheets using the hosting Weex instance's
 * context. Most methods cast that context to BaseActivity, so they expect the page to live in one.
 * Login data posted by script in globalEventWithParamObj is saved on the ZZApplication singleton,
 * and the two signature methods read it back from there. The static mLogOutTime throttles logout
 * across all instances, while isenableSearch debounces opening search within one instance.
 */
package com.braredex.uhouzzbuy.weexbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.SimpleJSCallback;
import com.taobao.weex.common.WXModule;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.activitys.AboutUsActivity;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.activity.FilterConditionsActivity;
import com.braredex.uhouzzbuy.activity.HomeGuideWebviewActivity;
import com.braredex.uhouzzbuy.activity.HouseDetailMapDetailActivity;
import com.braredex.uhouzzbuy.activity.HouseListMapActivity;
import com.braredex.uhouzzbuy.activity.HouseToLoginActivity;
import com.braredex.uhouzzbuy.activity.MainActivity;
import com.braredex.uhouzzbuy.activitys.NewHouseViewPicActivity;
import com.braredex.uhouzzbuy.activitys.OwershipMapActivity;
import com.braredex.uhouzzbuy.activity.PhotoActivity;
import com.braredex.uhouzzbuy.activity.SaveContentActivity;
import com.braredex.uhouzzbuy.activity.SearchActivity;
import com.braredex.uhouzzbuy.bean.ArticleItemBean;
import com.braredex.uhouzzbuy.bean.BuyHouseFilterBean;
import com.braredex.uhouzzbuy.bean.ContentBean;
import com.braredex.uhouzzbuy.bean.HomeIndex;
import com.braredex.uhouzzbuy.model.bean.Login;
import com.braredex.uhouzzbuy.bean.MapDetail;
import com.braredex.uhouzzbuy.bean.PointInfo;
import com.braredex.uhouzzbuy.bean.SaveContentBean;
import com.braredex.uhouzzbuy.bean.UserInfo;
import com.braredex.uhouzzbuy.event.FinishHouseToLoginEvent;
import com.braredex.uhouzzbuy.model.AccessTokenResult;
import com.braredex.uhouzzbuy.model.NewHouseDetailResult;
import com.braredex.uhouzzbuy.model.UploadPhotoResult;
import com.braredex.uhouzzbuy.share.ShareItem;
import com.braredex.uhouzzbuy.share.ShareManager;
import com.braredex.uhouzzbuy.utils.AESCrypt;
import com.braredex.uhouzzbuy.utils.AppManager;
import com.braredex.uhouzzbuy.utils.DESUtil;
import com.braredex.uhouzzbuy.utils.DialogUtils;
import com.braredex.uhouzzbuy.utils.InstalledUtils;
import com.braredex.uhouzzbuy.utils.RequestDataUtlis;
import com.braredex.uhouzzbuy.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

public class MyMoudle extends WXModule {

    /**
     * Millisecond time of the last accepted logout. It is static and volatile so the 5-second
     * window applies to every module instance. Its starting value of 0 lets the first call
     * through, because the current time minus 0 is far above 5000.
     */
    private static volatile long mLogOutTime = 0;

    /**
     * Builds the header map for one request path and returns it to script. The Authorization and
     * customer-ID headers are added only when a login is stored. X-SIGN is the DES encryption of
     * the path, the device id and the timestamp joined together. For example, path "/a", device
     * "d1" and timestamp 123 give "/ad1123". Any exception is printed and the callback is never
     * invoked, so the script gets no reply.
     */
    @JSMethod
    public void generateSignatureWithParamObj(String url, JSCallback callback) {
        LogUtils.v("请求url：" + url);
        Map<String, Object> headers = new HashMap<>(10);
        try {
            ZZApplication app = ZZApplication.getInstance();
            if (ZZApplication.getInstance().getLogin() != null) {
                headers.put("Authorization", app.getLogin().access_token);
                // Assumes user info is stored together with the login. A null mUserInfo throws
                // here and goes to the catch without any reply.
                headers.put("X-Uhouzz-Cust-ID", app.mUserInfo.id);
            }
            // Whole seconds are used. The same value is signed and sent as X-REQUEST-TIME, so the
            // server can rebuild the signed string.
            long timestamp = System.currentTimeMillis() / 1000L;
            headers.put("X-SIGN", DESUtil.encrypt(url + app.deviceId + timestamp, "YOUR_KEY"));
            headers.put("mAndroidChannal", app.channelName);
            headers.put("X-REQUEST-TIME", String.valueOf(timestamp));
            headers.put("X-Uhouzz-Device-ID", app.deviceId);// 设备id
            headers.put("from", "2");
            headers.put("X-ACTION-NAME", url); // 接口路径
            headers.put("version", app.version_name); // 版本号
            headers.put("version_code", app.version_code); // 版本编号
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put("language", "zh");
            headers.put("Cookie", "PHPSESSID=" + app.deviceId);
            callback.invoke(headers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an AES signature of the application's header string plus a token. The cast throws
     * for callbacks that are not SimpleJSCallback, and that exception is caught before any reply
     * is sent.
     */
    @JSMethod
    public void generateSignature(JSCallback callback) {
        try {
            SimpleJSCallback simpleJSCallback = (SimpleJSCallback)callback;
            String signature = new AESCrypt().encrypt(AESCrypt.getHeadString(ZZApplication.getInstance()));
            JSONObject json = new JSONObject();
            json.put("signature_key", signature);
            if (ZZApplication.getInstance().isLogin()) {
                // The token returned here is dis_token, which globalEventWithParamObj fills from
                // the script's access_token. Logged-out users get an empty string.
                json.put("access_token", ZZApplication.getInstance().mLogin.dis_token);
            } else {
                json.put("access_token", "");
            }
            callback.invoke(json);
            // The callback is stored on the application only after it has answered once, so a
            // failed encryption leaves the earlier stored callback in place.
            ZZApplication.getInstance().signCallback = simpleJSCallback;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a login result as JSON, replies with its access_token, then rebuilds Login and
     * UserInfo from it. Note the swap: uhouzz_token becomes Login.access_token (sent as
     * Authorization in generateSignatureWithParamObj), and access_token becomes dis_token. The
     * mobile number fills both phone fields.
     */
    @JSMethod
    public void globalEventWithParamObj(String JsonStr, JSCallback callback) {
        LogUtils.v("登录信息");
        try {
            AccessTokenResult result = new Gson().fromJson(JsonStr, AccessTokenResult.class);
            Map<String, String> headers = new HashMap<>();
            headers.put("access_token", result.access_token);
            callback.invoke(headers);

            Login login = new Login();
            login.access_token = result.uhouzz_token;
            login.dis_token = result.access_token;
            UserInfo userInfo = new UserInfo();
            userInfo.is_publish_roommate = result.is_publish_roommate;
            userInfo.name = result.name;
            userInfo.phone = result.mobile;
            userInfo.phonenumber = result.mobile;
            userInfo.email = result.email;
            userInfo.profileimgurl = result.avatar;
            userInfo.id = result.cust_id;
            userInfo.type = result.type;

            login.im.userId = result.cust_id;
            ZZApplication.getInstance().saveUserInfo(userInfo);
            ZZApplication.getInstance().saveLogin(login);


            // 刷新个人信息
            RequestDataUtlis.refreshPersonInfor(result.type);

            // 栈底为HouseToLoginActivity时不跳转MainActivity
            Stack<Activity> activitys = AppManager.getAppManager().getActivityStack();
            // Only the bottom of the stack (index 0) is checked, and only when more than one
            // activity is open. A lone HouseToLoginActivity therefore still reaches the jump
            // check.
            if (activitys.size() > 1) {
                Activity homeToLoginActivity = activitys.get(0);
                if (homeToLoginActivity.getClass().equals(HouseToLoginActivity.class)) {
                    return;
                }
            }

            // CLEAR_TASK works only together with NEW_TASK. It finishes every activity in the
            // task, so pressing back from MainActivity cannot return to the login pages.
            if (result.jump) {
                Intent intent = new Intent(mWXSDKInstance.getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mWXSDKInstance.getContext().startActivity(intent);
            }

        } catch (Exception e) {
            // A null or malformed JSON string fails here. If it fails before the invoke above, the
            // script never gets a reply.
            LogUtils.e(e);
        }

    }

    /**
     * Only posts an event. Closing is left to subscribers of FinishHouseToLoginEvent, and nothing
     * closes if none is registered.
     */
    @JSMethod
    public void finishHouseToLoginActivity() {
        EventBus.getDefault().post(new FinishHouseToLoginEvent());
    }

    /**
     * Scans the whole activity stack. An empty stack replies false, and a match anywhere replies
     * true under the key houseToLoginActivityExist.
     */
    @JSMethod
    public void houseToLoginActivityExist(JSCallback callback) {
        Stack<Activity> allActivitys = AppManager.getAppManager().getActivityStack();
        boolean isExistHouseToLoginActivity = false;
        if (allActivitys.size() > 0) {
            for (int i = 0; i < allActivitys.size(); i++) {
                if (allActivitys.get(i).getClass().equals(HouseToLoginActivity.class)) {
                    isExistHouseToLoginActivity = true;
                }
            }
        }
        LogUtils.v("是否存在HouseToLoginActivity：" + isExistHouseToLoginActivity);

        Map<String, Object> headers = new HashMap<>();
        headers.put("houseToLoginActivityExist", isExistHouseToLoginActivity);
        callback.invoke(headers);
    }

    /**
     * Opens the login page through an implicit VIEW intent with a custom category, so the activity
     * is chosen by intent filters rather than by class. A URL without a scheme gets http. If no
     * activity matches, startActivity throws.
     */
    @JSMethod
    public void houseToLogin() {
        Uri uri = Uri.parse(MyConstants.REGISTEORLOGIN_JS_URL);

        String scheme = uri.getScheme();
        Uri.Builder builder = uri.buildUpon();
        if (TextUtils.isEmpty(scheme)) {
            builder.scheme("http");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.addCategory("com.buyToLogin.android.intent.category.WEEX");
        mWXSDKInstance.getContext().startActivity(intent);
    }

    /**
     * True means the next clickSearchAtHome may open search. It is cleared on launch and set again
     * by a timer one second later.
     */
    public boolean isenableSearch = true;

    /**
     * The check and the update happen inside one synchronized block, so at most one call per
     * 5-second window gets through. For example, if the last accepted call was at 10000, a call at
     * 14000 (difference 4000) returns early, and one at 15001 is accepted and logs out.
     */
    @JSMethod
    public void logout() {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        synchronized (this) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - mLogOutTime > 5 * 1000) {
                mLogOutTime = currentTime;
            } else {
                return;
            }
            logOutm(context);
        }
    }

    /**
     * Starts reLogin only when a user is logged in. Any failure is logged, not rethrown.
     */
    private void logOutm(final Activity activity) {
        try {
            if (ZZApplication.getInstance().isLogin()) {
                ZZApplication.getInstance().reLogin(activity);
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Always reports Chinese locale values, whatever the device settings are.
     */
    @JSMethod
    public void languageCallback(JSCallback callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("local", "zh");
        headers.put("currentLanguageId", "zh");
        headers.put("languageCode", "zh");
        headers.put("actualLocaleID", "zh-cn");
        callback.invoke(headers);
    }

    /**
     * The string argument is ignored. This pairs with hideProgressView, which cancels the same
     * dialog on the hosting BaseActivity.
     */
    @JSMethod
    public void showProgressView(String str) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        context.showDialog();
    }

    @JSMethod
    public void hideProgressView(String str) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        context.cancelDialog();
    }


    /**
     * The argument is only logged. The application opens online support from the hosting activity.
     */
    @JSMethod
    public void pushToServiceChat(String str) {
        LogUtils.v("在线咨询");
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        ZZApplication.getInstance().onlineSupportURL(context);
    }

    /**
     * Passes the raw JSON string and the start index to the picture viewer without parsing them
     * here.
     */
    @JSMethod
    public void checkViewHouseDetailImage(String imageDetail, int imageIndex) {
        LogUtils.v("图片：" + imageDetail);
        LogUtils.v("图片位置：" + imageIndex);

        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        Intent intent = new Intent(context, NewHouseViewPicActivity.class);
        intent.putExtra("json", imageDetail);
        intent.putExtra("index", imageIndex);
        context.startActivity(intent);
    }

    /**
     * Debounces search. The first tap opens SearchActivity with an open animation and clears the
     * flag. Every call, even an ignored one, starts a new Timer that sets the flag again after
     * 1000 ms, so taps within that second do nothing.
     */
    @JSMethod
    public void clickSearchAtHome(String str){
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        LogUtils.v("搜索页面：" + isenableSearch);
        if (isenableSearch) {
            context.startActivity(new Intent(context, SearchActivity.class));
            context.overridePendingTransition(R.anim.activity_open, 0);
            isenableSearch = false;
        }
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                // Runs on the timer's own thread. Cancelling after the only task ends that thread.
                isenableSearch = true;
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 1000);
    }

    /**
     * Accepts the call from script and does nothing with the house info.
     */
    @JSMethod
    public void houseDetailAccessTimeWithHouseInfo(String houseInfo) {
    }

    /**
     * Only logs the analytics parameters.
     */
    @JSMethod
    public void annylizeDataWithParams(String paramsObj) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        LogUtils.v("埋点：" + paramsObj);
    }

    /**
     * Shares a house listing. An empty string, or JSON that Gson turns into null, returns without
     * showing anything. The title joins title and price with no separator, and a null field
     * appears as "null". The site link uses shareurl, and the mini-program path carries the house
     * id as hid.
     */
    @JSMethod
    public void shareHouseWithParams(String paramObjc) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        LogUtils.v("分享：" + paramObjc);
        if (StringUtils.isKong(paramObjc)) {
            return;
        }
        NewHouseDetailResult result = new Gson().fromJson(paramObjc, NewHouseDetailResult.class);
        if (result == null) {
            return;
        }
        ShareItem shareItem = new ShareItem();
        shareItem.isApplets = true;
        shareItem.title = result.title + result.price_rmb_string;
        shareItem.content = result.about;
        shareItem.targetUrl = "https://www.house-portal.example/" + result.shareurl;
        shareItem.miniUmimage = new UMImage(context, result.thumburl);
        shareItem.umImage = new UMImage(context, result.thumburl);
        shareItem.mimiPath = "/pages/buy/payhouse/payhouse?hid=" + result.id;
        new ShareManager(context, shareItem).open();
    }

    /**
     * Works like shareHouseWithParams, but with a fixed title prefix, the site root as link and
     * article_id as hid. The script callback rides on the ShareItem, so it is not invoked when
     * this method returns early.
     */
    @JSMethod
    public void shareArticleWithParams(String paramObjc, JSCallback jsCallback) {
        BaseActivity context = (BaseActivity) mWXSDKInstance.getContext();
        LogUtils.v("文章分享：" + paramObjc);
        if (StringUtils.isKong(paramObjc)) {
            return;
        }
        ArticleItemBean result = new Gson().fromJson(paramObjc, ArticleItemBean.class);
        if (result == null) {
            return;
        }
        ShareItem shareItem = new ShareItem();
        shareItem.isApplets = true;
        shareItem.title = "新盘开售，低价来袭 " + result.title;
        shareItem.content = result.description;
        shareItem.targetUrl = "https://www.house-portal.example/";
        shareItem.miniUmimage = new UMImage(context, result.litpic);
        shareItem.umImage = new UMImage(context, result.litpic);
        shareItem.mimiPath = "/pages/buy/payhouse/payhouse?hid=" + result.article_id;
        shareItem.callback = jsCallback;
        new ShareManager(context, shareItem).open();
    }

    /**
     * Copies totalRow and four request parameters into extras for the filter screen. There is no
     * try block, so a null requestParams throws to the caller.
     */
    @JSMethod
    public void houseListFilterClick(String filterDataStr) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        LogUtils.v("房源列表筛选按钮点击：" + filterDataStr);
        if (StringUtils.isKong(filterDataStr)) {
            return;
        }
        BuyHouseFilterBean bean = new Gson().fromJson(filterDataStr, BuyHouseFilterBean.class);
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, FilterConditionsActivity.class);
        intent.putExtra("houseNum", bean.totalRow);
        intent.putExtra("weexTypeId", bean.requestParams.type_id);
        intent.putExtra("weexCountryId", bean.requestParams.country_id);
        intent.putExtra("weexRid", bean.requestParams.rid);
        intent.putExtra("weexSchoolId", bean.requestParams.school_id);
        context.startActivity(intent);
    }

    /**
     * The JSON is forwarded untouched. Only empty input is filtered out.
     */
    @JSMethod
    public void houseListMapClick(String mapDataString) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        LogUtils.v("房源列表地图：" + mapDataString);
        if (StringUtils.isKong(mapDataString)) {
            return;
        }

        Intent intent = new Intent(context, HouseListMapActivity.class);
        intent.putExtra("weexData", mapDataString);
        context.startActivity(intent);
    }

    /**
     * Turns an article id into a page address by appending the id and ".html" to a fixed news
     * path, so id 123 ends in 123.html. Any exception is swallowed silently.
     */
    @JSMethod
    public void viewGuideDetail(String url){
        try {
            BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();

            Intent intent = new Intent(context, HomeGuideWebviewActivity.class);
            intent.putExtra("url", "https://m.house-portal.example/news/" + url + ".html");
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * The map data is only logged. The map screen opens with no parameters.
     */
    @JSMethod
    public void mapFindHouse(String mapDataString) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        LogUtils.v("买卖首页地图找房：" + mapDataString);
        Intent intent = new Intent(context, OwershipMapActivity.class);
        context.startActivity(intent);
    }

    /**
     * posx becomes lat and posy becomes lng, and both are set only when both are present. The
     * parse calls throw on non-numeric text, with nothing to catch it. typeIndex is added only
     * when index is given, so "2" gives 2.
     */
    @JSMethod
    public void gotoRouteMapWithParams(String mapDataString) {
        LogUtils.v("地图详情页：" + mapDataString);
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        MapDetail bean = new Gson().fromJson(mapDataString, MapDetail.class);
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(context, HouseDetailMapDetailActivity.class);
        PointInfo point = new PointInfo();
        if (!StringUtils.isKong(bean.posx) && !StringUtils.isKong(bean.posy)) {
            point.lat = Double.parseDouble(bean.posx);
            point.lng = Double.parseDouble(bean.posy);
        }
        point.title = bean.title;
        intent.putExtra("object", point);
        if (!StringUtils.isKong(bean.index)) {
            intent.putExtra("typeIndex", Integer.parseInt(bean.index));
        }
        context.startActivity(intent);
    }

    /**
     * The argument is ignored, and the customer phone dialog is shown over the hosting activity.
     */
    @JSMethod
    public void phoneConsult(String data) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        DialogUtils.showCustomerPhoneDialog(context);
    }

    /**
     * The argument is ignored.
     */
    @JSMethod
    public void gotoAboutUs(String data) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    /**
     * Asks whether to take a photo or pick one from the album, then opens PhotoActivity with the
     * script callback and an optional type read from params. The chosen mode travels in the
     * intent's type field. Cancelling the dialog launches nothing, and nothing here invokes the
     * callback.
     */
    @JSMethod
    public void uploadPhoto(String params, JSCallback jsCallback) {
        Context context = mWXSDKInstance.getContext();
        SimpleJSCallback callback = (SimpleJSCallback)jsCallback;
        final Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("jsCallback", callback);

        if (!StringUtils.isEmpty(params)) {
            UploadPhotoResult result = new Gson().fromJson(params, UploadPhotoResult.class);
            if (result != null) {
                intent.putExtra("type", result.type);
            }
        }

        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(R.string.str_upload_photo)
                .setPositiveButton(R.string.str_take_photo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        // Dismisses before launching, so the chooser does not stay behind the new
                        // activity. The progress dialog shown after launch covers the hosting
                        // page.
                        di.dismiss();
                        intent.setType("take_photo");
                        context.startActivity(intent);
                        ((BaseActivity)mWXSDKInstance.getContext()).showDialog();
                    }
                }).setNegativeButton(context.getString(R.string.str_album), (di, i) -> {
                            di.dismiss();
                            intent.setType("look_photo");
                            context.startActivity(intent);
                            ((BaseActivity)mWXSDKInstance.getContext()).showDialog();
                        }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }
    
    /**
     * Only logs the id.
     */
    @JSMethod
    public void requestHouseDetailFinished(String houseDetailId) {
        LogUtils.v("分享截图：" + houseDetailId);
    }

    /**
     * Reads the tab index from JSON and passes it as currentposition. The intent has no flags, so
     * the activity's launch mode decides whether a new MainActivity is created.
     */
    @JSMethod
    public void toMainActivity(String indexNum) {
        if (!StringUtils.isKong(indexNum)) {
            HomeIndex index = new Gson().fromJson(indexNum, HomeIndex.class);
            Intent intent = new Intent(mWXSDKInstance.getContext(), MainActivity.class);
            intent.putExtra("currentposition", index.index);
            mWXSDKInstance.getContext().startActivity(intent);
        }
    }

    /**
     * Passes the whole parsed bean to SaveContentActivity, which slides in from the top with no
     * exit animation for the current page.
     */
    @JSMethod
    public void showPosterShare(String params) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        if (!StringUtils.isKong(params)) {
            SaveContentBean result = new Gson().fromJson(params, SaveContentBean.class);
            if (result == null) return;

            Intent intent = new Intent(context, SaveContentActivity.class);
            intent.putExtra("SaveContentBean", result);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.activity_slide_enter_top, 0);
        }
    }

    /**
     * Only the type "wechat" is handled, and other types are silently ignored. It builds a
     * mini-program share item from message_info and hands it to ShareManager with the target
     * platform given directly.
     */
    @JSMethod
    public void shareMessageWithPlatform(String data) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        if (!StringUtils.isKong(data)) {
            ContentBean result = new Gson().fromJson(data, ContentBean.class);
            if (result == null) return;

            if ("wechat".equals(result.type)) {
                ShareItem shareItem = new ShareItem();
                shareItem.isApplets = true;
                shareItem.mimiPath = result.message_info.path;
                shareItem.title = result.message_info.title;
                shareItem.content = result.message_info.desc;
                shareItem.miniUmimage = new UMImage(context, result.message_info.icon);
                shareItem.targetUrl = "https://www.house-portal.example/";
                shareItem.type = ShareManager.MINI;
                new ShareManager(context, shareItem, SHARE_MEDIA.WEIXIN);
            }
        }
    }

    /**
     * Replies with {"installed": true|false}, based on whether the messaging app is on the device.
     */
    @JSMethod
    public void isWechatInstalled(JSCallback jsCallback) {
        BaseActivity context = (BaseActivity)mWXSDKInstance.getContext();
        boolean isInstalled = InstalledUtils.isWeChatAppInstalled(context);
        LogUtils.v("是否安装微信：" + isInstalled);
        Map<String, Object> headers = new HashMap<>(10);
        headers.put("installed", isInstalled);
        jsCallback.invoke(headers);
    }

}
