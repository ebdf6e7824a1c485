/*
 * Binds the nine annotated views of FAQWebViewActivity, including the BridgeWebView and the
 * progress bar, and clears them on unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches the supplied root. After unbind the activity's
 * view fields are null, which is why FAQWebViewActivity's chrome-client callbacks check them
 * before use.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class FAQWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is null once unbind has run.
   */
  private FAQWebViewActivity target;

  @UiThread
  public FAQWebViewActivity_ViewBinding(FAQWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FAQWebViewActivity_ViewBinding(FAQWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing under source or its view is not the
    // expected class, so every one of these ids must exist in the layout.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", MySimpleDraweeView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.llOnlineService = Utils.findRequiredViewAsType(source, R.id.ll_online_service, "field 'llOnlineService'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    // The field is named mtitle while its id is title.
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mtitle'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FAQWebViewActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views, the WebView among them, be released while the activity
    // object survives.
    target.webView = null;
    target.pic = null;
    target.tv_service = null;
    target.llOnlineService = null;
    target.progressBar = null;
    target.backBtn = null;
    target.mtitle = null;
    target.rightBtn = null;
    target.previewBtn = null;
  }
}
