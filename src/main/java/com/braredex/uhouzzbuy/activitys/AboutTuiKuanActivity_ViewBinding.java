/*
 * Binds the ten @BindView fields of AboutTuiKuanActivity to views found by id, and releases them
 * in unbind. Without an explicit root, the search starts at the window decor view. A missing view
 * or a type mismatch makes construction throw, with the field name in the message, so the layout
 * must contain every id listed.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class AboutTuiKuanActivity_ViewBinding implements Unbinder {
    private AboutTuiKuanActivity target;

    @UiThread
    public AboutTuiKuanActivity_ViewBinding(AboutTuiKuanActivity target) {
        // Only works once the content view is set, because the decor view must already contain the
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutTuiKuanActivity_ViewBinding(AboutTuiKuanActivity target, View source) {
        this.target = target;

        target.tuikuanTxt = Utils.findRequiredViewAsType(source, R.id.tuikuan_txt, "field 'tuikuanTxt'", TextView.class);
        target.tuikuanBtn = Utils.findRequiredViewAsType(source, R.id.tuikuan_btn, "field 'tuikuanBtn'", Button.class);
        target.zixunPhone = Utils.findRequiredViewAsType(source, R.id.zixun_phone, "field 'zixunPhone'", Button.class);
        target.textView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'textView17'", TextView.class);
        target.zixunOnline = Utils.findRequiredViewAsType(source, R.id.zixun_online, "field 'zixunOnline'", Button.class);
        target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
        target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutTuiKuanActivity target = this.target;
        // Throws on a repeated call instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field goes back to null, so activity code that runs after unbind must not use
        // these views.
        target.tuikuanTxt = null;
        target.tuikuanBtn = null;
        target.zixunPhone = null;
        target.textView17 = null;
        target.zixunOnline = null;
        target.zzFrameLayout = null;
        target.backBtn = null;
        target.title = null;
        target.rightBtn = null;
        target.previewBtn = null;
    }
}
