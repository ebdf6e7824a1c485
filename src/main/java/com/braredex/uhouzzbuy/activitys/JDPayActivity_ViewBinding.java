/*
 * Binds every view field of JDPayActivity to its view in an inflated layout and sets them all back
 * to null in unbind. The constructor looks up each id under a source view and casts it to the
 * field's declared type, so the activity's fields are usable only once a constructor has returned.
 * The fields cover three step forms (step1, step2, step3), each in its own ScrollView with its own
 * submit Button, plus the views bound from zzFrameLayout onward. unbind must follow construction
 * exactly once; afterwards every field listed here is null in the activity.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

/**
 * Implements Unbinder so the owner can release every view reference it holds through a single
 * unbind call.
 */
public class JDPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null value here means the bindings
   * were already cleared.
   */
  private JDPayActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * on the window, or the first required lookup fails.
   */
  @UiThread
  public JDPayActivity_ViewBinding(JDPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same fields can be bound from a view other than the window. Each
   * lookup throws IllegalStateException, with the quoted field description in its message, if the
   * id is missing under source or the view is not of the requested class. One missing view aborts
   * the whole binding and leaves the fields assigned before it set.
   */
  @UiThread
  public JDPayActivity_ViewBinding(JDPayActivity target, View source) {
    this.target = target;

    // The class passed to each call must match the field's declared type. For example,
    // step1phoneCode is a TextView while step1phone is an EditText, so changing a view's class in
    // the layout means changing both the field and this argument.
    target.step1title = Utils.findRequiredViewAsType(source, R.id.step1title, "field 'step1title'", TextView.class);
    target.step2title = Utils.findRequiredViewAsType(source, R.id.step2title, "field 'step2title'", TextView.class);
    target.step3title = Utils.findRequiredViewAsType(source, R.id.step3title, "field 'step3title'", TextView.class);
    target.step1name = Utils.findRequiredViewAsType(source, R.id.step1name, "field 'step1name'", EditText.class);
    target.step1Id = Utils.findRequiredViewAsType(source, R.id.step1Id, "field 'step1Id'", EditText.class);
    target.step1passport = Utils.findRequiredViewAsType(source, R.id.step1passport, "field 'step1passport'", EditText.class);
    target.step1phoneCode = Utils.findRequiredViewAsType(source, R.id.step1phoneCode, "field 'step1phoneCode'", TextView.class);
    target.step1phoneCodeLayout = Utils.findRequiredViewAsType(source, R.id.step1phoneCodeLayout, "field 'step1phoneCodeLayout'", LinearLayout.class);
    target.step1phone = Utils.findRequiredViewAsType(source, R.id.step1phone, "field 'step1phone'", EditText.class);
    target.step1school = Utils.findRequiredViewAsType(source, R.id.step1school, "field 'step1school'", EditText.class);
    target.step1address = Utils.findRequiredViewAsType(source, R.id.step1address, "field 'step1address'", EditText.class);
    // identityFront, identityBack and schoolOffer are the step1 form's ImageView fields, bound
    // like the text fields; nothing here sets their images.
    target.identityFront = Utils.findRequiredViewAsType(source, R.id.identityFront, "field 'identityFront'", ImageView.class);
    target.identityBack = Utils.findRequiredViewAsType(source, R.id.identityBack, "field 'identityBack'", ImageView.class);
    target.schoolOffer = Utils.findRequiredViewAsType(source, R.id.schoolOffer, "field 'schoolOffer'", ImageView.class);
    target.step1tijiao = Utils.findRequiredViewAsType(source, R.id.step1tijiao, "field 'step1tijiao'", Button.class);
    // step1Layout, step2Layout and step3Layout are ScrollViews, one per step form, and each form's
    // fields are bound before its container.
    target.step1Layout = Utils.findRequiredViewAsType(source, R.id.step1Layout, "field 'step1Layout'", ScrollView.class);
    target.step2name = Utils.findRequiredViewAsType(source, R.id.step2name, "field 'step2name'", EditText.class);
    target.step2address = Utils.findRequiredViewAsType(source, R.id.step2address, "field 'step2address'", EditText.class);
    target.step2floor = Utils.findRequiredViewAsType(source, R.id.step2floor, "field 'step2floor'", EditText.class);
    target.step2roomType = Utils.findRequiredViewAsType(source, R.id.step2roomType, "field 'step2roomType'", TextView.class);
    target.step2roomNum = Utils.findRequiredViewAsType(source, R.id.step2roomNum, "field 'step2roomNum'", EditText.class);
    // The time, price and deposit rows each bind a DanWei TextView, a LinearLayout and a value
    // view. step2Time is a TextView while step2Price and step2Deposit are EditTexts, so only the
    // latter two are typed into directly.
    target.step2StartTime = Utils.findRequiredViewAsType(source, R.id.step2StartTime, "field 'step2StartTime'", TextView.class);
    target.step2TimeDanWei = Utils.findRequiredViewAsType(source, R.id.step2TimeDanWei, "field 'step2TimeDanWei'", TextView.class);
    target.step2TimeLayout = Utils.findRequiredViewAsType(source, R.id.step2TimeLayout, "field 'step2TimeLayout'", LinearLayout.class);
    target.step2Time = Utils.findRequiredViewAsType(source, R.id.step2Time, "field 'step2Time'", TextView.class);
    target.step2PriceDanWei = Utils.findRequiredViewAsType(source, R.id.step2PriceDanWei, "field 'step2PriceDanWei'", TextView.class);
    target.step2PriceLayout = Utils.findRequiredViewAsType(source, R.id.step2PriceLayout, "field 'step2PriceLayout'", LinearLayout.class);
    target.step2Price = Utils.findRequiredViewAsType(source, R.id.step2Price, "field 'step2Price'", EditText.class);
    target.step2DepositDanWei = Utils.findRequiredViewAsType(source, R.id.step2DepositDanWei, "field 'step2DepositDanWei'", TextView.class);
    target.step2DepositLayout = Utils.findRequiredViewAsType(source, R.id.step2DepositLayout, "field 'step2DepositLayout'", LinearLayout.class);
    target.step2Deposit = Utils.findRequiredViewAsType(source, R.id.step2Deposit, "field 'step2Deposit'", EditText.class);
    // rentContract1 to rentContract3 are three separate ImageView fields, not an array, so adding
    // a fourth means a new field, a new lookup here and a new null-out in unbind.
    target.rentContract1 = Utils.findRequiredViewAsType(source, R.id.rentContract1, "field 'rentContract1'", ImageView.class);
    target.rentContract2 = Utils.findRequiredViewAsType(source, R.id.rentContract2, "field 'rentContract2'", ImageView.class);
    target.rentContract3 = Utils.findRequiredViewAsType(source, R.id.rentContract3, "field 'rentContract3'", ImageView.class);
    target.step2tijiao = Utils.findRequiredViewAsType(source, R.id.step2tijiao, "field 'step2tijiao'", Button.class);
    target.step2Layout = Utils.findRequiredViewAsType(source, R.id.step2Layout, "field 'step2Layout'", ScrollView.class);
    target.step3qingshuguanxi = Utils.findRequiredViewAsType(source, R.id.step3qingshuguanxi, "field 'step3qingshuguanxi'", TextView.class);
    target.step3qinshuName = Utils.findRequiredViewAsType(source, R.id.step3qinshuName, "field 'step3qinshuName'", EditText.class);
    target.step3qinshuPhoneCode = Utils.findRequiredViewAsType(source, R.id.step3qinshuPhoneCode, "field 'step3qinshuPhoneCode'", TextView.class);
    target.step3qinshuPhoneLayout = Utils.findRequiredViewAsType(source, R.id.step3qinshuPhoneLayout, "field 'step3qinshuPhoneLayout'", LinearLayout.class);
    target.step3qinshuPhone = Utils.findRequiredViewAsType(source, R.id.step3qinshuPhone, "field 'step3qinshuPhone'", EditText.class);
    target.step3qinshuId = Utils.findRequiredViewAsType(source, R.id.step3qinshuId, "field 'step3qinshuId'", EditText.class);
    target.step3address = Utils.findRequiredViewAsType(source, R.id.step3address, "field 'step3address'", EditText.class);
    target.qinshuIdFront = Utils.findRequiredViewAsType(source, R.id.qinshuIdFront, "field 'qinshuIdFront'", ImageView.class);
    target.qinshuIdBack = Utils.findRequiredViewAsType(source, R.id.qinshuIdBack, "field 'qinshuIdBack'", ImageView.class);
    target.step3tijiao = Utils.findRequiredViewAsType(source, R.id.step3tijiao, "field 'step3tijiao'", Button.class);
    target.step3Layout = Utils.findRequiredViewAsType(source, R.id.step3Layout, "field 'step3Layout'", ScrollView.class);
    // zzFrameLayout, backBtn, title, rightBtn, previewBtn and mainLayout come after the step forms
    // and must also exist under source, or binding fails here.
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // step2TimeCycle is bound last although it sits with the step2 fields; order does not matter
    // because every lookup is independent of the others.
    target.step2TimeCycle = Utils.findRequiredViewAsType(source, R.id.step2TimeCycle, "field 'step2TimeCycle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing the views makes a second
    // unbind call hit the null check and throw, instead of repeating.
    JDPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here, so the activity stops
    // referencing its views. A field added to the constructor must also be added here, or it
    // outlives unbind.
    target.step1title = null;
    target.step2title = null;
    target.step3title = null;
    target.step1name = null;
    target.step1Id = null;
    target.step1passport = null;
    target.step1phoneCode = null;
    target.step1phoneCodeLayout = null;
    target.step1phone = null;
    target.step1school = null;
    target.step1address = null;
    target.identityFront = null;
    target.identityBack = null;
    target.schoolOffer = null;
    target.step1tijiao = null;
    target.step1Layout = null;
    target.step2name = null;
    target.step2address = null;
    target.step2floor = null;
    target.step2roomType = null;
    target.step2roomNum = null;
    target.step2StartTime = null;
    target.step2TimeDanWei = null;
    target.step2TimeLayout = null;
    target.step2Time = null;
    target.step2PriceDanWei = null;
    target.step2PriceLayout = null;
    target.step2Price = null;
    target.step2DepositDanWei = null;
    target.step2DepositLayout = null;
    target.step2Deposit = null;
    target.rentContract1 = null;
    target.rentContract2 = null;
    target.rentContract3 = null;
    target.step2tijiao = null;
    target.step2Layout = null;
    target.step3qingshuguanxi = null;
    target.step3qinshuName = null;
    target.step3qinshuPhoneCode = null;
    target.step3qinshuPhoneLayout = null;
    target.step3qinshuPhone = null;
    target.step3qinshuId = null;
    target.step3address = null;
    target.qinshuIdFront = null;
    target.qinshuIdBack = null;
    target.step3tijiao = null;
    target.step3Layout = null;
    target.zzFrameLayout = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
    target.mainLayout = null;
    target.step2TimeCycle = null;
  }
}
