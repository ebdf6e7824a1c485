/*
 * Binds the thumbnail image and the duration and title text views of a video item layout onto
 * HomeUzTvPageAdapter.ViewHolder by resource id; unbind nulls those fields and detaches the
 * holder.
 */
package com.braredex.uhouzzbuy.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class HomeUzTvPageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeUzTvPageAdapter.ViewHolder target;

  @UiThread
  public HomeUzTvPageAdapter$ViewHolder_ViewBinding(HomeUzTvPageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail at bind time.
    target.ivVideoIamge = Utils.findRequiredViewAsType(source, R.id.iv_video_iamge, "field 'ivVideoIamge'", ImageView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeUzTvPageAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoIamge = null;
    target.videoTime = null;
    target.videoTitle = null;
  }
}
