/*
 * Lets the user top up a wallet: they enter an amount, pick one of three payment channels (WeChat,
 * Alipay or UnionPay) by tapping rows, and press the button to pay. Every channel runs the same
 * two-request chain through the app's Volley queue. A recharge call turns the amount into a payId,
 * then a pay call naming the channel returns what that channel's SDK needs to launch. The Alipay
 * outcome comes back through mHandler and the UnionPay outcome through onActivityResult, and both
 * are turned into PayResultEvent posts; the WeChat reply is not read in this class.
 * onEventMainThread consumes any PayResultEvent on the bus to close the loading dialog and show a
 * toast, and on success it refreshes wallet info and returns to the balance screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.PayResultEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.WalletInfoResult;
import com.braredex.uhouzzbuy.model.ZhuanRuAlipayResult;
import com.braredex.uhouzzbuy.model.ZhuanRuResult1;
import com.braredex.uhouzzbuy.model.ZhuanRuUnionpayResult;
import com.braredex.uhouzzbuy.model.ZhuanRuWXResult;
import com.braredex.uhouzzbuy.utils.PayResult;
import com.braredex.uhouzzbuy.utils.RSAUtil;
import com.braredex.uhouzzbuy.wxapi.WXPayEntryActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chosen channel is not stored in a field; it lives only in the selected state of weixinicon,
 * zhifubaoicon and yinghangkaicon, which onClick both sets and reads.
 */
public class ZhuanRuActivity extends BaseActivity implements View.OnClickListener {
    TextView textView31;
    EditText jinge;
    TextView textView32;
    ImageView imageView16;
    TextView textView33;
    TextView textView34;
    ImageView weixinicon;
    RelativeLayout weixinlayout;
    ImageView imageView18;
    ImageView zhifubaoicon;
    TextView textView36;
    TextView textView38;
    RelativeLayout zhifubaolayout;
    ImageView imageView20;
    ImageView yinghangkaicon;
    TextView textView39;
    TextView textView42;
    RelativeLayout yinghangkalayout;
    Button zhuanru;
    private WalletInfoResult walletInfoResult;

    @Override
    public void firstRequest(int method) {
    }

