/*
 * Screen that asks for a password on a grid input and checks it with a server before the bank card
 * detail screen opens. initData reads a card type from the "object" extra. initView registers a
 * listener, so that once every grid cell is filled the password is MD5-hashed and posted. A reply
 * code of 0 opens BandBankInforActivity with the same card type, and any other code shows a dialog
 * with the server's message. The progress dialog from showDialog stays open until a reply or a
 * network error arrives.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.jungly.gridpasswordview.GridPasswordView;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.utils.MD5;

import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VertificationPwdActivity extends BaseActivity {

    @BindView(R.id.pswView)
    GridPasswordView pswView;
    /**
     * This stays null when the starting intent has no "object" extra, and the null is then passed
     * on unchanged to the next screen.
     */
    private String cardType;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_vertification_pwd;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null != intent && intent.hasExtra("object")) {
            cardType = intent.getStringExtra("object");
        }
    }

    @Override
    public void initView() {
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onInputFinish(String psw) {
                String pwd = pswView.getPassWord();
                // This runs only from onInputFinish, so a request is sent once the grid is full,
                // not on every keystroke.
                vertificationPsw(pwd);
            }

            @Override
            public void onTextChanged(String psw) {
            }
        });


        // Focus the password field shortly after the view is shown
        pswView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A simulated click on the grid, run 200 ms later, so the view is already laid out
                // when it happens.
                pswView.performClick();
            }
        }, 200);
    }

    @Override
    public void firstRequest(int count) {

    }

    @Override
    public String getTitleString() {
        return getString(R.string.str_add_band_card_authentication);
    }


    private void vertificationPsw(String psw) {
        showDialog();
        String url = "https://api.shop.example/v6.5/index.php/Wechatapp/Distribution/checkPassword";
        Map<String, String> map = new HashMap<String, String>(10);
        // The server receives the MD5 hash of the typed digits, never the digits themselves.
        map.put("password", MD5.MD5Encode(psw));
        MyJsonObjectRequest request = new MyJsonObjectRequest(url, map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The progress dialog is closed before parsing, so it goes away on
                        // success, on a rejected password and on a parse failure alike.
                        cancelDialog();

                        LogUtils.v(response.toString());
                        try {
                            BaseData base = new Gson().fromJson(response
                                    .toString(), BaseData.class);
                            // Only code 0 counts as success, and every other code, whatever its
                            // value, goes to the error dialog.
                            if (base.code == 0) {
                                Intent intent = new Intent(VertificationPwdActivity.this, BandBankInforActivity.class);
                                intent.putExtra("object", cardType);
                                startActivity(intent);
                            } else {

                                // The title says the password is wrong, the positive button is
                                // labelled for a forgotten password, and the body shows the
                                // server's message.
                                showErrorPswDialog(getString(R.string.str_pwd_error), getString(R.string.str_forget_pwd), base.message);

                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // String.valueOf turns a null exception message into the text "null"
                            // instead of failing inside the toast.
                            Toast.makeText(mActivity, String.valueOf(ex.getMessage()), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the progress dialog, with no message shown, and
                // the entered digits stay in the grid.
                cancelDialog();
            }
        });

        // The request is sent asynchronously through the application's queue, and Volley delivers
        // both callbacks on the main thread.
        mApp.addToRequestQueue(request);
    }

    private void showErrorPswDialog(String title, String positive, String content) {

        new MaterialDialog.Builder(mActivity)
                .content(content)
                .title(title)
                .positiveText(positive)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Pressing this button also closes the error dialog by the builder's
                        // default dismissal; this callback adds only cancelDialog.
                        cancelDialog();
                    }
                })
                .show();

    }
}
