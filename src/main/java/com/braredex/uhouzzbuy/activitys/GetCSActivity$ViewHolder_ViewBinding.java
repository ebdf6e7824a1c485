/*
 * Binds a GetCSActivity.ViewHolder to one header row by looking up its alpha TextView and keywords
 * WordWrapView inside the source view, and detaches them in unbind. The target reference is nulled
 * before the fields are cleared. Because of that, a repeated unbind finds null and is rejected
 * with an IllegalStateException.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.WordWrapView;

public class GetCSActivity$ViewHolder_ViewBinding implements Unbinder {
  private GetCSActivity.ViewHolder target;

  @UiThread
  public GetCSActivity$ViewHolder_ViewBinding(GetCSActivity.ViewHolder target, View source) {
    this.target = target;

    target.alpha = Utils.findRequiredViewAsType(source, R.id.alpha, "field 'alpha'", TextView.class);
    target.keywords = Utils.findRequiredViewAsType(source, R.id.keywords, "field 'keywords'", WordWrapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCSActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alpha = null;
    target.keywords = null;
  }
}
