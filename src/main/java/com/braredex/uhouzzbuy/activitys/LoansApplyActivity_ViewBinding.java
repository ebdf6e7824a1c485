/*
 * Connects the @BindView fields of LoansApplyActivity to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root and assigns each field from its id. unbind sets every field to null, and
 * it can succeed only once for each binding.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class LoansApplyActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private LoansApplyActivity target;

  @UiThread
  public LoansApplyActivity_ViewBinding(LoansApplyActivity target) {
    // Uses the whole window's decor view as the root, so every view in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoansApplyActivity_ViewBinding(LoansApplyActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the string names the field in that message.
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvPriceSign = Utils.findRequiredViewAsType(source, R.id.tv_price_sign, "field 'tvPriceSign'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.tvLoan = Utils.findRequiredViewAsType(source, R.id.tv_loan, "field 'tvLoan'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_phone_code, "field 'tvPhoneCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
    target.btYzm = Utils.findRequiredViewAsType(source, R.id.bt_yzm, "field 'btYzm'", Button.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoansApplyActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // Every field assigned in the constructor is set to null here, so the activity stops holding
    // its views.
    target.tvApply = null;
    target.backBtn = null;
    target.title = null;
    target.tvCountry = null;
    target.tvHouseType = null;
    target.tvPriceSign = null;
    target.etPrice = null;
    target.tvLoan = null;
    target.etName = null;
    target.tvPhoneCode = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etPhoneCode = null;
    target.btYzm = null;
    target.mScrollView = null;
  }
}
