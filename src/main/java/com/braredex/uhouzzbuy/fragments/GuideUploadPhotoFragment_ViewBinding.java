/*
 * Binds GuideUploadPhotoFragment's nine view fields from a source view by id with ButterKnife, and
 * clears them again in unbind. The constructor fills every field through
 * Utils.findRequiredViewAsType, which raises an error naming the field when the id is missing or
 * the view has another type. unbind sets the stored target and every field to null, so a binding
 * can be cleared only once and a second unbind throws.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;

public class GuideUploadPhotoFragment_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind, and null marks the binding as cleared.
     */
    private GuideUploadPhotoFragment target;

    @UiThread
    public GuideUploadPhotoFragment_ViewBinding(GuideUploadPhotoFragment target, View source) {
        this.target = target;

        // The quoted field name appears only in the error raised when R.id.tv_next_step is absent
        // from source or is not a TextView.
        target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        // The cast is to MySimpleDraweeView, so the layout must hold that type or a subclass under
        // this id.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", MySimpleDraweeView.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        target.rlSelectPhoto = Utils.findRequiredViewAsType(source, R.id.rl_select_photo, "field 'rlSelectPhoto'", RelativeLayout.class);
        target.ivBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView.class);
        target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tv_boy, "field 'tvBoy'", TextView.class);
        target.ivGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
        target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tv_girl, "field 'tvGirl'", TextView.class);
        target.etInputNickname = Utils.findRequiredViewAsType(source, R.id.et_input_nickname, "field 'etInputNickname'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideUploadPhotoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be released once the fragment's view is gone,
        // even while the fragment object lives on.
        target.tvNextStep = null;
        target.ivPic = null;
        target.llPhoto = null;
        target.rlSelectPhoto = null;
        target.ivBoy = null;
        target.tvBoy = null;
        target.ivGirl = null;
        target.tvGirl = null;
        target.etInputNickname = null;
    }
}
