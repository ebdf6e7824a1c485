/*
 * Attaches the eight views of one comment list item to a NewCommentAdapter.ViewHolder, and
 * detaches them. The constructor resolves each view by id in source, including the
 * MySimpleDraweeView icon and the EmotionTextView content. unbind takes the stored holder, clears
 * the binding's own reference, then nulls every field.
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
import com.braredex.uhouzzbuy.views.EmotionTextView;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class NewCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewCommentAdapter.ViewHolder target;

  @UiThread
  public NewCommentAdapter$ViewHolder_ViewBinding(NewCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // icon and content are looked up as these custom view classes, so the layout must hold those
    // types at these ids or the lookup fails.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", MySimpleDraweeView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.jubao = Utils.findRequiredViewAsType(source, R.id.jubao, "field 'jubao'", TextView.class);
    target.likeIcon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'likeIcon'", ImageView.class);
    target.ariseAnim = Utils.findRequiredViewAsType(source, R.id.arise_anim, "field 'ariseAnim'", TextView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EmotionTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.time = null;
    target.jubao = null;
    target.likeIcon = null;
    target.ariseAnim = null;
    target.likeNum = null;
    target.content = null;
  }
}
