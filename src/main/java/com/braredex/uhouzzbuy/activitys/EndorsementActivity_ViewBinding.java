/*
 * Binds EndorsementActivity's WebView and right button by id and clears them on unbind, which may
 * run only once.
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

public class EndorsementActivity_ViewBinding implements Unbinder {
  private EndorsementActivity target;

  @UiThread
  public EndorsementActivity_ViewBinding(EndorsementActivity target) {
    // Searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndorsementActivity_ViewBinding(EndorsementActivity target, View source) {
    this.target = target;

    // Throws if either view is missing or of the wrong type.
    target.mWebviewEndorsement = Utils.findRequiredViewAsType(source, R.id.webview_endorsement, "field 'mWebviewEndorsement'", BridgeWebView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndorsementActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the activity is no longer referenced.
    this.target = null;

    target.mWebviewEndorsement = null;
    target.mRightBtn = null;
  }
}
