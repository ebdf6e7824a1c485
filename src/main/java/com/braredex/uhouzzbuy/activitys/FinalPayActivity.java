/*
 * Control starts in initView, which selects the wallet, disables the pay button and starts the
 * first load. It then runs through payInfo, which fills order and enables the button, and through
 * the click handler to pay(), whose answer branches by method. Wallet answers post a
 * PayResultEvent at once. Alipay's result returns through mHandler and UnionPay's through
 * onActivityResult; for WeChat the request is sent after the static WXPayEntryActivity.type is
 * set. onEventMainThread turns each order-type PayResultEvent into a toast and, on success, closes
 * the screen. The shared state is order, which stays null until payInfo succeeds.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.dialog.PasswordDialog;
import com.braredex.uhouzzbuy.events.AddAndDelEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.PayResultEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.model.OrderResult;
import com.braredex.uhouzzbuy.model.WodeYueResult;
import com.braredex.uhouzzbuy.model.ZhuanRuAlipayResult;
import com.braredex.uhouzzbuy.model.ZhuanRuUnionpayResult;
import com.braredex.uhouzzbuy.model.ZhuanRuWXResult;
import com.braredex.uhouzzbuy.utils.MD5;
import com.braredex.uhouzzbuy.utils.PayResult;
import com.braredex.uhouzzbuy.utils.RSAUtil;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay screen of an order, opened with the "orderId" extra once an order is created (booking,
 * nest booking, custom service) or from the order list. It loads what is due (Order/payInfo) and
 * the wallet balance (Wallet/myBalance), and pays by the chosen method: the wallet balance with the
 * MD5 of the pay password, or Alipay, WeChat or UnionPay through their SDKs, each on the payId of
 * the order (bpay/AppHousePay/pay). Every outcome ends as a PayResultEvent with buyType "1".
 */
public class FinalPayActivity extends BaseActivity implements View.OnClickListener {
    /** buyType of an order payment in PayResultEvent ("0" is a wallet top-up). */
    public static final String BUY_TYPE_ORDER = "1";

    /**
     * Found by id in initView. The selected state of the four icons is what decides the pay method
     * when the button is tapped.
     */
    TextView tvOrderId;
    TextView tvAmount;
    TextView tvBalance;
    RelativeLayout balanceLayout;
    ImageView balanceIcon;
    RelativeLayout zhifubaoLayout;
    ImageView zhifubaoIcon;
    RelativeLayout weixinLayout;
    ImageView weixinIcon;
    RelativeLayout yinghangkaLayout;
    ImageView yinghangkaIcon;
    Button btnPay;

