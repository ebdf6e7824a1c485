/*
 * Collects feedback text and a phone number or e-mail address, and posts them to the feedback
 * endpoint. Clicks go through onClick and keys through onKeyDown. Back, whether the key or the
 * button, asks for confirmation before closing. A live counter shows the typed length out of 200,
 * and a successful post closes the screen with a toast.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.input_feedback)
  EditText inputFeedback;
  @BindView(R.id.phone)
  EditText phone;
  @BindView(R.id.commit)
  Button commit;
  @BindView(R.id.backBtn)
  ImageButton mBackBtn;
  @BindView(R.id.txt_count)
  TextView txtCount;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void initData() {
  }

  @Override public void initView() {
    inputFeedback.addTextChangedListener(textWatcher);
    commit.setOnClickListener(this);
    // The activity handles both clicks itself and tells them apart by view identity in onClick.
    mBackBtn.setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    if (commit == v) {
      invokeSubmitFeedback();
    } else if (mBackBtn == v) {
        editPagePrompt();
    }
  }

  /**
   * For the back key, the prompt opens instead of the screen closing at once. super is never
   * called, and false is returned for every key.
   */
  @Override public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      editPagePrompt();
    }
    return false;
  }

  public void editPagePrompt() {
    new MaterialDialog.Builder(mActivity) //
        .content(R.string.edit_page_prompt)
        .positiveText(R.string.confirm)
        .negativeText(R.string.cancel)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


            // Only the positive button closes the screen; cancelling keeps the typed text in
            // place.
            FeedbackActivity.this.finish();
          }
        })
        .show();
  }

  @Override public String getTitleString() {
    return getString(R.string.title_FeedbackActivity);
  }

  @Override protected int getLayoudId() {
    return R.layout.activity_feed_back;
  }

  /**
   * There is no initial load; the submit below is this screen's only request.
   */
  @Override public void firstRequest(int mState) {
  }

  private void invokeSubmitFeedback() {
    final String mContentStr = inputFeedback.getText().toString().trim();
    final String mContactInfoStr = phone.getText().toString().trim();

    // Both fields are checked after trimming, so whitespace-only input counts as empty and nothing
    // is sent.
    if (TextUtils.isEmpty(mContentStr)) {
      ToastUtils.showShort(getString(R.string.toast_text_FeedbackActivity));
      return;
    }
    if (TextUtils.isEmpty(mContactInfoStr)) {
      ToastUtils.showShort("手机号或邮箱不能为空");
      return;
    }
    // The progress dialog opened here is closed in both the response listener and the error
    // listener.
    showDialog();
    Map<String, String> mBodyMap = new HashMap<>(10);
    mBodyMap.put("content", mContentStr);
    mBodyMap.put("contact", mContactInfoStr);

    MyJsonObjectRequest mRequest =
        new MyJsonObjectRequest("https://api.shop.example/index.php/buser/User/feedback", mBodyMap, new Response.Listener<JSONObject>() {
          @Override public void onResponse(JSONObject response) {
            LogUtils.v(response.toString());
            cancelDialog();
            try {
              BaseData data = new Gson().fromJson(response.toString(), BaseData.class);
              if (data.code == 0) {
                // On code 0 the screen closes and toasts the server message, or a default text
                // when that message is empty.
                FeedbackActivity.this.finish();
                String mMsg;
                if (TextUtils.isEmpty(data.message)) {
                  mMsg = getString(R.string.toast1_text_FeedbackActivity);
                } else {
                  mMsg = data.message;
                }
                ToastUtils.showShort(mMsg);
              } else {
                ToastUtils.showShort(data.message);
              }
            } catch (Exception e) {
              LogUtils.e(e);
              ToastUtils.showShort(getString(R.string.json_error));
            }
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError error) {
            // A network failure closes the dialog without a message and leaves the form filled for
            // another try.
            cancelDialog();
          }
        });

    mApp.addToRequestQueue(mRequest);
  }

  private TextWatcher textWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // The counter is rebuilt from the whole new text on every change; for example, 35 characters
      // show 35/200.
      String num = s.length() + "/" + "200";
      txtCount.setText(num);
    }

    @Override public void afterTextChanged(Editable s) {
    }
  };
}
