/*
 * Connects the invitation web page activity's WebView, progress bar and title text to its fields
 * by id, and nulls them again on unbind. A lookup fails with an error naming the field if a view
 * is missing or has another type. Binding is released at most once; a second unbind throws.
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

public class InvitationFriendsWebViewActivity_ViewBinding implements Unbinder {
  private InvitationFriendsWebViewActivity target;

  @UiThread
  public InvitationFriendsWebViewActivity_ViewBinding(InvitationFriendsWebViewActivity target) {
    // The decor view is the root, so all three ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationFriendsWebViewActivity_ViewBinding(InvitationFriendsWebViewActivity target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFriendsWebViewActivity target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.mtitle = null;
  }
}
