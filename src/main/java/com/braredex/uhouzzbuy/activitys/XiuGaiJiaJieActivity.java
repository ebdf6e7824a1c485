/*
 * Lets the user edit a personal signature text and send it to the server. initView() fills the
 * editor from the cached user info when logged in, shows a "length/50" counter and hooks up the
 * save and back buttons. A text watcher keeps the counter and the save colour in step with edits.
 * Saving posts the text as "mark" through the app's request queue; on success it refreshes user
 * info and closes the page. A progress dialog covers the request and is cancelled on every
 * outcome. The back button and the hardware back key both ask for confirmation before finishing.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.internal.view.SupportMenu;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XiuGaiJiaJieActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.char_num)
    TextView charNum;
    @BindView(R.id.introduce)
    EditText introduce;
    @BindView(R.id.backBtn)
    ImageButton mBackBtn;
    @BindView(R.id.previewBtn)
    TextView save;
    private TextWatcher mTextWatch = new CharCountWatcher();

    /**
     * Updates the counter and the save button colour after each edit. Empty text turns save black
     * (MEASURED_STATE_MASK is opaque black); any other length turns it red (CATEGORY_MASK is
     * opaque red). For example, typing "hi" shows "2/50" in red.
     */
    class CharCountWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            XiuGaiJiaJieActivity.this.charNum.setText(s.length() + "/" + 50);
            XiuGaiJiaJieActivity.this.save.setTextColor(s.length() == 0 ? ViewCompat.MEASURED_STATE_MASK : SupportMenu.CATEGORY_MASK);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_xiu_gai_jia_jie;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void firstRequest(int id) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        // 0 is View.VISIBLE; the save view is reused from the title bar and shown here with the
        // save label.
        this.save.setVisibility(0);
        this.save.setText(getString(R.string.save));
        // The text is prefilled only for a logged-in user with a non-empty signature; otherwise
        // the editor starts empty.
        if (this.mApp.isLogin() && !TextUtils.isEmpty(this.mApp.getUserInfo().mark)) {
            this.introduce.setText(this.mApp.getUserInfo().mark);
        }
        // The counter is set after the prefill, so it matches the loaded text, for example "12/50"
        // for a 12-character signature.
        this.charNum.setText(this.introduce.getText().toString().length() + "/" + 50);
        this.save.setOnClickListener(this);
        this.mBackBtn.setOnClickListener(this);
        // The watcher is added after setText, so the prefill does not trigger it, and the save
        // colour only changes on the first edit.
        this.introduce.addTextChangedListener(this.mTextWatch);
    }

    @Override
    public void initData() {
    }

    @Override
    public String getTitleString() {
        return getString(R.string.personal_signature);
    }

    @Override
    public void onClick(View v) {
        if (this.save == v) {
            invokeUpdateJiaJie();
        } else if (this.mBackBtn == v) {
            editPagePrompt();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the back key, which shows the same confirmation as the on-screen back
        // button. The method returns false for every key and does not call super.onKeyDown.
        if (keyCode == 4) {
            editPagePrompt();
        }
        return false;
    }

    public void editPagePrompt() {
        // Only the positive button finishes the activity; cancel just dismisses the dialog and
        // leaves the edit open.
        new MaterialDialog.Builder(this.mActivity).content(getString(R.string.edit_page_prompt)).positiveText(getString(R.string.confirm)).negativeText(getString(R.string.cancel)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                XiuGaiJiaJieActivity.this.finish();
            }
        }).show();
    }

    private void invokeUpdateJiaJie() {
        String mark = this.introduce.getText().toString();
        // Empty text is rejected with a toast before any dialog or request is started, so no
        // dialog is left open.
        if (TextUtils.isEmpty(mark)) {
            ToastUtils.showShort(getString(R.string.enter_personal_signature));
            return;
        }
        showDialog();
        Map<String, String> params = new HashMap(10);
        params.put("mark", mark);
        this.mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.househub.example/app6.5/index.php/manage/changeUserInfo", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // A code of 0 counts as success; any other code shows the server's "message".
                    // A missing "code" or "message" field throws JSONException, handled below.
                    if (response.getInt("code") == 0) {
                        XiuGaiJiaJieActivity.this.mApp.refreshUserInfo();
                        ToastUtils.showShort(XiuGaiJiaJieActivity.this.getString(R.string.update_successful));
                        XiuGaiJiaJieActivity.this.finish();
                    } else {
                        ToastUtils.showShort(response.getString("message"));
                    }
                } catch (JSONException e) {
                    LogUtils.e(e.toString());
                    // The fallback shows the response's "message" if there is one, otherwise the
                    // exception text.
                    ToastUtils.showShort(response.optString("message", String.valueOf(e.getMessage())));
                } finally {
                    // The finally block closes the progress dialog after success, a failure code
                    // or a parse error alike.
                    XiuGaiJiaJieActivity.this.cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only closes the dialog; no message is shown to the user.
                XiuGaiJiaJieActivity.this.cancelDialog();
            }
        }));
    }
}
