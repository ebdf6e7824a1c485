/*
 * Connects the two @BindView fields of LoansSuccessActivity to its layout, and unbind sets both
 * back to null. Binding through the activity alone searches its window's decor view.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class LoansSuccessActivity_ViewBinding implements Unbinder {
  private LoansSuccessActivity target;

  @UiThread
  public LoansSuccessActivity_ViewBinding(LoansSuccessActivity target) {
    // The decor view is the root that holds the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoansSuccessActivity_ViewBinding(LoansSuccessActivity target, View source) {
    this.target = target;

    // Throws through ButterKnife's Utils if the id is missing or the view has another type.
    target.wangcheng = Utils.findRequiredViewAsType(source, R.id.wangcheng, "field 'wangcheng'", Button.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoansSuccessActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wangcheng = null;
    target.mScrollView = null;
  }
}
