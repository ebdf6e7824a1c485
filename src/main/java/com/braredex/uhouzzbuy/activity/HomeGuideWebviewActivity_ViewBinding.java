/*
 * Binds the bridge WebView, progress bar and title view from a root view into the activity. unbind
 * nulls them and throws on a second call.
 */
package com.braredex.uhouzzbuy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.braredex.uhouzzbuy.R;

public class HomeGuideWebviewActivity_ViewBinding implements Unbinder {
  private HomeGuideWebviewActivity target;

  @UiThread
  public HomeGuideWebviewActivity_ViewBinding(HomeGuideWebviewActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeGuideWebviewActivity_ViewBinding(HomeGuideWebviewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGuideWebviewActivity target = this.target;
    // The first unbind clears target, so a later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.mtitle = null;
  }
}
