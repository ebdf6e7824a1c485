/*
 * Connects the nearby-map activity's view fields to the views in its layout and clears them again.
 * A constructor looks up each view by resource id under a root view and assigns it to the
 * activity's field, and unbind() nulls all of those fields, once per binding object.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MapJuliActivity_ViewBinding implements Unbinder {
  private MapJuliActivity target;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set.
   */
  @UiThread
  public MapJuliActivity_ViewBinding(MapJuliActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target for unbind(), then fills each field; every lookup is required and throws if
   * the id is missing or the view has another class.
   */
  @UiThread
  public MapJuliActivity_ViewBinding(MapJuliActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The twelve tab views bound here are collected into the mTag array by the activity's
    // initView, in this order.
    target.tab0 = Utils.findRequiredViewAsType(source, R.id.tab0, "field 'tab0'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", TextView.class);
    target.tab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'tab4'", TextView.class);
    target.tab5 = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'tab5'", TextView.class);
    target.tab6 = Utils.findRequiredViewAsType(source, R.id.tab6, "field 'tab6'", TextView.class);
    target.tab7 = Utils.findRequiredViewAsType(source, R.id.tab7, "field 'tab7'", TextView.class);
    target.tab8 = Utils.findRequiredViewAsType(source, R.id.tab8, "field 'tab8'", TextView.class);
    target.tab9 = Utils.findRequiredViewAsType(source, R.id.tab9, "field 'tab9'", TextView.class);
    target.tab10 = Utils.findRequiredViewAsType(source, R.id.tab10, "field 'tab10'", TextView.class);
    target.tab11 = Utils.findRequiredViewAsType(source, R.id.tab11, "field 'tab11'", TextView.class);
    target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'tagsLayout'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapJuliActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's webView is null, which is why its page-finished callback checks
    // for null before calling updateMap.
    target.webView = null;
    target.tab0 = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.tab4 = null;
    target.tab5 = null;
    target.tab6 = null;
    target.tab7 = null;
    target.tab8 = null;
    target.tab9 = null;
    target.tab10 = null;
    target.tab11 = null;
    target.tagsLayout = null;
    target.horizontalScrollView = null;
    target.backBtn = null;
    target.title = null;
    target.previewBtn = null;
  }
}
