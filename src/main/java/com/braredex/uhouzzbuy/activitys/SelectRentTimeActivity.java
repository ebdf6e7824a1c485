/*
 * Shows an order's house name, move-in date, rent time and rent unit, loaded by orderId, and lets
 * the user edit the date and rent time and save them. initData reads the order id before initView
 * starts the load. The confirm click checks both fields and posts them. On success it posts
 * AddAndDelEvent and finishes, so a listening screen can reload.
 */
package com.braredex.uhouzzbuy.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.AddAndDelEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.braredex.uhouzzbuy.model.LiuXueOrderResult;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Chooses the rent time of an order ("object" is the orderid): the move-in date and how many
 * rent units, shown from the order (Order/orderDetail) and saved with Order/selectRentTime; the
 * order list reloads on AddAndDelEvent.
 */
public class SelectRentTimeActivity extends BaseActivity implements View.OnClickListener {
    TextView tvHouseName;
    EditText etFromDate;
    EditText etRentTime;
    TextView tvRentUnit;
    Button btnConfirm;

    private String orderId;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_select_rent_time;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_SelectRentTimeActivity);
    }

    @Override
    public void initData() {
        // The "object" extra is the order id. It is sent as orderId by both requests.
        orderId = getIntent().getStringExtra("object");
    }

    @Override
    public void initView() {
        tvHouseName = (TextView) findViewById(R.id.tv_house_name);
        etFromDate = (EditText) findViewById(R.id.et_from_date);
        etRentTime = (EditText) findViewById(R.id.et_rent_time);
        tvRentUnit = (TextView) findViewById(R.id.tv_rent_unit);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void firstRequest(final int method) {
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("orderId", orderId);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/Order/orderDetail", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // optInt with default -1 makes a reply without a code count as failure, not as
                    // success.
                    if (response.optInt("code", -1) == 0) {
                        // getJSONObject throws if "data" is missing; the catch then shows the
                        // net-error state.
                        LiuXueOrderResult.DataEntity o = new Gson().fromJson(response.getJSONObject("data").toString(), LiuXueOrderResult.DataEntity.class);
                        tvHouseName.setText(o.housename);
                        // The fields are prefilled with the order's current values, so confirming
                        // unchanged sends them back as they were.
                        etFromDate.setText(o.fromdate);
                        etRentTime.setText(o.renttime);
                        // The rent unit is display-only and is never sent.
                        tvRentUnit.setText(o.rentunit);
                        showData(1);
                    } else {
                        // A non-zero code shows the empty state with the server's message, for
                        // example when the order is not found.
                        showData(0, response.optString("message"));
                    }
                } catch (Exception e) {
                    showNetError(method);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(method);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Other views that share this listener are ignored.
        if (v != btnConfirm) {
            return;
        }
        String fromDate = etFromDate.getText().toString().trim();
        String rentTime = etRentTime.getText().toString().trim();
        // Both values are trimmed first, so a field holding only spaces counts as empty and
        // nothing is sent.
        if (fromDate.isEmpty() || rentTime.isEmpty()) {
            ToastUtils.showShort(getString(R.string.select_rent_time_fill));
            return;
        }
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("orderId", orderId);
        params.put("fromDate", fromDate);
        params.put("rentTime", rentTime);
        // The progress dialog opened here is closed in both callbacks, so it goes away on success
        // and on error.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/Order/selectRentTime", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cancelDialog();
                try {
                    BaseData result = new Gson().fromJson(response.toString(), BaseData.class);
                    // The server's message is shown whatever the code is.
                    ToastUtils.showShort(result.message);
                    if (result.code == 0) {
                        // Only on code 0 is the event posted and the screen closed; otherwise the
                        // screen stays open for another try.
                        mEventBus.post(new AddAndDelEvent());
                        finish();
                    }
                } catch (Exception e) {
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
