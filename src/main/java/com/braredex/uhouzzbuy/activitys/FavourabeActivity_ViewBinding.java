/*
 * Binds the six @BindView fields declared on FavourabeActivity to views in its layout, and
 * releases them on unbind. The field names here must match those in the activity, because they are
 * assigned directly. Any id that is missing from the layout, or that belongs to a view of another
 * class, throws during binding.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class FavourabeActivity_ViewBinding implements Unbinder {
  private FavourabeActivity target;

  @UiThread
  public FavourabeActivity_ViewBinding(FavourabeActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavourabeActivity_ViewBinding(FavourabeActivity target, View source) {
    this.target = target;

    target.pullRefreshList = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshList'", PullToRefreshListView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourabeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any second unbind into the exception above.
    this.target = null;

    target.pullRefreshList = null;
    target.mZzFrameLayout = null;
    target.mBackBtn = null;
    target.title = null;
    target.mRightBtn = null;
    target.mPreviewBtn = null;
  }
}
