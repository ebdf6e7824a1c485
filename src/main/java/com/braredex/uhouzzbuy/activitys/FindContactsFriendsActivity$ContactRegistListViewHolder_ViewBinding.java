/*
 * Generated ButterKnife binder that fills the five view fields of a registered-contact row holder
 * from a row view, and clears them again later. The constructor looks up each id under source and
 * casts it to the field's type. Utils.findRequiredViewAsType fails, naming the quoted field, when
 * a view is missing or has the wrong type. unbind must follow construction and may run only once:
 * a second call finds target null and throws.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MyGridView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class FindContactsFriendsActivity$ContactRegistListViewHolder_ViewBinding implements Unbinder {
  private FindContactsFriendsActivity.ContactRegistListViewHolder target;

  @UiThread
  public FindContactsFriendsActivity$ContactRegistListViewHolder_ViewBinding(FindContactsFriendsActivity.ContactRegistListViewHolder target,
      View source) {
    this.target = target;

    target.mCityPic = Utils.findRequiredViewAsType(source, R.id.city_pic, "field 'mCityPic'", MySimpleDraweeView.class);
    target.mCityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityName'", TextView.class);
    target.mCitySchool = Utils.findRequiredViewAsType(source, R.id.city_school, "field 'mCitySchool'", TextView.class);
    target.mTvCityGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_city_guanzhu, "field 'mTvCityGuanzhu'", TextView.class);
    target.mItemCityGridView = Utils.findRequiredViewAsType(source, R.id.item_city_grid_view, "field 'mItemCityGridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindContactsFriendsActivity.ContactRegistListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so the binder keeps no reference to the
    // holder afterwards.
    this.target = null;

    target.mCityPic = null;
    target.mCityName = null;
    target.mCitySchool = null;
    target.mTvCityGuanzhu = null;
    target.mItemCityGridView = null;
  }
}
