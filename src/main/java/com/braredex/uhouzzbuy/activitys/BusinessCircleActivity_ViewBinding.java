/*
 * Binds the district screen's ten view fields to views found by id in a source view and routes
 * commit taps to the activity's onClick. The commit view is kept separately so unbind can detach
 * its listener after nulling the fields. Unbind may run only once, and the one-argument
 * constructor searches the activity window's decor view.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class BusinessCircleActivity_ViewBinding implements Unbinder {
  private BusinessCircleActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View viewCommit;

  @UiThread
  public BusinessCircleActivity_ViewBinding(BusinessCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCircleActivity_ViewBinding(final BusinessCircleActivity target, View source) {
    this.target = target;

    View view;
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.districtLayout = Utils.findRequiredViewAsType(source, R.id.districtLayout, "field 'districtLayout'", LinearLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    // The commit view is fetched untyped first, so one instance serves both the Button field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", Button.class);
    viewCommit = view;
    // ButterKnife's debouncing listener ignores taps while a previous tap's re-enable is still
    // pending on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick then checks that the view is commit before acting.
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mDuigou = Utils.findRequiredViewAsType(source, R.id.mDuigou, "field 'mDuigou'", ImageView.class);
    target.mItem = Utils.findRequiredViewAsType(source, R.id.mItem, "field 'mItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.districtLayout = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
    target.previewBtn = null;
    target.commit = null;
    target.mTitle = null;
    target.mDuigou = null;
    target.mItem = null;

    // Detaching the listener drops its reference to the activity, along with the field references
    // cleared above.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
