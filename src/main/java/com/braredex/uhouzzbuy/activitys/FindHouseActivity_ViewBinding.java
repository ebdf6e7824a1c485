/*
 * Attaches the views of a FindHouseActivity form to the activity's fields and detaches them on
 * unbind. The form has the title bar, a phone-code label, a verification-code button and input,
 * name, email and phone inputs, a submit text and two layouts.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class FindHouseActivity_ViewBinding implements Unbinder {
    private FindHouseActivity target;

    @UiThread
    public FindHouseActivity_ViewBinding(FindHouseActivity target) {
        // The whole window is searched, so this constructor works only once the activity has set
        // its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindHouseActivity_ViewBinding(FindHouseActivity target, View source) {
        // The target is kept so unbind can null the same fields later.
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is absent or the
        // view does not match the requested type.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
        target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
        target.tvPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
        target.btYzm = Utils.findRequiredViewAsType(source, R.id.bt_yzm, "field 'btYzm'", Button.class);
        target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
        target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // tijiao is requested as a TextView, so the layout view must be a TextView or one of its
        // subclasses, such as Button.
        target.tijiao = Utils.findRequiredViewAsType(source, R.id.tijiao, "field 'tijiao'", TextView.class);
        target.llCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'llCondition'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindHouseActivity target = this.target;
        // The first unbind clears the target, so a repeated call throws here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.title = null;
        target.rightBtn = null;
        target.previewBtn = null;
        target.tvPhoneCode = null;
        target.btYzm = null;
        target.llStep = null;
        target.etYzm = null;
        target.etName = null;
        target.etEmail = null;
        target.etPhone = null;
        target.tijiao = null;
        target.llCondition = null;
    }
}
