/*
 * Connects the view fields of RentHouseBookingActivity to the widgets of its layout and later
 * releases them. The constructor looks up each widget by its resource id under a root view and
 * stores it in the matching field of the activity. unbind then sets every one of those fields back
 * to null. Binding must run after the activity's content view is set, since the lookups search the
 * existing view tree. Each binding can be released only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.MyToggleButton;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class RentHouseBookingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is held until unbind runs, and a null value marks a
   * binding that has already been released.
   */
  private RentHouseBookingActivity target;

  /**
   * Uses the activity's decor view as the root, so every id below must be found somewhere in the
   * activity's current window content.
   */
  @UiThread
  public RentHouseBookingActivity_ViewBinding(RentHouseBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentHouseBookingActivity_ViewBinding(RentHouseBookingActivity target, View source) {
    this.target = target;

    // Each lookup finds the view with the given id under source and casts it to the stated class.
    // The quoted text names the field in the exception thrown when the id is missing or the view
    // has another type, so a layout that drops or retypes one of these widgets fails here during
    // binding rather than later.
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", MySimpleDraweeView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", TextView.class);
    target.houseDec = Utils.findRequiredViewAsType(source, R.id.house_dec, "field 'houseDec'", TextView.class);
    target.fangyuanNum = Utils.findRequiredViewAsType(source, R.id.fangyuan_num, "field 'fangyuanNum'", TextView.class);
    target.fangyuanType = Utils.findRequiredViewAsType(source, R.id.fangyuan_type, "field 'fangyuanType'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.checkInDate = Utils.findRequiredViewAsType(source, R.id.check_in_date, "field 'checkInDate'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.startTimeLayout, "field 'startTimeLayout'", LinearLayout.class);
    target.rentPeriod = Utils.findRequiredViewAsType(source, R.id.rent_period, "field 'rentPeriod'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.endTimeLayout, "field 'endTimeLayout'", LinearLayout.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactEmail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'contactEmail'", TextView.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", TextView.class);
    target.contactWechat = Utils.findRequiredViewAsType(source, R.id.contact_wechat, "field 'contactWechat'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.contactQq = Utils.findRequiredViewAsType(source, R.id.contact_qq, "field 'contactQq'", TextView.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.notesText = Utils.findRequiredViewAsType(source, R.id.notes_text, "field 'notesText'", EditText.class);
    target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
    target.keyongNum = Utils.findRequiredViewAsType(source, R.id.keyong_num, "field 'keyongNum'", TextView.class);
    target.shiyongDes = Utils.findRequiredViewAsType(source, R.id.shiyong_des, "field 'shiyongDes'", TextView.class);
    target.daijinquan = Utils.findRequiredViewAsType(source, R.id.daijinquan, "field 'daijinquan'", RelativeLayout.class);
    target.useGoldHint = Utils.findRequiredViewAsType(source, R.id.use_gold_hint, "field 'useGoldHint'", TextView.class);
    target.useGoldSwitch = Utils.findRequiredViewAsType(source, R.id.use_gold_switch, "field 'useGoldSwitch'", MyToggleButton.class);
    target.goldCoinLayout = Utils.findRequiredViewAsType(source, R.id.gold_coin_layout, "field 'goldCoinLayout'", LinearLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.ystk = Utils.findRequiredViewAsType(source, R.id.ystk, "field 'ystk'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.yhxy = Utils.findRequiredViewAsType(source, R.id.yhxy, "field 'yhxy'", TextView.class);
    target.tkxy = Utils.findRequiredViewAsType(source, R.id.tkxy, "field 'tkxy'", TextView.class);
    target.commitOrder = Utils.findRequiredViewAsType(source, R.id.commit_order, "field 'commitOrder'", TextView.class);
    target.priceSign = Utils.findRequiredViewAsType(source, R.id.priceSign, "field 'priceSign'", TextView.class);
    target.tatolPrice = Utils.findRequiredViewAsType(source, R.id.tatol_price, "field 'tatolPrice'", TextView.class);
    target.commitLayout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'commitLayout'", RelativeLayout.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
    target.rlPriceInfor = Utils.findRequiredViewAsType(source, R.id.rl_price_infor, "field 'rlPriceInfor'", RelativeLayout.class);
    // empty is bound without a type, so it stays a plain View and any widget class in the layout
    // is accepted; only its presence is checked.
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.llMoneyDetail = Utils.findRequiredViewAsType(source, R.id.ll_money_detail, "field 'llMoneyDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentHouseBookingActivity target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity reachable.
    this.target = null;

    // Nulling every bound field lets the old layout's views be collected while the activity object
    // lives on. Any code that reads these fields after unbind gets null.
    target.topImg = null;
    target.houseTitle = null;
    target.houseDec = null;
    target.fangyuanNum = null;
    target.fangyuanType = null;
    target.price = null;
    target.checkInDate = null;
    target.startTimeLayout = null;
    target.rentPeriod = null;
    target.endTimeLayout = null;
    target.contactName = null;
    target.contactEmail = null;
    target.contactPhone = null;
    target.contactWechat = null;
    target.llWechat = null;
    target.contactQq = null;
    target.llQq = null;
    target.notesText = null;
    target.textView29 = null;
    target.keyongNum = null;
    target.shiyongDes = null;
    target.daijinquan = null;
    target.useGoldHint = null;
    target.useGoldSwitch = null;
    target.goldCoinLayout = null;
    target.check = null;
    target.ystk = null;
    target.textView6 = null;
    target.yhxy = null;
    target.tkxy = null;
    target.commitOrder = null;
    target.priceSign = null;
    target.tatolPrice = null;
    target.commitLayout = null;
    target.zzFrameLayout = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
    target.scrollView1 = null;
    target.rlPriceInfor = null;
    target.empty = null;
    target.llMoneyDetail = null;
  }
}
