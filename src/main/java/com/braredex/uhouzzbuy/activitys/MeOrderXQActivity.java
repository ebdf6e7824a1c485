/*
 * initData reads the order id and type from the intent, and initView binds the rows, hides the pay
 * button and starts the load. firstRequest fetches Order/orderDetail, keeps the result in the
 * order field and passes it to show, which fills the rows and uses the status to decide which
 * actions appear. onClick reads the order field for the pay id, the status label and the refund
 * text; before a load succeeds it is null, and those extras are sent as null. An AddAndDelEvent
 * reloads the order. MeHStayCustomOrderXQActivity reuses all of this with another title.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.AddAndDelEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.LiuXueOrderResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail of a house order: "object" is the orderid, "object1" the order type. It loads the order
 * (Order/orderDetail); an unpaid order can be paid (FinalPayActivity), a paid one refunded
 * (AboutTuiKuanActivity), and the order's progress opens OrderStatusProgressActivity. "isFinish"
 * (from the pay-rent success screen) only marks that the screen was opened at the end of a payment.
 */
public class MeOrderXQActivity extends BaseActivity implements View.OnClickListener {
    TextView tvHouseName;
    TextView tvRoom;
    TextView tvOrderId;
    TextView tvStatus;
    TextView tvFromDate;
    TextView tvRentTime;
    TextView tvAmount;
    TextView tvContact;
    TextView tvProgress;
    TextView tvRefund;
    Button btnPay;

    /**
     * Set once from the intent, then sent both in the detail request and as "object" to the
     * progress and refund screens.
     */
    protected String orderId;
    protected String orderType;
    /**
     * Stays null until a load succeeds; onClick checks it before every use.
     */
    protected LiuXueOrderResult.DataEntity order;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_me_order_xq;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_MeOrderXQActivity);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("object");
        // The type is read as a plain Object, so both an int extra and a String extra work;
        // String.valueOf turns an int 2 into "2". Without extras it stays null.
        Object type = intent.getExtras() == null ? null : intent.getExtras().get("object1");
        orderType = type == null ? null : String.valueOf(type);
    }

    @Override
    public void initView() {
        tvHouseName = (TextView) findViewById(R.id.tv_house_name);
        tvRoom = (TextView) findViewById(R.id.tv_room);
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvFromDate = (TextView) findViewById(R.id.tv_from_date);
        tvRentTime = (TextView) findViewById(R.id.tv_rent_time);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvRefund = (TextView) findViewById(R.id.tv_refund);
        btnPay = (Button) findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(this);
        tvProgress.setOnClickListener(this);
        tvRefund.setOnClickListener(this);
        // The pay button stays hidden until show has seen the status, so an unloaded order offers
        // no payment.
        btnPay.setVisibility(View.GONE);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void firstRequest(int method) {
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("orderId", orderId);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/Order/orderDetail", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    // optInt defaults to -1, so a response with no code field counts as a failure
                    // rather than a success.
                    if (response.optInt("code", -1) == 0) {
                        // Only the "data" object is parsed into the entity; getJSONObject throws
                        // when it is missing, and that failure lands in the catch below.
                        order = new Gson().fromJson(response.getJSONObject("data").toString(), LiuXueOrderResult.DataEntity.class);
                        show(order);
                        // One order is shown, so the count passed to showData is 1.
                        showData(1);
                    } else {
                        showData(0, response.optString("message"));
                        ToastUtils.showShort(response.optString("message"));
                    }
                } catch (Exception e) {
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

    /**
     * Protected so a subclass can extend the layout for its own kind of order; it expects a
     * non-null order.
     */
    protected void show(LiuXueOrderResult.DataEntity o) {
        tvHouseName.setText(o.housename);
        tvRoom.setText(o.roomtitle);
        // The room's and the consultant's rows, like the period's, show only for an order that has one.
        ((View) tvRoom.getParent()).setVisibility(StringUtils.isKong(o.roomtitle) ? View.GONE : View.VISIBLE);
        tvOrderId.setText(o.payid);
        tvStatus.setText(statusLabel(o.status));
        tvFromDate.setText(o.fromdate);
        // The period and its unit are joined with a space, for example "6" and "months" give "6
        // months"; a missing unit leaves just "6 ".
        tvRentTime.setText(o.renttime + " " + (o.rentunit == null ? "" : o.rentunit));
        // The period's row shows only for an order that has one (a custom service has none).
        ((View) tvRentTime.getParent()).setVisibility(StringUtils.isKong(o.renttime) ? View.GONE : View.VISIBLE);
        // The currency sign is prefixed to the amount, for example "$" and "1200" give "$1200".
        tvAmount.setText((o.sign == null ? "" : o.sign) + o.amount);
        tvContact.setText(o.sf_user_name == null ? "" : o.sf_user_name);
        ((View) tvContact.getParent()).setVisibility(StringUtils.isKong(o.sf_user_name) ? View.GONE : View.VISIBLE);
        // Pay appears only for status "1" (unpaid) and refund only for "2" (paid), so at most one
        // of the two actions is ever visible.
        btnPay.setVisibility("1".equals(o.status) ? View.VISIBLE : View.GONE);
        tvRefund.setVisibility("2".equals(o.status) ? View.VISIBLE : View.GONE);
    }

    /** The status as the order list labels it; a status the list doesn't label stays as it is. */
    private String statusLabel(String status) {
        // The codes are compared as strings, for example "10" gives the to-evaluate label, while
        // an unlisted code such as "8" is returned unchanged and null returns null.
        if ("1".equals(status)) return getString(R.string.order_status_unpaid);
        if ("2".equals(status)) return getString(R.string.order_status_paid);
        if ("3".equals(status)) return getString(R.string.constant_type3_house_pay_result);
        if ("4".equals(status)) return getString(R.string.tuikuan_success);
        if ("5".equals(status)) return getString(R.string.tuikuan_fail);
        if ("6".equals(status)) return getString(R.string.pay_failed);
        if ("7".equals(status)) return getString(R.string.constant_type7_house_pay_result);
        if ("9".equals(status)) return getString(R.string.visa_order_stat4);
        if ("10".equals(status)) return getString(R.string.to_evaluation);
        return status;
    }

    @Override
    public void onClick(View v) {
        // Payment uses the orderid from the loaded order, not the intent's id, and does nothing
        // until the order has loaded.
        if (v == btnPay && order != null) {
            Intent intent = new Intent(mActivity, FinalPayActivity.class);
            intent.putExtra("orderId", order.orderid);
            startActivity(intent);
        } else if (v == tvProgress) {
            Intent intent = new Intent(mActivity, OrderStatusProgressActivity.class);
            intent.putExtra("object", orderId);
            intent.putExtra("object1", orderType);
            // The progress screen receives the readable label, not the raw status code.
            intent.putExtra("object2", order == null ? null : statusLabel(order.status));
            startActivity(intent);
        } else if (v == tvRefund) {
            Intent intent = new Intent(mActivity, AboutTuiKuanActivity.class);
            intent.putExtra("object", orderId);
            intent.putExtra("object1", orderType);
            intent.putExtra("payrent_refund_desc", order == null ? null : order.payrent_refund_desc);
            startActivity(intent);
        }
    }

    /** A paid or changed order is loaded again. */
    @Override
    public void onEventMainThread(IEvent event) {
        super.onEventMainThread(event);
        if (event instanceof AddAndDelEvent) {
            // firstRequest is called directly with REFRESH rather than through CheckFirstRequest.
            firstRequest(REFRESH);
        }
    }
}
