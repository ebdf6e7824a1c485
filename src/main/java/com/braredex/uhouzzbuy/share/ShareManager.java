/*
 * Starts UMeng social shares of a web link, an image or a WeChat mini program from an Activity.
 * The first constructor shares at once to a given platform, while the others only prepare a WeChat
 * / WeChat Moments board that open() shows and whose clicks start the share. Each path passes
 * tracking query parameters, including the user id when logged in, with the target address to
 * StringUtils.editUrl, and CustomShareListener reports each outcome as a toast. The hosting
 * Activity must forward onActivityResult, onConfigurationChanged and onDestroy to the matching
 * methods.
 */
package com.braredex.uhouzzbuy.share;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享
 */
public class ShareManager {
    /**
     * ShareItem.type values read only by the direct-share constructor; with any other type that
     * constructor starts no share.
     */
    public static final int MINI = 2;
    public static final int PICTURE = 1;
    /**
     * Used for the direct image share and for the board that open() shows and
     * onConfigurationChanged closes; mini-program and board-click shares each build their own
     * ShareAction.
     */
    private ShareAction mShareAction;
    private Activity mActivity;

    private CustomShareListener mShareListener;

    /**
     * @param activity       Activity
     * @param item           分享内容对象
     * @param child_platform 分享位置对象 如（SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN）
     */
    public ShareManager(Activity activity, final ShareItem item, SHARE_MEDIA child_platform) {
        mActivity = activity;
        mShareListener = new CustomShareListener(activity, item);
        mShareAction = new ShareAction(mActivity);
        String shareId = "";
        String userId = "";

        // shareId and u_user are set only when logged in and StringUtils.isKong rejects the id:
        // for id 42, shareId is "42" and userId becomes
        // "u_user=42&u_device=andriod&u_from=uhouzzapp&app_id=26", otherwise userId holds just the
        // three fixed parameters.
        if (ZZApplication.getInstance().isLogin() && !StringUtils.isKong(ZZApplication.getInstance().mUserInfo.id)) {
            shareId = ZZApplication.getInstance().mUserInfo.id;
            userId = "u_user=" + ZZApplication.getInstance().mUserInfo.id;
        }
        if (!StringUtils.isKong(userId)) {
            userId = userId + "&u_device=andriod&u_from=uhouzzapp&app_id=26";
        } else {
            userId = "u_device=andriod&u_from=uhouzzapp&app_id=26";
        }
        String result = StringUtils.editUrl(item.targetUrl, userId);
        // The share starts inside the constructor, so open() is not needed on this path.
        if (PICTURE == item.type) {
            //分享图片
            mShareAction.setPlatform(child_platform)
                    .withMedia(item.umImage)
                    .setCallback(mShareListener)
                    .share();
        } else if (MINI == item.type) {
            //分享小程序
            UMMin umMin = new UMMin(result);
            // The mini program gets result as its web address, and its path always gets share_id,
            // even when empty: with mimiPath "p?x=1" and no login it becomes
            // "p?x=1&share_id=&u_device=andriod&u_from=uhouzzapp&app_id=26".
            umMin.setThumb(item.miniUmimage);  //缩略图
            umMin.setTitle(item.title);         //标题
            umMin.setDescription(Html.fromHtml(item.content).toString());//描述
            //您的代码 根据情况加上不同的参数 给到您的小程序 例如app_id 分销的user_id 活动ID等
            umMin.setPath(item.mimiPath + "&share_id=" + shareId + "&u_device=andriod&u_from=uhouzzapp&app_id=26"); //拼接路径
            umMin.setUserName(MyConstants.wxAppletsUsername);
            new ShareAction(activity).withMedia(umMin)
                    .setPlatform(child_platform)
                    .setCallback(mShareListener)
                    .share();
        }
    }

