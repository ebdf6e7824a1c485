/*
 * Connects an activity's layout views to its fields and later disconnects them. The two-argument
 * constructor looks up every listed view id under a source view. It casts each result to the
 * field's declared type and stores it directly on the activity, so those fields cannot be private.
 * unbind reverses this: it sets the same fields to null and drops the held activity reference,
 * which marks the binding as spent. Construction must happen once the layout is in place, and
 * unbind may run only once per instance.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.AutoScrollViewPager;
import com.braredex.uhouzzbuy.views.MyFixedListView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

/**
 * Implements Unbinder so an owner can keep one handle and call unbind without knowing the activity
 * type. It holds no state besides the activity it filled.
 */
public class YulanFangyuanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats a null value here as the sign that the
   * fields were already cleared.
   */
  private YulanFangyuanActivity target;

  /**
   * Searches the activity's whole window from the decor view down, so it must run after the
   * activity's content view is set. Otherwise the first required lookup finds nothing and throws.
   */
  @UiThread
  public YulanFangyuanActivity_ViewBinding(YulanFangyuanActivity target) {
    // Delegates to the two-argument form so that both entry points share one lookup sequence.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, which lets the same lookups run against any view tree holding
   * these ids, not only the activity window.
   */
  @UiThread
  public YulanFangyuanActivity_ViewBinding(YulanFangyuanActivity target, View source) {
    // Stored first. If a later lookup throws, the activity fields assigned before it stay set, and
    // this object is never returned, so no one can call unbind on it.
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts the view to the given
    // class. A missing view, or a view of another type, throws an IllegalStateException whose
    // message includes the quoted field description. A layout change therefore shows up here at
    // bind time rather than as a later NullPointerException.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", AutoScrollViewPager.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.fyName = Utils.findRequiredViewAsType(source, R.id.fyName, "field 'fyName'", TextView.class);
    target.fyNum = Utils.findRequiredViewAsType(source, R.id.fyNum, "field 'fyNum'", TextView.class);
    // The view in the layout must be an instance of MySimpleDraweeView or a subclass of it,
    // because the cast is checked against this class argument.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", MySimpleDraweeView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.bedNum = Utils.findRequiredViewAsType(source, R.id.bed_num, "field 'bedNum'", TextView.class);
    target.bedTxt = Utils.findRequiredViewAsType(source, R.id.bed_txt, "field 'bedTxt'", TextView.class);
    target.bedLayout = Utils.findRequiredViewAsType(source, R.id.bed_layout, "field 'bedLayout'", LinearLayout.class);
    target.parkingNum = Utils.findRequiredViewAsType(source, R.id.parking_num, "field 'parkingNum'", TextView.class);
    target.parkingTxt = Utils.findRequiredViewAsType(source, R.id.parking_txt, "field 'parkingTxt'", TextView.class);
    target.parkingLayout = Utils.findRequiredViewAsType(source, R.id.parking_layout, "field 'parkingLayout'", LinearLayout.class);
    target.bathroomNum = Utils.findRequiredViewAsType(source, R.id.bathroom_num, "field 'bathroomNum'", TextView.class);
    target.bathroomTxt = Utils.findRequiredViewAsType(source, R.id.bathroom_txt, "field 'bathroomTxt'", TextView.class);
    target.bathroomLayout = Utils.findRequiredViewAsType(source, R.id.bathroom_layout, "field 'bathroomLayout'", LinearLayout.class);
    // Parent layouts and the views inside them are bound as separate fields, each with its own
    // required lookup. Dropping any one id from the layout fails construction, whether it is a
    // container or a child.
    target.llBedParkWashroom = Utils.findRequiredViewAsType(source, R.id.ll_bed_park_washroom, "field 'llBedParkWashroom'", LinearLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.value1 = Utils.findRequiredViewAsType(source, R.id.value1, "field 'value1'", TextView.class);
    target.rlayout1 = Utils.findRequiredViewAsType(source, R.id.rlayout1, "field 'rlayout1'", RelativeLayout.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.value21 = Utils.findRequiredViewAsType(source, R.id.value21, "field 'value21'", TextView.class);
    target.value2 = Utils.findRequiredViewAsType(source, R.id.value2, "field 'value2'", TextView.class);
    target.rlayout2 = Utils.findRequiredViewAsType(source, R.id.rlayout2, "field 'rlayout2'", RelativeLayout.class);
    // The day-price row repeats the title, value21, value2 and rlayout pattern of row 2 under its
    // own ids, giving four more independent required lookups.
    target.title2DayPrice = Utils.findRequiredViewAsType(source, R.id.title2_day_price, "field 'title2DayPrice'", TextView.class);
    target.value21DayPrice = Utils.findRequiredViewAsType(source, R.id.value21_day_price, "field 'value21DayPrice'", TextView.class);
    target.value2DayPrice = Utils.findRequiredViewAsType(source, R.id.value2_day_price, "field 'value2DayPrice'", TextView.class);
    target.rlayout2DayPrice = Utils.findRequiredViewAsType(source, R.id.rlayout2_day_price, "field 'rlayout2DayPrice'", RelativeLayout.class);
    target.policyTitle = Utils.findRequiredViewAsType(source, R.id.policyTitle, "field 'policyTitle'", TextView.class);
    target.policyValue = Utils.findRequiredViewAsType(source, R.id.policyValue, "field 'policyValue'", TextView.class);
    target.policyLayout = Utils.findRequiredViewAsType(source, R.id.policyLayout, "field 'policyLayout'", RelativeLayout.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title3, "field 'title3'", TextView.class);
    target.value3 = Utils.findRequiredViewAsType(source, R.id.value3, "field 'value3'", TextView.class);
    target.rlayout3 = Utils.findRequiredViewAsType(source, R.id.rlayout3, "field 'rlayout3'", RelativeLayout.class);
    target.title4 = Utils.findRequiredViewAsType(source, R.id.title4, "field 'title4'", TextView.class);
    target.value4 = Utils.findRequiredViewAsType(source, R.id.value4, "field 'value4'", TextView.class);
    target.rlayout4 = Utils.findRequiredViewAsType(source, R.id.rlayout4, "field 'rlayout4'", RelativeLayout.class);
    target.title5 = Utils.findRequiredViewAsType(source, R.id.title5, "field 'title5'", TextView.class);
    target.value5 = Utils.findRequiredViewAsType(source, R.id.value5, "field 'value5'", TextView.class);
    target.rlayout5 = Utils.findRequiredViewAsType(source, R.id.rlayout5, "field 'rlayout5'", RelativeLayout.class);
    target.title6 = Utils.findRequiredViewAsType(source, R.id.title6, "field 'title6'", TextView.class);
    target.value6 = Utils.findRequiredViewAsType(source, R.id.value6, "field 'value6'", TextView.class);
    target.rlayout6 = Utils.findRequiredViewAsType(source, R.id.rlayout6, "field 'rlayout6'", RelativeLayout.class);
    target.title7 = Utils.findRequiredViewAsType(source, R.id.title7, "field 'title7'", TextView.class);
    target.value7 = Utils.findRequiredViewAsType(source, R.id.value7, "field 'value7'", TextView.class);
    target.rlayout7 = Utils.findRequiredViewAsType(source, R.id.rlayout7, "field 'rlayout7'", RelativeLayout.class);
    target.abautDes = Utils.findRequiredViewAsType(source, R.id.abaut_des, "field 'abautDes'", TextView.class);
    target.abautBtn = Utils.findRequiredViewAsType(source, R.id.abaut_btn, "field 'abautBtn'", Button.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.peitao1 = Utils.findRequiredViewAsType(source, R.id.peitao1, "field 'peitao1'", MySimpleDraweeView.class);
    target.peitao2 = Utils.findRequiredViewAsType(source, R.id.peitao2, "field 'peitao2'", MySimpleDraweeView.class);
    target.peitao3 = Utils.findRequiredViewAsType(source, R.id.peitao3, "field 'peitao3'", MySimpleDraweeView.class);
    target.peitao4 = Utils.findRequiredViewAsType(source, R.id.peitao4, "field 'peitao4'", MySimpleDraweeView.class);
    // peitao5 is looked up as a TextView while peitao1 to peitao4 are MySimpleDraweeView, so the
    // layout must keep that split of types.
    target.peitao5 = Utils.findRequiredViewAsType(source, R.id.peitao5, "field 'peitao5'", TextView.class);
    target.peitaoXq = Utils.findRequiredViewAsType(source, R.id.peitao_xq, "field 'peitaoXq'", Button.class);
    target.facilities = Utils.findRequiredViewAsType(source, R.id.facilities, "field 'facilities'", LinearLayout.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    // The map is bound as a plain WebView. Only the reference is stored here; no settings or
    // content are applied in this class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", WebView.class);
    target.mapClickLayer = Utils.findRequiredViewAsType(source, R.id.mapClickLayer, "field 'mapClickLayer'", ImageView.class);
    target.mapBtn = Utils.findRequiredViewAsType(source, R.id.mapBtn, "field 'mapBtn'", Button.class);
    target.navigationBtn = Utils.findRequiredViewAsType(source, R.id.navigationBtn, "field 'navigationBtn'", Button.class);
    target.juliAddress = Utils.findRequiredViewAsType(source, R.id.juli_address, "field 'juliAddress'", TextView.class);
    target.juliCount = Utils.findRequiredViewAsType(source, R.id.juli_count, "field 'juliCount'", TextView.class);
    target.houserJjr = Utils.findRequiredViewAsType(source, R.id.houser_jjr, "field 'houserJjr'", TextView.class);
    target.jjrIcon = Utils.findRequiredViewAsType(source, R.id.jjr_icon, "field 'jjrIcon'", MySimpleDraweeView.class);
    target.jjrStar = Utils.findRequiredViewAsType(source, R.id.jjr_star, "field 'jjrStar'", RatingBar.class);
    target.jjrInfo = Utils.findRequiredViewAsType(source, R.id.jjr_info, "field 'jjrInfo'", TextView.class);
    target.jjrXq = Utils.findRequiredViewAsType(source, R.id.jjr_xq, "field 'jjrXq'", Button.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    // MyFixedListView is cast like any other view; no adapter is attached in this class.
    target.nearbyHouseList = Utils.findRequiredViewAsType(source, R.id.nearbyHouseList, "field 'nearbyHouseList'", MyFixedListView.class);
    target.nearbyHouseLayout = Utils.findRequiredViewAsType(source, R.id.nearbyHouseLayout, "field 'nearbyHouseLayout'", LinearLayout.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.zbsName = Utils.findRequiredViewAsType(source, R.id.zbs_name, "field 'zbsName'", TextView.class);
    target.zbsNameEs = Utils.findRequiredViewAsType(source, R.id.zbs_name_es, "field 'zbsNameEs'", TextView.class);
    target.zbsImage = Utils.findRequiredViewAsType(source, R.id.zbs_image, "field 'zbsImage'", MySimpleDraweeView.class);
    target.zbsAddress = Utils.findRequiredViewAsType(source, R.id.zbs_address, "field 'zbsAddress'", TextView.class);
    target.zbsPaiming = Utils.findRequiredViewAsType(source, R.id.zbs_paiming, "field 'zbsPaiming'", TextView.class);
    target.zbsShengxuelv = Utils.findRequiredViewAsType(source, R.id.zbs_shengxuelv, "field 'zbsShengxuelv'", TextView.class);
    target.zbsXq = Utils.findRequiredViewAsType(source, R.id.zbs_xq, "field 'zbsXq'", Button.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
    // scrollView1 and zzFrameLayout are both required. The lookup does not check how they nest,
    // only that each id resolves to an instance of the named class.
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.bottomLayout1 = Utils.findRequiredViewAsType(source, R.id.bottom_layout1, "field 'bottomLayout1'", LinearLayout.class);
    target.zixunPhone = Utils.findRequiredViewAsType(source, R.id.zixun_phone, "field 'zixunPhone'", Button.class);
    target.textView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'textView17'", TextView.class);
    target.zixunOnline = Utils.findRequiredViewAsType(source, R.id.zixun_online, "field 'zixunOnline'", Button.class);
    // This is the last lookup, and construction completes only if it succeeds. A returned binding
    // therefore has every field above set to a non-null view.
    target.bottomLayout2 = Utils.findRequiredViewAsType(source, R.id.bottom_layout2, "field 'bottomLayout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local first, because the field is cleared on the next lines while the
    // activity's fields still need nulling through it.
    YulanFangyuanActivity target = this.target;
    // A second call finds the field already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the binding stops referencing the activity even though
    // this method keeps working through the local copy.
    this.target = null;

    // Setting each field to null drops the activity's references to its views, so the view tree
    // can be garbage collected even if the activity object lives on. Any later use of these fields
    // in the activity will see null.
    target.viewPager = null;
    target.price = null;
    target.fyName = null;
    target.fyNum = null;
    target.icon = null;
    target.textView8 = null;
    target.bedNum = null;
    target.bedTxt = null;
    target.bedLayout = null;
    target.parkingNum = null;
    target.parkingTxt = null;
    target.parkingLayout = null;
    target.bathroomNum = null;
    target.bathroomTxt = null;
    target.bathroomLayout = null;
    target.llBedParkWashroom = null;
    target.title1 = null;
    target.value1 = null;
    target.rlayout1 = null;
    target.title2 = null;
    target.value21 = null;
    target.value2 = null;
    target.rlayout2 = null;
    target.title2DayPrice = null;
    target.value21DayPrice = null;
    target.value2DayPrice = null;
    target.rlayout2DayPrice = null;
    target.policyTitle = null;
    target.policyValue = null;
    target.policyLayout = null;
    target.title3 = null;
    target.value3 = null;
    target.rlayout3 = null;
    target.title4 = null;
    target.value4 = null;
    target.rlayout4 = null;
    target.title5 = null;
    target.value5 = null;
    target.rlayout5 = null;
    target.title6 = null;
    target.value6 = null;
    target.rlayout6 = null;
    target.title7 = null;
    target.value7 = null;
    target.rlayout7 = null;
    target.abautDes = null;
    target.abautBtn = null;
    target.textView10 = null;
    target.peitao1 = null;
    target.peitao2 = null;
    target.peitao3 = null;
    target.peitao4 = null;
    target.peitao5 = null;
    target.peitaoXq = null;
    target.facilities = null;
    target.textView6 = null;
    // Nulling mapView only drops the reference. The WebView is not stopped or destroyed here, so
    // any such cleanup is left to the activity.
    target.mapView = null;
    target.mapClickLayer = null;
    target.mapBtn = null;
    target.navigationBtn = null;
    target.juliAddress = null;
    target.juliCount = null;
    target.houserJjr = null;
    target.jjrIcon = null;
    target.jjrStar = null;
    target.jjrInfo = null;
    target.jjrXq = null;
    target.textView11 = null;
    target.nearbyHouseList = null;
    target.nearbyHouseLayout = null;
    target.textView1 = null;
    target.zbsName = null;
    target.zbsNameEs = null;
    target.zbsImage = null;
    target.zbsAddress = null;
    target.zbsPaiming = null;
    target.zbsShengxuelv = null;
    target.zbsXq = null;
    target.scrollView1 = null;
    target.zzFrameLayout = null;
    target.backBtn = null;
    target.title = null;
    target.bar = null;
    target.bottomLayout1 = null;
    target.zixunPhone = null;
    target.textView17 = null;
    target.zixunOnline = null;
    // The fields nulled here match the constructor's assignments one for one. A field added to or
    // removed from one list must be changed in the other, or it will keep its view after unbind,
    // or stay unset after binding.
    target.bottomLayout2 = null;
  }
}
