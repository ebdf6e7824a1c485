/*
 * Binds and clears the four views SelectGuanzhuActivity uses: the back button, the title, the
 * confirm button and the follow list. The one-argument constructor searches the activity's whole
 * window, the two-argument one any given root, and unbind sets the fields back to null.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class SelectGuanzhuActivity_ViewBinding implements Unbinder {
  private SelectGuanzhuActivity target;

  @UiThread
  public SelectGuanzhuActivity_ViewBinding(SelectGuanzhuActivity target) {
    // Looks up views from the window's decor view, so the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGuanzhuActivity_ViewBinding(SelectGuanzhuActivity target, View source) {
    this.target = target;

    // Every lookup throws right away if the layout lacks the id or holds a view of another type.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.lvSelectFriend = Utils.findRequiredViewAsType(source, R.id.lv_select_friend, "field 'lvSelectFriend'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGuanzhuActivity target = this.target;
    // Throws when bindings were already cleared, so unbind works only once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.title = null;
    target.previewBtn = null;
    target.lvSelectFriend = null;
  }
}
