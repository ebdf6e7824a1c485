/*
 * Fills and clears the view fields of HomeFollowPageAdapter's row holder. The constructor finds
 * each of the six views in source by id and assigns it to the matching holder field. Each lookup
 * is required and type-checked, so a missing id or a view of the wrong class fails at bind time.
 * unbind nulls every field and the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class HomeFollowPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeFollowPageAdapter.ViewHolder target;

  @UiThread
  public HomeFollowPageAdapter$ViewHolder_ViewBinding(HomeFollowPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the view is absent or of the
    // wrong type.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", MySimpleDraweeView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageButton.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    target.guanzhu = Utils.findRequiredViewAsType(source, R.id.guanzhu, "field 'guanzhu'", Button.class);
    target.llGroupUser = Utils.findRequiredViewAsType(source, R.id.ll_group_user, "field 'llGroupUser'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFollowPageAdapter.ViewHolder target = this.target;
    // target is cleared right after this check, which is what makes repeated unbinding detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.sex = null;
    target.name = null;
    target.school = null;
    target.guanzhu = null;
    target.llGroupUser = null;
  }
}
