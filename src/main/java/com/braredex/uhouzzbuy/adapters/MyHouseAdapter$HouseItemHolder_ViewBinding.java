/*
 * Looks up every view of a HouseItemHolder inside a row view and stores each one in the matching
 * holder field, then clears those fields when unbind is called. The constructor has to run before
 * the holder's fields are read; each lookup goes through Utils.findRequiredViewAsType, which
 * throws if an id is missing from the row or has a different view class, and puts the quoted field
 * name in the message. unbind works once only: it drops the holder reference first, so a repeat
 * call meets the null check and throws IllegalStateException.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.AutoScrollViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyHouseAdapter$HouseItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private MyHouseAdapter.HouseItemHolder target;

  @UiThread
  public MyHouseAdapter$HouseItemHolder_ViewBinding(MyHouseAdapter.HouseItemHolder target,
      View source) {
    // Kept so unbind can clear the same holder later.
    this.target = target;

    // Each line below finds one id under source and casts it to the field's class; the lookups are
    // independent, so their order does not matter, but any id missing from the row ends
    // construction with an exception.
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.videoBtn, "field 'videoBtn'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.houseTag = Utils.findRequiredViewAsType(source, R.id.house_tag, "field 'houseTag'", TextView.class);
    target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", ImageView.class);
    target.noHouseTitle = Utils.findRequiredViewAsType(source, R.id.noHouseTitle, "field 'noHouseTitle'", TextView.class);
    target.noHouse = Utils.findRequiredViewAsType(source, R.id.noHouse, "field 'noHouse'", LinearLayout.class);
    target.houseStateLable = Utils.findRequiredViewAsType(source, R.id.houseStateLable, "field 'houseStateLable'", TextView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.roomState = Utils.findRequiredViewAsType(source, R.id.roomState, "field 'roomState'", TextView.class);
    // The tag flow layout that MyHouseAdapter fills with activity and tag labels.
    target.containerLabel = Utils.findRequiredViewAsType(source, R.id.container_label, "field 'containerLabel'", TagFlowLayout.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.priceDiscountTxt = Utils.findRequiredViewAsType(source, R.id.priceDiscountTxt, "field 'priceDiscountTxt'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.desLayout = Utils.findRequiredViewAsType(source, R.id.des_layout, "field 'desLayout'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.schoolHint = Utils.findRequiredViewAsType(source, R.id.school_hint, "field 'schoolHint'", TextView.class);
    target.driveTime = Utils.findRequiredViewAsType(source, R.id.drive_time, "field 'driveTime'", TextView.class);
    target.busTime = Utils.findRequiredViewAsType(source, R.id.bus_time, "field 'busTime'", TextView.class);
    target.bicycleTime = Utils.findRequiredViewAsType(source, R.id.bicycle_time, "field 'bicycleTime'", TextView.class);
    target.walkTime = Utils.findRequiredViewAsType(source, R.id.walk_time, "field 'walkTime'", TextView.class);
    target.trafficTimeLayout = Utils.findRequiredViewAsType(source, R.id.traffic_time_layout, "field 'trafficTimeLayout'", LinearLayout.class);
    target.subwayLayout = Utils.findRequiredViewAsType(source, R.id.subway_layout, "field 'subwayLayout'", LinearLayout.class);
    // The view_pager id is also bound by the ad holder's binding, so both holders expect a pager
    // under that id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoScrollViewPager.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.llCityName = Utils.findRequiredViewAsType(source, R.id.ll_city_name, "field 'llCityName'", LinearLayout.class);
    target.zhangfuTxt = Utils.findRequiredViewAsType(source, R.id.zhangfuTxt, "field 'zhangfuTxt'", TextView.class);
    target.zhangfuBili = Utils.findRequiredViewAsType(source, R.id.zhangfuBili, "field 'zhangfuBili'", TextView.class);
    target.zhangfuLayout = Utils.findRequiredViewAsType(source, R.id.zhangfuLayout, "field 'zhangfuLayout'", LinearLayout.class);
    target.priceTxt2 = Utils.findRequiredViewAsType(source, R.id.priceTxt2, "field 'priceTxt2'", TextView.class);
    target.priceDiscountTxt2 = Utils.findRequiredViewAsType(source, R.id.priceDiscountTxt2, "field 'priceDiscountTxt2'", TextView.class);
    target.llPriceLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_price_layout2, "field 'llPriceLayout2'", LinearLayout.class);
    target.llPriceLayout = Utils.findRequiredViewAsType(source, R.id.ll_price_layout, "field 'llPriceLayout'", LinearLayout.class);
    target.hdes = Utils.findRequiredViewAsType(source, R.id.hdes, "field 'hdes'", TextView.class);
    // The two small badges that MyHouseAdapter shows or hides from the item's video and VR
    // switches.
    target.ivVideoSmall = Utils.findRequiredViewAsType(source, R.id.iv_video_small, "field 'ivVideoSmall'", ImageView.class);
    target.ivVrSmall = Utils.findRequiredViewAsType(source, R.id.iv_vr_small, "field 'ivVrSmall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be cleared after the field itself is nulled.
    MyHouseAdapter.HouseItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added there but not here would
    // keep its view referenced after unbind.
    target.videoBtn = null;
    target.bg = null;
    target.houseTag = null;
    target.heart = null;
    target.noHouseTitle = null;
    target.noHouse = null;
    target.houseStateLable = null;
    target.relativeLayout1 = null;
    target.name = null;
    target.roomState = null;
    target.containerLabel = null;
    target.priceTxt = null;
    target.priceDiscountTxt = null;
    target.type = null;
    target.des = null;
    target.desLayout = null;
    target.ratingBar = null;
    target.schoolHint = null;
    target.driveTime = null;
    target.busTime = null;
    target.bicycleTime = null;
    target.walkTime = null;
    target.trafficTimeLayout = null;
    target.subwayLayout = null;
    target.viewPager = null;
    target.tvCityName = null;
    target.llCityName = null;
    target.zhangfuTxt = null;
    target.zhangfuBili = null;
    target.zhangfuLayout = null;
    target.priceTxt2 = null;
    target.priceDiscountTxt2 = null;
    target.llPriceLayout2 = null;
    target.llPriceLayout = null;
    target.hdes = null;
    target.ivVideoSmall = null;
    target.ivVrSmall = null;
  }
}
