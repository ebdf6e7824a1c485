/*
 * Binds the five views of the lower-price guarantee web page into LowPriceguaranteeWebViewActivity
 * and clears them on unbind. The one-argument constructor searches the activity's decor view, so
 * the layout must be set first. A missing id or a wrong widget type makes the lookup throw.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.braredex.uhouzzbuy.R;

public class LowPriceguaranteeWebViewActivity_ViewBinding implements Unbinder {
  private LowPriceguaranteeWebViewActivity target;

  @UiThread
  public LowPriceguaranteeWebViewActivity_ViewBinding(LowPriceguaranteeWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LowPriceguaranteeWebViewActivity_ViewBinding(LowPriceguaranteeWebViewActivity target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtitle'", TextView.class);
  }

  /**
   * Clearing this.target first makes a second unbind throw IllegalStateException. Afterwards the
   * activity's web view, progress bar and title fields are null, which its chrome client checks
   * for.
   */
  @Override
  @CallSuper
  public void unbind() {
    LowPriceguaranteeWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.rightBtn = null;
    target.backBtn = null;
    target.mtitle = null;
  }
}
