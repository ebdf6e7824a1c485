/*
 * Shows the details of one reward or cash-back record, fetched from a server by order id. initData
 * copies the id, type and status strings from the launching intent, and initView starts the
 * request only when an id arrived, so initData has to run first. The response is parsed with Gson
 * into FundDetailOfDetailResult, and its fields fill the text views. Optional rows are shown or
 * hidden depending on whether each value is present. type picks the screen title, and type
 * together with status picks the color of the amount.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.https.MyJsonObjectRequest;
import com.braredex.uhouzzbuy.model.FundDetailOfDetailResult;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RewardDetailActivity extends BaseActivity {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_withdraw_status)
    TextView tvWithdrawStatus;
    @BindView(R.id.tv_withdraw_time)
    TextView tvWithdrawTime;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_rent_status)
    TextView tvRentStatus;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    @BindView(R.id.tv_rent_lease_period)
    TextView tvRentLeasePeriod;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.ll_house_name)
    LinearLayout llHouseName;
    @BindView(R.id.ll_rent_status)
    LinearLayout llRentStatus;
    @BindView(R.id.ll_rent_time)
    LinearLayout llRentTime;
    @BindView(R.id.ll_rent_lease_period)
    LinearLayout llRentLeasePeriod;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;

    /**
     * Each of these stays null when the intent lacks the matching extra; a null type or status
     * matches none of the string comparisons below.
     */
    private String order_id;
    private String type;
    private String status;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_reward_detail;
    }

    /**
     * Does nothing; the single request is made from initView.
     */
    @Override
    public void firstRequest(int type) {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("id"))
                order_id = intent.getStringExtra("id");
            if (intent.hasExtra("type"))
                type = intent.getStringExtra("type");
            if (intent.hasExtra("status"))
                status = intent.getStringExtra("status");
        }
    }

    @Override
    public void initView() {
        // Without an id nothing is requested, so the screen keeps its layout defaults.
        if (!StringUtils.isKong(order_id))
            getDetail();
    }

    private void getDetail() {
        // The dialog opened here is closed as the first step of both the success and the error
        // callback.
        showDialog();
        Map<String, String> map = new HashMap<>(10);
        map.put("order_id", order_id);
        // type may be null if the intent lacked it, and it is put into the map as is.
        map.put("type", type);
        mApp.addToRequestQueue(new MyJsonObjectRequest("https://api.rental-app.example/v6.5/index.php/Wechatapp/Distribution/distDetail",
                map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cancelDialog();
                LogUtils.v(response.toString());

                try {
                    // Any failure while parsing or filling the views is caught below and only
                    // printed, which can leave the screen partly filled.
                    FundDetailOfDetailResult result = new Gson().fromJson(response.toString(), FundDetailOfDetailResult.class);
                    // A response without data changes nothing on screen.
                    if (result.data != null) {
                        FundDetailOfDetailResult.DataBean dataBean = result.data;
                        tvAmount.setText(dataBean.amount);
                        tvWithdrawStatus.setText(dataBean.deal_status);
                        tvWithdrawTime.setText(dataBean.dist_time);
                        // The amount is first set as plain text. setStatusColor then renders it
                        // again only for the type and status pairs it knows; for any other pair,
                        // the plain text and default color remain.
                        setStatusColor(dataBean.amount);

                        // Rules are joined with a line break between entries but none at the end,
                        // so rules a and b give "a", a break, then "b". An empty or absent list
                        // hides the whole description row.
                        if (dataBean.rules != null && dataBean.rules.size() != 0) {
                            llDesc.setVisibility(View.VISIBLE);
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < dataBean.rules.size(); i++) {
                                if (i != dataBean.rules.size() - 1) {
                                    sb.append(dataBean.rules.get(i)).append("\n");
                                } else {
                                    sb.append(dataBean.rules.get(i));
                                }
                            }

                            tvDesc.setText(sb.toString());
                        } else {
                            llDesc.setVisibility(View.GONE);
                        }

                        //奖励提现 有以下字段
                        if (!StringUtils.isKong(dataBean.username)) {
                            llUserName.setVisibility(View.VISIBLE);
                            tvUserName.setText(dataBean.username);
                        } else {
                            llUserName.setVisibility(View.GONE);
                        }
                        if (!StringUtils.isKong(dataBean.house_title)) {
                            llHouseName.setVisibility(View.VISIBLE);
                            tvHouseName.setText(dataBean.house_title);
                        } else {
                            llHouseName.setVisibility(View.GONE);
                        }
                        if (!StringUtils.isKong(dataBean.rent_status)) {
                            llRentStatus.setVisibility(View.VISIBLE);
                            tvRentStatus.setText(dataBean.rent_status);
                        } else {
                            llRentStatus.setVisibility(View.GONE);
                        }
                        if (!StringUtils.isKong(dataBean.rent_time)) {
                            llRentTime.setVisibility(View.VISIBLE);
                            tvRentTime.setText(dataBean.rent_time);
                        } else {
                            llRentTime.setVisibility(View.GONE);
                        }
                        if (!StringUtils.isKong(dataBean.rent)) {
                            llRentLeasePeriod.setVisibility(View.VISIBLE);
                            tvRentLeasePeriod.setText(dataBean.rent);
                        } else {
                            llRentLeasePeriod.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error only the dialog is closed, and the views keep
                // whatever they showed before.
                cancelDialog();
            }
        }));
    }

    @Override
    public String getTitleString() {
        // Only the exact string "0" gives the reward-detail title; "1", any other value or null
        // falls through to the cash-back title.
        if ("0".equals(type))
            return getString(R.string.str_reward_detail);
        else
            return getString(R.string.price_war_back_cash_str);
    }

    /**
     * amount is the value already placed in tvAmount, and the color comes from a fixed table keyed
     * first by type, then by status.
     */
    private void setStatusColor(String amount) {
        // For type 1, statuses 1, 2 and 3 give red, the step color and the light color; any other
        // status leaves the amount as it is.
        if ("1".equals(type)) {
            if ("1".equals(status)) {
                //审核中 红色
                tvAmount.setTextColor(getResources().getColor(R.color.uz_txt_red));
                // The same color resource goes to both setTextColor and setPriceText, and every
                // call passes 2f unchanged.
                mApp.setPriceText(tvAmount, amount,R.color.uz_txt_red,2f);
            } else if ("2".equals(status)) {
                //完成 绿色
                tvAmount.setTextColor(getResources().getColor(R.color.uz_step_color));
                mApp.setPriceText(tvAmount, amount,R.color.uz_step_color,2f);
            } else if ("3".equals(status)) {
                //失败 灰色
                tvAmount.setTextColor(getResources().getColor(R.color.uz_txt_light));
                mApp.setPriceText(tvAmount, amount,R.color.uz_txt_light,2f);
            }
        } else if ("0".equals(type)) {
            if ("0".equals(status)) {
                //审核中 红色
                tvAmount.setTextColor(getResources().getColor(R.color.uz_txt_red));
                mApp.setPriceText(tvAmount, amount,R.color.uz_txt_red,2f);
            } else if ("1".equals(status)) {
                //待确认 绿色
                tvAmount.setTextColor(getResources().getColor(R.color.uz_step_color));
                mApp.setPriceText(tvAmount, amount,R.color.uz_step_color,2f);
            } else if ("2".equals(status)) {
                //已发放 灰色
                tvAmount.setTextColor(getResources().getColor(R.color.uz_txt_light));
                mApp.setPriceText(tvAmount, amount,R.color.uz_txt_light,2f);
            } else if ("3".equals(status)) {
                //发放失败 红色
                tvAmount.setTextColor(getResources().getColor(R.color.uz_txt_red));
                mApp.setPriceText(tvAmount, amount,R.color.uz_txt_red,2f);
            } else if ("4".equals(status)) {
                //租客已失效 灰色
                tvAmount.setTextColor(getResources().getColor(R.color.uz_txt_light));
                mApp.setPriceText(tvAmount, amount,R.color.uz_txt_light,2f);
            }
        }
    }
}
