package com.braredex.uhouzzbuy.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.widget.Toast;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.model.bean.ShareItem;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

/**
 * The share board of the app's screens (WeChat, Moments): the page at item.targetUrl, with the
 * signed-in user and the app's source added to it, is shared as a web card; with isApplets a share
 * to WeChat goes as the mini program card at item.appletsPath instead (every caller passes false;
 * the mini program's user name, MyConstants.wxAppletsUsername, is not in the tree). The screen
 * forwards its
 * onActivityResult, onConfigurationChanged and onDestroy.
 */
public class ShareManager {
    private final Activity mActivity;
    private final ShareAction mShareAction;

    public ShareManager(final Activity activity, final ShareItem item, final boolean isApplets) {
        mActivity = activity;
        final UMShareListener listener = new CustomShareListener(activity);
        mShareAction = new ShareAction(activity);
        String shareId = "";
        String params = "u_device=andriod&u_from=uhouzzapp";
        ZZApplication app = ZZApplication.getInstance();
        if (app.isLogin() && app.mUserInfo != null && !StringUtils.isKong(app.mUserInfo.id)) {
            shareId = app.mUserInfo.id;
            params = "u_user=" + shareId + "&" + params;
        }
        final String url = StringUtils.editUrl(item.targetUrl, params);
        final String finalShareId = shareId;
        mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        mShareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                if (platform == null) {
                    return;
                }
                String description = Html.fromHtml(item.shareContent == null ? "" : item.shareContent).toString();
                if (isApplets && platform == SHARE_MEDIA.WEIXIN) {
                    UMMin umMin = new UMMin(url);
                    umMin.setThumb(item.miniUmimage != null ? item.miniUmimage : item.umImage);
                    umMin.setTitle(item.title);
                    umMin.setDescription(description);
                    umMin.setPath(StringUtils.editUrl(item.appletsPath, "share_id=" + finalShareId
                            + "&u_device=andriod&u_from=uhouzzapp"));
                        new ShareAction(activity).withMedia(umMin).setPlatform(platform).setCallback(listener).share();
                } else {
                    UMWeb umWeb = new UMWeb(url);
                    umWeb.setTitle(item.title);
                    umWeb.setDescription(description);
                    umWeb.setThumb(item.umImage);
                    new ShareAction(activity).withMedia(umWeb).setPlatform(platform).setCallback(listener).share();
                }
            }
        });
    }

    /** Shows the share board. */
    public void open() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setCancelButtonText(mActivity.getString(R.string.umeng_share_cancle));
        config.setTitleText(mActivity.getString(R.string.umeng_share_title));
        mShareAction.open(config);
    }

    /** Hands a result of the sharing app back to the share service. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    /** Closes the board when the screen turns. */
    public void onConfigurationChanged() {
        mShareAction.close();
    }

    /** Frees the share service's hold on the screen. */
    public void onDestroy() {
        UMShareAPI.get(mActivity).release();
    }

    /** Tells the user how a share ended; holds the screen weakly. */
    private static class CustomShareListener implements UMShareListener {
        private final WeakReference<Activity> mActivity;

        CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            toast(R.string.share_result_success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            toast(R.string.share_result_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            toast(R.string.share_result_cancelled);
        }

        private void toast(int text) {
            Activity activity = mActivity.get();
            if (activity != null) {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
