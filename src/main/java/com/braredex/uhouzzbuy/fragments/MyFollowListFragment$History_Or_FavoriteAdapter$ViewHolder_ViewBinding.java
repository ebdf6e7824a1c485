package com.braredex.uhouzzbuy.fragments;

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
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyFollowListFragment$History_Or_FavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null only after unbind. That state makes a second unbind throw rather than clear the fields
   * twice.
   */
  private MyFollowListFragment.History_Or_FavoriteAdapter.ViewHolder target;

  @UiThread
  public MyFollowListFragment$History_Or_FavoriteAdapter$ViewHolder_ViewBinding(MyFollowListFragment.History_Or_FavoriteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required: an absent id or a view of a different class throws an
    // exception whose message uses the quoted field name.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", MySimpleDraweeView.class);
    // The heart icon. The adapter sets its selected state from the collected flag and sends its
    // taps to a favourite request.
    target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", ImageView.class);
    target.noHouseTitle = Utils.findRequiredViewAsType(source, R.id.noHouseTitle, "field 'noHouseTitle'", TextView.class);
    target.noHouse = Utils.findRequiredViewAsType(source, R.id.noHouse, "field 'noHouse'", LinearLayout.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.priceDiscountTxt = Utils.findRequiredViewAsType(source, R.id.priceDiscountTxt, "field 'priceDiscountTxt'", TextView.class);
    target.qiangTxt = Utils.findRequiredViewAsType(source, R.id.qiangTxt, "field 'qiangTxt'", TextView.class);
    target.videoTxt = Utils.findRequiredViewAsType(source, R.id.videoTxt, "field 'videoTxt'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", LinearLayout.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.isHasRoom = Utils.findRequiredViewAsType(source, R.id.isHasRoom, "field 'isHasRoom'", TextView.class);
    // The id container_label maps to the field containerLabel, and likewise school_hint,
    // drive_time and the other underscore ids below. The id alone picks the view.
    target.containerLabel = Utils.findRequiredViewAsType(source, R.id.container_label, "field 'containerLabel'", TagFlowLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.schoolHint = Utils.findRequiredViewAsType(source, R.id.school_hint, "field 'schoolHint'", TextView.class);
    target.driveTime = Utils.findRequiredViewAsType(source, R.id.drive_time, "field 'driveTime'", TextView.class);
    target.busTime = Utils.findRequiredViewAsType(source, R.id.bus_time, "field 'busTime'", TextView.class);
    target.bicycleTime = Utils.findRequiredViewAsType(source, R.id.bicycle_time, "field 'bicycleTime'", TextView.class);
    target.walkTime = Utils.findRequiredViewAsType(source, R.id.walk_time, "field 'walkTime'", TextView.class);
    target.trafficTimeLayout = Utils.findRequiredViewAsType(source, R.id.traffic_time_layout, "field 'trafficTimeLayout'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", MySimpleDraweeView.class);
    target.subwayLayout = Utils.findRequiredViewAsType(source, R.id.subway_layout, "field 'subwayLayout'", LinearLayout.class);
    // The adapter hides llDes for roommate rows. Because the lookup is required, the row layout
    // must still provide it.
    target.llDes = Utils.findRequiredViewAsType(source, R.id.ll_des, "field 'llDes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowListFragment.History_Or_FavoriteAdapter.ViewHolder target = this.target;
    // A repeated unbind stops here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, leaving the holder with no references to
    // the row's views.
    target.bg = null;
    target.heart = null;
    target.noHouseTitle = null;
    target.noHouse = null;
    target.priceTxt = null;
    target.priceDiscountTxt = null;
    target.qiangTxt = null;
    target.videoTxt = null;
    target.priceLayout = null;
    target.relativeLayout1 = null;
    target.name = null;
    target.isHasRoom = null;
    target.containerLabel = null;
    target.type = null;
    target.des = null;
    target.schoolHint = null;
    target.driveTime = null;
    target.busTime = null;
    target.bicycleTime = null;
    target.walkTime = null;
    target.trafficTimeLayout = null;
    target.icon = null;
    target.subwayLayout = null;
    target.llDes = null;
  }
}
