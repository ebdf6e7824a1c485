/*
 * Binds WeexWebViewActivity's web view, progress bar and title fields to their layout views by id,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view, and findRequiredViewAsType throws if a view is missing or of the wrong type. unbind
 * can run once: it drops the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.braredex.uhouzzbuy.R;

public class WeexWebViewActivity_ViewBinding implements Unbinder {
  private WeexWebViewActivity target;

  @UiThread
  public WeexWebViewActivity_ViewBinding(WeexWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeexWebViewActivity_ViewBinding(WeexWebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeexWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.mtitle = null;
  }
}
