/*
 * Binds the alpha, name and dingweiTxt text views of one PhoneQuhaoActivity list row to its
 * ViewHolder, and unbind clears them again. ButterKnife.bind in the ViewHolder constructor is what
 * creates this binding, once for each inflated row.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class PhoneQuhaoActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhoneQuhaoActivity.MyAdapter.ViewHolder target;

  @UiThread
  public PhoneQuhaoActivity$MyAdapter$ViewHolder_ViewBinding(PhoneQuhaoActivity.MyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.alpha = Utils.findRequiredViewAsType(source, R.id.alpha, "field 'alpha'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.dingweiTxt = Utils.findRequiredViewAsType(source, R.id.dingwei_txt, "field 'dingweiTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneQuhaoActivity.MyAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alpha = null;
    target.name = null;
    target.dingweiTxt = null;
  }
}
