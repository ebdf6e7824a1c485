/*
 * Hosts MyOrderListFragment, passing it an isFinish flag read from the launching intent. When that
 * flag is true, pressing back also posts a FinishActivityEvent on the default EventBus before the
 * normal back handling.
 */
package com.braredex.uhouzzbuy.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.braredex.uhouzzbuy.BaseActivity;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.events.FinishActivityEvent;
import com.braredex.uhouzzbuy.fragments.MyOrderListFragment;

import de.greenrobot.event.EventBus;

/**
 * 类 描 述：我的订单
 */
public class MyOrderActivity extends BaseActivity {

    /**
     * True only when the launching intent carried isFinish=true. It controls both the fragment
     * argument and the event posted on back.
     */
    public boolean isFinish = false;
    @Override
    protected int getLayoudId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without the extra, the flag stays false.
        if (intent.hasExtra("isFinish")) {
            isFinish = intent.getBooleanExtra("isFinish", false);
        }
    }

    @Override
    public void firstRequest(int page) {

    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the fragment manager restores the fragment it already
        // holds, so adding another here would stack a duplicate.
        if (savedInstanceState != null) return;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle bundle = new Bundle();
        // The value placed in the bundle is isFinish as it stands after super.onCreate returns.
        // The fragment gets false unless initData has set it by then.
        bundle.putBoolean("isFinish", isFinish);
        fragment.setArguments(bundle);
        transaction.add(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys, and back while isFinish is false, go straight to the default handling. The
        // event is posted in addition to it, not instead of it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isFinish) {
            EventBus.getDefault().post(new FinishActivityEvent());
        }
        return super.onKeyDown(keyCode, event);
    }
}
