/*
 * Connects the reward detail screen's text and row views to the fields of RewardDetailActivity and
 * releases them again. The constructors find each view by resource id under a root view, checked
 * against its declared class, and store it in the field of the same name. unbind nulls those
 * fields and its own target reference. A binding supports exactly one unbind, and a second call
 * throws.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class RewardDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this.
     */
    private RewardDetailActivity target;

    @UiThread
    public RewardDetailActivity_ViewBinding(RewardDetailActivity target) {
        // Uses the window's decor view as the root, which requires the content view to be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardDetailActivity_ViewBinding(RewardDetailActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw with the quoted field
        // description, so all fifteen ids must exist in the view tree under source.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvWithdrawStatus = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_status, "field 'tvWithdrawStatus'", TextView.class);
        target.tvWithdrawTime = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_time, "field 'tvWithdrawTime'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.tvRentStatus = Utils.findRequiredViewAsType(source, R.id.tv_rent_status, "field 'tvRentStatus'", TextView.class);
        target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
        target.tvRentLeasePeriod = Utils.findRequiredViewAsType(source, R.id.tv_rent_lease_period, "field 'tvRentLeasePeriod'", TextView.class);
        target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
        target.llHouseName = Utils.findRequiredViewAsType(source, R.id.ll_house_name, "field 'llHouseName'", LinearLayout.class);
        target.llRentStatus = Utils.findRequiredViewAsType(source, R.id.ll_rent_status, "field 'llRentStatus'", LinearLayout.class);
        target.llRentTime = Utils.findRequiredViewAsType(source, R.id.ll_rent_time, "field 'llRentTime'", LinearLayout.class);
        target.llRentLeasePeriod = Utils.findRequiredViewAsType(source, R.id.ll_rent_lease_period, "field 'llRentLeasePeriod'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference before the fields makes any later call fail at the check above.
        this.target = null;

        // All fifteen fields set in the constructor are cleared, so the activity holds no view
        // references after unbind.
        target.tvAmount = null;
        target.tvWithdrawStatus = null;
        target.tvWithdrawTime = null;
        target.tvUserName = null;
        target.tvHouseName = null;
        target.tvRentStatus = null;
        target.tvRentTime = null;
        target.tvRentLeasePeriod = null;
        target.llUserName = null;
        target.llHouseName = null;
        target.llRentStatus = null;
        target.llRentTime = null;
        target.llRentLeasePeriod = null;
        target.tvDesc = null;
        target.llDesc = null;
    }
}