    /**
     * Read from the intent's "orderId" extra and sent to payInfo.
     */
    private String orderId;
    /**
     * Null until payInfo answers with code 0. onClick ignores the pay button while it is null, and
     * pay() reads its payid.
     */
    private OrderResult.DataEntity order;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_final_pay;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_FinalPayActivity);
    }

    @Override
    public void initData() {
        // A missing extra leaves orderId null, and it is still put into the request parameters.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initView() {
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        balanceLayout = (RelativeLayout) findViewById(R.id.balance_layout);
        balanceIcon = (ImageView) findViewById(R.id.balance_icon);
        zhifubaoLayout = (RelativeLayout) findViewById(R.id.zhifubao_layout);
        zhifubaoIcon = (ImageView) findViewById(R.id.zhifubao_icon);
        weixinLayout = (RelativeLayout) findViewById(R.id.weixin_layout);
        weixinIcon = (ImageView) findViewById(R.id.weixin_icon);
        yinghangkaLayout = (RelativeLayout) findViewById(R.id.yinghangka_layout);
        yinghangkaIcon = (ImageView) findViewById(R.id.yinghangka_icon);
        btnPay = (Button) findViewById(R.id.btn_pay);

        balanceLayout.setOnClickListener(this);
        zhifubaoLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        yinghangkaLayout.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        // The wallet starts selected. The button stays disabled until payInfo succeeds, so a tap
        // cannot reach pay() before order is set.
        select(balanceIcon);
        btnPay.setEnabled(false);
        CheckFirstRequest(FIRST);
    }

    /** Loads what the order costs, then the wallet balance. */
    @Override
    public void firstRequest(int method) {
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("orderId", orderId);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/Order/payInfo", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    OrderResult result = new Gson().fromJson(response.toString(), OrderResult.class);
                    // Only code 0 fills order. Any other code shows the server message in the page
                    // state and as a toast, and the button stays disabled.
                    if (result.code == 0) {
                        order = result.data;
                        tvOrderId.setText(order.payid);
                        // Prefers currency_price_desc and falls back to amount when isKong is true
                        // for it. For example, an empty desc with amount "120.00" shows "120.00".
                        tvAmount.setText(StringUtils.isKong(order.currency_price_desc) ? order.amount : order.currency_price_desc);
                        btnPay.setEnabled(true);
                        showData(1);
                        // The balance is asked for only after the order loads, so a failed payInfo
                        // leaves the balance text unset.
                        requestBalance();
                    } else {
                        showData(0, result.message);
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    // A parse failure, including a null data that makes order.payid throw, is
                    // shown the same way as a transport failure.
                    showNetError(FIRST);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(FIRST);
            }
        }));
    }

    /** The wallet balance and whether a pay password is set, kept on mApp.wodeYueResult. */
    private void requestBalance() {
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/Wallet/myBalance", new HashMap<String, String>(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    WodeYueResult result = new Gson().fromJson(response.toString(), WodeYueResult.class);
                    if (result.code == 0) {
                        // The result is cached on the application so payByBalance can check the
                        // password flag without another request.
                        mApp.wodeYueResult = result;
                        tvBalance.setText(result.data.balance);
                    } else {
                        // A refused or failed balance request only toasts or logs. The cached
                        // result and the text keep whatever they held.
                        ToastUtils.showShort(result.message);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.e(error);
            }
        }));
    }

    private void select(ImageView icon) {
        // When the argument is one of the four icons, exactly one ends up selected. Any other view
        // clears all four.
        balanceIcon.setSelected(icon == balanceIcon);
        zhifubaoIcon.setSelected(icon == zhifubaoIcon);
        weixinIcon.setSelected(icon == weixinIcon);
        yinghangkaIcon.setSelected(icon == yinghangkaIcon);
    }

    @Override
    public void onClick(View v) {
        if (v == balanceLayout) {
            select(balanceIcon);
        } else if (v == zhifubaoLayout) {
            select(zhifubaoIcon);
        } else if (v == weixinLayout) {
            select(weixinIcon);
        } else if (v == yinghangkaLayout) {
            select(yinghangkaIcon);
        } else if (v == btnPay && order != null) {
            if (balanceIcon.isSelected()) {
                payByBalance();
            } else if (zhifubaoIcon.isSelected()) {
                pay("alipay", null);
            } else if (weixinIcon.isSelected()) {
                // WeChat is checked for on the device before any request is made, so a missing app
                // costs no server call.
                if (!mApp.isWeixinAvilible(mActivity)) {
                    ToastUtils.showShort(getString(R.string.weixin_app_tag));
                } else {
                    pay("wechat", null);
                }
            } else if (yinghangkaIcon.isSelected()) {
                pay("unionpay", null);
            }
        }
    }

    /** The wallet pays only with a pay password set; without one the user sets it first. */
    private void payByBalance() {
        WodeYueResult yue = mApp.wodeYueResult;
        // With no cached balance the user sees a failure and the balance is fetched again; a
        // second tap is needed to pay.
        if (yue == null || yue.data == null) {
            ToastUtils.showShort(getString(R.string.pay_failed));
            requestBalance();
            return;
        }
        // Any value other than 1 counts as no password. The user is sent to the password setting
        // screen, and no payment is made.
        if (yue.data.hasPayPassword != 1) {
            Intent intent = new Intent(mActivity, MeYuEPasswordSettingActivity.class);
            intent.putExtra("object", "1");
            startActivity(intent);
            return;
        }
        new PasswordDialog(mActivity, new PasswordDialog.OnClickListener() {
            @Override
            public void queding(String name) {
                // Only the MD5 of the typed password is sent, as the password parameter.
                pay("balance", MD5.MD5Encode(name));
            }

            @Override
            public void cancel() {
            }
        }).show();
    }

    /**
     * Asks the server to pay the order's payId by the method. The wallet answers at once; the
     * SDK methods answer with what their SDK needs, and the SDK reports the outcome.
     */
    private void pay(final String method, String password) {
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("method", method);
        params.put("payId", order.payid);
        // A password is given only for the wallet, so only that request carries it.
        if (password != null) {
            params.put("password", password);
        }
        // The dialog opens before the request. Every branch closes it except a successful UnionPay
        // start, which onActivityResult closes.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/bpay6.0/index.php/bpay/AppHousePay/pay", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    String json = response.toString();
                    if ("balance".equals(method)) {
                        cancelDialog();
                        BaseData result = new Gson().fromJson(json, BaseData.class);
                        if (result.code == 0) {
                            // Codes in PayResultEvent as onEventMainThread reads them: "0" means
                            // paid, "2" means cancelled, and anything else means failed, shown
                            // with the optional message.
                            mEventBus.post(new PayResultEvent(BUY_TYPE_ORDER, "0", method));
                        } else {
                            mEventBus.post(new PayResultEvent(BUY_TYPE_ORDER, "1", method, result.message));
                        }
                    } else if ("alipay".equals(method)) {
                        cancelDialog();
                        final ZhuanRuAlipayResult result = new Gson().fromJson(json, ZhuanRuAlipayResult.class);
                        if (result.code == 0) {
                            // PayTask.pay blocks until Alipay ends, so it runs on its own thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The second argument asks the Alipay SDK to show its own
                                    // loading UI. The returned string is parsed later by
                                    // PayResult.
                                    String payResult = new PayTask(mActivity).pay(result.data.key, true);
                                    // mHandler was created with the activity on the main thread,
                                    // so the result is handled there and may touch the UI and post
                                    // events.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = payResult;
                                    mHandler.sendMessage(msg);
                                }
                            }).start();
                        } else {
                            // A refused Alipay request only toasts. No PayResultEvent is posted,
                            // so the screen stays open.
                            ToastUtils.showShort(result.message);
                        }
                    } else if ("wechat".equals(method)) {
                        cancelDialog();
                        ZhuanRuWXResult result = new Gson().fromJson(json, ZhuanRuWXResult.class);
                        if (result.code == 0) {
                            PayReq req = new PayReq();
                            req.appId = result.data.appid;
                            req.partnerId = result.data.partnerid;
                            req.prepayId = result.data.prepayid;
                            req.packageValue = result.data.packageX;
                            req.nonceStr = result.data.noncestr;
                            // The server's numeric timestamp is turned into the String that PayReq
                            // holds.
                            req.timeStamp = String.valueOf(result.data.timestamp);
                            req.sign = result.data.sign;
                            // This field is static and shared with WXPayEntryActivity. It is set
                            // to the order buy type before the request goes out.
                            WXPayEntryActivity.type = BUY_TYPE_ORDER;
                            IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), null);
                            // The app is registered with the appid the server returned, before
                            // sendReq.
                            api.registerApp(result.data.appid);
                            api.sendReq(req);
                        } else {
                            ToastUtils.showShort(result.message);
                        }
                    } else {
                        // Any method not matched above lands here, and the only one onClick sends
                        // that is left is unionpay.
                        ZhuanRuUnionpayResult result = new Gson().fromJson(json, ZhuanRuUnionpayResult.class);
                        if (result.code == 0) {
                            // The dialog stays until the plugin answers in onActivityResult.
                            UPPayAssistEx.startPay(mActivity, null, null, result.data.tn, "00");
                        } else {
                            cancelDialog();
                            ToastUtils.showShort(result.message);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure only closes the dialog. No toast or event follows.
                    cancelDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error likewise only closes the dialog, leaving the user on the screen.
                cancelDialog();
            }
        }));
    }

    /** Alipay's result string comes back here as message 1; only 9000 is paid. */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String status = new PayResult((String) msg.obj).getResultStatus();
                // Status 6001 is posted as code "2", which onEventMainThread shows with the
                // pay_cancel text. Every other status counts as a failure.
                if (TextUtils.equals(status, "9000")) {
                    mEventBus.post(new PayResultEvent(BUY_TYPE_ORDER, "0", "alipay"));
                } else if (TextUtils.equals(status, "6001")) {
                    mEventBus.post(new PayResultEvent(BUY_TYPE_ORDER, "2", "alipay"));
                } else {
                    mEventBus.post(new PayResultEvent(BUY_TYPE_ORDER, "1", "alipay"));
                }
            }
        }
    };

    /** UnionPay answers here; a "success" counts only when its signed data verifies. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the dialog left open by the UnionPay branch of pay(), whatever the result is,
        // including none.
        cancelDialog();
        // Without extras or a pay_result, the method returns without an event, so the user sees no
        // toast.
        if (data == null || data.getExtras() == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if ("success".equalsIgnoreCase(str)) {
            try {
                JSONObject resultJson = new JSONObject(data.getExtras().getString("result_data"));
                // The verification result alone decides between code "0" and "1" for a reported
                // success.
                boolean ret = RSAUtil.verify(resultJson.getString("data"), resultJson.getString("sign"), "00");
                mEventBus.post(new PayResultEvent(BUY_TYPE_ORDER, ret ? "0" : "1", "unionpay"));
            } catch (JSONException e) {
                // Result data that is not valid JSON, or lacks data or sign, counts as a failure.
                mEventBus.post(new PayResultEvent(BUY_TYPE_ORDER, "1", "unionpay"));
            }
        } else if ("fail".equalsIgnoreCase(str)) {
            mEventBus.post(new PayResultEvent(BUY_TYPE_ORDER, "1", "unionpay"));
        } else {
            // Any pay_result other than success or fail, compared ignoring case, is treated as a
            // cancel.
            mEventBus.post(new PayResultEvent(BUY_TYPE_ORDER, "2", "unionpay"));
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        // Filtering on buyType "1" keeps events of other buy types, such as top-ups, from closing
        // this screen.
        if (event instanceof PayResultEvent && BUY_TYPE_ORDER.equals(((PayResultEvent) event).buyType)) {
            cancelDialog();
            PayResultEvent result = (PayResultEvent) event;
            if ("0".equals(result.code)) {
                ToastUtils.showShort(getString(R.string.pay_success));
                // The order lists reload on AddAndDelEvent.
                mEventBus.post(new AddAndDelEvent());
                // Only success finishes the screen. After a cancel or failure it stays open so
                // another method can be tried.
                finish();
            } else if ("2".equals(result.code)) {
                ToastUtils.showShort(getString(R.string.pay_cancel));
            } else {
                // The server's message is used when present. Otherwise the generic pay_failed text
                // is shown.
                ToastUtils.showShort(StringUtils.isKong(result.message) ? getString(R.string.pay_failed) : result.message);
            }
        }
    }
}
