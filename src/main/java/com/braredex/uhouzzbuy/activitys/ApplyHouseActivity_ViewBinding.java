/*
 * Fills the view fields of ApplyHouseActivity from a root view by resource id and sets them back
 * to null on unbind. The single-argument constructor roots the lookup at the activity window's
 * decor view, while the two-argument one accepts any view containing the layout. Every field goes
 * through findRequiredViewAsType, so each id must exist in that view with the declared class, or
 * binding stops with an error. unbind may run only once per binding, and after it the activity's
 * bound fields are null.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class ApplyHouseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; held only until unbind sets it to null.
   */
  private ApplyHouseActivity target;

  @UiThread
  public ApplyHouseActivity_ViewBinding(ApplyHouseActivity target) {
    // The decor view covers the whole window, so the header controls bound further down are found
    // from the same root as the form fields.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyHouseActivity_ViewBinding(ApplyHouseActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name that appears in the error text when the id is missing or
    // the view has another class.
    target.houseBg = Utils.findRequiredViewAsType(source, R.id.houseBg, "field 'houseBg'", ImageView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.houseTitle, "field 'houseTitle'", TextView.class);
    target.houseInfo1 = Utils.findRequiredViewAsType(source, R.id.houseInfo1, "field 'houseInfo1'", TextView.class);
    target.houseInfo2 = Utils.findRequiredViewAsType(source, R.id.houseInfo2, "field 'houseInfo2'", TextView.class);
    target.llFindroommateHouse = Utils.findRequiredViewAsType(source, R.id.ll_findroommate_house, "field 'llFindroommateHouse'", LinearLayout.class);
    target.tvLiveDate = Utils.findRequiredViewAsType(source, R.id.tv_live_date, "field 'tvLiveDate'", TextView.class);
    target.llLiveDate = Utils.findRequiredViewAsType(source, R.id.ll_live_date, "field 'llLiveDate'", LinearLayout.class);
    target.fkName = Utils.findRequiredViewAsType(source, R.id.fk_name, "field 'fkName'", EditText.class);
    // llSexSelect is bound as a TextView, unlike the LinearLayout fields whose names start the
    // same way, so the view with this id must be a TextView.
    target.llSexSelect = Utils.findRequiredViewAsType(source, R.id.ll_sex_select, "field 'llSexSelect'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.phoneQuhao = Utils.findRequiredViewAsType(source, R.id.phone_quhao, "field 'phoneQuhao'", TextView.class);
    target.phoneQuhaoLayout = Utils.findRequiredViewAsType(source, R.id.phone_quhao_layout, "field 'phoneQuhaoLayout'", LinearLayout.class);
    target.fkPhone = Utils.findRequiredViewAsType(source, R.id.fk_phone, "field 'fkPhone'", EditText.class);
    target.wexinEdit = Utils.findRequiredViewAsType(source, R.id.wexinEdit, "field 'wexinEdit'", EditText.class);
    target.fkEmail = Utils.findRequiredViewAsType(source, R.id.fk_email, "field 'fkEmail'", EditText.class);
    target.llHouzzType = Utils.findRequiredViewAsType(source, R.id.ll_houzz_type, "field 'llHouzzType'", LinearLayout.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.llLeaveMessage = Utils.findRequiredViewAsType(source, R.id.ll_leave_message, "field 'llLeaveMessage'", LinearLayout.class);
    target.schoolTitle = Utils.findRequiredViewAsType(source, R.id.schoolTitle, "field 'schoolTitle'", TextView.class);
    // schoolEdit is a TextView, not an EditText like budgetEdit, so the activity field must be
    // declared to match.
    target.schoolEdit = Utils.findRequiredViewAsType(source, R.id.schoolEdit, "field 'schoolEdit'", TextView.class);
    target.schoolLayout = Utils.findRequiredViewAsType(source, R.id.schoolLayout, "field 'schoolLayout'", LinearLayout.class);
    target.budgetTitle = Utils.findRequiredViewAsType(source, R.id.budgetTitle, "field 'budgetTitle'", TextView.class);
    target.budgetEdit = Utils.findRequiredViewAsType(source, R.id.budgetEdit, "field 'budgetEdit'", EditText.class);
    target.budgetLayout = Utils.findRequiredViewAsType(source, R.id.budgetLayout, "field 'budgetLayout'", LinearLayout.class);
    target.fkSend = Utils.findRequiredViewAsType(source, R.id.fk_send, "field 'fkSend'", Button.class);
    // The header ids backBtn, title and previewBtn are also used by AmenitiesActivity; here they
    // resolve only within this source view.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    // flLeaveMessage is the only FrameLayout here; its id must name a FrameLayout or a subclass of
    // it.
    target.flLeaveMessage = Utils.findRequiredViewAsType(source, R.id.fl_leave_message, "field 'flLeaveMessage'", FrameLayout.class);
    target.budgetTitleSign = Utils.findRequiredViewAsType(source, R.id.budgetTitleSign, "field 'budgetTitleSign'", TextView.class);
    target.getyzm = Utils.findRequiredViewAsType(source, R.id.getyzm, "field 'getyzm'", TextView.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeping target in a local lets the fields below be reset after this.target is cleared; a
    // second unbind finds null and throws.
    ApplyHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views of this layout; the
    // order follows the binding order and does not affect the result.
    target.houseBg = null;
    target.houseTitle = null;
    target.houseInfo1 = null;
    target.houseInfo2 = null;
    target.llFindroommateHouse = null;
    target.tvLiveDate = null;
    target.llLiveDate = null;
    target.fkName = null;
    target.llSexSelect = null;
    target.tvSex = null;
    target.phoneQuhao = null;
    target.phoneQuhaoLayout = null;
    target.fkPhone = null;
    target.wexinEdit = null;
    target.fkEmail = null;
    target.llHouzzType = null;
    target.tvHouseType = null;
    target.llLeaveMessage = null;
    target.schoolTitle = null;
    target.schoolEdit = null;
    target.schoolLayout = null;
    target.budgetTitle = null;
    target.budgetEdit = null;
    target.budgetLayout = null;
    target.fkSend = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
    target.flLeaveMessage = null;
    target.budgetTitleSign = null;
    target.getyzm = null;
    target.etYzm = null;
  }
}
