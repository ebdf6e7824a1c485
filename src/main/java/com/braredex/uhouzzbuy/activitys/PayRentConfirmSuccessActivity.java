/*
 * Shows the final screen after a rent payment is confirmed and offers three ways out: contact
 * online support through the application, open MeOrderXQActivity for this order, or go to
 * MyOrderActivity. Both navigation paths first post a FinishActivityEvent on the default EventBus,
 * then start the next screen and finish this one. The hardware back key is swallowed, so the
 * on-screen back button and previewBtn are the only ways to leave; both lead to the order list.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.FinishActivityEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PayRentConfirmSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_contact_service)
    TextView tvContactService;
    @BindView(R.id.tv_check_detail)
    TextView tvCheckDetail;
    @BindView(R.id.previewBtn)
    TextView previewBtn;
    /**
     * Taken from the "orderid" intent extra in initData and passed on as "object" when opening the
     * order detail screen; it is null if the extra was not sent.
     */
    public String orderid;

    @Override
    public void initData() {
        orderid = getIntent().getStringExtra("orderid");
    }

    @Override
    public void initView() {
        // previewBtn is made visible and relabelled here, and it acts as a second way to reach the
        // order list.
        previewBtn.setVisibility(View.VISIBLE);
        previewBtn.setText(R.string.complete_str);
        previewBtn.setTextColor(getResources().getColor(R.color.uz_txt_title));
        previewBtn.setOnClickListener(this);
        tvCheckDetail.setOnClickListener(this);
        tvContactService.setOnClickListener(this);
        // backBtn is not bound in this class's bindings; it is an inherited field, and it is sent
        // to the same order-list branch as previewBtn.
        backBtn.setOnClickListener(this);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.pay_rent_str);
    }

    @Override
    protected int getLayoudId() {
        return R.layout.activity_payrent_confirm_success;
    }

    @Override
    public void onClick(View v) {
        if(v==tvContactService){     // online support
            Map<String, String> params = new HashMap<String, String>(10);
            mApp.onlineSupportURL(params,mActivity);
        }else if(v==tvCheckDetail){ //check order detail
            // The event is posted before the new screen starts, so receivers of
            // FinishActivityEvent can close themselves while this screen hands off to the detail
            // screen.
            EventBus.getDefault().post(new FinishActivityEvent());
            Intent intent = new Intent(mActivity,MeOrderXQActivity.class);
            intent.putExtra("isFinish",true);
            intent.putExtra("object",orderid);
            intent.putExtra("object1","2");
            startActivity(intent);
            finish();
        }else if(v==previewBtn || v== backBtn){       // go to order list
            EventBus.getDefault().post(new FinishActivityEvent());
            Intent intent = new Intent(mActivity,MyOrderActivity.class);
            intent.putExtra("isFinish",true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so it neither closes the screen nor reaches
            // the base class; other keys go through normally.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void firstRequest(int index) {

    }
}
