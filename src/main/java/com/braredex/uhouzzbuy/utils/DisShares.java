/*
 * Builds and sends share requests, mostly to WeChat through the Tencent open SDK, plus Android
 * chooser intents and a Weibo share through Umeng. The dialog methods show a bottom sheet whose
 * buttons call shareWechat or shareWechat2, which build a Req with a thumbnail and send it through
 * the application-wide mWeixinAPI once WeChat is confirmed installed. The Req builders pick a
 * thumbnail in a fixed order: caller bytes, then a drawable, then the launcher icon. The async
 * getWXReq overload downloads the thumbnail on a background thread and writes its request into the
 * shared static req field before sending it.
 */
package com.braredex.uhouzzbuy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.CreatePosterEvent;
import com.braredex.uhouzzbuy.model.ShareItemResult;
import com.braredex.uhouzzbuy.model.bean.PicSuffix;
import com.braredex.uhouzzbuy.model.bean.ShareBean;
import com.braredex.uhouzzbuy.model.bean.ShareBeans;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class DisShares {
    /**
     * Fixed list of share-target package names, built with Arrays.asList, so it cannot grow or
     * shrink.
     */
    static List<String> pkgNames = Arrays.asList("com.android.email", "com.android.messaging",
            "com.tencent.mobileqq", "com.sina.weibo", "com.tencent.mm");

    /**
     * Resolves the string resource id to text, then delegates to the text share below.
     */
    public static void share(Context context, int id) {
        String shared = context.getString(id);
        share(context,shared);
    }

    /**
     * Sends one JPEG stream URI through the system chooser, with the title as the chooser heading.
     */
    public static void shareImage(Context context, Uri uri, final String title) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/jpeg");
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context, such as the application.
     * The chooser title and the subject both use the action_share string.
     */
    public static void share(Context context, String shared) {
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.action_share));
        sendIntent.putExtra(Intent.EXTRA_TEXT, shared);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.action_share)));
    }

    /**
     * Lists the activities that accept a plain-text ACTION_SEND in the default category. The list
     * is empty, not null, when none match.
     */
    private static List<ResolveInfo> getShareApps(Context context) {
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sendIntent.setType("text/plain");
        final PackageManager manager = context.getPackageManager();
        return manager.queryIntentActivities(sendIntent, 0);
    }

    /**
     * Builds a WeChat web-page request. It leaves req.scene unset, and the caller sets it, as
     * shareWechat does.
     */
    public static Req getWXReq(String url, Context context, String title, String content, Boolean isDefaultPic, byte[] miniThumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url+"&app_id=26";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        // isDefaultPic is unboxed here, so null throws NullPointerException. When true, the promo
        // icon is used and miniThumb is ignored. When false, miniThumb is used if present, else
        // the launcher icon. PNG is lossless, so the quality argument 80 does not change the
        // bytes.
        if (isDefaultPic) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_share_promo);
            bmp.compress(Bitmap.CompressFormat.PNG, 80, mByteArrayOutputStream);//80是压缩率
            msg.thumbData = mByteArrayOutputStream.toByteArray();
        } else {
            if (miniThumb != null) {
                msg.thumbData = miniThumb;
            } else {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher);
                bmp.compress(Bitmap.CompressFormat.PNG, 80, mByteArrayOutputStream);//80是压缩率
                msg.thumbData = mByteArrayOutputStream.toByteArray();
            }
        }
        // Closing a ByteArrayOutputStream releases nothing. thumbData already holds its own array
        // from toByteArray.
        try {
            mByteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Req req = new Req();
        // The transaction id is the current time in milliseconds, so two requests built in the
        // same millisecond get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        return req;
    }

    /**
     * Same as getWXReq, but it reads url, title, text and thumbnail from a ShareBean. The
     * thumbnail order is miniByte, then drawableId, then the launcher icon.
     */
    public static Req getWXReq2(Context context, ShareBean shareBean) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareBean.targetUrl+"&app_id=26";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareBean.title;
        msg.description = shareBean.content;
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();

        if (shareBean.miniByte != null) {
            msg.thumbData = shareBean.miniByte;
        } else {
            // Android never assigns resource id 0, so 0 here means no drawable was given and the
            // launcher icon is used.
            if (shareBean.drawableId == 0) {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher);
                bmp.compress(Bitmap.CompressFormat.PNG, 80, mByteArrayOutputStream);//80是压缩率
            } else {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), shareBean.drawableId);
                bmp.compress(Bitmap.CompressFormat.PNG, 80, mByteArrayOutputStream);//80是压缩率
            }
            msg.thumbData = mByteArrayOutputStream.toByteArray();
            try {
                mByteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Req req = new Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        return req;
    }
    /**
     * Builds a mini-program card for a chat session. The web-page URL is the fallback for clients
     * without mini-program support, and the page path also gets the app_id suffix. The thumbnail
     * choice matches getWXReq, except that the promo image is share_promo rather than
     * icon_share_promo.
     */
    public static Req getWXMiniProgramReq(String url, Context context, String title, String content, String path, Boolean isDefaultPic, byte[] miniThumb){
        // 获取小程序分享对象
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // 低版本不支持小程序的，显示链接地址
        miniProgram.webpageUrl = url+"&app_id=26";
        miniProgram.miniprogramType = 0;
        // 小程序原始id
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
        // 小程序页面路径
        miniProgram.path = path+"&app_id=26";
        miniProgram.withShareTicket = true;

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = content;
        // 创建 ByteArrayOutputStream 对象
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        // As in getWXReq, a null isDefaultPic throws on unboxing, and true overrides any
        // miniThumb.
        if (isDefaultPic) {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_promo);
            bmp.compress(Bitmap.CompressFormat.PNG, 80, mByteArrayOutputStream);//80是压缩率
            msg.thumbData = mByteArrayOutputStream.toByteArray();
        } else {
            if (miniThumb != null) {
                msg.thumbData = miniThumb;
            } else {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher);
                bmp.compress(Bitmap.CompressFormat.PNG, 80, mByteArrayOutputStream);//80是压缩率
                msg.thumbData = mByteArrayOutputStream.toByteArray();
            }
        }
        try {
            mByteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Req req = new Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // The scene is fixed to a chat session here, unlike the web-page builders, where the
        // caller chooses it.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return req;
    }

    /**
     * The ShareBean form of the mini-program builder. It takes the page path from miniPath and
     * does not consult drawableId.
     */
    public static Req getWXMiniProgramReq2(Context context, ShareBean shareBean){
        // 获取小程序分享对象
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // 低版本不支持小程序的，显示链接地址
        miniProgram.webpageUrl = shareBean.targetUrl+"&app_id=26";
        miniProgram.miniprogramType = 0;
        // 小程序原始id
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
        // 小程序页面路径
        miniProgram.path = shareBean.miniPath + "&app_id=26";
        miniProgram.withShareTicket = true;

        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = shareBean.title;
        msg.description = shareBean.content;

        // Caller bytes win. Otherwise the launcher icon is encoded, and the stream exists only in
        // this branch.
        if (shareBean.miniByte != null) {
            msg.thumbData = shareBean.miniByte;
        } else {
            // 创建 ByteArrayOutputStream 对象
            ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();

            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher);
            bmp.compress(Bitmap.CompressFormat.PNG, 80, mByteArrayOutputStream);//80是压缩率
            msg.thumbData = mByteArrayOutputStream.toByteArray();

            try {
                mByteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Req req = new Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return req;
    }
    /**
     * Returns nothing. It fills a web-page message and hands it to MyTask, which downloads
     * imageUrl as the thumbnail and then sends. flag picks the scene: 1 for chat, 2 for timeline.
     */
    public static void getWXReq(String url, Context context, String title, String content, String imageUrl, ZZApplication application, int flag){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url+"&app_id=26";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        new MyTask(context,imageUrl,msg,application,flag).execute();
    }
    /**
     * Runs the thumbnail download on a background thread, then builds and sends the request on the
     * main thread in onPostExecute. The message object is changed in place between these two
     * steps.
     */
    private static class MyTask extends AsyncTask<Void,Void,Void> {
        private String imgUrl;
        private WXMediaMessage mWXMediaMessage;
        /**
         * The application is stored in a ThreadLocal set on the constructing thread. onPostExecute
         * runs on the main thread and reads it there, so the lookup finds the value only when the
         * task is built on the main thread.
         */
        private final ThreadLocal<ZZApplication> mApplication = new ThreadLocal<>();
        private int mFlag;
        /**
         * A weak reference, so a pending download does not keep the caller's Context alive. It is
         * needed only for the fallback icon.
         */
        private WeakReference<Context> activityReference;
        MyTask(Context context, String imgUrl, WXMediaMessage wxMediaMessage, ZZApplication application, int flag) {
            activityReference = new WeakReference<>(context);
            this.imgUrl = imgUrl;
            this.mWXMediaMessage = wxMediaMessage;
            mApplication.set(application);
            mFlag = flag;
        }
        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Any exception from the download or the byte conversion falls through to the
                // launcher-icon fallback below.
                Bitmap bitmap = BitmapUtil.decodeUriAsBitmapFromNet(imgUrl);
                mWXMediaMessage.thumbData = BitmapUtil.bmpToByteArray(bitmap, true);
            } catch (Exception e) {
                e.printStackTrace();
                ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
                // 默认展示APP图标 icon_launcher
                if (activityReference.get()!=null) {
                    Bitmap bmp = BitmapFactory.decodeResource(activityReference.get().getResources(), R.drawable.icon_launcher);
                    bmp.compress(Bitmap.CompressFormat.PNG, 80, mByteArrayOutputStream);//80是压缩率
                    mWXMediaMessage.thumbData = mByteArrayOutputStream.toByteArray();
                }
                try {
                    mByteArrayOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Writes the class-wide static req rather than a local, so each finishing task
            // replaces the request the previous one left there.
            req = new Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mWXMediaMessage;
            // Any flag other than 1 or 2 leaves the scene at the Req default.
            if (mFlag == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (mFlag ==2) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            // 判断用户设备中是否安装微信(未安装情况下)
            if (!mApplication.get().mWeixinAPI.isWXAppInstalled()) {
                ToastUtils.showShort(R.string.install_wechat);
            } else {
                mApplication.get().mWeixinAPI.sendReq(req);
            }
        }
    }
    /**
     * Shows the chat, moments and poster sheet for a ShareBeans payload. The two WeChat buttons
     * share through shareWechat with scene 0 or 1. The poster button hands off through EventBus.
     * Only the poster click dismisses the dialog itself.
     */
    public static void showShareDialog(final Activity mActivity, ShareBeans shareBeans, final ShareItemResult shareItemResult) {
        final String url = shareBeans.url;
        final String title = shareBeans.title;
        final String des = shareBeans.des;
        final String path = shareBeans.path;
        final boolean sharePoster = shareBeans.sharePoster;
        final boolean getPromo = shareBeans.getPromo;
        final byte[] iconByte = shareBeans.iconByte;
        final String thumbUrl = shareBeans.thumbUrl;
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity);
        bottomSheetDialog.setContentView(R.layout.rent_dialog_bottom_sheet);
        TextView wechat = (TextView) bottomSheetDialog.findViewById(R.id.wechat);
        TextView moment = (TextView) bottomSheetDialog.findViewById(R.id.moment);
        TextView poster = (TextView) bottomSheetDialog.findViewById(R.id.poster);
        //判断一下是否有生成海报的权限
        if (sharePoster) {
            poster.setVisibility(View.VISIBLE);
        } else {
            poster.setVisibility(View.GONE);
        }

        // The sheet view comes from the design library's design_bottom_sheet id inside the dialog.
        final BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(((View) bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet)));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet fully down hides the view but leaves the dialog open. So the
                // dialog is dismissed here, and the behavior is put back to collapsed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        View.OnClickListener wechatListener;
        wechat.setOnClickListener( wechatListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A statistics event is sent only when message_info carries share_statistics with
                // a non-empty key for this button. message_info itself is dereferenced without a
                // check.
                if (shareItemResult.message_info.share_statistics != null && !StringUtils.isKong(shareItemResult.message_info.share_statistics.share_wechat)) {
                    StatisticsManager.onEvent(mActivity,shareItemResult.message_info.share_statistics.share_wechat);
                }
                // path lands in shareWechat's imgUrl parameter. getPromo becomes isDefaultPic, and
                // iconByte becomes the thumbnail used when getPromo is false.
                shareWechat(url, mActivity, title, des,0,path,getPromo,iconByte);
            }
        });
        moment.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareItemResult.message_info.share_statistics != null && !StringUtils.isKong(shareItemResult.message_info.share_statistics.share_moments)) {
                    StatisticsManager.onEvent(mActivity,shareItemResult.message_info.share_statistics.share_moments);
                }
                shareWechat(url, mActivity, title, des,1,path,getPromo,iconByte);
            }
        });
        poster.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster is not built here. A CreatePosterEvent carrying the result and the
                // activity is posted on the default EventBus for a subscriber to handle.
                CreatePosterEvent mCreatePosterEvent = new CreatePosterEvent();
                mCreatePosterEvent.shareItemResult = shareItemResult;
                mCreatePosterEvent.activity = mActivity;
                EventBus.getDefault().post(mCreatePosterEvent);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }
    /**
     * Bottom sheet driven by shareBean.shareType. The poster button is always hidden. With a null
     * bean, no click listeners are set, and both buttons keep their layout visibility.
     */
    public static void showTypeShareDialog(final Activity mActivity, final ShareBean shareBean) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity);
        bottomSheetDialog.setContentView(R.layout.rent_dialog_bottom_sheet);
        TextView wechat = (TextView) bottomSheetDialog.findViewById(R.id.wechat);
        TextView moment = (TextView) bottomSheetDialog.findViewById(R.id.moment);
        TextView poster = (TextView) bottomSheetDialog.findViewById(R.id.poster);

        poster.setVisibility(View.GONE);
        if (shareBean!=null) {
            // These are substring checks, so a shareType of "wechatline" alone also contains
            // "wechat" and shows both buttons. shareType must be non-null.
            if (shareBean.shareType.contains("wechat")){
                wechat.setVisibility(View.VISIBLE);
            } else {
                wechat.setVisibility(View.GONE);
            }
            if (shareBean.shareType.contains("wechatline")){
                moment.setVisibility(View.VISIBLE);
            } else {
                moment.setVisibility(View.GONE);
            }
            wechat.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWechat2(mActivity,0,shareBean);
                    bottomSheetDialog.dismiss();
                }
            });
            moment.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This clears isMini on the caller's own bean before the timeline share, so
                    // later uses of the same bean see false.
                    shareBean.isMini = false;
                    shareWechat2(mActivity,1,shareBean);
                    bottomSheetDialog.dismiss();
                }
            });
        }

        // Same hide-to-dismiss handling as in showShareDialog.
        final BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(((View) bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet)));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bottomSheetDialog.show();
    }
    /**
     * @param description 描述
     */
    public static void shareSina(String url, Activity shareActivity, String title, Activity activityReference, String imgPath, String description, Boolean isDefaultPic){
        // Shares a web link to Weibo through Umeng. shareActivity supplies resources for the
        // fallback icons, while activityReference hosts the UMImage and the ShareAction.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        // A non-empty imgPath is used as a remote thumbnail after PhotoUtils adds its suffix.
        // Otherwise isDefaultPic picks share_promo or the launcher icon, and a null isDefaultPic
        // throws on unboxing.
        if (imgPath != null && !StringUtils.isEmpty(imgPath)){
            web.setThumb(new UMImage(activityReference, PhotoUtils.addPicSuffix(imgPath, PicSuffix.ShareVideo)));  //缩略图
        } else {
            ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
            if (isDefaultPic) {
                Bitmap bmp = BitmapFactory.decodeResource(shareActivity.getResources(), R.drawable.share_promo);
                bmp.compress(Bitmap.CompressFormat.PNG, 80, mByteArrayOutputStream);//80是压缩率
            } else {
                Bitmap bmp = BitmapFactory.decodeResource(shareActivity.getResources(), R.drawable.icon_launcher);
                bmp.compress(Bitmap.CompressFormat.PNG, 80, mByteArrayOutputStream);//80是压缩率
            }
            web.setThumb(new UMImage(activityReference, mByteArrayOutputStream.toByteArray()));

            try {
                mByteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        web.setDescription(description);//描述
        // The success toast appears only when the platform's name is SINA. Errors and cancels
        // always toast, and the error cause is logged under the tag "throw".
        UMShareListener shareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (platform.toString().equals("SINA")){
                    ToastUtils.showLong("微博分享成功");
                }
            }
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showLong("分享失败");
                if(t!=null){
                    Log.d("throw","throw:"+t.getMessage());
                }
            }
            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showLong("分享取消");
            }
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        };

        //使用ShareAction进行分享  如果想分享纯文本就不要设置withMedia多媒体
        new ShareAction(activityReference).setPlatform(SHARE_MEDIA.SINA)
                .withMedia(web)
                .setCallback(shareListener).share();

    }
    /**
     * 微信分享
     *
     * @param scene 场景
     */
    public static void shareWechat(String url, Activity activity, String title, String description, int scene, String imgUrl, Boolean isDefaultPic, byte[] miniProgram) {
        // Both branches build the same request. The only effect of scene is the req.scene
        // assignment below.
        Req req;
        if (scene == 0) {
            req = getWXReq(url, activity, title, description,isDefaultPic,miniProgram);
        } else {
            req = getWXReq(url, activity, title, description,isDefaultPic,miniProgram);
        }
        // scene is copied straight into req.scene, so it must match the SDK's scene constants. The
        // dialog passes 0 for chat and 1 for moments.
        req.scene = scene;
        // 判断用户设备中是否安装微信(未安装情况下)
        if (!ZZApplication.getInstance().mWeixinAPI.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.install_wechat);
        } else {
            ZZApplication.getInstance().mWeixinAPI.sendReq(req);
        }
    }

    public static void shareWechat2(Activity activity, int scene, ShareBean shareBean) {
        // The ShareBean form of shareWechat, with getWXReq2 choosing the thumbnail.
        Req req;
        if (scene == 0) {
            req = getWXReq2(activity, shareBean);
        } else {
            req = getWXReq2(activity, shareBean);
        }
        // As in shareWechat, the caller's integer becomes the SDK scene as is.
        req.scene = scene;
        // 判断用户设备中是否安装微信(未安装情况下)
        if (!ZZApplication.getInstance().mWeixinAPI.isWXAppInstalled()) {
            ToastUtils.showShort(R.string.install_wechat);
        } else {
            ZZApplication.getInstance().mWeixinAPI.sendReq(req);
        }
    }

    public static void shareImage(Bitmap bitmap, String backType) {
        // Sends a local Bitmap as an image message with empty title and description.
        WXImageObject imgObj = new WXImageObject(bitmap);//needs pic from local
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = "";
        msg.description = "";
        msg.mediaObject = imgObj;
        Req req = new Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // "wechat" selects a chat session, and "wechatline" selects the timeline. Any other value,
        // including null, leaves the default scene.
        if ("wechat".equals(backType)){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else if("wechatline".equals(backType)){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // Unlike the other senders, this skips the WeChat-installed check and sends directly.
        ZZApplication.getInstance().mWeixinAPI.sendReq(req);
    }

    /**
     * Shared mutable request that each completed MyTask writes into before sending. Concurrent
     * tasks overwrite one another's value.
     */
    public static SendMessageToWX.Req req = new SendMessageToWX.Req();
}
