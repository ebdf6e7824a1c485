/*
 * Lets the user withdraw a given amount to one of their linked cards. The amount arrives as an
 * intent extra. initView shows it and requests the card list, which fills list and picks a default
 * cardId and position; only then is the picker built and the type row made clickable. Tapping the
 * withdraw button opens a password dialog. The entered password is checked by one request and, on
 * success, sent again with cardId in a second request that opens the progress screen. The page
 * closes itself only when a CloseWithdrawPageEvent arrives, not right after starting the progress
 * screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.picker.LineConfig;
import com.picker.OnItemPickListener;
import com.picker.SinglePicker;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.ZZApplication;
import com.braredex.uhouzzbuy.dialog.PasswordDialog2;
import com.braredex.uhouzzbuy.events.CloseWithdrawPageEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BandBankListResult;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.ImageUrlUtils;
import com.braredex.uhouzzbuy.utils.MD5;
import com.braredex.uhouzzbuy.views.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ApplyWithdrawActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_now_withdraw)
    TextView                 tvNowWithdraw;
    @BindView(R.id.ll_withdraw_type)
    LinearLayout             llWithdrawType;
    @BindView(R.id.tv_amount)
    TextView                 tvAmount;
    @BindView(R.id.iv_withdraw_icon)
    CircleImageView          ivWithdrawIcon;
    @BindView(R.id.tv_withdraw_name)
    TextView                 tvWithdrawName;
    /**
     * Amount text taken from the "amount" extra; it stays null if the extra is missing, is shown
     * as is, and is prefixed with "¥" when passed on.
     */
    private   String         amount;
    /**
     * Built only after a non-empty card list loads. The type row gets its click listener at the
     * same time, so onClick only reaches picker.show() once the picker exists.
     */
    private   SinglePicker<String> picker;
    /**
     * Cards from the last successful list response, in the same order as the picker entries, so a
     * picker index is also an index into this list.
     */
    private List<BandBankListResult.DataBean> list;
    /**
     * Id of the selected card, sent as capital_id. It is null until the list loads a card, and in
     * that case applyWithdraw does nothing.
     */
    private   String               cardId;
    /**
     * Index of the preselected card, handed to the picker through setSelectedIndex, so it must be
     * set before initSelectWithdraw runs.
     */
    private int position = 0;

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("amount")) {
            amount = intent.getStringExtra("amount");
        }
    }

    @Override
    public void initView() {
        tvAmount.setText(amount);
        getBankList();
        tvNowWithdraw.setOnClickListener(this);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.str_apply_withdraw_title);
    }

    @Override
    public void onClick(View v) {
        if (v == tvNowWithdraw) {
            showPasswordView();
        } else if (v == llWithdrawType) {
            picker.show();
        }
    }

    /**
     * Shows the password dialog with the amount. Confirming passes the raw entered text to
     * vertificationPsw; cancelling does nothing.
     */
    private void showPasswordView() {
        PasswordDialog2 dialog = new PasswordDialog2(mActivity, new PasswordDialog2.OnClickListener() {
            @Override
            public void queding(String str) {
                vertificationPsw(str);
            }

            @Override
            public void cancel() {

            }
        }, amount);
        dialog.show();

    }

    private void getBankList() {
        // The loading dialog shown here is closed by both the success and the error listener. The
        // request sends an empty parameter map.
        showDialog();
        HashMap<String, String> data = new HashMap<>(10);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.buyer-app.example/index.php/Wechatapp/Distribution/capitalCardList", data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cancelDialog();
                LogUtils.v(response.toString());
                try {
                    BandBankListResult result = new Gson().fromJson(String.valueOf(response), BandBankListResult.class);
                    // A non-zero code, missing data or an empty list leaves the page with no card
                    // shown, no picker and a null cardId.
                    if (result.code == 0 && result.data != null && result.data.size() != 0) {
                        list = result.data;
                        // One display name per card, index-aligned with list and used as the
                        // picker items.
                        String[] times = new String[list.size()];

                        // This pass fills every picker name and also shows each type "2" card it
                        // meets, so it ends on the last such card; the next loop then overrides
                        // that choice.
                        for (int i = 0; i < list.size(); i++) {
                            BandBankListResult.DataBean data = list.get(i);
                            if ("2".equals(data.withdrawtype)) {
                                cardId = data.id;
                                tvWithdrawName.setText(data.short_name);
                                ivWithdrawIcon.setColorFilter(getResources().getColor(R.color.uz_txt_red));
                                ivWithdrawIcon.setBorderWidth(2);
                                ivWithdrawIcon.setBorderColor(getResources().getColor(R.color.uz_txt_red));
                                ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(data.short_img, 6), ivWithdrawIcon, ZZApplication.options_gray_background);
                            }
                            times[i] = data.short_name;

                        }
                        // Preselect the first card of withdraw type "2"; until one is found, show the first card
                        for (int i = 0; i < list.size(); i++) {
                            // For types "1","2","2": index 0 shows card 0, and index 1 sets
                            // position 1, shows card 1 and stops the loop, replacing the first
                            // pass's pick of card 2. With no type "2" card the result stays card 0
                            // with position 0.
                            BandBankListResult.DataBean data = list.get(i);
                            if (!"2".equals(data.withdrawtype)) {
                                if (i == 0) {
                                    BandBankListResult.DataBean data0 = list.get(0);
                                    cardId = data0.id;
                                    tvWithdrawName.setText(data0.short_name);
                                    ivWithdrawIcon.setColorFilter(getResources().getColor(R.color.uz_txt_red));
                                    ivWithdrawIcon.setBorderWidth(2);
                                    ivWithdrawIcon.setBorderColor(getResources().getColor(R.color.uz_txt_red));
                                    ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(data0.short_img, 6), ivWithdrawIcon, ZZApplication.options_gray_background);
                                    continue;
                                } else {
                                    continue;

                                }
                            } else {
                                // Only this branch moves position, so the picker opens on the same
                                // card that the page shows.
                                position = i;
                                cardId = data.id;
                                tvWithdrawName.setText(data.short_name);
                                ivWithdrawIcon.setColorFilter(getResources().getColor(R.color.uz_txt_red));
                                ivWithdrawIcon.setBorderWidth(2);
                                ivWithdrawIcon.setBorderColor(getResources().getColor(R.color.uz_txt_red));
                                ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(data.short_img, 6), ivWithdrawIcon, ZZApplication.options_gray_background);
                                break;
                            }
                        }


                        // Order matters here: the names and position are ready before the picker
                        // is built, and the row listener is set after it, so the picker exists
                        // before it can be opened.
                        initSelectWithdraw(times);
                        llWithdrawType.setOnClickListener(ApplyWithdrawActivity.this);
                    }
                } catch (Exception e) {
                    // A parse failure is only printed; the loading dialog was already closed at
                    // the top of the listener.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the page keeps no card and the type row stays unclickable.
                cancelDialog();
            }
        }));
    }

    private void initSelectWithdraw(String[] times) {
        // The title language comes from the default locale's display-language name, and any name
        // not containing the Chinese text gets the English title.
        String language = Locale.getDefault().getDisplayLanguage();
        boolean isZh = language.contains("中文");  //只判断了中文和英文,其他的没判断
        picker = new SinglePicker<String>(this, times);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(0xFFFFFFFF);
        picker.setBackgroundColor(0xFFF7F7F7);
        picker.setTopHeight(40);
        picker.setTopLineColor(getResources().getColor(R.color.uz_line));
        picker.setTopLineHeight(1);
        picker.setTitleText(isZh ? "请选择" : "Please pick");
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(18);
        picker.setCancelTextColor(0xFF999999);
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(0xFF999999);
        picker.setSubmitTextSize(18);
        picker.setSelectedTextColor(0xFFEE0000);
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setWheelModeEnable(true);
        LineConfig config = new LineConfig();
        config.setColor(getResources().getColor(R.color.uz_txt_light));//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);
        picker.setLineVisible(true);
        picker.setWeightWidth(0.8f);
        picker.setTextSize(20);
        picker.setSelectedTextColor(getResources().getColor(R.color.uz_black_color));
        picker.setItemWidth(400);
        // Opens on the card that getBankList chose.
        picker.setSelectedIndex(position);
        picker.setOffset(2);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The picked index maps straight into list because the names were built in list
                // order. The icon tint and border set during loading are left unchanged.
                BandBankListResult.DataBean data = list.get(index);
                tvWithdrawName.setText(data.short_name);
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getInstance().getPicUrlString(data.short_img, 6), ivWithdrawIcon, ZZApplication.options_gray_background);
                cardId = data.id;

            }
        });
    }

    /**
     * Sends the MD5 of the entered password for checking. On code 0 it hands the raw password to
     * applyWithdraw, which hashes it again for its own request.
     */
    private void vertificationPsw(final String pwd) {
        showDialog();
        Map<String, String> params = new HashMap<>(10);
        params.put("password", MD5.MD5Encode(pwd));
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.buyer-app.example/index.php/Wechatapp/Distribution/checkPassword", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cancelDialog();
                LogUtils.v(response.toString());
                try {
                    BaseData result = new Gson().fromJson(String.valueOf(response), BaseData.class);
                    if (result.code == 0) {
                        applyWithdraw(pwd);
                    } else {
                        // The server message becomes the body text and the forget-password string
                        // becomes the positive button label.
                        showErrorPswDialog(getString(R.string.str_pwd_error), getString(R.string.str_forget_pwd), result.message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike the other requests, a parse failure here is also reported with a
                    // toast.
                    ToastUtils.showShort(R.string.json_error);
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the loader closes silently and no withdrawal is attempted.
                cancelDialog();
            }
        }));
    }

    private void applyWithdraw(String pwd) {
        // A null card id means the list never loaded a card, so the request is skipped without any
        // message.
        if (cardId == null) {
            return;
        }
        showDialog();
        Map<String, String> params = new HashMap<>(10);
        params.put("password", MD5.MD5Encode(pwd));
        params.put("capital_id", cardId);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.buyer-app.example/index.php/Wechatapp/Distribution/applyDraw", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cancelDialog();
                LogUtils.v(response.toString());
                try {
                    NoDataResult result = new Gson().fromJson(String.valueOf(response), NoDataResult.class);
                    if (result.code == 0) {
                        Intent intent = new Intent(ApplyWithdrawActivity.this, WithdrawProgressActivity.class);
                        // The amount is passed with a "¥" prefix, so "100.00" becomes "¥100.00",
                        // together with the card name currently shown.
                        intent.putExtra("amount", "¥" + amount);
                        intent.putExtra("cardType", tvWithdrawName.getText().toString());
                        // This page stays open under the progress screen and finishes only when a
                        // CloseWithdrawPageEvent arrives.
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(result.message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
                ToastUtils.showShort(error.toString());
            }
        }));
    }

    @Override
    public void firstRequest(int tag) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_apply_withdraw;
    }

    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof CloseWithdrawPageEvent) {
            finish();
        }
    }

    /**
     * The second argument is used as the positive button label and the third as the body text. The
     * positive button only closes the loading dialog.
     */
    private void showErrorPswDialog(String title, String content, String positiveString) {
        new MaterialDialog.Builder(mActivity)
                .content(positiveString)
                .title(title)
                .positiveText(content)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        cancelDialog();
                    }
                })
                .show();
    }
}
