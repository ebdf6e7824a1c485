/*
 * Collects either bank-card or Alipay account details, chosen by the "object" extra, and submits
 * them to the addCard endpoint. initData reads the mode, then initView shows the matching panel;
 * in bank-card mode it also fetches the bank list, which fills the supported-banks tip and builds
 * the bank picker. Picking a bank stores that bank's key in bank_type, and the next button
 * validates the form for the current mode before calling setBandAccount. A successful submit posts
 * a BandBankStatusEvent and returns to AddBankCardActivity.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.picker.LineConfig;
import com.picker.OnItemPickListener;
import com.picker.SinglePicker;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.BandBankStatusEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BankListResult;
import com.braredex.uhouzzbuy.model.NoDataResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.SpaceText;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class BandBankInforActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.bank_infor)
    LinearLayout bankInfor;
    @BindView(R.id.alipay_infor)
    LinearLayout alipayInfor;
    @BindView(R.id.cardholder_tips)
    ImageView cardholderTips;
    @BindView(R.id.bank_type_tips)
    ImageView bankTypeTips;
    @BindView(R.id.et_card_user_name)
    EditText etCardUserName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_card_bank)
    EditText etCardBank;
    @BindView(R.id.et_alipay_num)
    EditText etAlipayNum;
    @BindView(R.id.et_alipay_username)
    EditText etAlipayUsername;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Mode from the "object" extra; initView and onClick compare it against the exact strings
     * "BAND_BANK_CARD" and "BAND_ALI_PAY".
     */
    private String type;
    /**
     * Comma-separated bank names ending in a semicolon, shown in the supported-banks tip; set only
     * after getBankList succeeds.
     */
    private String bankTipsContent;
    /**
     * Set by the validation in onClick and read by setBandAccount; in Alipay mode cardNo holds the
     * Alipay account.
     */
    private String name, cardNo, bankName, subBranch;
    /**
     * Bank list from the server, in the same order as the picker's items, so a picked index maps
     * straight to its bean.
     */
    private List<BankListResult.DataBean> beanList;
    /**
     * bank_type holds the key of the bank last picked and stays 0 until a pick happens.
     */
    private int withdrawType, bank_type;


    private SinglePicker<String> picker;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_band_bank_infor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("object");
        }
    }

    @Override
    public void initView() {
        // Bank-card mode shows the bank panel, starts the bank-list request and wires the tip
        // icons and bank field; Alipay mode only swaps panels. Any other value leaves both panels
        // as the layout has them.
        if (type.equals("BAND_BANK_CARD")) {
            bankInfor.setVisibility(View.VISIBLE);
            alipayInfor.setVisibility(View.GONE);
            getBankList();
            // Whatever spacing appears in this field is removed in onClick before the number is
            // sent.
            etCardNum.addTextChangedListener(new SpaceText(etCardNum));
            cardholderTips.setOnClickListener(this);
            bankTypeTips.setOnClickListener(this);
            tvBankName.setOnClickListener(this);
        } else if (type.equals("BAND_ALI_PAY")) {
            bankInfor.setVisibility(View.GONE);
            alipayInfor.setVisibility(View.VISIBLE);
        }
        // The next button is wired in every mode, including an unrecognised one.
        tvNext.setOnClickListener(this);
    }

    @Override
    public void firstRequest(int pagenum) {

    }

    @Override
    public void onEventMainThread(IEvent event) {

    }

    @Override
    public String getTitleString() {
        return getString(R.string.str_add_band_card_title);
    }

    private void getBankList() {
        // The progress dialog shown here is closed by both the success and the error callback; the
        // request itself carries an empty parameter map.
        showDialog();
        HashMap<String, String> params = new HashMap<>(10);

        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/Wechatapp/Distribution/getBank", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        cancelDialog();
                        LogUtils.v(jsonObject.toString());
                        try {
                            Gson gson = new Gson();
                            BankListResult result = gson.fromJson(jsonObject.toString(), BankListResult.class);
                            // Only code 0 with a non-empty list fills beanList and builds the
                            // picker; any other reply or a parse exception leaves the picker null,
                            // so tapping the bank field then does nothing.
                            if (result.code == 0) {
                                if (result.data != null && result.data.size() != 0) {
                                    beanList = result.data;
                                    String[] bankName = new String[beanList.size()];
                                    StringBuilder builder = new StringBuilder();
                                    // Joins the names with commas and ends with a semicolon, e.g.
                                    // A, B, C gives "A,B,C;", while filling the array the picker
                                    // shows in the same order.
                                    for (int i = 0; i < beanList.size(); i++) {
                                        BankListResult.DataBean bean = beanList.get(i);
                                        builder.append(bean.name);
                                        if (i == beanList.size() - 1) {
                                            builder.append(";");
                                        } else {
                                            builder.append(",");
                                        }
                                        bankName[i] = bean.name;
                                    }
                                    bankTipsContent = builder.toString();
                                    initSelectBank(bankName);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure only closes the progress dialog; no message is shown, unlike
                // in setBandAccount.
                cancelDialog();
            }
        });

        mApp.addToRequestQueue(request);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by identity against the bound fields.
        if (view == cardholderTips) {
            showTidDialog(getString(R.string.str_band_bank_card_username), getString(R.string.str_band_bank_card_confirm), getString(R.string.str_band_bank_card_desc1));
        } else if (view == bankTypeTips) {
            // bankTipsContent is formatted into the description, so the bank list appears there
            // only once getBankList has succeeded.
            showTidDialog(getString(R.string.str_band_bank_card_support_list), getString(R.string.str_band_bank_card_confirm), getString(R.string.str_band_bank_card_desc2, bankTipsContent));
        } else if (view == tvNext) {
            //提交
            if (type.equals("BAND_BANK_CARD")) {
                // Fields are checked top to bottom; the first one StringUtils.isKong rejects shows
                // its toast and returns, so at most one message appears and nothing is sent.
                name = etCardUserName.getText().toString().trim();
                if (StringUtils.isKong(name)) {
                    ToastUtils.showShort(getString(R.string.str_band_bank_card_input_username));
                    return;
                }
                // Trimmed here, then stripped of inner spaces below: "6222 0000 1111" is sent as
                // "622200001111".
                cardNo = etCardNum.getText().toString().trim();
                if (StringUtils.isKong(cardNo)) {
                    ToastUtils.showShort(getString(R.string.zhanghao_text));
                    return;
                }
                //去掉空格
                cardNo = cardNo.replace(" ","");
                // The bank name is set only by the picker listener, so this check fails until a
                // bank has been picked.
                bankName = tvBankName.getText().toString().trim();
                if (StringUtils.isKong(bankName)) {
                    ToastUtils.showShort(getString(R.string.str_band_bank_card_input_bank_name));
                    return;
                }
                subBranch = etCardBank.getText().toString().trim();
                if (StringUtils.isKong(subBranch)) {
                    ToastUtils.showShort(getString(R.string.str_eg_bank_branch));
                    return;
                }
            } else {
                // Any mode other than bank card lands here: the Alipay account goes into cardNo
                // and the holder's name into name, the same keys the server receives for a card.
                cardNo = etAlipayNum.getText().toString().trim();
                if (StringUtils.isKong(cardNo)) {
                    ToastUtils.showShort(getString(R.string.constant_ZhuanChu2Activity));
                    return;
                }

                name = etAlipayUsername.getText().toString().trim();
                if (StringUtils.isKong(name)) {
                    ToastUtils.showShort(getString(R.string.str_band_bank_card_input_your_name));
                    return;
                }
            }
            // Reached only after every check for the current mode has passed.
            setBandAccount();
        } else if (view == tvBankName) {
            // the picker only exists once the bank list has loaded
            if (picker != null) {
                picker.show();
            }
        }
    }

    /**
     * Builds a one-button informational dialog whose button callback calls cancelDialog.
     */
    private void showTidDialog(String title, String confirm, String content) {
        new MaterialDialog.Builder(mActivity)
                .content(content)
                .title(title)
                .positiveText(confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        cancelDialog();
                    }
                })
                .show();


    }

    //显示选择银行
    private void initSelectBank(String[] bank) {
        // The title is Chinese when the default locale's display language name contains "中文",
        // English otherwise.
        boolean isChinese = Locale.getDefault().getDisplayLanguage().contains("中文");
        // Items are the bank names in beanList order; each call replaces any earlier picker.
        picker = new SinglePicker<>(this, bank);
        picker.setCanLoop(false);//禁用循环
        picker.setTopBackgroundColor(0xFFFFFFFF);
        picker.setBackgroundColor(0xFFF7F7F7);// 浅灰色
        picker.setTopHeight(40);
        picker.setTopLineColor(getResources().getColor(R.color.uz_line));
        picker.setTopLineHeight(1);
        picker.setTitleText(isChinese ? "请选择" : "Please pick");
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
        picker.setLineVisible(true);//显示上下两条横线
        picker.setWeightWidth(0.8f);
        picker.setTextSize(20);
        picker.setSelectedTextColor(getResources().getColor(R.color.uz_black_color));
        picker.setItemWidth(400);
        // The wheel starts on the first bank.
        picker.setSelectedIndex(0);
        picker.setOffset(2);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The index is valid in beanList because the picker's items were built from it in
                // order; the bank's key becomes the bank_type sent with the card.
                tvBankName.setText(item);
                bank_type = beanList.get(index).key;
                LogUtils.v("bank_type=" + bank_type);
            }
        });
    }

    private void setBandAccount() {
        showDialog();
        Map<String, String> params = new HashMap<>(10);
        // Card mode sends six fields with withdrawType 1; every other mode sends only cardNo, name
        // and withdrawType 2.
        if (type.equals("BAND_BANK_CARD")) {
            params.put("bankName", bankName);
            params.put("bank_type", String.valueOf(bank_type));
            params.put("cardNo", cardNo);
            params.put("name", name);
            params.put("subBranch", subBranch);
            params.put("withdrawType", String.valueOf(1));
        } else {
            params.put("cardNo", cardNo);
            params.put("name", name);
            params.put("withdrawType", String.valueOf(2));
        }
        MyJsonObjectRequest request = new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/Wechatapp/Distribution/addCard", params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        cancelDialog();
                        LogUtils.v(jsonObject.toString());
                        try {
                            Gson gson = new Gson();
                            NoDataResult result = gson.fromJson(jsonObject.toString(), NoDataResult.class);
                            // Only code 0 counts as success. Otherwise the server's message is
                            // toasted. On success, subscribers receive is_card = 1 before the
                            // account list the user came from comes back, closing this form and
                            // the password check above it.
                            if (result.code == 0) {
                                BandBankStatusEvent event = new BandBankStatusEvent();
                                event.is_card = 1;
                                mEventBus.post(event);
                                Intent intent = new Intent(BandBankInforActivity.this, AddBankCardActivity.class);
                                // With SINGLE_TOP alongside CLEAR_TOP, a running
                                // AddBankCardActivity receives this intent, is_pwd included,
                                // through onNewIntent instead of being recreated.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // only a user with a pay password gets here
                                intent.putExtra("is_pwd", 1);
                                startActivity(intent);
                            } else {
                                // For any non-zero code the server's message is shown as is and
                                // the form stays open for another try.
                                ToastUtils.showShort(result.message);
                            }

                        } catch (Exception e) {
                            // A parse failure is only logged; the dialog was already closed above,
                            // so the form stays usable.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error closes the dialog and shows a generic no-network toast; the
                // entered values stay in the form for a retry.
                cancelDialog();
                ToastUtils.showShort(getString(R.string.net_is_not));
            }
        });

        // Queued through the application object; the callbacks run later, so the click handler
        // returns at once.
        mApp.addToRequestQueue(request);
    }
}