    @Override
    protected int getLayoudId() {
        return R.layout.actibity_zhuanru;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_ZhuanRuActivity);

    }

    @Override
    public void initView() {
        textView31 = (TextView) findViewById(R.id.textView31);
        jinge = (EditText) findViewById(R.id.jinge);
        textView32 = (TextView) findViewById(R.id.textView32);
        imageView16 = (ImageView) findViewById(R.id.imageView16);
        textView33 = (TextView) findViewById(R.id.textView33);
        textView34 = (TextView) findViewById(R.id.textView34);
        weixinicon = (ImageView) findViewById(R.id.weixin_icon);
        weixinlayout = (RelativeLayout) findViewById(R.id.weixin_layout);
        imageView18 = (ImageView) findViewById(R.id.imageView18);
        zhifubaoicon = (ImageView) findViewById(R.id.zhifubao_icon);
        textView36 = (TextView) findViewById(R.id.textView36);
        textView38 = (TextView) findViewById(R.id.textView38);
        zhifubaolayout = (RelativeLayout) findViewById(R.id.zhifubao_layout);
        imageView20 = (ImageView) findViewById(R.id.imageView20);
        yinghangkaicon = (ImageView) findViewById(R.id.yinghangka_icon);
        textView39 = (TextView) findViewById(R.id.textView39);
        textView42 = (TextView) findViewById(R.id.textView42);
        yinghangkalayout = (RelativeLayout) findViewById(R.id.yinghangka_layout);
        zhuanru = (Button) findViewById(R.id.zhuanru);
        zhuanru.setOnClickListener(this);
        weixinlayout.setOnClickListener(this);
        zhifubaolayout.setOnClickListener(this);
        yinghangkalayout.setOnClickListener(this);

        // All three icons are cleared before WeChat is selected, so the screen always opens with
        // WeChat as the default channel.
        weixinicon.setSelected(false);
        zhifubaoicon.setSelected(false);
        yinghangkaicon.setSelected(false);
        weixinicon.setSelected(true);

    }

    /**
     * Nothing is loaded when the screen opens; all network work starts from the pay button.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (zhuanru == v) {
            // The raw text is sent as the amount without numeric parsing; only emptiness is
            // checked, and an empty field stops here before any dialog is shown.
            String buyCount1 = jinge.getText().toString();
            if (TextUtils.isEmpty(buyCount1)) {
                ToastUtils.showShort(getString(R.string.toast_text_ZhuanRuActivity));
                return;
            }
            // The dialog is shown once here, and each channel path must close it on every exit.
            // The UnionPay path leaves it open after launching the plugin, until onActivityResult
            // or a PayResultEvent closes it.
            showDialog();

            // Only the first selected icon in this order is acted on; the row branches below keep
            // at most one icon selected.
            if (weixinicon.isSelected()) {
                WX_Zhifu(buyCount1);
            } else if (zhifubaoicon.isSelected()) {
                Alipay_Zhifu(buyCount1);
            } else if (yinghangkaicon.isSelected()) {
                YHK_Zhifu(buyCount1);
            }

        } else if (weixinlayout == v) {
            // Clearing the other two icons before selecting this one makes the three rows behave
            // as a radio group; the two branches below follow the same pattern.
            zhifubaoicon.setSelected(false);
            yinghangkaicon.setSelected(false);

            weixinicon.setSelected(true);
        } else if (zhifubaolayout == v) {
            weixinicon.setSelected(false);
            yinghangkaicon.setSelected(false);

            zhifubaoicon.setSelected(true);
        } else if (yinghangkalayout == v) {
            weixinicon.setSelected(false);
            zhifubaoicon.setSelected(false);

            yinghangkaicon.setSelected(true);
        }
    }

    /**
     * UnionPay path: the recharge call turns the amount into a payId, then the pay call with
     * method unionpay returns a transaction number tn, which is handed to the UnionPay plugin.
     */
    private void YHK_Zhifu(String buyCount1) {
        Map<String, String> map = new HashMap<String, String>(10);
        map.put("amount", buyCount1);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/Wallet/recharge", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // A malformed body, or a null data that makes result.data.payId throw, lands
                    // in the catch, which closes the dialog without showing any message.
                    ZhuanRuResult1 result = new Gson().fromJson(response.toString(), ZhuanRuResult1.class);
                    if (result.code == 0) {

                        Map<String, String> map = new HashMap<String, String>(10);
                        map.put("method", "unionpay");
                        map.put("payId", result.data.payId);
                        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/bpay6.0/index.php/bpay/AppHousePay/pay", map, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v(response.toString());
                                try {
                                    ZhuanRuUnionpayResult result = new Gson().fromJson(response.toString(), ZhuanRuUnionpayResult.class);
                                    if (result.code == 0) {
                                        String tn = result.data.tn;

                                        // The dialog is not closed on this success path; it stays
                                        // up until the plugin's reply reaches onActivityResult.
                                        UPPayAssistEx.startPay(mActivity, null, null, tn, "00");
                                    } else {
                                        cancelDialog();

                                        // When the server refuses the request, the user sees the
                                        // server's own message text.
                                        ToastUtils.showShort(result.message);

                                    }
                                } catch (Exception e) {
                                    cancelDialog();

                                }

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                cancelDialog();
                            }
                        }));


                    } else {
                        cancelDialog();

                        ToastUtils.showShort(result.message);

                    }
                } catch (Exception e) {
                    cancelDialog();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }
        }));
    }

    /**
     * Same two-step chain as YHK_Zhifu, but with method alipay; the pay response carries data.key,
     * which becomes the order string passed to PayTask.
     */
    private void Alipay_Zhifu(String buyCount1) {
        Map<String, String> map = new HashMap<String, String>(10);
        map.put("amount", buyCount1);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/Wallet/recharge", map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    ZhuanRuResult1 result = new Gson().fromJson(response.toString(), ZhuanRuResult1.class);
                    if (result.code == 0) {

                        Map<String, String> map = new HashMap<String, String>(10);
                        map.put("method", "alipay");
                        map.put("payId", result.data.payId);
                        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/bpay6.0/index.php/bpay/AppHousePay/pay", map, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v(response.toString());
                                try {
                                    // The result is declared final so the Runnable below can read
                                    // mResult.data.key from its own thread.
                                    final ZhuanRuAlipayResult mResult = new Gson().fromJson(response.toString(), ZhuanRuAlipayResult.class);
                                    if (mResult.code == 0) {
                                        Runnable payRunnable = new Runnable() {

                                            @Override
                                            public void run() {
                                                // 构造PayTask 对象
                                                PayTask alipay = new PayTask(mActivity);
                                                // 调用支付接口，获取支付结果
                                                String result = alipay.pay(mResult.data.key, true);

                                                // PayTask.pay blocks until the user finishes, so it
                                                // runs off the main thread. Its raw result string is
                                                // sent to mHandler with what 1, and mHandler handles
                                                // it on the main thread.
                                                Message msg = new Message();
                                                msg.what = 1;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        // 必须异步调用
                                        Thread payThread = new Thread(payRunnable);
                                        payThread.start();

                                        // The dialog closes as soon as the thread starts, not when
                                        // the payment ends; the outcome arrives later through
                                        // mHandler.
                                        cancelDialog();
                                    } else {
                                        cancelDialog();

                                        ToastUtils.showShort(mResult.message);

                                    }
                                } catch (Exception e) {
                                    cancelDialog();

                                }

                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                cancelDialog();
                            }
                        }));


                    } else {
                        cancelDialog();

                        ToastUtils.showShort(result.message);

                    }
                } catch (Exception e) {
                    cancelDialog();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cancelDialog();
            }
        }));
    }

    /**
     * Checks that the WeChat client is installed before any network call. In that case the dialog
     * shown by onClick is closed here, since no request callback will close it.
     */
    private void WX_Zhifu(String buyCount1) {
        if (!mApp.isWeixinAvilible(mActivity)) {
            cancelDialog();
            ToastUtils.showShort(getString(R.string.weixin_app_tag));
        } else {
            Map<String, String> map = new HashMap<String, String>(10);
            map.put("amount", buyCount1);
            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/Wallet/recharge", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.v(response.toString());
                    try {
                        ZhuanRuResult1 result = new Gson().fromJson(response.toString(), ZhuanRuResult1.class);
                        if (result.code == 0) {

                            Map<String, String> map = new HashMap<String, String>(10);
                            map.put("method", "wechat");
                            map.put("payId", result.data.payId);
                            mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/bpay6.0/index.php/bpay/AppHousePay/pay", map, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    LogUtils.v(response.toString());
                                    try {
                                        // The fields of the pay response are copied one by one
                                        // onto the PayReq that the WeChat SDK sends to the client
                                        // app.
                                        ZhuanRuWXResult result = new Gson().fromJson(response.toString(), ZhuanRuWXResult.class);
                                        if (result.code == 0) {
                                            ZhuanRuWXResult.DataEntity data = result.data;
                                            PayReq req = new PayReq();

                                            req.appId = data.appid;
                                            req.partnerId = data.partnerid;
                                            req.prepayId = data.prepayid;
                                            req.packageValue = data.packageX;
                                            req.nonceStr = data.noncestr;
                                            // The response gives the timestamp as a number, while
                                            // PayReq takes a string.
                                            req.timeStamp = String.valueOf(data.timestamp);
                                            // This static field on WXPayEntryActivity is written
                                            // before the request goes out; this class never reads
                                            // it back.
                                            WXPayEntryActivity.type = "0";
                                            List<NameValuePair> signParams = new LinkedList<NameValuePair>();
                                            signParams.add(new BasicNameValuePair("appid", req.appId));
                                            signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
                                            signParams.add(new BasicNameValuePair("package", req.packageValue));
                                            signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
                                            signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
                                            signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

                                            // The signature comes ready-made from the server and
                                            // is copied unchanged; nothing is signed on the
                                            // device.
                                            req.sign = data.sign;
                                            // The API object is created without an app id, then
                                            // registered with the appid from the response just
                                            // before sendReq.
                                            final IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
                                            api.registerApp(result.data.appid);

                                            api.sendReq(req);
                                            // The dialog closes once the request is handed to the
                                            // client; no WeChat reply is read in this method.
                                            cancelDialog();
                                        } else {
                                            cancelDialog();

                                            ToastUtils.showShort(result.message);

                                        }
                                    } catch (Exception e) {
                                        cancelDialog();

                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    cancelDialog();
                                }
                            }));


                        } else {
                            cancelDialog();

                            ToastUtils.showShort(result.message);

                        }
                    } catch (Exception e) {
                        cancelDialog();

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    cancelDialog();
                }
            }));
        }
    }


    /**
     * This Handler is created while the activity is being constructed, so it binds to the main
     * looper. That lets the Alipay result, produced on a worker thread, be handled on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {

                    // PayResult parses the raw string returned by PayTask; only its resultStatus
                    // is used here.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayResultEvent("0", "0", "alipay"));
                    } else {
                        // Statuses 4000 and 6001 post events whose second value is 1 and 2, and
                        // onEventMainThread compares code against those same values. Any other
                        // status besides 9000 posts nothing, and since the dialog already closed,
                        // the user sees no feedback.
                        if (TextUtils.equals(resultStatus, "4000")) {
                            EventBus.getDefault().post(new PayResultEvent("0", "1", "alipay"));
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            EventBus.getDefault().post(new PayResultEvent("0", "2", "alipay"));
                        }
                    }
                    break;
                }
                case 2: {
                    Toast.makeText(
                            mActivity,
                            getString(R.string.queding_text_activity_bangding_zhanghao) + ":"
                                    + msg.obj,
                            Toast.LENGTH_SHORT
                    ).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Reads the reply that comes back after UPPayAssistEx.startPay, using the extras pay_result
     * and result_data, and turns it into a PayResultEvent tagged unionpay.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog is closed first so every return below, including a null intent or a
        // JSONException, leaves no spinner open.
        cancelDialog();

        if (data == null) {
            return;
        }

        // If pay_result is empty or missing, the method posts no event and only the dialog is
        // closed.
        String str = data.getExtras().getString("pay_result");

        if (!TextUtils.isEmpty(str)) {
            if ("success".equalsIgnoreCase(str)) {
                String result_data = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result_data);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                    // A success is reported only when the signature over the data string verifies;
                    // if verification fails, the same value as an explicit fail is posted.
                    boolean ret = RSAUtil.verify(dataOrg, sign, "00");
                    if (ret) {
                        mEventBus.post(new PayResultEvent("0", "0", "unionpay"));
                    } else {
                        mEventBus.post(new PayResultEvent("0", "1", "unionpay"));
                    }
                } catch (JSONException e) {
                    // If result_data cannot be parsed as JSON, wallet info is refreshed and the
                    // failure value is posted.
                    mApp.requestQianBaoInfo();
                    mEventBus.post(new PayResultEvent("0", "1", "unionpay"));
                }
            } else if ("fail".equalsIgnoreCase(str)) {
                mEventBus.post(new PayResultEvent("0", "1", "unionpay"));
            } else {
                // Any non-empty status other than success or fail posts the value 2, which
                // onEventMainThread shows as a cancellation.
                mEventBus.post(new PayResultEvent("0", "2", "unionpay"));
            }
        }
    }

    /**
     * Runs for every PayResultEvent on the bus, whether posted from this screen or from elsewhere,
     * and always closes the dialog first. A code other than 0, 1 or 2 closes the dialog and does
     * nothing else.
     */
    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        if (event instanceof PayResultEvent) {
            cancelDialog();
            PayResultEvent result = (PayResultEvent) event;
            if (result.code.equals("0")) {
                // Navigation happens only when buyType is also 0; code 0 with any other buyType
                // leaves the user on this screen with no toast.
                if (result.buyType.equals("0")) {
                    ToastUtils.showShort(getString(R.string.pay_success));
                    // Wallet info is requested before leaving. FLAG_ACTIVITY_CLEAR_TOP brings back
                    // an existing MeBalanceActivity and closes the activities above it, and
                    // finish() removes this screen as well.
                    mApp.requestQianBaoInfo();
                    Intent intent = new Intent(mActivity, MeBalanceActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            } else if (result.code.equals("1")) {
                ToastUtils.showShort(getString(R.string.pay_failed));
            } else if (result.code.equals("2")) {
                ToastUtils.showShort(getString(R.string.pay_cancel));
            }
        }
    }


}
