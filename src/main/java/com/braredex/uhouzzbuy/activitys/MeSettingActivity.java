/*
 * Runs the settings screen. It shows the size of the app's cache folder and the version name, and
 * shows the account row, its divider and log-out only for a logged-in user. Every row tap goes
 * through one onClick, which dispatches by comparing the clicked view against the bound fields.
 * Clearing the cache deletes that folder depth-first and then resets the size label. Logging out
 * asks for confirmation, sends a request, and on result code 0 signs out of the Facebook login SDK
 * and starts a new login. The view fields are filled by MeSettingActivity_ViewBinding.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.MyConstants;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.ToLoginEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.DeviceUtil;
import com.braredex.uhouzzbuy.utils.FileSizeUtil;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 设置
 */
public class MeSettingActivity extends BaseActivity implements View.OnClickListener {


  @BindView(R.id.container_clear_cache) RelativeLayout containerClearCache;
  @BindView(R.id.about_us) TextView aboutUs;
  @BindView(R.id.language) TextView language;
  @BindView(R.id.business_cooperation) TextView businessCooperation;
  @BindView(R.id.feedback) TextView feedback;
  @BindView(R.id.log_out) TextView logOut;
  @BindView(R.id.cache) TextView cache;
  @BindView(R.id.version_number) TextView versionNumber;
  @BindView(R.id.versionBtn) RelativeLayout versionBtn;
  @BindView(R.id.line1) View line1;
  @BindView(R.id.account_and_safety) RelativeLayout accountAndSafety;
  @BindView(R.id.tv_account_and_safety) TextView mTvAccountAndSafety;
  @BindView(R.id.safety_tag) ImageView safetyTag;
  /**
   * The "auhouzz" folder under the app's cache directory, set in initView; it is both measured for
   * the size label and deleted by invokeClearCache.
   */
  private File file;
  private long size;
  /**
   * Counts taps on the version row and is never reset, so the toast appears on exactly the fifth
   * tap and not on the sixth or later.
   */
  private long mClickNum = 0;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override protected int getLayoudId() {
    return R.layout.activity_me_setting;
  }

  @Override public String getTitleString() {
    return getString(R.string.setting);
  }

  @Override public void firstRequest(int page) {

  }

  @Override public void initView() {
    // The label reflects only this subfolder, not the whole cache directory or the image library's
    // disk cache.
    file = new File(ZZApplication.mInstance.getApplicationContext().getCacheDir(), "auhouzz");
    cache.setText(FileSizeUtil.getAutoFileOrFilesSize(file));
    // For a version name of 2.3 the label reads "v2.3".
    String versionNumberStr = "v" + DeviceUtil.getAppVersionName(mActivity);

    versionNumber.setText(versionNumberStr);
    accountAndSafety.setOnClickListener(this);
    language.setOnClickListener(this);
    containerClearCache.setOnClickListener(this);
    aboutUs.setOnClickListener(this);
    businessCooperation.setOnClickListener(this);
    feedback.setOnClickListener(this);
    logOut.setOnClickListener(this);
    versionBtn.setOnClickListener(this);

    // The account row, divider and log-out button share one login check, so a logged-out user sees
    // none of the three.
    accountAndSafety.setVisibility(mApp.isLogin() ? View.VISIBLE : View.GONE);
    line1.setVisibility(mApp.isLogin() ? View.VISIBLE : View.GONE);
    logOut.setVisibility(mApp.isLogin() ? View.VISIBLE : View.GONE);
    updateEmailConfirmed();
  }

  @Override public void onClick(View v) {
    // The branches compare identity against the bound views, and each view here is registered with
    // setOnClickListener(this) in initView.
    if (v == accountAndSafety) {
      StatisticsManager.onEvent(mActivity, "my_set_safe");
      // The warning text and tag are cleared before leaving, so this screen shows no email warning
      // afterwards until updateEmailConfirmed runs again.
      mTvAccountAndSafety.setText("");
      startActivity(new Intent(this, AccountSecurityActivity.class));
      safetyTag.setVisibility(View.GONE);
    } else if (v == containerClearCache) {
      invokeClearCache();
    } else if (v == aboutUs) {
      startActivity(new Intent(this, AboutUsActivity.class));
    } else if (v == businessCooperation) {
      // MyConstants.isZh chooses between the Chinese and English page.
      mApp.showWebView(mActivity,
          MyConstants.isZh ? "https://pcpic.shop.example/webapptest/htmls/business/businessCooperation.html"
              : "https://pcpic.shop.example/webapptest/htmls/business/businessCooperation-en.html");
    } else if (v == feedback) {
      StatisticsManager.onEvent(mActivity, "my_set_feedback");
      startActivity(new Intent(this, FeedbackActivity.class));
    } else if (v == logOut) {
      invokeLogOut();
    } else if (v == language) {
      StatisticsManager.onEvent(mActivity, "my_set_language");
      startActivity(new Intent(this, LanguageSettingActivity.class));
    } else if (versionBtn == v) {
      // the fifth tap on the version shows the channel name
      mClickNum++;
      if (mClickNum == 5) {
        ToastUtils.showShort(ZZApplication.getInstance().channelName);
      }
    }
  }

