/*
 * Connects a VRWebviewActivity to its six views by resource id under a root view, and clears them
 * again. Construction must come before unbind, and a second unbind throws because the target is
 * already null.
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

public class VRWebviewActivity_ViewBinding implements Unbinder {
  private VRWebviewActivity target;

  @UiThread
  public VRWebviewActivity_ViewBinding(VRWebviewActivity target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VRWebviewActivity_ViewBinding(VRWebviewActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view has a
    // different type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity for the nulling below after the member is cleared.
    VRWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.backBtn = null;
    target.mtitle = null;
    target.rightBtn = null;
    target.previewBtn = null;
  }
}
