/*
 * Fills the nine view fields of a VideoListActivity list-row ViewHolder from a row view, and
 * clears them again later. The constructor looks up each view by id under the given source view
 * and stores it on the holder, cast to the field's type. unbind nulls the same fields. unbind
 * works once per instance, because the first call drops the holder reference.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class VideoListActivity$VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListActivity.VideoListAdapter.ViewHolder target;

  @UiThread
  public VideoListActivity$VideoListAdapter$ViewHolder_ViewBinding(VideoListActivity.VideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception when no view with this id exists under
    // source, or when the view has another type, so a row layout that lacks any of these ids
    // cannot be bound.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.houseTag = Utils.findRequiredViewAsType(source, R.id.house_tag, "field 'houseTag'", TextView.class);
    target.noHouseTitle = Utils.findRequiredViewAsType(source, R.id.noHouseTitle, "field 'noHouseTitle'", TextView.class);
    target.noHouse = Utils.findRequiredViewAsType(source, R.id.noHouse, "field 'noHouse'", LinearLayout.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity.VideoListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.houseTag = null;
    target.noHouseTitle = null;
    target.noHouse = null;
    target.relativeLayout1 = null;
    target.name = null;
    target.views = null;
    target.price = null;
    target.des = null;
  }
}
