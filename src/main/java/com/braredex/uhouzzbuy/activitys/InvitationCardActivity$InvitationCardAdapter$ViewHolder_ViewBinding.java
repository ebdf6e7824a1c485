/*
 * Binds the three views of one thumbnail row (image, selection mark and the clickable card) to the
 * adapter's ViewHolder, and releases them on unbind. The ViewHolder constructor triggers this
 * binding through ButterKnife.bind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class InvitationCardActivity$InvitationCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvitationCardActivity.InvitationCardAdapter.ViewHolder target;

  @UiThread
  public InvitationCardActivity$InvitationCardAdapter$ViewHolder_ViewBinding(InvitationCardActivity.InvitationCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSmall = Utils.findRequiredViewAsType(source, R.id.iv_small, "field 'ivSmall'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  /**
   * After the first call the target is null, so any later call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvitationCardActivity.InvitationCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmall = null;
    target.ivSelect = null;
    target.cardView = null;
  }
}