    //分享到多个平台
    public ShareManager(Activity activity, final ShareItem item) {
        // Builds the same tracking query and result address as the direct-share constructor, but
        // nothing is shared until open() shows the board and a platform is clicked.
        mActivity = activity;
        mShareListener = new CustomShareListener(activity, item);
        mShareAction = new ShareAction(mActivity);
        String shareId = "";
        String userId = "";

        if (ZZApplication.getInstance().isLogin() && !StringUtils.isKong(ZZApplication.getInstance().mUserInfo.id)) {
            shareId = ZZApplication.getInstance().mUserInfo.id;
            userId = "u_user=" + ZZApplication.getInstance().mUserInfo.id;
        }
        if (!StringUtils.isKong(userId)) {
            userId = userId + "&u_device=andriod&u_from=uhouzzapp&app_id=26";
        } else {
            userId = "u_device=andriod&u_from=uhouzzapp&app_id=26";
        }
        String result = StringUtils.editUrl(item.targetUrl, userId);

        //自定义分享面板要显示的分享平台
        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        // shareId is reassigned above, so it is not effectively final and the anonymous listener
        // cannot capture it; this copy can, while result is assigned once and is captured
        // directly.
        final String finalShareId = shareId;
        //设置监听
        mShareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, final SHARE_MEDIA platform) {
                if (platform != null) {
                    // Only WeChat with isApplets shares a mini program; Moments, or WeChat without
                    // isApplets, shares a web page. Unlike the direct path, the mini-program title
                    // also carries the description after a newline.
                    if (platform.equals(SHARE_MEDIA.WEIXIN) && item.isApplets) {
                        //小程序
                        UMMin umMin = new UMMin(result);
                        umMin.setThumb(item.miniUmimage);
                        umMin.setTitle(item.title + "\n" + Html.fromHtml(item.content).toString());
                        umMin.setDescription(Html.fromHtml(item.content).toString());
                        //您的代码 根据情况加上不同的参数 给到您的小程序 例如app_id 分销的user_id 活动ID等
                        umMin.setPath(item.mimiPath + "&share_id=" + finalShareId + "&u_device=andriod&u_from=uhouzzapp&app_id=26");
                        umMin.setUserName(MyConstants.wxAppletsUsername);
                        new ShareAction(activity).withMedia(umMin)
                                .setPlatform(platform)
                                .setCallback(mShareListener)
                                .share();
                    } else {
                        //网页
                        UMWeb umWeb = new UMWeb(result);
                        umWeb.setTitle(item.title); //标题
                        umWeb.setDescription(Html.fromHtml(item.content).toString()); //描述
                        umWeb.setThumb(item.umImage);  //缩略图
                        new ShareAction(activity).withMedia(umWeb)
                                .setPlatform(platform)
                                .setCallback(mShareListener)
                                .share();
                    }
                    // The JS callback gets shareSuccess true as soon as the share is started,
                    // before the listener hears the outcome, and it hears nothing of cancel or
                    // failure.
                    if (item.callback != null) {
                        // This map hides the outer result address only inside this block; 10 is
                        // just its initial capacity.
                        Map result = new HashMap(10);
                        result.put("shareSuccess", true);
                        item.callback.invoke(result);
                    }
                }
            }
        });

    }

    /**
     * The board for a share item of the main screens (model.bean.ShareItem); isApplets: share to
     * WeChat as the mini program at the item's appletsPath.
     */
    public ShareManager(Activity activity, com.braredex.uhouzzbuy.model.bean.ShareItem item, boolean isApplets) {
        // The converted item keeps type 0 and a null callback; the board path ignores type, so the
        // conversion is enough.
        this(activity, toShareItem(item, isApplets));
    }

    /**
     * Copies field references, mapping shareContent to content and appletsPath to mimiPath.
     */
    private static ShareItem toShareItem(com.braredex.uhouzzbuy.model.bean.ShareItem from, boolean isApplets) {
        ShareItem item = new ShareItem();
        item.title = from.title;
        item.content = from.shareContent;
        item.targetUrl = from.targetUrl;
        item.umImage = from.umImage;
        item.miniUmimage = from.miniUmimage;
        item.mimiPath = from.appletsPath;
        item.isApplets = isApplets;
        return item;
    }

    /** Hands the result of a share platform's screen to UMeng; call it from onActivityResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the board prepared by the board constructors, with cancel and title texts from string
     * resources.
     */
    public void open() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setCancelButtonText(this.mActivity.getString(R.string.umeng_share_cancle));
        config.setTitleText(this.mActivity.getString(R.string.umeng_share_title));
        mShareAction.open(config);
    }

    /**
     * 切换屏幕（横屏<--竖屏）时需调用
     */
    public void onConfigurationChanged() {
        mShareAction.close();
    }

    public void onDestroy() {
        UMShareAPI.get(mActivity).release();
    }

    /**
     * Turns UMeng share outcomes into toasts; the Activity is held weakly, so get() returns null
     * once it has been collected.
     */
    private static class CustomShareListener implements UMShareListener {
        //防止造成Activity泄露
        private WeakReference<Activity> mActivity;
        private ShareItem item;

        private CustomShareListener(Activity activity, ShareItem sh) {
            mActivity = new WeakReference<Activity>(activity);
            item = sh;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WeChat favourites is matched by enum name and gets its own "collected" toast instead
            // of the share toast.
            if ("WEIXIN_FAVORITE".equals(platform.name())) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // Thirteen platforms, MORE, SMS, EMAIL and the listed third-party services, get no
                // success toast; every other platform, WeChat included, shows one.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.LINKEDIN
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), " 分享成功", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Same thirteen exclusions as onResult, so those platforms get neither toast; the
            // cause is logged under the tag "throw" only when t is present.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.LINKEDIN
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel toasts for every platform, with no exclusion list.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }
}
