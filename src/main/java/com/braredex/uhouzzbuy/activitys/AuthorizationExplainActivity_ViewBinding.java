/*
 * Binds the authorization screen's submit button and five selection images to the activity's
 * fields by resource id, and clears those fields again on unbind.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class AuthorizationExplainActivity_ViewBinding implements Unbinder {
    private AuthorizationExplainActivity target;

    @UiThread
    public AuthorizationExplainActivity_ViewBinding(AuthorizationExplainActivity target) {
        // Searches the whole window through its decor view, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthorizationExplainActivity_ViewBinding(AuthorizationExplainActivity target, View source) {
        this.target = target;

        // Each lookup must find a view of the given class under source; the quoted field name only
        // labels the exception thrown when it is missing or of another type.
        target.tijiao = Utils.findRequiredViewAsType(source, R.id.tijiao, "field 'tijiao'", Button.class);
        target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
        target.ivSelect3 = Utils.findRequiredViewAsType(source, R.id.iv_select3, "field 'ivSelect3'", ImageView.class);
        target.ivSelect4 = Utils.findRequiredViewAsType(source, R.id.iv_select4, "field 'ivSelect4'", ImageView.class);
        target.ivSelect5 = Utils.findRequiredViewAsType(source, R.id.iv_select5, "field 'ivSelect5'", ImageView.class);
        target.ivSelect6 = Utils.findRequiredViewAsType(source, R.id.iv_select6, "field 'ivSelect6'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthorizationExplainActivity target = this.target;
        // A second unbind throws here; clearing target first is what makes that check work, and
        // nulling the fields drops the activity's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tijiao = null;
        target.ivSelect2 = null;
        target.ivSelect3 = null;
        target.ivSelect4 = null;
        target.ivSelect5 = null;
        target.ivSelect6 = null;
    }
}