  private void invokeClearCache() {
    showDialog();
    // No scheduler is set, so the deletion and onComplete run on the calling (click) thread before
    // this method returns. The observer receives no items; only completion or an error matters.
    Observable.create(new ObservableOnSubscribe<Integer>() {
      @Override public void subscribe(@NonNull ObservableEmitter<Integer> e) {
        deleteFile(file);
        e.onComplete();
      }
    }).subscribe(new Observer<Integer>() {
      private Disposable mDisposable;

      @Override public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
      }

      @Override public void onNext(@NonNull Integer value) {

      }

      // On failure the progress dialog is dismissed, but the label and preference keep their old
      // values.
      @Override public void onError(@NonNull Throwable e) {
        cancelDialog();
      }

      @Override public void onComplete() {
        ToastUtils.showShort(getString(R.string.clear_cache));
        // Fresco's disk cache is cleared separately from the deleted folder.
        Fresco.getImagePipeline().clearDiskCaches();
        // The label is set to a fixed zero string instead of measuring the folder again.
        cache.setText("0.00 B");
        SPUtils.getInstance().put("main_cache_key", "");
        cancelDialog();
      }
    });
  }

  //递归删除文件
  private void deleteFile(File file) {
    // Children are deleted before their directory because File.delete does not remove a non-empty
    // directory.
    if (file.isDirectory()) {
      File[] files = file.listFiles();
      for (int i = 0; i < files.length; i++) {
        deleteFile(files[i]);
      }
      file.delete();
    } else if (file.exists()) {
      file.delete();
    }
  }

  //获取文件大小
  public long getFolderSize(File file) {
    // Adds up file lengths recursively, and a directory counts only as the total of its contents.
    // For example, a 100-byte file plus a subfolder holding a 50-byte file gives 150.
    long size = 0;
    File[] fileList = file.listFiles();
    for (int i = 0; i < fileList.length; i++) {
      if (fileList[i].isDirectory()) {
        size = size + getFolderSize(fileList[i]);
      } else {
        size = size + fileList[i].length();
      }
    }
    return size;
  }

  private void invokeLogOut() {
    new MaterialDialog.Builder(mActivity).content(R.string.are_you_sure_log_out)
        .positiveText(R.string.confirm)
        .negativeText(R.string.cancel)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // The logout request is sent with no parameters.
            HashMap<String, String> params = new HashMap<>(10);
            // The dialog shown here is dismissed on every outcome: by the finally block after a
            // response, including a parse failure, or by the error listener.
            showDialog();
            MyJsonObjectRequest request =
                new MyJsonObjectRequest("https://api.shop.example/index.php/buser/User/logout", params, new Response.Listener<JSONObject>() {
                  @Override public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                      // The response is parsed as NoDataResult, where code 0 means the server
                      // accepted the logout.
                      NoDataResult result = new Gson().fromJson(response.toString(), NoDataResult.class);
                      // On success the app signs out of the Facebook SDK before reLogin. Any other
                      // code only shows the server's message, and the user stays logged in.
                      if (result.code == 0) {
                        LoginManager.getInstance().logOut();
                        mApp.reLogin(mActivity);
                      } else {
                        ToastUtils.showShort(result.message);
                      }
                    } catch (Exception e) {

                    } finally {
                      cancelDialog();
                    }
                  }
                }, new Response.ErrorListener() {
                  @Override public void onErrorResponse(VolleyError error) {
                    cancelDialog();
                  }
                });
            mApp.addToRequestQueue(request);
          }
        })
        .show();
  }

  @Override public void initData() {

  }

  /**
   * A ToLoginEvent forces the same sign-out and re-login as a successful logout, then dismisses
   * any dialog that a request left open.
   */
  @Override public void onEventMainThread(IEvent event) {
    if (event instanceof ToLoginEvent) {
      LoginManager.getInstance().logOut();
      mApp.reLogin(mActivity);
      ToastUtils.showShort(getString(R.string.account_failure_coureLogin));
      cancelDialog();
    }
  }

  /**
   * Only for a logged-in user: emailconfirmed "1" hides the warning, and "0" shows the text and
   * tag. Any other value leaves both views as they were.
   */
  public void updateEmailConfirmed() {
    if (mApp.isLogin()) {
      if (StringUtils.isEquals(mApp.getUserInfo().emailconfirmed, "1")) {
        mTvAccountAndSafety.setText("");
        safetyTag.setVisibility(View.GONE);
      } else if (StringUtils.isEquals(mApp.getUserInfo().emailconfirmed, "0")) {
        mTvAccountAndSafety.setText(getString(R.string.email_not_confirm));
        safetyTag.setVisibility(View.VISIBLE);
      }
    }
  }
}
