/*
 * Connects six views of a DiaryScannerDetailListActivity layout (title bar parts, a ZZFrameLayout
 * and a pull-to-refresh list) to that activity's fields, and clears them again on unbind. The
 * activity's content view must already be set, because the one-argument constructor searches the
 * window's decor view. unbind releases the references only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DiaryScannerDetailListActivity_ViewBinding implements Unbinder {
    private DiaryScannerDetailListActivity target;

    @UiThread
    public DiaryScannerDetailListActivity_ViewBinding(DiaryScannerDetailListActivity target) {
        // Searching the decor view covers the whole window, so this works only after the layout
        // has been inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiaryScannerDetailListActivity_ViewBinding(DiaryScannerDetailListActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent or the view has another
        // type, and the message quotes the given field description. Binding therefore stops at the
        // first bad view.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
        target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
        target.mListMyFansDetails = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mListMyFansDetails'", PullToRefreshListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiaryScannerDetailListActivity target = this.target;
        // The target reference is cleared on the first call, so a second unbind fails here instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mPreviewBtn = null;
        target.mBackBtn = null;
        target.mRightBtn = null;
        target.mZzFrameLayout = null;
        target.mListMyFansDetails = null;
    }
}
