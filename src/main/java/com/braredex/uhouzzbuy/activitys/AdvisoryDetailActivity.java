/*
 * Loads and shows one consultation record. initData takes the record id from the intent; initView
 * finds the ten text views and then starts the first request; firstRequest posts the id to the
 * advisoryDetail endpoint through the app's Volley queue. Gson parses the JSON reply. On code 0
 * the views are filled and showData is told one record arrived; otherwise the server message goes
 * to showData. Parse failures and network errors both end in showNetError, which gets the same
 * method value that firstRequest was given.
 */
package com.braredex.uhouzzbuy.activitys;

import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.AdvisoryDetailResult;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail of a consultation (an order row of status 100 or 101, or its notice): "object" is the
 * opp_sf_id. Shows the house asked about, the status, the applicant's details and the consultant
 * (order/advisoryDetail).
 */
public class AdvisoryDetailActivity extends BaseActivity {
    TextView tvHouseName;
    TextView tvStatus;
    TextView tvCreateTime;
    TextView tvSchool;
    TextView tvFromDate;
    TextView tvBudget;
    TextView tvAccountName;
    TextView tvAccountPhone;
    TextView tvAccountEmail;
    TextView tvConsultant;

    private String oppSfId;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_advisory_detail;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_AdvisoryDetailActivity);
    }

    @Override
    public void initData() {
        // This is null when the caller set no "object" extra, and it is then sent as is.
        oppSfId = getIntent().getStringExtra("object");
    }

    @Override
    public void initView() {
        tvHouseName = (TextView) findViewById(R.id.tv_house_name);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvCreateTime = (TextView) findViewById(R.id.tv_create_time);
        tvSchool = (TextView) findViewById(R.id.tv_school);
        tvFromDate = (TextView) findViewById(R.id.tv_from_date);
        tvBudget = (TextView) findViewById(R.id.tv_budget);
        tvAccountName = (TextView) findViewById(R.id.tv_account_name);
        tvAccountPhone = (TextView) findViewById(R.id.tv_account_phone);
        tvAccountEmail = (TextView) findViewById(R.id.tv_account_email);
        tvConsultant = (TextView) findViewById(R.id.tv_consultant);
        // This runs last, after every view is found, because the response handler writes into
        // those views.
        CheckFirstRequest(FIRST);
    }

    @Override
    public void firstRequest(final int method) {
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("oppSfId", oppSfId);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/order/advisoryDetail", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // A malformed body, or a reply with no data (d is then null in the lines
                    // below), throws here. The catch below handles it as a network error.
                    AdvisoryDetailResult result = new Gson().fromJson(response.toString(), AdvisoryDetailResult.class);
                    if (result.code == 0) {
                        AdvisoryDetailResult.DataBean d = result.data;
                        // Prefers the English house name: for example, a housename_en of "" or
                        // null shows housename instead.
                        tvHouseName.setText(d.housename_en == null || d.housename_en.isEmpty() ? d.housename : d.housename_en);
                        tvStatus.setText(d.status_desc);
                        tvCreateTime.setText(d.createtime);
                        tvSchool.setText(d.school);
                        tvFromDate.setText(d.fromdate);
                        tvBudget.setText(d.budget);
                        tvAccountName.setText(d.account_name);
                        tvAccountPhone.setText(d.account_phone);
                        tvAccountEmail.setText(d.account_email);
                        tvConsultant.setText(d.sf_user_name);
                        showData(1);
                    } else {
                        // Any nonzero code leaves the views empty and passes the server's message
                        // on.
                        showData(0, result.message);
                    }
                } catch (Exception e) {
                    showNetError(method);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley delivers this on the main thread, as it does onResponse, so both
                // callbacks may touch views.
                showNetError(method);
            }
        }));
    }
}
