/*
 * Binds seven views of WXEntryActivity by their ids into the activity's fields, and clears those
 * fields again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument form searches any root view it is given. A binding can be unbound once; a
 * second call throws.
 */
package com.braredex.uhouzzbuy.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.braredex.uhouzzbuy.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    // The decor view is the root of the window, so it contains the content layout. The content
    // must therefore be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
    this.target = target;

    // Each lookup is required. If an id is absent from source, or the view has another type, the
    // call throws with a message naming the field, so a layout missing any of these ids cannot be
    // bound.
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.qh360Shoufa = Utils.findRequiredViewAsType(source, R.id.qh360Shoufa, "field 'qh360Shoufa'", LinearLayout.class);
    target.xiaomiShoufa = Utils.findRequiredViewAsType(source, R.id.xiaomiShoufa, "field 'xiaomiShoufa'", ImageView.class);
    target.shoufaLayout = Utils.findRequiredViewAsType(source, R.id.shoufaLayout, "field 'shoufaLayout'", FrameLayout.class);
    target.sampleContentFragment = Utils.findRequiredViewAsType(source, R.id.sample_content_fragment, "field 'sampleContentFragment'", FrameLayout.class);
    target.welcomeLayout = Utils.findRequiredViewAsType(source, R.id.welcome_layout, "field 'welcomeLayout'", FrameLayout.class);
    target.baiduShoufa = Utils.findRequiredViewAsType(source, R.id.baiduShoufa, "field 'baiduShoufa'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXEntryActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the activity's references to the bound views. Afterwards these fields read as
    // null until they are assigned again.
    target.shimmerViewContainer = null;
    target.qh360Shoufa = null;
    target.xiaomiShoufa = null;
    target.shoufaLayout = null;
    target.sampleContentFragment = null;
    target.welcomeLayout = null;
    target.baiduShoufa = null;
  }
}
