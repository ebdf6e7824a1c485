/*
 * Binds the views of InviteDetailActivity's layout to its fields and clears them again. The
 * one-argument constructor looks them up under the activity's window decor view. The two-argument
 * constructor searches any given root, finding each view by id and casting it to the field's type.
 * unbind nulls every field it set and may be called only once per binding.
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
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.VerticalStepView;

public class InviteDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value afterwards marks the binding as released.
     */
    private InviteDetailActivity target;

    @UiThread
    public InviteDetailActivity_ViewBinding(InviteDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteDetailActivity_ViewBinding(InviteDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing
        // under the source view or the view has another type.
        target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", MySimpleDraweeView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.verticalStepView = Utils.findRequiredViewAsType(source, R.id.verticalStepView, "field 'verticalStepView'", VerticalStepView.class);
        target.llAllInfor = Utils.findRequiredViewAsType(source, R.id.ll_all_infor, "field 'llAllInfor'", LinearLayout.class);
        target.llRentInfor = Utils.findRequiredViewAsType(source, R.id.ll_rent_infor, "field 'llRentInfor'", LinearLayout.class);
        target.tvRentInfor = Utils.findRequiredViewAsType(source, R.id.tv_rent_infor, "field 'tvRentInfor'", TextView.class);
        target.llRentLeasePeriod = Utils.findRequiredViewAsType(source, R.id.ll_rent_lease_period, "field 'llRentLeasePeriod'", LinearLayout.class);
        target.tvRentLeasePeriod = Utils.findRequiredViewAsType(source, R.id.tv_rent_lease_period, "field 'tvRentLeasePeriod'", TextView.class);
        target.llRewardAmount = Utils.findRequiredViewAsType(source, R.id.ll_reward_amount, "field 'llRewardAmount'", LinearLayout.class);
        target.tvRewardAmount = Utils.findRequiredViewAsType(source, R.id.tv_reward_amount, "field 'tvRewardAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteDetailActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding keeps no reference to the activity even while
        // the fields are being cleared.
        this.target = null;

        target.pic = null;
        target.tvUserName = null;
        target.verticalStepView = null;
        target.llAllInfor = null;
        target.llRentInfor = null;
        target.tvRentInfor = null;
        target.llRentLeasePeriod = null;
        target.tvRentLeasePeriod = null;
        target.llRewardAmount = null;
        target.tvRewardAmount = null;
    }
}
