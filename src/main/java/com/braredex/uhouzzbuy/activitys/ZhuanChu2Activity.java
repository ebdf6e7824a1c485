/*
 * Edits the destination account for a withdrawal of type "1" or "2". The account and holder name
 * are pre-filled from a JSON card bean stored through SPUtils under a key chosen by type.
 * Submitting posts type, cardNo and name to addCapitalCard, plus the stored card_id when one was
 * loaded. On code 0 the card is saved back under the same key with the server's cardId. A
 * XiuGaiYinghangkaEvent carrying it is then posted, and the screen finishes.
 */
package com.braredex.uhouzzbuy.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.XiuGaiYinghangkaEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.KaResult;
import com.braredex.uhouzzbuy.model.bean.AlipayBlankCardBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZhuanChu2Activity extends BaseActivity implements View.OnClickListener{

    TextView yue;
    EditText zhanghao;
    EditText name;
    Button tijiao;
    private String balance;
    /**
     * initData replaces this default with the "object" extra, which may be null; a null type falls
     * into the else branches in initView and in the save below, so it behaves like type "2".
     */
    String type = "1";//1表示支付宝 2银行卡
    private String cardString;
    /**
     * Stays null when nothing is stored for the type, in which case no cardId is sent.
     */
    private AlipayBlankCardBean mCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override   //头部显示的数据
    public String getTitleString() {
        return getString(R.string.zhuanchu_text_activity_me_yue);
    }

    @Override
    public void initData() {
        if (null != getIntent()) {
            type = getIntent().getStringExtra("object");
            balance = getIntent().getStringExtra("object1");
        }
    }


    @Override
    public void initView() {

        yue = (TextView) findViewById(R.id.yue);
        zhanghao = (EditText) findViewById(R.id.zhanghao);
        name = (EditText) findViewById(R.id.name);
        tijiao = (Button) findViewById(R.id.tijiao);
        tijiao.setOnClickListener(this);

        yue.setText(balance);

        // Type "1" reads one preferences key and sets its own hint; any other value reads the
        // other key and keeps the layout's hint.
        if (TextUtils.equals(type, "1")) {
            cardString = SPUtils.getInstance().getString("alipay_card", "");
            zhanghao.setHint(getString(R.string.constant_ZhuanChu2Activity));
        } else {
            cardString = SPUtils.getInstance().getString("blank_card", "");
        }

        // An empty stored string, which is the default when the key is missing, skips parsing and
        // leaves both fields blank.
        if (!TextUtils.isEmpty(cardString)) {
            mCard = new Gson().fromJson(cardString, AlipayBlankCardBean.class);
            if (null != mCard) {
                zhanghao.setText(mCard.zhanghao);
                name.setText(mCard.username);
            }
        }
    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.actibity_zhuanchu2;
    }

    @Override
    public void onClick(View view) {
        if (view == tijiao) {
            // Declared final because the response listener captures them to build the saved card.
            final String zhanghaoString = zhanghao.getText().toString();
            final String nameString = name.getText().toString();
            if (TextUtils.isEmpty(zhanghaoString)) {
                ToastUtils.showShort(getString(R.string.name_hint));
                return;
            }

            if (TextUtils.isEmpty(nameString)) {
                ToastUtils.showShort(getString(R.string.rent_hous_booking_hint3));
                return;
            }

            Map<String, String> params = new HashMap<>(10);

            params.put("type", type);  // 类型 1支付宝 2银行卡
            params.put("cardNo", zhanghaoString);
            params.put("name", nameString);
            // An existing card is resubmitted with its id, while a first-time entry omits cardId.
            if (null != mCard) {
                params.put("cardId", mCard.card_id);
            }

            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.company.example/v6.5/index.php/wechatapp/Wallet/addCapitalCard", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            LogUtils.v(response.toString());
                            try {
                                KaResult result = new Gson().fromJson(response.toString(), KaResult.class);
                                if (result.code == 0) {
                                    // The saved bean combines the server's new cardId with the
                                    // text entered here, not the values loaded earlier.
                                    AlipayBlankCardBean bean = new AlipayBlankCardBean();
                                    bean.card_id = result.data.cardId;
                                    bean.zhanghao = zhanghaoString;
                                    bean.username = nameString;
                                    bean.type = type;
                                    String card = new Gson().toJson(bean);
                                    // "1".equals sends a null type to the else branch, matching
                                    // initView, so each save goes back to the key it was read
                                    // from.
                                    if ("1".equals(type)) {
                                        SPUtils.getInstance().put("alipay_card", card);
                                        ToastUtils.showShort(getString(R.string.toast1_ZhuanChu2Activity));
                                    } else {
                                        SPUtils.getInstance().put("blank_card", card);
                                        ToastUtils.showShort(getString(R.string.toast2_ZhuanChu2Activity));
                                    }
                                    // Posted before finish; ZhuanChu1Activity handles this event
                                    // type and fills its account field and card id from it.
                                    XiuGaiYinghangkaEvent event = new XiuGaiYinghangkaEvent();
                                    event.card = bean;
                                    mEventBus.post(event);
                                    finish();
                                } else {
                                    ToastUtils.showShort(result.message);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.e(error);
                    // The error toast shows the VolleyError's own toString text.
                    ToastUtils.showShort(error.toString());
                }
            }));
        }
    }
}
