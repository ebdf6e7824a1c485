/*
 * Binds the two RadioGroups, their five RadioButtons and the next button of FyTypeActivity by ID,
 * and nulls them on unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class FyTypeActivity_ViewBinding implements Unbinder {
  private FyTypeActivity target;

  @UiThread
  public FyTypeActivity_ViewBinding(FyTypeActivity target) {
    // The decor view of the activity's window is the search root, so the content view must be in
    // place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FyTypeActivity_ViewBinding(FyTypeActivity target, View source) {
    this.target = target;

    // Each lookup is required and type-checked; a missing ID or a view of another class throws
    // here instead of leaving a null field.
    target.radioRentType1 = Utils.findRequiredViewAsType(source, R.id.radio_rent_type_1, "field 'radioRentType1'", RadioButton.class);
    target.radioRentType2 = Utils.findRequiredViewAsType(source, R.id.radio_rent_type_2, "field 'radioRentType2'", RadioButton.class);
    target.fangyuanType1 = Utils.findRequiredViewAsType(source, R.id.fangyuan_type_1, "field 'fangyuanType1'", RadioButton.class);
    target.fangyuanType2 = Utils.findRequiredViewAsType(source, R.id.fangyuan_type_2, "field 'fangyuanType2'", RadioButton.class);
    target.fangyuanType3 = Utils.findRequiredViewAsType(source, R.id.fangyuan_type_3, "field 'fangyuanType3'", RadioButton.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", Button.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", RadioGroup.class);
    // The field name radioFangyuanType differs from its ID fangyuan_type; the error text uses the
    // field name.
    target.radioFangyuanType = Utils.findRequiredViewAsType(source, R.id.fangyuan_type, "field 'radioFangyuanType'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FyTypeActivity target = this.target;
    // Unbinding twice throws; after the first call the binding no longer refers to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioRentType1 = null;
    target.radioRentType2 = null;
    target.fangyuanType1 = null;
    target.fangyuanType2 = null;
    target.fangyuanType3 = null;
    target.next = null;
    target.radio1 = null;
    target.radioFangyuanType = null;
  }
}
