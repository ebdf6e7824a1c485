/*
 * Binds the send button, map WebView and address view of MapBrowserActivity by id, and clears them
 * again on unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MapBrowserActivity_ViewBinding implements Unbinder {
  private MapBrowserActivity target;

  @UiThread
  public MapBrowserActivity_ViewBinding(MapBrowserActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapBrowserActivity_ViewBinding(MapBrowserActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and type, and fails with a message naming the field
    // otherwise.
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", WebView.class);
    target.locationView = Utils.findRequiredViewAsType(source, R.id.locationView, "field 'locationView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapBrowserActivity target = this.target;
    // A second unbind throws. The target is dropped first, then the three view fields are set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.send = null;
    target.mapView = null;
    target.locationView = null;
  }
}
