/*
 * Shows the wallet summary (voucher count, balance, coins, withdrawable amount and joined
 * activities) and routes taps to the related screens. initView fills zero placeholders and uses
 * the cached user info to decide whether the activity row is shown. firstRequest then replaces the
 * placeholders with values from the myWalletInfo endpoint. The reply's is_card and is_pwd flags
 * are kept in fields and passed as intent extras when the profit and bank-card screens open.
 * onEventMainThread keeps the page current: some events reload it, others patch a single flag
 * without a request.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.BandBankStatusEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.RefreshMyWalletEvent;
import com.braredex.uhouzzbuy.events.SetWithdrawPswEvent;
import com.braredex.uhouzzbuy.events.UpdateDjqEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.MyWalletInfoResult;
import com.braredex.uhouzzbuy.utils.StatisticsManager;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.utils.Utility;
import com.braredex.uhouzzbuy.weexbase.WXPageActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 钱包
 */
public class MeWalletActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.my_voucher)
    TextView myVoucher;
    @BindView(R.id.container_my_voucher)
    LinearLayout containerMyVoucher;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.container_my_balance)
    LinearLayout containerMyBalance;
    @BindView(R.id.my_gold)
    TextView myGold;
    @BindView(R.id.container_my_gold)
    LinearLayout containerMyGold;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.ll_share_get_money)
    LinearLayout llShareGetMoney;
    @BindView(R.id.ll_manager_profit)
    LinearLayout llManagerProfit;
    @BindView(R.id.ll_band_bank)
    LinearLayout llBandBank;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.my_activity_num)
    TextView myActivityNum;
    @BindView(R.id.container_my_activity)
    LinearLayout containerMyActivity;

    /**
     * Flags from the last wallet reply, zero until it arrives; SetWithdrawPswEvent sets is_pwd to
     * 1 and BandBankStatusEvent overwrites is_card, so later taps pass the updated values without
     * a reload.
     */
    private int is_pwd;
    private int is_card;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_me_wallet;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Placeholders shown before the reply: card_vouchers formatted with "0", a balance of "0.0
        // ¥" and "0" coins.
        String vo = String.format(this.getString(R.string.card_vouchers), "" + 0);
        myVoucher.setText(vo);
        myBalance.setText("0.0 \u00A5");
        String gold = "0" + " " + getString(R.string.ge_shu);
        myGold.setText(gold);

        // The row shows only when my_activity_num is neither empty by StringUtils.isKong nor "0";
        // for example "3" shows it with joined_activity_num_str filled with 3. The value comes
        // from mApp's user info rather than the wallet reply, so firstRequest never changes this
        // row.
        if (!StringUtils.isKong(mApp.getUserInfo().my_activity_num) && !"0".equals(mApp.getUserInfo().my_activity_num)) {
            containerMyActivity.setVisibility(View.VISIBLE);
            myActivityNum.setText(getString(R.string.joined_activity_num_str, mApp.getUserInfo().my_activity_num));
        } else {
            containerMyActivity.setVisibility(View.GONE);
        }

        containerMyVoucher.setOnClickListener(this);
        containerMyBalance.setOnClickListener(this);
        containerMyGold.setOnClickListener(this);
        containerMyActivity.setOnClickListener(this);

        llBandBank.setOnClickListener(this);
        llManagerProfit.setOnClickListener(this);
        llShareGetMoney.setOnClickListener(this);

        // The title bar's right button gets the password icon and opens EidtPswActivity in
        // onClick.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
        rightBtn.setImageDrawable(getResources().getDrawable(R.drawable.icon_edit_psw));
    }

    @Override
    public String getTitleString() {
        return getString(R.string.my_wallet);
    }

    @Override
    public void firstRequest(int state) {
        Map<String, String> params = new HashMap<>(10);

        String url = "https://api.shop.example/app6.5/index.php/wechatapp/Wallet/myWalletInfo";
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest(url,
                params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    MyWalletInfoResult result = new Gson().fromJson(response.toString(), MyWalletInfoResult.class);
                    if (result.code == 0) {
                        // Each text is overwritten only when the reply carries a non-empty value,
                        // so a missing couponCount, balance or coinNumberAll keeps the earlier
                        // text. Example: couponCount "3" gives card_vouchers formatted with "3",
                        // and balance "12.5" gives "12.5 ¥".
                        if (!TextUtils.isEmpty(result.data.couponCount)) {
                            String vo = String.format(MeWalletActivity.this.getString(R.string.card_vouchers), result.data.couponCount);
                            myVoucher.setText(vo);
                        }

                        if (!TextUtils.isEmpty(result.data.balance)) {
                            String vo = result.data.balance + " \u00A5";
                            myBalance.setText(vo);
                        }


                        if (!TextUtils.isEmpty(result.data.coinNumberAll)) {
                            String temp = result.data.coinNumberAll + " " + getString(R.string.ge_shu);
                            myGold.setText(temp);
                        }
                        // An empty or "0" allow_amount hides the amount; for example "8" shows
                        // "¥8", with the sign before the number, unlike the balance text.
                        if (StringUtils.isKong(result.data.allow_amount) || "0".equals(result.data.allow_amount)) {
                            tvAmount.setVisibility(View.GONE);
                        } else {
                            tvAmount.setVisibility(View.VISIBLE);
                            tvAmount.setText("¥" + result.data.allow_amount);
                        }

                        is_card = result.data.is_card;
                        is_pwd = result.data.is_pwd;
                        // Passes a fixed 1 because the page has content once any reply with code 0
                        // arrives.
                        showData(1);
                    } else {
                        // A nonzero code is handled like a network failure for the same request
                        // state.
                        showNetError(state);
                    }
                } catch (Exception e) {
                    // A null data object or an unparseable reply throws into this catch and shows
                    // the same error state.
                    showNetError(state);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(state);
            }
        });
        mApp.addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onClick(View v) {
        // Taps are matched by identity against the bound fields; the voucher, balance and gold
        // rows also record a StatisticsManager event before opening their screen.
        if (containerMyVoucher == v) {
            StatisticsManager.onEvent(mActivity, "my_wealth_coupon");
            startActivity(new Intent(mActivity, MyVoucherActivity.class));
        } else if (containerMyBalance == v) {
            StatisticsManager.onEvent(mActivity, "my_wealth_money");
            startActivity(new Intent(mActivity, MeBalanceActivity.class));
        } else if (containerMyGold == v) {
            StatisticsManager.onEvent(mActivity, "my_wealth_gold");
            startActivity(new Intent(mActivity, MeCoinsActivity.class));
        } else if (llShareGetMoney == v) {
            startActivity(new Intent(mActivity, InvitationFriendsWebViewActivity.class));
        } else if (llManagerProfit == v) { //收益管理
            // ManageProfitActivity gets both flags, while AddBankCardActivity below gets only
            // is_pwd.
            Intent psw = new Intent(mActivity, ManageProfitActivity.class);
            psw.putExtra("is_card", is_card);
            psw.putExtra("is_pwd", is_pwd);
            startActivity(psw);
        } else if (llBandBank == v) {
            Intent psw = new Intent(mActivity, AddBankCardActivity.class);
            psw.putExtra("is_pwd", is_pwd);
            startActivity(psw);
        } else if (rightBtn == v) {   //编辑提现密码
            Intent psw = new Intent(mActivity, EidtPswActivity.class);
            startActivity(psw);
        } else if (containerMyActivity == v) {   //我的活动优惠券
            // Opens a WXPageActivity page by the route name rhMyCoupon, with needDownload as its
            // only parameter.
            String route = "rhMyCoupon";
            String needDownload;
            // needDownload is sent as the string "false" when Utility.isAvilible reports the
            // package com.braredex.uhouzzdis, and "true" otherwise.
            if (Utility.isAvilible(this, "com.braredex.uhouzzdis")) {
                needDownload = "false";
            } else {
                needDownload = "true";
            }
            Map<String, String> params = new HashMap<>();
            params.put("needDownload", needDownload);
            WXPageActivity.openPage(mActivity, route, params);
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        if (event instanceof UpdateDjqEvent) {
            CheckFirstRequest(FIRST);
        } else if (event instanceof SetWithdrawPswEvent) {//设置提现密码
            // Setting the password only flips the cached flag to 1; no request is made.
            this.is_pwd = 1;
        } else if (event instanceof BandBankStatusEvent) {//绑定银行卡
            // Takes is_card from the event itself rather than from a new wallet reply.
            this.is_card = ((BandBankStatusEvent) event).is_card;
        } else if (event instanceof RefreshMyWalletEvent) {//刷新我的钱包信息
            // Calls firstRequest with REFRESH directly, while UpdateDjqEvent goes through
            // CheckFirstRequest with FIRST; the error handlers pass this state on to showNetError.
            firstRequest(REFRESH);
        }

    }
}
