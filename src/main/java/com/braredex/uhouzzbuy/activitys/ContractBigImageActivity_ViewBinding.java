/*
 * Connects ContractBigImageActivity's back button, counter text and pager to layout views by id,
 * and nulls them on unbind. The one-argument constructor searches the activity window's decor
 * view.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.HackyViewPager;

public class ContractBigImageActivity_ViewBinding implements Unbinder {
  private ContractBigImageActivity target;

  @UiThread
  public ContractBigImageActivity_ViewBinding(ContractBigImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractBigImageActivity_ViewBinding(ContractBigImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class, naming
    // the field in the error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractBigImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.ivBack = null;
    target.tvPicNum = null;
    target.vpPager = null;
  }
}
