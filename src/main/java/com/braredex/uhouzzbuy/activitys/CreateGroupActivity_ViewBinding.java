/*
 * Binds the eight views that CreateGroupActivity uses, among them a horizontal list, the friend
 * list and a search field, into the activity's fields; unbind sets them back to null. Lookups go
 * through the given root view. Each throws IllegalStateException if its id is missing or the view
 * has another type, and the message names the field.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ClearEditText;
import com.braredex.uhouzzbuy.views.HorizontalListView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class CreateGroupActivity_ViewBinding implements Unbinder {
    private CreateGroupActivity target;

    @UiThread
    public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
        this.target = target;

        // HorizontalListView, ZZFrameLayout and ClearEditText are app view classes, so the layout
        // must declare these exact types for the type checks to pass.
        target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.horizontalListView, "field 'horizontalListView'", HorizontalListView.class);
        target.rlSearchGroup = Utils.findRequiredViewAsType(source, R.id.rl_search_group, "field 'rlSearchGroup'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
        target.lvSelectFriend = Utils.findRequiredViewAsType(source, R.id.lv_select_friend, "field 'lvSelectFriend'", ListView.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second call hits the check above and throws.
        this.target = null;

        target.horizontalListView = null;
        target.rlSearchGroup = null;
        target.title = null;
        target.zzFrameLayout = null;
        target.backBtn = null;
        target.previewBtn = null;
        target.lvSelectFriend = null;
        target.searchText = null;
    }
}
