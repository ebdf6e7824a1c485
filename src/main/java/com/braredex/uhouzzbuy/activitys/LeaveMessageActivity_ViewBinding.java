/*
 * Connects the view fields of LeaveMessageActivity to the views in its layout, and later releases
 * them. Construction looks up each view id under a root view and stores the typed result in the
 * matching activity field. unbind() clears the stored activity and sets every one of those fields
 * back to null. The two steps pair up: one bind, then at most one unbind, because a second unbind
 * finds no activity and throws.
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
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class LeaveMessageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It is null after unbind(), which is how a repeated
   * unbind is detected.
   */
  private LeaveMessageActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found by id.
   */
  @UiThread
  public LeaveMessageActivity_ViewBinding(LeaveMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or if the view is not of the stated
   * class. The quoted field text goes into that error message. A layout that lacks any one of
   * these ids therefore fails here, not later at first use.
   */
  @UiThread
  public LeaveMessageActivity_ViewBinding(LeaveMessageActivity target, View source) {
    this.target = target;

    target.fkName = Utils.findRequiredViewAsType(source, R.id.fk_name, "field 'fkName'", EditText.class);
    target.phoneQuhao = Utils.findRequiredViewAsType(source, R.id.phone_quhao, "field 'phoneQuhao'", TextView.class);
    target.phoneQuhaoLayout = Utils.findRequiredViewAsType(source, R.id.phone_quhao_layout, "field 'phoneQuhaoLayout'", LinearLayout.class);
    target.fkPhone = Utils.findRequiredViewAsType(source, R.id.fk_phone, "field 'fkPhone'", EditText.class);
    target.fkEmail = Utils.findRequiredViewAsType(source, R.id.fk_email, "field 'fkEmail'", EditText.class);
    target.fkYijian = Utils.findRequiredViewAsType(source, R.id.fk_yijian, "field 'fkYijian'", EditText.class);
    target.fkSend = Utils.findRequiredViewAsType(source, R.id.fk_send, "field 'fkSend'", Button.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    target.mFlLeaveMessage = Utils.findRequiredViewAsType(source, R.id.fl_leave_message, "field 'mFlLeaveMessage'", FrameLayout.class);
    target.mLlLeaveMessage = Utils.findRequiredViewAsType(source, R.id.ll_leave_message, "field 'mLlLeaveMessage'", LinearLayout.class);
    target.llHouzzType = Utils.findRequiredViewAsType(source, R.id.ll_houzz_type, "field 'llHouzzType'", LinearLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // The sex selector row is bound as a plain View, so the layout may use any view type for it
    // and the field needs no cast.
    target.llSexSelect = Utils.findRequiredView(source, R.id.ll_sex_select, "field 'llSexSelect'");
    target.tvCitySchool = Utils.findRequiredViewAsType(source, R.id.tv_city_school, "field 'tvCitySchool'", TextView.class);
    target.llCitySchool = Utils.findRequiredViewAsType(source, R.id.ll_city_school, "field 'llCitySchool'", LinearLayout.class);
    target.tvLiveDate = Utils.findRequiredViewAsType(source, R.id.tv_live_date, "field 'tvLiveDate'", TextView.class);
    target.llLiveDate = Utils.findRequiredViewAsType(source, R.id.ll_live_date, "field 'llLiveDate'", LinearLayout.class);
    target.houseBg = Utils.findRequiredViewAsType(source, R.id.houseBg, "field 'houseBg'", ImageView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.houseTitle, "field 'houseTitle'", TextView.class);
    target.housePrice = Utils.findRequiredViewAsType(source, R.id.housePrice, "field 'housePrice'", TextView.class);
    target.llFindroommateHouse = Utils.findRequiredViewAsType(source, R.id.ll_findroommate_house, "field 'llFindroommateHouse'", LinearLayout.class);
    target.tvDescrip = Utils.findRequiredViewAsType(source, R.id.tv_descrip, "field 'tvDescrip'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, since this method is what drops the references.
   */
  @Override
  @CallSuper
  public void unbind() {
    LeaveMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later call fail at the null check above.
    this.target = null;

    // Nulling each field lets the views be released while the activity object itself may still be
    // referenced.
    target.fkName = null;
    target.phoneQuhao = null;
    target.phoneQuhaoLayout = null;
    target.fkPhone = null;
    target.fkEmail = null;
    target.fkYijian = null;
    target.fkSend = null;
    target.zzFrameLayout = null;
    target.backBtn = null;
    target.title = null;
    target.previewBtn = null;
    target.rightBtn = null;
    target.mTvHouseType = null;
    target.mFlLeaveMessage = null;
    target.mLlLeaveMessage = null;
    target.llHouzzType = null;
    target.tvSex = null;
    target.llSexSelect = null;
    target.tvCitySchool = null;
    target.llCitySchool = null;
    target.tvLiveDate = null;
    target.llLiveDate = null;
    target.houseBg = null;
    target.houseTitle = null;
    target.housePrice = null;
    target.llFindroommateHouse = null;
    target.tvDescrip = null;
  }
}
