/*
 * Shows the user's wallet balance and links to the details, top-up, withdraw and pay-password
 * screens. firstRequest posts an empty parameter map to the balance endpoint and stores the parsed
 * result in the shared mApp.wodeYueResult. It then writes the balance into money and picks the
 * password links from hasPayPassword. onClick later reads that same shared result to decide
 * whether the withdrawal screen may open, so it depends on a successful load having happened
 * first. The request is started from onCreate through CheckFirstRequest and sent again from
 * onRestart, and a QianBaoEvent can overwrite the displayed amount in between.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.QianBaoEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.WodeYueResult;

import java.util.HashMap;

import org.json.JSONObject;

public class MeBalanceActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.money_detail)
    ImageView moneyDetail;
    @BindView(R.id.zhuanru)
    Button zhuanru;
    @BindView(R.id.zhuanchu)
    Button zhuanchu;
    @BindView(R.id.setting_password)
    TextView settingPassword;
    @BindView(R.id.forget_password)
    TextView forgetPassword;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_me_yue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CheckFirstRequest(FIRST);
    }

    /** Back from setting the pay password (or any screen opened here) the page is loaded again. */
    @Override
    public void onRestart() {
        super.onRestart();
        firstRequest(FIRST);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getTitleString() {
        return getString(R.string.me_yue_title);
    }

    @Override
    public void initView() {

        // Paint.setFlags replaces the whole flag set, so anti-aliasing is switched back on in the
        // next line; the same pair is repeated for forgetPassword.
        settingPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        settingPassword.getPaint().setAntiAlias(true);

        forgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetPassword.getPaint().setAntiAlias(true);

        // Only these three views get the activity as listener here; the two password labels are
        // given their own listeners on each response in firstRequest.
        moneyDetail.setOnClickListener(this);
        zhuanru.setOnClickListener(this);
        zhuanchu.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        if (moneyDetail == view) {
            startActivity(new Intent(mActivity, YuEXqActivity.class));
        } else if (zhuanchu == view) {
            // The withdraw screen opens only when the parsed balance is strictly greater than
            // maxWithdraw; for example a balance of "50.00" or "100" with maxWithdraw 100 gives
            // the toast instead. The balance string is handed on unchanged as the "object" extra.
            if (Double.parseDouble(mApp.wodeYueResult.data.balance) > mApp.wodeYueResult.data.maxWithdraw) {
                startActivity(new Intent(mActivity, ZhuanChu0Activity.class).
                        putExtra("object", mApp.wodeYueResult.data.balance));
            } else {
                // The maxWithdraw value is inserted into the localized message template as a
                // string.
                ToastUtils.showShort(String.format(getResources().getString(R.string.constant_MeYuEActivity), "" + mApp.wodeYueResult.data.maxWithdraw));
            }
        } else if (zhuanru == view) {
            startActivity(new Intent(mActivity, ZhuanRuActivity.class));
        }
    }

    @Override
    public void firstRequest(final int mState) {
        String url = "https://api.shop.example/v6.5/index.php/wechatapp/Wallet/myBalance";
        HashMap<String, String> params = new HashMap<>(10);
        mApp.addToRequestQueue(new MyJsonObjectRequest(url, params
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // The parsed result is kept on mApp, not in this activity, so onClick reads
                    // the latest response; a parse failure or a missing field lands in the catch
                    // below.
                    mApp.wodeYueResult = new Gson().fromJson(response.toString(), WodeYueResult.class);
                    if (0 == mApp.wodeYueResult.code) {
                        money.setText(mApp.wodeYueResult.data.balance);
                        // Only the value 1 counts as having a pay password; any other value takes
                        // the set-password branch. Each response assigns fresh listeners,
                        // replacing those from an earlier load.
                        if (1 == mApp.wodeYueResult.data.hasPayPassword) {
                            settingPassword.setText(R.string.change_password);
                            settingPassword.setOnClickListener(new View.OnClickListener() {//修改密码
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mActivity, MeYuEPasswordChangActivity.class));
                                }
                            });
                            forgetPassword.setText(R.string.forget_password);
                            forgetPassword.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mActivity, ForgetPayPasswordActivity.class));
                                }
                            });
                        } else {
                            settingPassword.setText(R.string.set_password);
                            settingPassword.setOnClickListener(new View.OnClickListener() {//设置密码
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mActivity, MeYuEPasswordSettingActivity.class);
                                    // The set-password screen is opened with the "object" extra
                                    // "1"; the change-password screen above gets no extra.
                                    intent.putExtra("object", "1");
                                    startActivity(intent);
                                }
                            });
                            forgetPassword.setText(getString(R.string.forget_password));
                            forgetPassword.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mActivity, ForgetPayPasswordActivity.class));
                                }
                            });
                        }
                        showData(1);
                    } else {
                        ToastUtils.showShort(mApp.wodeYueResult.message);
                    }
                } catch (Exception e) {
                    LogUtils.e(e);
                    showNetError(mState);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(mState);
            }
        }));
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // Only the label is updated from the event; mApp.wodeYueResult, which the withdraw check
        // reads, keeps the last fetched balance.
        if (event instanceof QianBaoEvent) {
            QianBaoEvent qianBaoEvent = (QianBaoEvent) event;
            money.setText(qianBaoEvent.mQianBaoInfo.balanceX);
        }
    }
}
