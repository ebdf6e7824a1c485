/*
 * Binds PersonalInfoActivity's annotated view fields for Butter Knife. The constructor looks up
 * each id in the given root view and assigns the view, cast to its type, to the matching field.
 * unbind sets the same fields back to null. Utils.findRequiredViewAsType fails when an id is
 * missing or has the wrong type, and its message names the field. An instance can be unbound only
 * once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as cleared.
     */
    private PersonalInfoActivity target;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
        this.target = target;

        target.mContactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'mContactName'", EditText.class);
        target.mSurname = Utils.findRequiredViewAsType(source, R.id.surname, "field 'mSurname'", EditText.class);
        target.mPhoneQuhao = Utils.findRequiredViewAsType(source, R.id.phone_quhao, "field 'mPhoneQuhao'", TextView.class);
        target.mContactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'mContactPhone'", EditText.class);
        target.mContactEmail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'mContactEmail'", EditText.class);
        target.mContactQq = Utils.findRequiredViewAsType(source, R.id.contact_qq, "field 'mContactQq'", EditText.class);
        target.mContactWechat = Utils.findRequiredViewAsType(source, R.id.contact_wechat, "field 'mContactWechat'", EditText.class);
        target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", Button.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so this binding no longer refers to the activity.
        this.target = null;


        target.mContactName = null;
        target.mSurname = null;
        target.mPhoneQuhao = null;
        target.mContactPhone = null;
        target.mContactEmail = null;
        target.mContactQq = null;
        target.mContactWechat = null;
        target.mZzFrameLayout = null;
        target.mConfirm = null;
        target.mCancel = null;
    }
}
