/*
 * Connects the invitation card screen's views to the activity's fields and later clears them. The
 * constructor finds each required view by id under a root view, casts it to the field's type and
 * stores it on the activity. unbind nulls those same fields and can run only once per binding.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class InvitationCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  private InvitationCardActivity target;

  @UiThread
  public InvitationCardActivity_ViewBinding(InvitationCardActivity target) {
    // Uses the window's decor view as the root, so the id lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCardActivity_ViewBinding(InvitationCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name only appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cardViewBg = Utils.findRequiredViewAsType(source, R.id.cardView_bg, "field 'cardViewBg'", ImageView.class);
    target.codeBg = Utils.findRequiredViewAsType(source, R.id.code_bg, "field 'codeBg'", ImageView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", MySimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvSavePic = Utils.findRequiredViewAsType(source, R.id.tv_save_pic, "field 'tvSavePic'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvDescPrice = Utils.findRequiredViewAsType(source, R.id.tv_desc_price, "field 'tvDescPrice'", TextView.class);
    target.tvDescPic = Utils.findRequiredViewAsType(source, R.id.tv_desc_pic, "field 'tvDescPic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCardActivity target = this.target;
    // Calling unbind twice throws instead of silently nulling fields on an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added there must be added
    // here too.
    target.recyclerView = null;
    target.cardViewBg = null;
    target.codeBg = null;
    target.pic = null;
    target.userName = null;
    target.tvSavePic = null;
    target.cardView = null;
    target.tvDescPrice = null;
    target.tvDescPic = null;
  }
}
