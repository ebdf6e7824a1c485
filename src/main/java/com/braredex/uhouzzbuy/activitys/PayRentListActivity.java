/*
 * Loads the rent orders in one request, keeps each order in orders and its display text in rows at
 * the same index, and shows rows through a plain ArrayAdapter. A tap uses the row position to pick
 * the order whose id and type are passed to the detail screen.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.PayRentListResult;
import com.braredex.uhouzzbuy.utils.StringUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pay rent: the signed-in user's rented rooms (order_list of PayRentListResult), each with its
 * house, dates and rent. A row opens the order detail, where the rent is paid.
 */
public class PayRentListActivity extends BaseActivity {
    private ListView listView;
    /**
     * Parallel to rows: index i of both is the same order.
     */
    private final List<PayRentListResult.DataBean.OrderList> orders = new ArrayList<>();
    /**
     * The adapter's backing list; it is changed only in the response handler.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_pay_rent_list;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.pay_rent);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.pay_rent_list);
        adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MeOrderXQActivity.class);
                // The position indexes orders because rows and orders are filled together.
                intent.putExtra("object", orders.get(position).orderid);
                intent.putExtra("object1", orders.get(position).ordertype);
                startActivity(intent);
            }
        });
        CheckFirstRequest(FIRST);
    }

    @Override
    public void firstRequest(int page) {
        Map<String, String> params = new HashMap<>(10);
        // No parameters are added; the request sends an empty map.
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental.example/app6.5/index.php/wechatapp/payRent/payRentList", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PayRentListResult result = mGson.fromJson(response.toString(), PayRentListResult.class);
                // Anything but code 0 with a non-null order list goes to the else branch,
                // including code 0 without data.
                if (result.code == 0 && result.data != null && result.data.order_list != null) {
                    // Both lists are cleared together so their indices keep matching.
                    orders.clear();
                    rows.clear();
                    for (PayRentListResult.DataBean.OrderList order : result.data.order_list) {
                        orders.add(order);
                        // The room title is added only when present, e.g. "Maple Court · Room 2",
                        // then on a second line datefrom, three spaces, and sign plus price such
                        // as "£800".
                        rows.add(order.housename + (StringUtils.isKong(order.roomtitle) ? "" : " · " + order.roomtitle) + "\n" + order.datefrom
                                + "   " + order.sign + order.price);
                    }
                    adapter.notifyDataSetChanged();
                    // Passes the order count so an empty list can show the no-data state.
                    showData(orders.size());
                } else {
                    // A failed answer reports no data and shows the server's message while leaving
                    // the old rows in place.
                    showData(0);
                    ToastUtils.showShort(result.message);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are reported for the first page.
                showNetError(FIRST);
            }
        }));
    }
}
