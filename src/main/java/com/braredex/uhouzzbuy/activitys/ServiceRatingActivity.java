/*
 * Shows the consultant's name and school from the intent extras and posts a star rating for the
 * order. Nothing is loaded from the server; the submit click checks the rating, sends orderId,
 * oppSfId and the stars, and on success posts ServiceCommentedEvent and finishes.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.ServiceCommentedEvent;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.BaseData;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Rates the consultant of an order (extras oppSfId, orderid, school, img, name, status) with a star
 * rating, posted to order/serviceComment; ServiceCommentedEvent tells the order list on success.
 */
public class ServiceRatingActivity extends BaseActivity implements View.OnClickListener {
    TextView tvName;
    TextView tvSchool;
    RatingBar ratingBar;
    Button btnSubmit;

    private String oppSfId;
    private String orderId;
    private String school;
    private String name;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_service_rating;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_ServiceRatingActivity);
    }

    /**
     * No load step. The screen is filled from the extras in initData and initView.
     */
    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void initData() {
        // Only oppSfId, orderid, school and name are read; orderid is sent as orderId.
        Intent intent = getIntent();
        oppSfId = intent.getStringExtra("oppSfId");
        orderId = intent.getStringExtra("orderid");
        school = intent.getStringExtra("school");
        name = intent.getStringExtra("name");
    }

    @Override
    public void initView() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvSchool = (TextView) findViewById(R.id.tv_school);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvName.setText(name);
        tvSchool.setText(school);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != btnSubmit) {
            return;
        }
        // The cast drops any fraction, so a rating of 3.5 is sent as 3.
        int star = (int) ratingBar.getRating();
        // A zero rating, including 0.5 after truncation, shows a toast and sends nothing.
        if (star <= 0) {
            ToastUtils.showShort(getString(R.string.service_rating_choose));
            return;
        }
        Map<String, String> params = new HashMap<String, String>(10);
        params.put("orderId", orderId);
        params.put("oppSfId", oppSfId);
        params.put("recommend_star", String.valueOf(star));
        // The dialog is closed in both callbacks, so it never stays open after a reply or an
        // error.
        showDialog();
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.shop.example/app6.5/index.php/wechatapp/order/serviceComment", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.v(response.toString());
                cancelDialog();
                try {
                    BaseData result = new Gson().fromJson(response.toString(), BaseData.class);
                    // The server's message is shown on success and on failure.
                    ToastUtils.showShort(result.message);
                    if (result.code == 0) {
                        // The event is posted before finish, so listeners hear of the comment even
                        // though this screen is closing.
                        mEventBus.post(new ServiceCommentedEvent());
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
