/*
 * Binds the WebView and share button of MainApartmentOrderProcessActivity by id, and clears those
 * references again on unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.braredex.uhouzzbuy.R;

public class MainApartmentOrderProcessActivity_ViewBinding implements Unbinder {
  private MainApartmentOrderProcessActivity target;

  @UiThread
  public MainApartmentOrderProcessActivity_ViewBinding(MainApartmentOrderProcessActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainApartmentOrderProcessActivity_ViewBinding(MainApartmentOrderProcessActivity target,
      View source) {
    this.target = target;

    // Each lookup needs a view with that id and type, and fails with a message naming the field
    // otherwise.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webview'", BridgeWebView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainApartmentOrderProcessActivity target = this.target;
    // A second unbind throws. The target is dropped first, then each bound field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.rightBtn = null;
  }
}
