/*
 * Binds ten views of a BuySellFragment's layout into the fragment's fields when it is built, and
 * clears them again in unbind. The constructor looks each view up by id under the given root view
 * and casts it to the field's type. unbind then releases the fragment, so it must come after
 * binding and may run only once.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ObservableScrollView;

public class BuySellFragment_ViewBinding implements Unbinder {
    private BuySellFragment target;

    /**
     * Each lookup is a required one: ButterKnife throws when the id is absent under source or the
     * view is not of the stated class, and the quoted field name goes into that error message.
     */
    @UiThread
    public BuySellFragment_ViewBinding(BuySellFragment target, View source) {
        this.target = target;

        target.tvSearch2 = Utils.findRequiredViewAsType(source, R.id.tv_search2, "field 'tvSearch2'", TextView.class);
        target.ivMsgGif = Utils.findRequiredViewAsType(source, R.id.iv_msg_gif, "field 'ivMsgGif'", ImageView.class);
        target.msgNum = Utils.findRequiredViewAsType(source, R.id.msgNum, "field 'msgNum'", TextView.class);
        target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msgLayout, "field 'msgLayout'", FrameLayout.class);
        target.ivMsgGif2 = Utils.findRequiredViewAsType(source, R.id.iv_msg_gif2, "field 'ivMsgGif2'", ImageView.class);
        target.msgNum2 = Utils.findRequiredViewAsType(source, R.id.msgNum2, "field 'msgNum2'", TextView.class);
        target.msgLayout2 = Utils.findRequiredViewAsType(source, R.id.msgLayout2, "field 'msgLayout2'", FrameLayout.class);
        target.llTitleSearch = Utils.findRequiredViewAsType(source, R.id.ll_title_search, "field 'llTitleSearch'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ObservableScrollView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before the views are cleared, so
        // a second unbind finds null and throws instead of clearing again.
        BuySellFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearch2 = null;
        target.ivMsgGif = null;
        target.msgNum = null;
        target.msgLayout = null;
        target.ivMsgGif2 = null;
        target.msgNum2 = null;
        target.msgLayout2 = null;
        target.llTitleSearch = null;
        target.mScrollView = null;
        target.content = null;
    }
}
