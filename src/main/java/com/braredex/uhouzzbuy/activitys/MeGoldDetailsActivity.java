/*
 * Loads the coin records from goldCoin/myList with no request parameters and shows them in one
 * ListView through a GoldAdapter. initView binds the adapter and starts the first load with
 * CheckFirstRequest(FIRST), which leads to firstRequest. Each successful answer replaces the
 * adapter's list wholesale rather than appending, so the screen holds only the latest server
 * answer. The state passed into firstRequest is handed unchanged to showNetError on every failure
 * path.
 */
package com.braredex.uhouzzbuy.activitys;

import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.adapters.GoldAdapter;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.bean.GoldBean;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

/** The whole list of coin movements (goldCoin/myList), of which MeCoinsActivity shows three. */
public class MeGoldDetailsActivity extends BaseActivity {
    ListView listGoldDetails;
    private GoldAdapter mGoldAdapter;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_me_gold_details;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_MeGoldDetailsActivity);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        listGoldDetails = (ListView) findViewById(R.id.list_gold_details);
        mGoldAdapter = new GoldAdapter(mActivity);
        listGoldDetails.setAdapter(mGoldAdapter);
        CheckFirstRequest(FIRST);
    }

    @Override
    public void firstRequest(final int state) {
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/v6.5/index.php/goldCoin/myList", new HashMap<String, String>(10), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                try {
                    GoldBean result = new Gson().fromJson(response.toString(), GoldBean.class);
                    // Only code 0 counts as success; the adapter's list is cleared before the new
                    // records are added, so a reload never duplicates rows.
                    if (0 == result.code) {
                        mGoldAdapter.mList.clear();
                        mGoldAdapter.mList.addAll(result.data.data);
                        mGoldAdapter.notifyDataSetChanged();
                        // The row count goes to showData, so an empty result gives 0 and a list
                        // of, say, 12 records gives 12.
                        showData(mGoldAdapter.mList.size());
                    } else {
                        // A server-side refusal passes 0 rows together with the server's message,
                        // instead of the network error shown for transport or parse failures.
                        showData(0, result.message);
                    }
                } catch (Exception e) {
                    // A malformed body, or a response whose data block is absent, throws while
                    // parsing or while reading result.data.data and ends here.
                    showNetError(state);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showNetError(state);
            }
        }));
    }
}
