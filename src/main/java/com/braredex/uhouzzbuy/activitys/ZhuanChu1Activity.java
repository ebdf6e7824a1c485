/*
 * Withdrawal form: shows the balance passed in, lets the user choose or change the destination
 * account through ZhuanChu2Activity, and submits an amount. The chosen account comes back as a
 * XiuGaiYinghangkaEvent, which fills the account field and cardid. Submitting first checks that
 * the account text and amount are non-empty. It then asks for a password in a PasswordDialog and
 * posts cardId, amount and the MD5 of the password to the withdraw endpoint. On code 0 it returns
 * to MeBalanceActivity with CLEAR_TOP and finishes.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.dialog.PasswordDialog;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.XiuGaiYinghangkaEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.ZhuanChuResult;
import com.braredex.uhouzzbuy.utils.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZhuanChu1Activity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.yue)
    TextView yue;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.out_jinge)
    EditText outjinge;
    @BindView(R.id.textView49)
    TextView textView49;
    @BindView(R.id.genghuan_name)
    TextView genghuanname;
    @BindView(R.id.tijiao)
    Button tijiao;
    /**
     * "1" selects the first title, icon and label; any other value, including the null that
     * initData can assign, selects the others.
     */
    private String  type="0";
    private  String balance="0.00";

    /**
     * Set only from a XiuGaiYinghangkaEvent, so it stays empty until one arrives.
     */
    String cardid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getTitleString() {
        // The explicit null check and "1".equals both route a null type to the second title.
        if(type!=null&&"1".equals(type)){
            return getString(R.string.title_ZhuanChu1Activity);
        }else{
            return getString(R.string.title1_ZhuanChu1Activity);
        }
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

        yue.setText(balance);
        mApp.setUnLine(genghuanname);
        if(type!=null){
            // The icon is set only for a non-null type; a null type keeps the layout's drawable.
            name.setCompoundDrawablesWithIntrinsicBounds(TextUtils.equals(type,"1")?R.drawable.alipay:R.drawable.yinghangka,0,0,0);
            
        }
        // TextUtils.equals returns false for null, so a null type gets the second label.
        genghuanname.setText(getString(TextUtils.equals(type,"1")?R.string.constant_ZhuanChu1Activity:R.string.constant1_ZhuanChu1Activity));

        tijiao.setOnClickListener(this);
        // Both the account field and the label open the same edit screen with the same extras.
        name.setOnClickListener(this);
        genghuanname.setOnClickListener(this);
        
    }

    @Override
    public void onClick(View view) {

        if(view==tijiao){
            invokeSubmit();
        }else if(view==name){
            Intent intent = new Intent(mActivity,ZhuanChu2Activity.class);
            intent.putExtra("object",type);
            intent.putExtra("object1",balance);
            startActivity(intent);
        }else if (view==genghuanname){
            Intent intent = new Intent(mActivity,ZhuanChu2Activity.class);
            intent.putExtra("object",type);
            intent.putExtra("object1",balance);
            startActivity(intent);
        }

    }

    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);

        if(event instanceof XiuGaiYinghangkaEvent){
            XiuGaiYinghangkaEvent event1=(XiuGaiYinghangkaEvent)event;
            name.setText(event1.card.zhanghao);
            cardid = event1.card.card_id;
        }
    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    protected int getLayoudId() {
        return R.layout.actibity_zhuanchu1;
    }

    private void invokeSubmit() {
        final String cardNo = name.getText().toString();
        final String amount = outjinge.getText().toString();

        // Only emptiness is checked here; the amount's format and size are left to the server.
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.showShort(getString(R.string.toast_ZhuanChu1Activity));
            return;
        }

        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showShort(getString(R.string.toast1_ZhuanChu1Activity));
            return;
        }

        PasswordDialog dialog=new PasswordDialog(mActivity, new PasswordDialog.OnClickListener() {
            @Override
            public void queding(String name) {

                Map<String, String> params = new HashMap<>(10);
                params.put("cardId", cardid);
                params.put("amount",amount);
                // The password is sent as its MD5Encode hash, not as entered.
                params.put("password", MD5.MD5Encode(name));
                // The progress dialog is shown before queueing; the finally block and the error
                // listener both cancel it.
                showDialog();
                mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.company.example/v6.5/index.php/wechatapp/Wallet/applyWithdraw", params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                LogUtils.v(response.toString());
                                try {
                                    ZhuanChuResult result = new Gson().fromJson(response.toString(), ZhuanChuResult.class);
                                    if (result.code == 0) {
                                        Intent intent = new Intent(mActivity, MeBalanceActivity.class);
                                        // CLEAR_TOP removes the activities above an existing
                                        // MeBalanceActivity in the task, including this form and
                                        // the option picker.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                        ToastUtils.showShort(result.message);
                                    } else {
                                        ToastUtils.showShort(result.message);
                                    }
                                } catch (Exception e) {
                                } finally {
                                    // Runs even when parsing fails, so the dialog never stays open
                                    // after a response.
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

            // Cancelling the password dialog sends nothing.
            @Override
            public void cancel() {

            }
        });
        dialog.show();

    }
}
