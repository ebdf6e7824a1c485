/*
 * Shows one order's house name with two rating buttons and sends each to its rating screen.
 * initData reads the order id, image, house name, type, house id and both comment statuses from
 * the extras. initView binds the views and calls showStatus, so initData must run first. A click
 * opens the house or service rating screen with the order's extras. When that screen reports back
 * through an event, the matching status is set to 1 and the buttons are redrawn.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.HousingEvalutedEvent;
import com.braredex.uhouzzbuy.events.IEvent;
import com.braredex.uhouzzbuy.events.ServiceCommentedEvent;

/**
 * The ratings of an order, opened from the order list: the house (HousingEvaluationActivity) and
 * the service (OrderEvaluateActivity), each while the order's comment status says it is not yet
 * given (houseCommentStatus / serviceCommentStatus 0).
 */
public class HouseEvaluationActivity extends BaseActivity implements View.OnClickListener {
    TextView tvHouseName;
    TextView tvRateHouse;
    TextView tvRateService;

    private String orderId;
    private String imgUrl;
    private String houseName;
    private String orderType;
    private String hid;
    /**
     * 0 means not yet rated; showStatus treats any other value as rated.
     */
    private int houseCommentStatus;
    private int serviceCommentStatus;

    @Override
    protected int getLayoudId() {
        return R.layout.activity_house_evaluation;
    }

    @Override
    public String getTitleString() {
        return getString(R.string.title_HouseEvaluationActivity);
    }

    @Override
    public void firstRequest(int page) {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        imgUrl = intent.getStringExtra("imgUrl");
        houseName = intent.getStringExtra("houseName");
        // Read under the key "ordertype" but passed on under "houseType" to the house rating
        // screen.
        orderType = intent.getStringExtra("ordertype");
        hid = intent.getStringExtra("hid");
        // A missing extra defaults to 0, so a button stays enabled when the caller sends no
        // status.
        houseCommentStatus = intent.getIntExtra("houseCommentStatus", 0);
        serviceCommentStatus = intent.getIntExtra("serviceCommentStatus", 0);
    }

    @Override
    public void initView() {
        tvHouseName = (TextView) findViewById(R.id.tv_house_name);
        tvRateHouse = (TextView) findViewById(R.id.tv_rate_house);
        tvRateService = (TextView) findViewById(R.id.tv_rate_service);
        tvHouseName.setText(houseName);
        tvRateHouse.setOnClickListener(this);
        tvRateService.setOnClickListener(this);
        showStatus();
    }

    private void showStatus() {
        // Each button is enabled only while its status is 0, and then shows the "rate" text; any
        // other status disables it and shows the "rated" text.
        tvRateHouse.setEnabled(houseCommentStatus == 0);
        tvRateHouse.setText(houseCommentStatus == 0 ? R.string.evaluation_rate_house : R.string.evaluation_house_rated);
        tvRateService.setEnabled(serviceCommentStatus == 0);
        tvRateService.setText(serviceCommentStatus == 0 ? R.string.evaluation_rate_service : R.string.evaluation_service_rated);
    }

    @Override
    public void onClick(View v) {
        if (v == tvRateHouse) {
            Intent intent = new Intent(mActivity, HousingEvaluationActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("hid", hid);
            intent.putExtra("houseType", orderType);
            intent.putExtra("imgUrl", imgUrl);
            intent.putExtra("houseName", houseName);
            startActivity(intent);
        } else if (v == tvRateService) {
            Intent intent = new Intent(mActivity, OrderEvaluateActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("imgUrl", imgUrl);
            intent.putExtra("houseName", houseName);
            startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(IEvent event) {
        // The base class handles the event first; only the two rating events change state here.
        super.onEventMainThread(event);
        if (event instanceof HousingEvalutedEvent) {
            // Set here instead of being fetched again, so the button turns to "rated" as soon as
            // the rating screen posts its event.
            houseCommentStatus = 1;
            showStatus();
        } else if (event instanceof ServiceCommentedEvent) {
            serviceCommentStatus = 1;
            showStatus();
        }
    }
}
