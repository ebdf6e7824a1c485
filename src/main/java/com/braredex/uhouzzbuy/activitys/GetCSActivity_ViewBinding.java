/*
 * Looks up nine views by id in a layout and stores them in fields of a GetCSActivity, then nulls
 * those fields when the binding is released. One constructor takes an activity and uses its
 * window's decor view as the root. The other takes any root view, so lookups can run against a
 * view other than the window. unbind can run once per instance.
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
import com.braredex.uhouzzbuy.views.MyHotLetterListView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class GetCSActivity_ViewBinding implements Unbinder {
  private GetCSActivity target;

  @UiThread
  public GetCSActivity_ViewBinding(GetCSActivity target) {
    // The decor view is the window's top view, so every id the activity's layout sets is found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCSActivity_ViewBinding(GetCSActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent under source, so
    // the layout must contain all nine ids.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.dataListView = Utils.findRequiredViewAsType(source, R.id.dataListView, "field 'dataListView'", ListView.class);
    target.letterListView = Utils.findRequiredViewAsType(source, R.id.letter_listView, "field 'letterListView'", MyHotLetterListView.class);
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'listSearch'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GetCSActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of nulling
    // an already released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.dataListView = null;
    target.letterListView = null;
    target.zzFrameLayout = null;
    target.backBtn = null;
    target.title = null;
    target.previewBtn = null;
    target.rightBtn = null;
    target.listSearch = null;
  }
}
