/*
 * Fills and later clears the six view fields of HouseShareMsgListActivity. Each view is found by
 * id under a root view, which defaults to the activity window's decor view, and checked against
 * its expected widget type. unbind() releases the activity, nulls every field, and throws if
 * called a second time.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class HouseShareMsgListActivity_ViewBinding implements Unbinder {
  private HouseShareMsgListActivity target;

  @UiThread
  public HouseShareMsgListActivity_ViewBinding(HouseShareMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseShareMsgListActivity_ViewBinding(HouseShareMsgListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, so the activity never runs with a null
    // bound field.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseShareMsgListActivity target = this.target;
    // The target is cleared before the fields are nulled, so only the first unbind() succeeds and
    // later calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.listView = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
  }
}
