/*
 * Links each view that FySubmitHouseInfoActivity uses to its field, looking each one up by ID
 * under a root view and checking its type, then nulls all of them on unbind. The activity is held
 * until unbind so the same fields can be cleared. Every lookup is required, so a layout lacking
 * any of these IDs fails at bind time rather than later through a null field.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class FySubmitHouseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, kept only so unbind can reach its fields; null after unbind.
   */
  private FySubmitHouseInfoActivity target;

  @UiThread
  public FySubmitHouseInfoActivity_ViewBinding(FySubmitHouseInfoActivity target) {
    // With no root given, lookup starts from the activity window's decor view, so the content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FySubmitHouseInfoActivity_ViewBinding(FySubmitHouseInfoActivity target, View source) {
    this.target = target;

    // Header controls: back and right image buttons, the title text and a text view bound as
    // previewBtn.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    // Six step labels, step1 to step6, all bound as plain TextViews.
    target.step1 = Utils.findRequiredViewAsType(source, R.id.step1, "field 'step1'", TextView.class);
    target.step2 = Utils.findRequiredViewAsType(source, R.id.step2, "field 'step2'", TextView.class);
    target.step3 = Utils.findRequiredViewAsType(source, R.id.step3, "field 'step3'", TextView.class);
    target.step4 = Utils.findRequiredViewAsType(source, R.id.step4, "field 'step4'", TextView.class);
    target.step5 = Utils.findRequiredViewAsType(source, R.id.step5, "field 'step5'", TextView.class);
    target.step6 = Utils.findRequiredViewAsType(source, R.id.step6, "field 'step6'", TextView.class);
    // Image area: a MySimpleDraweeView, a ViewPager, a check icon and a FrameLayout.
    target.addImg = Utils.findRequiredViewAsType(source, R.id.addImg, "field 'addImg'", MySimpleDraweeView.class);
    target.addImgViewPager = Utils.findRequiredViewAsType(source, R.id.addImgViewPager, "field 'addImgViewPager'", ViewPager.class);
    target.addImgCheck1 = Utils.findRequiredViewAsType(source, R.id.addImgCheck1, "field 'addImgCheck1'", ImageView.class);
    target.addImgLayout = Utils.findRequiredViewAsType(source, R.id.addImgLayout, "field 'addImgLayout'", FrameLayout.class);
    // The title, address and price sections each bind a check icon, a text, a description and a
    // RelativeLayout row; the price fields come in a different order, but the set is the same.
    target.titleCheck = Utils.findRequiredViewAsType(source, R.id.titleCheck, "field 'titleCheck'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.titleDes = Utils.findRequiredViewAsType(source, R.id.titleDes, "field 'titleDes'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.addressCheck = Utils.findRequiredViewAsType(source, R.id.addressCheck, "field 'addressCheck'", ImageView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.addressTxt, "field 'addressTxt'", TextView.class);
    target.addressDes = Utils.findRequiredViewAsType(source, R.id.addressDes, "field 'addressDes'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", RelativeLayout.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.priceDes = Utils.findRequiredViewAsType(source, R.id.priceDes, "field 'priceDes'", TextView.class);
    target.priceCheck = Utils.findRequiredViewAsType(source, R.id.priceCheck, "field 'priceCheck'", ImageView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", RelativeLayout.class);
    // The rent section binds only a check icon, a text and its row, with no description view.
    target.rentCheck = Utils.findRequiredViewAsType(source, R.id.rentCheck, "field 'rentCheck'", ImageView.class);
    target.rentTxt = Utils.findRequiredViewAsType(source, R.id.rentTxt, "field 'rentTxt'", TextView.class);
    target.rentLayout = Utils.findRequiredViewAsType(source, R.id.rentLayout, "field 'rentLayout'", RelativeLayout.class);
    // Remaining views: another RelativeLayout row, the submit control bound as a TextView, and the
    // custom ZZFrameLayout.
    target.otherLayout = Utils.findRequiredViewAsType(source, R.id.otherLayout, "field 'otherLayout'", RelativeLayout.class);
    target.submitHouseBtn = Utils.findRequiredViewAsType(source, R.id.submitHouseBtn, "field 'submitHouseBtn'", TextView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FySubmitHouseInfoActivity target = this.target;
    // Rejects a second unbind, so clearing happens once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding; a field added above must also be cleared in this list.
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
    target.step1 = null;
    target.step2 = null;
    target.step3 = null;
    target.step4 = null;
    target.step5 = null;
    target.step6 = null;
    target.addImg = null;
    target.addImgViewPager = null;
    target.addImgCheck1 = null;
    target.addImgLayout = null;
    target.titleCheck = null;
    target.titleTxt = null;
    target.titleDes = null;
    target.titleLayout = null;
    target.addressCheck = null;
    target.addressTxt = null;
    target.addressDes = null;
    target.addressLayout = null;
    target.priceTxt = null;
    target.priceDes = null;
    target.priceCheck = null;
    target.priceLayout = null;
    target.rentCheck = null;
    target.rentTxt = null;
    target.rentLayout = null;
    target.otherLayout = null;
    target.submitHouseBtn = null;
    target.zzFrameLayout = null;
  }
}
