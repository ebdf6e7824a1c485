/*
 * Fills the edit activity's four view fields from its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root. Each field is looked up by id
 * and cast to its declared type. unbind() nulls the target and then every field.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class XiuGaiJiaJieActivity_ViewBinding implements Unbinder {
    private XiuGaiJiaJieActivity target;

    @UiThread
    public XiuGaiJiaJieActivity_ViewBinding(XiuGaiJiaJieActivity target) {
        // Views are searched under the whole window, so the title bar buttons are found as well as
        // the content views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XiuGaiJiaJieActivity_ViewBinding(XiuGaiJiaJieActivity target, View source) {
        this.target = target;
        target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", EditText.class);
        // The save field is bound to the previewBtn id, the title bar view that the activity
        // relabels as save.
        target.save = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'save'", TextView.class);
        target.charNum = Utils.findRequiredViewAsType(source, R.id.char_num, "field 'charNum'", TextView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XiuGaiJiaJieActivity target = this.target;
        // A second unbind() call finds target null and throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.introduce = null;
        target.save = null;
        target.charNum = null;
        target.mBackBtn = null;
    }
}
