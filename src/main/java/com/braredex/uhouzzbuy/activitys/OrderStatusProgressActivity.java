/*
 * Shows the status history of one order. initData reads the order id, order type and current
 * status from the intent extras "object", "object1" and "object2". initView labels the type and
 * status, then calls getOrderStatusProgress. That method posts the order id and, on a zero
 * response code, hands the returned steps to OrderProgressAdapter for the list. The adapter turns
 * each step's numeric status code into text through getorderStatus. It shows the step's seconds
 * timestamp as whatever interval text Utils.getInterval returns.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.avoscloud.leanchatlib.utils.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.OrderStatusProgressResult;
import com.braredex.uhouzzbuy.utils.StringUtils;
import com.braredex.uhouzzbuy.views.ListViewForScrollView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderStatusProgressActivity extends BaseActivity {


    @BindView(R.id.lv_order_progress)
    ListViewForScrollView lvOrderProgress;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    /**
     * Created anew on each successful non-empty response and set on the list; it is not reused
     * between responses.
     */
    private OrderProgressAdapter adapter;
    private String orderId;
    private String orderType;
    private String status;

    /**
     * Holds the last parsed response; only the response callback writes it.
     */
    private OrderStatusProgressResult result;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_order_status_progress;

    }

    /**
     * Left empty; the single request is started from initView instead.
     */
    @Override
    public void firstRequest(int method) {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("object");
        orderType = intent.getStringExtra("object1");
        status = intent.getStringExtra("object2");
    }

    @Override
    public void initView() {

        // Only the codes "2", "4", "3" and "9" set a label; any other type leaves the layout's
        // default text in place.
        if (orderType.equals("2")) {
            tvOrderType.setText(getString(R.string.type_apartment_txt));
        } else if (orderType.equals("4")) {
            tvOrderType.setText(getString(R.string.type_rent_txt));
        } else if (orderType.equals("3")) {
            tvOrderType.setText(getString(R.string.type_custom_service_txt));
        } else if (orderType.equals("9")) {
            tvOrderType.setText(getString(R.string.pay_rent_str));
        }
        // The status line is set and coloured only when isKong(status) is false; otherwise the
        // layout's defaults remain.
        if (!StringUtils.isKong(status)) {
            tvOrderStatus.setText(status);
            // Red is used only for that exact literal, the same one the adapter compares against.
            // Every other status uses the step colour.
            if ("待支付".equals(status)) {
                tvOrderStatus.setTextColor(getColor(R.color.uz_txt_red));
            } else {
                tvOrderStatus.setTextColor(getColor(R.color.uz_step_color));
            }

        }

        // The request is asynchronous, so the divider height below is applied before any adapter
        // is set.
        getOrderStatusProgress();
        lvOrderProgress.setDividerHeight(0);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.payrent_order_status_progress_str);
    }

    private void getOrderStatusProgress() {
        Map<String, String> params = new HashMap<>(10);
        // Only the order id is sent; the type and status from the intent are used just for the
        // header.
        params.put("orderId", orderId);

        mApp.addToRequestQueue(new MyJsonObjectRequest(
                "https://api.shop.example/app6.5/index.php/wechatapp/order/orderStatusProgress",
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Any exception while parsing or binding is printed and reported with a
                        // short message, and the list keeps its previous state.
                        try {
                            LogUtils.v(response.toString());
                            result = new Gson().fromJson(response.toString(), OrderStatusProgressResult.class);
                            // A non-zero code leaves the list untouched and shows nothing.
                            if (result.code == 0) {
                                // A missing or empty step list hides the list view entirely
                                // instead of showing an empty one.
                                if (result.data == null || result.data.size() == 0) {
                                    lvOrderProgress.setVisibility(View.GONE);
                                } else {
                                    lvOrderProgress.setVisibility(View.VISIBLE);
                                    List<OrderStatusProgressResult.DataBean> mList = result.data;
                                    adapter = new OrderProgressAdapter(mList, LayoutInflater.from(mActivity));
                                    lvOrderProgress.setAdapter(adapter);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mActivity, R.string.load_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ));
    }

    /**
     * Wraps the step list from one response in its given order. The list must be non-null, since
     * getCount reads its size directly.
     */
    class OrderProgressAdapter extends BaseAdapter {

        private List<OrderStatusProgressResult.DataBean> list;
        private LayoutInflater layoutInflater;

        public OrderProgressAdapter(List<OrderStatusProgressResult.DataBean> list, LayoutInflater layoutInflater) {
            this.list = list;
            this.layoutInflater = layoutInflater;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // Rows are recycled: a new view is inflated and tagged with its holder only the first
            // time, and later calls reuse the holder from the tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_order_status_progress, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            OrderStatusProgressResult.DataBean db = list.get(position);
            // viewStatus2 is hidden on the last row only. Both branches are needed because a
            // recycled view may carry the other state. With three steps, positions 0 and 1 show it
            // and position 2 hides it.
            if (position == list.size() - 1) {
                viewHolder.viewStatus2.setVisibility(View.GONE);
            } else {
                viewHolder.viewStatus2.setVisibility(View.VISIBLE);
            }

            viewHolder.tvStatus.setText(getorderStatus(db.status));
            // getorderStatus runs twice for the same code. The text turns red only when the
            // resolved string equals the literal exactly, so this depends on the active resource
            // strings.
            if ("待支付".equals(getorderStatus(db.status))) {
                viewHolder.tvStatus.setTextColor(getColor(R.color.uz_txt_red));
            } else {
                viewHolder.tvStatus.setTextColor(getColor(R.color.uz_step_color));
            }

            // gmt_time must be a decimal count of seconds. It is scaled to milliseconds, so 1500
            // becomes 1500000, and it is formatted in the device's local time zone.
            long predate = Long.parseLong(db.gmt_time);
            predate = predate * 1000;
            Date d = new Date(predate);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String predateStr = sf.format(d);
            // The formatted timestamp goes to getInterval, and whatever that returns is shown in
            // tvDate1. viewStatus1 and tvDate2 are never written here.
            String timeStr = Utils.getInterval(predateStr);
            viewHolder.tvDate1.setText(timeStr);
            return convertView;

        }

        /**
         * Holds the row's views, filled by ButterKnife.bind through the matching ViewHolder
         * binding. Its fields stay valid for as long as the view is recycled.
         */
        class ViewHolder {
            @BindView(R.id.tv_date1)
            TextView tvDate1;
            @BindView(R.id.view_status1)
            TextView viewStatus1;
            @BindView(R.id.tv_date2)
            TextView tvDate2;
            @BindView(R.id.tv_status)
            TextView tvStatus;
            @BindView(R.id.view_status2)
            View viewStatus2;

            ViewHolder(View view) {

                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Maps the codes "1" through "12" to display strings. Null or any other code yields an empty
     * string, so the row shows blank status text.
     */
    private String getorderStatus(String orderStatus) {
        String resource = "";
        // TextUtils.equals accepts null, so a missing status code falls through every branch to
        // the empty result instead of throwing.
        if (TextUtils.equals(orderStatus, "1")) {
            resource = getString(R.string.constant_type1_house_pay_result);
        } else if (TextUtils.equals(orderStatus, "2")) {
            resource = getString(R.string.constant_type2_house_pay_result);
        } else if (TextUtils.equals(orderStatus, "3")) {
            resource = getString(R.string.constant_type3_house_pay_result);
        } else if (TextUtils.equals(orderStatus, "4")) {
            resource = getString(R.string.tuikuan_success);
        } else if (TextUtils.equals(orderStatus, "5")) {
            resource = getString(R.string.tuikuan_fail);
        } else if (TextUtils.equals(orderStatus, "6")) {
            resource = getString(R.string.pay_failed);
        } else if (TextUtils.equals(orderStatus, "7")) {
            resource = getString(R.string.constant_type7_house_pay_result);
        } else if (TextUtils.equals(orderStatus, "8")) {
            resource = getString(R.string.order_status_describe_8_str);
        } else if (TextUtils.equals(orderStatus, "9")) {
            // Code "9" uses a string named for a different product type; the mapping is by code,
            // not by resource name.
            resource = getString(R.string.constant_type5_jipiao_pay_result);
        } else if (TextUtils.equals(orderStatus, "10")) {
            resource = getString(R.string.order_status_describe_10_str);
        } else if (TextUtils.equals(orderStatus, "11")) {
            resource = getString(R.string.payrent_data_review_success_str);
        } else if (TextUtils.equals(orderStatus, "12")) {
            resource = getString(R.string.payrent_data_review_fail_str);
        }

        return resource;
    }


}
