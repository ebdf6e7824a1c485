/*
 * Copies six views found by id into fields of a NestScannerDetailListActivity and later clears
 * them. The one-argument constructor searches the activity window's decor view and hands it to the
 * two-argument constructor, which does all the lookups. unbind then nulls the same six fields, and
 * it can run only once per binding.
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

public class NestScannerDetailListActivity_ViewBinding implements Unbinder {
  private NestScannerDetailListActivity target;

  @UiThread
  public NestScannerDetailListActivity_ViewBinding(NestScannerDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NestScannerDetailListActivity_ViewBinding(NestScannerDetailListActivity target, View source) {
    this.target = target;

    // Each lookup must find the id and a view of the given class, otherwise it throws with the
    // quoted field name in the message. The fields are filled in this order, so a failed lookup
    // leaves the later ones unset.
    target.mListMyFansDetails = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mListMyFansDetails'", PullToRefreshListView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NestScannerDetailListActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw rather than touch an
    // already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListMyFansDetails = null;
    target.mZzFrameLayout = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.mPreviewBtn = null;
    target.mRightBtn = null;
  }
}
