/*
 * Looks up 43 views by id from a root view and stores each one in a field of
 * PayRentBasicInfoActivity, then sets the same 43 fields back to null in unbind. Every lookup is a
 * required one, so a layout that lacks any of these ids fails at binding time rather than leaving
 * a null field. Only the empty field is bound without a type check; the other 42 are cast to the
 * stated widget class. The two lists must be kept in step: a field that is bound but not cleared
 * stays referenced after unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class PayRentBasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private PayRentBasicInfoActivity target;

  @UiThread
  public PayRentBasicInfoActivity_ViewBinding(PayRentBasicInfoActivity target) {
    // Binds against the whole window's decor view, which requires the content view to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRentBasicInfoActivity_ViewBinding(PayRentBasicInfoActivity target, View source) {
    this.target = target;

    // Each call passes a field description used in the failure message, so a missing id or a wrong
    // widget class names the field that failed.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountBank = Utils.findRequiredViewAsType(source, R.id.tv_account_bank, "field 'tvAccountBank'", TextView.class);
    target.tvAccountBankCode = Utils.findRequiredViewAsType(source, R.id.tv_account_bank_code, "field 'tvAccountBankCode'", TextView.class);
    target.rlOpenDetial = Utils.findRequiredViewAsType(source, R.id.rl_open_detial, "field 'rlOpenDetial'", RelativeLayout.class);
    target.llAccountInfor = Utils.findRequiredViewAsType(source, R.id.ll_account_infor, "field 'llAccountInfor'", LinearLayout.class);
    target.llPayeeInfor = Utils.findRequiredViewAsType(source, R.id.ll_payee_infor, "field 'llPayeeInfor'", LinearLayout.class);
    target.llPayerInfor = Utils.findRequiredViewAsType(source, R.id.ll_payer_infor, "field 'llPayerInfor'", LinearLayout.class);
    target.llPayeeUserInfor = Utils.findRequiredViewAsType(source, R.id.ll_payee_user_infor, "field 'llPayeeUserInfor'", LinearLayout.class);
    // The EditText fields here take the user's input; a layout change that turns any of these ids
    // into another widget type makes the cast check fail when the activity binds.
    target.etUserChName = Utils.findRequiredViewAsType(source, R.id.et_user_ch_name, "field 'etUserChName'", EditText.class);
    target.etUserEnName = Utils.findRequiredViewAsType(source, R.id.et_user_en_name, "field 'etUserEnName'", EditText.class);
    target.etUserCardNum = Utils.findRequiredViewAsType(source, R.id.et_user_card_num, "field 'etUserCardNum'", EditText.class);
    target.etUserPassportNum = Utils.findRequiredViewAsType(source, R.id.et_user_passport_num, "field 'etUserPassportNum'", EditText.class);
    target.etUserSchool = Utils.findRequiredViewAsType(source, R.id.et_user_school, "field 'etUserSchool'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.tvPayerPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_payer_phone_code, "field 'tvPayerPhoneCode'", TextView.class);
    target.etUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'etUserEmail'", EditText.class);
    target.etPayerName = Utils.findRequiredViewAsType(source, R.id.et_payer_name, "field 'etPayerName'", EditText.class);
    target.etPayerPhone = Utils.findRequiredViewAsType(source, R.id.et_payer_phone, "field 'etPayerPhone'", EditText.class);
    target.etPayerEmail = Utils.findRequiredViewAsType(source, R.id.et_payer_email, "field 'etPayerEmail'", EditText.class);
    target.tvUserPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_code, "field 'tvUserPhoneCode'", TextView.class);
    target.tvPayeeUserPhoneCode = Utils.findRequiredViewAsType(source, R.id.tv_payee_user_phone_code, "field 'tvPayeeUserPhoneCode'", TextView.class);
    target.llCodeList = Utils.findRequiredViewAsType(source, R.id.ll_code_list, "field 'llCodeList'", LinearLayout.class);
    target.etPayeeName = Utils.findRequiredViewAsType(source, R.id.et_payee_name, "field 'etPayeeName'", EditText.class);
    target.etPayeeBankAccount = Utils.findRequiredViewAsType(source, R.id.et_payee_bank_account, "field 'etPayeeBankAccount'", EditText.class);
    target.etPayeeBankName = Utils.findRequiredViewAsType(source, R.id.et_payee_bank_name, "field 'etPayeeBankName'", EditText.class);
    target.etPayeeBankAddr = Utils.findRequiredViewAsType(source, R.id.et_payee_bank_addr, "field 'etPayeeBankAddr'", EditText.class);
    target.etPayeeAddr = Utils.findRequiredViewAsType(source, R.id.et_payee_addr, "field 'etPayeeAddr'", EditText.class);
    target.etPayeeUserName = Utils.findRequiredViewAsType(source, R.id.et_payee_user_name, "field 'etPayeeUserName'", EditText.class);
    target.etPayeeUserPhone = Utils.findRequiredViewAsType(source, R.id.et_payee_user_phone, "field 'etPayeeUserPhone'", EditText.class);
    target.etPayeeUserEmail = Utils.findRequiredViewAsType(source, R.id.et_payee_user_email, "field 'etPayeeUserEmail'", EditText.class);
    // Bound as an ImageButton, so the view with this id in the layout must be an ImageButton or a
    // subclass of it.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.tvRentFee = Utils.findRequiredViewAsType(source, R.id.tv_rent_fee, "field 'tvRentFee'", TextView.class);
    target.tvCrossBorderFees = Utils.findRequiredViewAsType(source, R.id.tv_cross_border_fees, "field 'tvCrossBorderFees'", TextView.class);
    target.llMoneyDetail = Utils.findRequiredViewAsType(source, R.id.ll_money_detail, "field 'llMoneyDetail'", LinearLayout.class);
    target.ivOpenPrice = Utils.findRequiredViewAsType(source, R.id.iv_open_price, "field 'ivOpenPrice'", ImageView.class);
    target.rlOpenPrice = Utils.findRequiredViewAsType(source, R.id.rl_open_price, "field 'rlOpenPrice'", RelativeLayout.class);
    // Bound with findRequiredView instead of the typed variant, so the field is a plain View and
    // can be any widget type in the layout.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.tvFullFee = Utils.findRequiredViewAsType(source, R.id.tv_full_fee, "field 'tvFullFee'", TextView.class);
    target.tvCouponFees = Utils.findRequiredViewAsType(source, R.id.tv_coupon_fees, "field 'tvCouponFees'", TextView.class);
    target.tvCouponCurrencyFees = Utils.findRequiredViewAsType(source, R.id.tv_coupon_currency_fees, "field 'tvCouponCurrencyFees'", TextView.class);
    target.rlCouponFees = Utils.findRequiredViewAsType(source, R.id.rl_coupon_fees, "field 'rlCouponFees'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRentBasicInfoActivity target = this.target;
    // Guards against a second unbind; the exception is thrown before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are reset, so a later call hits the guard above even though
    // the fields are already null.
    this.target = null;

    // Resets every field bound in the constructor, in the same order, so the activity holds no
    // views after unbind.
    target.tvTotalMoney = null;
    target.tvNextStep = null;
    target.tvAccountName = null;
    target.tvAccountBank = null;
    target.tvAccountBankCode = null;
    target.rlOpenDetial = null;
    target.llAccountInfor = null;
    target.llPayeeInfor = null;
    target.llPayerInfor = null;
    target.llPayeeUserInfor = null;
    target.etUserChName = null;
    target.etUserEnName = null;
    target.etUserCardNum = null;
    target.etUserPassportNum = null;
    target.etUserSchool = null;
    target.etUserPhone = null;
    target.tvPayerPhoneCode = null;
    target.etUserEmail = null;
    target.etPayerName = null;
    target.etPayerPhone = null;
    target.etPayerEmail = null;
    target.tvUserPhoneCode = null;
    target.tvPayeeUserPhoneCode = null;
    target.llCodeList = null;
    target.etPayeeName = null;
    target.etPayeeBankAccount = null;
    target.etPayeeBankName = null;
    target.etPayeeBankAddr = null;
    target.etPayeeAddr = null;
    target.etPayeeUserName = null;
    target.etPayeeUserPhone = null;
    target.etPayeeUserEmail = null;
    target.backBtn = null;
    target.tvRentFee = null;
    target.tvCrossBorderFees = null;
    target.llMoneyDetail = null;
    target.ivOpenPrice = null;
    target.rlOpenPrice = null;
    target.empty = null;
    target.tvFullFee = null;
    target.tvCouponFees = null;
    target.tvCouponCurrencyFees = null;
    target.rlCouponFees = null;
  }
}
