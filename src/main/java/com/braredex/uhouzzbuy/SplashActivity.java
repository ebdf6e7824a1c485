/*
 * Runs the launch screen. It reads deep-link URI parameters and notification extras into string
 * fields and sets startup flags in shared preferences. After a two-second delay it checks four
 * runtime permissions, and once they are granted it hands control to goNextActivity. That method
 * opens the guide screen, shows a cached start-up ad with a three-second countdown, or opens
 * MainActivity. The guide and main paths copy the same collected fields into the outgoing Intent
 * and finish this activity, while goGuideActivity, goMainActivity, the ad tap and onDestroy each
 * clear every pending callback on the shared handler.
 */
package com.braredex.uhouzzbuy;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braredex.uhouzzbuy.activitys.MainActivity;
import com.braredex.uhouzzbuy.dialog.WarnDialog;
import com.braredex.uhouzzbuy.gudie.CustomVideoView;
import com.braredex.uhouzzbuy.gudie.GuideActivity;
import com.braredex.uhouzzbuy.model.bean.GuangGao;
import com.braredex.uhouzzbuy.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * Bound to views of activity_welcome by SplashActivity_ViewBinding; every id named here must
     * exist in that layout or binding fails.
     */
    @BindView(R.id.shimmer_view_container) ShimmerFrameLayout shimmerViewContainer;
    @BindView(R.id.qh360Shoufa) LinearLayout qh360Shoufa;
    @BindView(R.id.xiaomiShoufa) ImageView xiaomiShoufa;
    @BindView(R.id.baiduShoufa) ImageView baiduShoufa;
    @BindView(R.id.shoufaLayout) FrameLayout shoufaLayout;
    @BindView(R.id.sample_content_fragment) FrameLayout sampleContentFragment;

    @BindView(R.id.mVideoView) CustomVideoView mVideoView;
    @BindView(R.id.jumpBtn) Button jumpBtn;
    @BindView(R.id.mVideoViewLayout) FrameLayout mVideoViewLayout;

    @BindView(R.id.mIndexAdImage) ImageView mIndexAdImage;
    @BindView(R.id.mIndexAdBottomLogo) ImageView mIndexAdBottomLogo;
    @BindView(R.id.mIndexJumpBtn) Button mIndexJumpBtn;
    @BindView(R.id.mIndexAdLayout) FrameLayout mIndexAdLayout;

    @BindView(R.id.welcome_layout) FrameLayout welcomeLayout;

    /**
     * Copied from mApp in initView and compared with three fixed channel names to choose which
     * badge to show.
     */
    private String channelName;
    /**
     * The delayed permission check posted from initView; it is dropped whenever the handler's
     * callbacks are cleared.
     */
    private Runnable mRunnable;
    /**
     * When true in initView, all preferences are wiped once; onStop then stores false under
     * "isenfirst" so later launches keep their data.
     */
    private boolean isEnFirst = true; // 默认要从英语版开始使用

    /**
     * Every entry must be granted before the app leaves the splash screen; both the check loop and
     * the request use the whole array.
     */
    private static String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; any other request
     * code goes to super.
     */
    private static final int REQUEST_PERMISSION = 0;
    /**
     * These start empty, but Uri.getQueryParameter returns null for a missing key, so after
     * initData any deep-link field can be null; all are forwarded as extras unchanged.
     */
    private String cust_id = "";//推送得到的ID
    private String source_flag = "";//房源来源标签
    private String diary_id = "";//uhouzz房源ID
    private String nest_id = "";//非uhouzz房源ID
    private String houseType = "";//House&Room
    private String schoolId = "";
    private String hid = "";
    private String custRoommateId = "";
    private String action = "";
    private String view_cust_id = "";
    private String username = "";
    private String profileimgurl = "";
    private String orderId = "";
    private String userId = "";
    /**
     * mGo_id and mType are set only from the URI "type" parameter and are forwarded as
     * actionTypeID and actionType.
     */
    private String mGo_id = "";
    private String mType = "";

    /**
     * 请求权限
     */
    private void requestLocationPermission() {
        // All four permissions are requested, not only location. If the system wants a rationale
        // for any one of them, the request waits behind an indefinite snackbar whose action button
        // triggers it; otherwise it is made at once. Either way the answer arrives in
        // onRequestPermissionsResult.
        if (isShouldShowRequestPermission()) {// 如果应该显示请求权限的理由，则
            Snackbar snackbar = Snackbar.make(sampleContentFragment, R.string.allow_permissions_to_run_apps, Snackbar.LENGTH_INDEFINITE).setAction(
                R.string.complete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 申请相关权限
                        ActivityCompat.requestPermissions(mActivity, PERMISSIONS, REQUEST_PERMISSION);
                    }
                });
            // The message colour is set on the snackbar's own text view, found by the id
            // snackbar_text.
            snackbar.setActionTextColor(Color.parseColor("#E91E63"));
            TextView tvSnackBarText = snackbar.getView().findViewById(R.id.snackbar_text);
            tvSnackBarText.setTextColor(Color.parseColor("#FFFFFF"));
            snackbar.show();
        } else {
            ActivityCompat.requestPermissions(mActivity, PERMISSIONS, REQUEST_PERMISSION);
        }
    }

    /**
     * 判断当前是否应该显示请求权限的理由
     */
    private boolean isShouldShowRequestPermission() {
        // True as soon as one permission needs a rationale; the system reports false for
        // permissions never asked before and for ones the user blocked from asking again, so a
        // first launch requests directly.
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean checkSelfPermission() {
        // Stops at the first permission not granted, so a single missing one triggers the request
        // for the whole array.
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override protected int getLayoudId() {
        return R.layout.activity_welcome;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION) {
            //判断是否获得权限
            boolean granted = grantResults.length > 0;
            // An empty grantResults (interrupted or cancelled request) counts as not granted.
            for (int aGrantResult : grantResults) { // 如果有任何一个请求权限失败，则
                // Example: results {GRANTED, DENIED, GRANTED} stop at the second entry with
                // granted false; any single denial leads to the warning dialog instead of moving
                // on.
                if (aGrantResult == PackageManager.PERMISSION_DENIED) {// 请求权限失败
                    granted = false;
                    break;
                }
            }
            if (granted) {
                goNextActivity();
            } else {
                // A denial is not requested again here: the dialog's button opens this app's
                // system settings page if some activity can handle that Intent, and finishes the
                // splash screen in both cases, so the user must relaunch after granting.
                WarnDialog warnDialog = new WarnDialog(mActivity, getString(R.string.Allow_permissions_to_run_app), new WarnDialog.OnClickListener() {
                    @Override public void OnClick() {
                        // 进入应用详情，然后让用户手动授权
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                        finish();
                    }
                });
                warnDialog.show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override public void initData() {
        // 通过浏览器打开 APP 的 DeepLinkPage
        Intent intent = getIntent();
        Uri uri = intent.getData();
        Bundle extras = intent.getExtras();
        // source_flag decides which field receives the shared infoId parameter: "1" fills
        // diary_id, "2" nest_id, "4" or "5" custRoommateId; any other value leaves all three
        // empty.
        if (uri != null) {
            cust_id = uri.getQueryParameter("cust_id");
            source_flag = uri.getQueryParameter("source_flag");
            if (StringUtils.isEquals(source_flag, "1")) {
                diary_id = uri.getQueryParameter("infoId");
            } else if (StringUtils.isEquals(source_flag, "2")) {
                nest_id = uri.getQueryParameter("infoId");
            } else if (StringUtils.isEquals(source_flag, "4") || StringUtils.isEquals(source_flag, "5")) {
                custRoommateId = uri.getQueryParameter("infoId");
            }
            houseType = uri.getQueryParameter("houseType");
            // The query key "shoolId" is read as it stands into schoolId.
            schoolId = uri.getQueryParameter("shoolId");
            hid = uri.getQueryParameter("hid");

            // The URI path chooses extra fields. For "/housedetail", hid is read again and
            // houseType is overwritten from the "type" parameter, e.g.
            // /housedetail?hid=12&type=House gives hid "12" and houseType "House".
            action = uri.getPath();
            if (!StringUtils.isKong(action)) {
                if (action.equals("/chatSessionPage")) { // action => /chatSessionPage
                    view_cust_id = uri.getQueryParameter("view_cust_id");
                    username = uri.getQueryParameter("username");
                    profileimgurl = uri.getQueryParameter("profileimgurl");
                } else if (action.equals("/housedetail")) {// action => /housedetail
                    hid = uri.getQueryParameter("hid");
                    houseType = uri.getQueryParameter("type");
                } else if (action.equals("/payRentOrderDetail")) {// action => /payRentOrderDetail
                    orderId = uri.getQueryParameter("orderId");
                } else if (action.equals("/userInfoHome")) {// action => /userInfoHome
                    userId = uri.getQueryParameter("userId");
                }
            }
        }

        // get msg data if they are exist
        if (extras != null) {
            // Only when the goMessage extra is true is a payload {type 0, msg_id, data {order_id}}
            // built and stored under "notification_data"; a missing msg_id extra becomes 0 through
            // getInt.
            boolean goNotificationActivity = extras.getBoolean("goMessage", false);
            if (goNotificationActivity) {
                try {
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("type", 0);
                    dataJson.put("msg_id", extras.getInt("msg_id"));
                    JSONObject data = new JSONObject();
                    data.put("order_id", extras.getString("order_id"));
                    dataJson.put("data", data);
                    SPUtils.getInstance().put("notification_data", dataJson.toString());
                } catch (JSONException e) {
                    // A JSONException only prints the stack trace, and nothing is stored for this
                    // launch.
                    e.printStackTrace();
                }
            }
        }

        if (null != uri) {
            // The same "type" parameter also drives mType: "house_detail", "unit_detail" and
            // "order_detail" take the id from house_id, unit_id or order_id, and any other
            // non-empty type is kept with mGo_id left empty. In the /housedetail example, mType
            // becomes "House" and mGo_id stays empty.
            if (!StringUtils.isEmpty(uri.getQueryParameter("type"))) {
                mType = uri.getQueryParameter("type");
                if ("house_detail".equals(mType))
                    mGo_id = uri.getQueryParameter("house_id");
                else if ("unit_detail".equals(mType))
                    mGo_id = uri.getQueryParameter("unit_id");
                else if ("order_detail".equals(mType)) mGo_id = uri.getQueryParameter("order_id");
            }
        } else {
            LogUtils.v("uri为空");
        }
    }

    @Override public void initView() {
        channelName = mApp.channelName;
        // The currency signs that priced screens read (getCurrencySignMap) load as the app starts.
        mApp.requestCountries();

        mVideoViewLayout.setVisibility(View.GONE); // 先默认隐藏起来
        // 初始化首发的图标
        if ("qh360".equals(channelName)) {
            shoufaLayout.setVisibility(View.VISIBLE);
            qh360Shoufa.setVisibility(View.VISIBLE);
            xiaomiShoufa.setVisibility(View.INVISIBLE);
            baiduShoufa.setVisibility(View.INVISIBLE);
        } else if ("xiaomi1".equals(channelName)) {
            shoufaLayout.setVisibility(View.VISIBLE);
            qh360Shoufa.setVisibility(View.INVISIBLE);
            xiaomiShoufa.setVisibility(View.VISIBLE);
            baiduShoufa.setVisibility(View.INVISIBLE);
        } else if ("baidu".equals(channelName)) {
            shoufaLayout.setVisibility(View.VISIBLE);
            qh360Shoufa.setVisibility(View.INVISIBLE);
            xiaomiShoufa.setVisibility(View.INVISIBLE);
            baiduShoufa.setVisibility(View.VISIBLE);
        } else {
            shoufaLayout.setVisibility(View.INVISIBLE);
        }

        //获取SP保存的首次使用APP的boolean，其中第二个参数为默认值
        isEnFirst = SPUtils.getInstance().getBoolean("isenfirst", !MyConstants.isZh);
        //只让英语版第一次才被清除程序数据
        if (isEnFirst) SPUtils.getInstance().clear();
        // Order matters: the wipe just above also removed "isfirst", "VERSION_NUM" and
        // "isNeedToGuide", so a wiped install reads as a first use and defaults to the guide.
        mApp.isFirstUseApp = SPUtils.getInstance().getBoolean("isfirst", true);
        // Compares the device SDK version code with the one stored on the last launch. For
        // example, a stored "0" after a wipe and SDK 28 give 28 > 0, true; "28" is then stored, so
        // the next launch on the same device gives false.
        mApp.isUpdateApp = Integer.parseInt(DeviceUtils.getSDKVersionCode() + "") > Integer.parseInt(SPUtils.getInstance().getString("VERSION_NUM", "0"));
        // A stored isNeedToGuide value wins; only when it is absent does the first-use-or-update
        // result apply.
        mApp.isNeedToGuide = SPUtils.getInstance().getBoolean("isNeedToGuide", mApp.isFirstUseApp || mApp.isUpdateApp);
        SPUtils.getInstance().put("VERSION_NUM", DeviceUtils.getSDKVersionCode() + ""); // 更新 VERSION_NUM

        // Fires after 2000 ms. It proceeds if all permissions are held and otherwise starts the
        // request; an exception from either step also falls through to goNextActivity, so the
        // splash screen is not left waiting.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (checkSelfPermission()) { // 如果已获得所需权限，则
                        goNextActivity();
                    } else {
                        requestLocationPermission();
                    }
                } catch (Exception e) {
                    goNextActivity();
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(mRunnable, 2000);
    }

    private void goNextActivity() {
        // The guide takes precedence over both the ad and MainActivity.
        if (mApp.isNeedToGuide) {
            goGuideActivity();
        } else {
            boolean isHaveIndexAd = SPUtils.getInstance().getBoolean("isHaveIndexAd", false);
            SPUtils.getInstance().getBoolean("isHaveVideo", false);

            if (isHaveIndexAd) {
                String guanggaoJson = SPUtils.getInstance().getString("indexAdJson", "");
                // 查看是否需要显示启动图广告
                Long lastShow = SPUtils.getInstance().getLong("indexAdJsonTime", 0L);
                long needShow = System.currentTimeMillis() - lastShow;
                boolean isNeedShow = needShow > 3600000;

                if (StringUtils.isKong(guanggaoJson) || !isNeedShow) {
                    goMainActivity();
                } else {
                    try {
                        // Any failure in parsing the cached JSON or setting up the ad views falls
                        // to the catch and opens MainActivity.
                        final GuangGao guanggao = mGson.fromJson(guanggaoJson, GuangGao.class);
                        mIndexJumpBtn.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // Each way out of the ad (skip button, ad tap, countdown end)
                                // records the current time in indexAdJsonTime, which restarts the
                                // one-hour window.
                                SPUtils.getInstance().put("indexAdJsonTime", System.currentTimeMillis());
                                goMainActivity();
                            }
                        });
                        mIndexAdLayout.setVisibility(View.VISIBLE);
                        // The image URL depends on language: adpicture when MyConstants.isZh,
                        // otherwise adpicture_en.
                        ImageLoader.getInstance()
                            .displayImage(MyConstants.isZh ? guanggao.adpicture : guanggao.adpicture_en, mIndexAdImage, ZZApplication.options_ad);

                        mIndexAdLayout.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // Clearing all callbacks stops the pending countdown steps, so
                                // this tap is the only exit. The tapped ad travels as the
                                // GUANG_GAO extra, which goMainActivity never adds, and the
                                // deep-link extras are not sent on this path.
                                handler.removeCallbacksAndMessages(null);// remove mRunnable
                                SPUtils.getInstance().put("indexAdJsonTime", System.currentTimeMillis());
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                intent.putExtra("GUANG_GAO", guanggao); // 注意 GuangGao 要 implements Serializable, 否则会报错
                                startActivity(intent);
                                finish();
                            }
                        });

                        // The label reads 3 now, then 2, 1 and 0 at 1000, 2000 and 3000 ms, and
                        // the 3000 ms step opens MainActivity; the numbers follow fixed delays,
                        // not a measured clock.
                        mIndexJumpBtn.setText("3 " + getString(R.string.jump));
                        handler.postDelayed(new Runnable() {
                            @Override public void run() {
                                mIndexJumpBtn.setText("2 " + getString(R.string.jump));
                            }
                        }, 1000);
                        handler.postDelayed(new Runnable() {
                            @Override public void run() {
                                mIndexJumpBtn.setText("1 " + getString(R.string.jump));
                            }
                        }, 2000);
                        handler.postDelayed(new Runnable() {
                            @Override public void run() {
                                mIndexJumpBtn.setText("0 " + getString(R.string.jump));
                                SPUtils.getInstance().put("indexAdJsonTime", System.currentTimeMillis());
                                goMainActivity();
                            }
                        }, 3000);
                    } catch (Exception e) {
                        goMainActivity();
                    }
                }
            } else {
                goMainActivity();
            }
        }
    }

    /**
     * 前往 GuideActivity
     */
    private void goGuideActivity() {
        // Clears every pending callback on the handler, covering both the delayed permission check
        // and any countdown step.
        handler.removeCallbacksAndMessages(null);// remove mRunnable
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, GuideActivity.class);

        // These are the same extras as in goMainActivity, key for key, so a new field must be
        // added to both.
        intent.putExtra("cust_id", cust_id);
        intent.putExtra("diary_id", diary_id);
        intent.putExtra("nest_id", nest_id);
        intent.putExtra("houseType", houseType);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("hid", hid);
        intent.putExtra("source_flag", source_flag);
        intent.putExtra("custRoommateId", custRoommateId);
        intent.putExtra("action", action);
        intent.putExtra("view_cust_id", view_cust_id);
        intent.putExtra("username", username);
        intent.putExtra("profileimgurl", profileimgurl);
        intent.putExtra("userId", userId);
        intent.putExtra("orderId", orderId);
        // notification data
        intent.putExtra("actionType", mType);
        intent.putExtra("actionTypeID", mGo_id);

        startActivity(intent);
        finish();
    }

    private void goMainActivity() {
        // Reached from the permission path, the ad skip, the countdown end and the exception
        // fallbacks; clearing callbacks first keeps a later countdown step from opening
        // MainActivity again.
        handler.removeCallbacksAndMessages(null);// remove mRunnable

        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainActivity.class);

        intent.putExtra("cust_id", cust_id);
        intent.putExtra("diary_id", diary_id);
        intent.putExtra("nest_id", nest_id);
        intent.putExtra("houseType", houseType);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("hid", hid);
        intent.putExtra("source_flag", source_flag);
        intent.putExtra("custRoommateId", custRoommateId);
        intent.putExtra("action", action);
        intent.putExtra("view_cust_id", view_cust_id);
        intent.putExtra("username", username);
        intent.putExtra("profileimgurl", profileimgurl);
        intent.putExtra("userId", userId);
        intent.putExtra("orderId", orderId);
        // notification data
        intent.putExtra("actionType", mType);
        intent.putExtra("actionTypeID", mGo_id);
        // finish closes the splash screen, so Back from MainActivity does not return here.
        startActivity(intent);
        finish();
    }

    @Override public String getTitleString() {
        return null;
    }

    @Override public void firstRequest(int what) {

    }

    @Override public void onStart() {
        super.onStart();
        // The shimmer restarts on every onStart and is stopped in onStop, so it runs only while
        // the screen is visible.
        shimmerViewContainer.useDefaults();
        shimmerViewContainer.startShimmerAnimation();//启动动画
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onStop() {
        shimmerViewContainer.stopShimmerAnimation();//停止动画
        // Marks the one-time wipe as done; the flag is written on stop rather than in initView.
        if (isEnFirst) {
            SPUtils.getInstance().put("isenfirst", false);
        }
        super.onStop();
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override public void onDestroy() {
        // Drops pending runnables so none runs on a destroyed activity, and stops the video view
        // if it is still bound.
        handler.removeCallbacksAndMessages(null);// remove mRunnable
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and every other key return false here without reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键无效
            return false;
        }
        return false;
    }

}
