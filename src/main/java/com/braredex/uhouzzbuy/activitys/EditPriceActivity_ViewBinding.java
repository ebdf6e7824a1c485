/*
 * Connects the views of EditPriceActivity's layout to its @BindView fields and clears them again,
 * following ButterKnife's Unbinder contract. The constructors fill all twelve fields, and unbind
 * sets them back to null.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class EditPriceActivity_ViewBinding implements Unbinder {
  private EditPriceActivity target;

  @UiThread
  public EditPriceActivity_ViewBinding(EditPriceActivity target) {
    // Looks up views in the whole window through the decor view, so the layout must already be set
    // on the Activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPriceActivity_ViewBinding(EditPriceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type. The
    // layout and the field types must therefore match the Activity's annotations.
    target.editPriceLayout = Utils.findRequiredViewAsType(source, R.id.edit_price_layout, "field 'editPriceLayout'", FrameLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'back'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'save'", TextView.class);
    target.moneyUnitLayout = Utils.findRequiredViewAsType(source, R.id.money_unit_layout, "field 'moneyUnitLayout'", LinearLayout.class);
    target.moneyUnit = Utils.findRequiredViewAsType(source, R.id.money_unit, "field 'moneyUnit'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.inputPrice, "field 'input'", EditText.class);
    target.termTime = Utils.findRequiredViewAsType(source, R.id.term_time, "field 'termTime'", TextView.class);
    target.supportShortTerm = Utils.findRequiredViewAsType(source, R.id.support_short_term, "field 'supportShortTerm'", CheckBox.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_state, "field 'checkBox'", CheckBox.class);
    target.mEtDayPrice = Utils.findRequiredViewAsType(source, R.id.et_day_price, "field 'mEtDayPrice'", EditText.class);
    target.mLlDayPrice = Utils.findRequiredViewAsType(source, R.id.ll_day_price, "field 'mLlDayPrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPriceActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that this object no longer holds the Activity.
    this.target = null;

    target.editPriceLayout = null;
    target.back = null;
    target.title = null;
    target.save = null;
    target.moneyUnitLayout = null;
    target.moneyUnit = null;
    target.input = null;
    target.termTime = null;
    target.supportShortTerm = null;
    target.checkBox = null;
    target.mEtDayPrice = null;
    target.mLlDayPrice = null;
  }
}
