/*
 * Binds eight views of OwershipMapActivity by id: a BridgeWebView, a CustomViewPager, the back
 * button and title, an arrow image, a country/city layout, and two grids. Each lookup casts to the
 * declared type and throws, naming the field, when the view is missing or of another type. Without
 * a source view the decor view is searched. unbind nulls all eight fields, after which a further
 * call throws.
 */
package com.braredex.uhouzzbuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.view.CustomViewPager;

public class OwershipMapActivity_ViewBinding implements Unbinder {
  private OwershipMapActivity target;

  @UiThread
  public OwershipMapActivity_ViewBinding(OwershipMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwershipMapActivity_ViewBinding(OwershipMapActivity target, View source) {
    this.target = target;

    // The fields are written directly, so they must not be private in the activity, which sits in
    // the same package.
    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridgeWebView, "field 'bridgeWebView'", BridgeWebView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llCountryCity = Utils.findRequiredViewAsType(source, R.id.ll_country_city, "field 'llCountryCity'", LinearLayout.class);
    target.hotCountryGridView = Utils.findRequiredViewAsType(source, R.id.hotCountryGridView, "field 'hotCountryGridView'", GridView.class);
    target.hotCityGridView = Utils.findRequiredViewAsType(source, R.id.hotCityGridView, "field 'hotCityGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwershipMapActivity target = this.target;
    // Fails on a second unbind because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bridgeWebView = null;
    target.mViewPager = null;
    target.backBtn = null;
    target.title = null;
    target.ivArrow = null;
    target.llCountryCity = null;
    target.hotCountryGridView = null;
    target.hotCityGridView = null;
  }
}
