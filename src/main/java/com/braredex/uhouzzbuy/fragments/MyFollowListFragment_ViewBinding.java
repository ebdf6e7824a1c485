package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class MyFollowListFragment_ViewBinding implements Unbinder {
    private MyFollowListFragment target;

    @UiThread
    public MyFollowListFragment_ViewBinding(MyFollowListFragment target, View source) {
        this.target = target;

        target.goIn = Utils.findRequiredViewAsType(source, R.id.go_in, "field 'goIn'", Button.class);
        target.noLoginView = Utils.findRequiredViewAsType(source, R.id.noLoginView, "field 'noLoginView'", FrameLayout.class);
        target.favoriteListView = Utils.findRequiredViewAsType(source, R.id.favoriteListView, "field 'favoriteListView'", PullToRefreshListView.class);
        target.zzFrameLayoutFavorite = Utils.findRequiredViewAsType(source, R.id.zzFrameLayoutFavorite, "field 'zzFrameLayoutFavorite'", ZZFrameLayout.class);
        target.historyListView = Utils.findRequiredViewAsType(source, R.id.historyListView, "field 'historyListView'", PullToRefreshListView.class);
        target.zzFrameLayoutHistory = Utils.findRequiredViewAsType(source, R.id.zzFrameLayoutHistory, "field 'zzFrameLayoutHistory'", ZZFrameLayout.class);
        target.evaluationListView = Utils.findRequiredViewAsType(source, R.id.evaluationListView, "field 'evaluationListView'", PullToRefreshListView.class);
        target.zzFrameLayoutEvaluation = Utils.findRequiredViewAsType(source, R.id.zzFrameLayoutEvaluation, "field 'zzFrameLayoutEvaluation'", ZZFrameLayout.class);
        target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
        target.switchType = Utils.findRequiredViewAsType(source, R.id.switch_type, "field 'switchType'", RelativeLayout.class);
        target.loginView = Utils.findRequiredViewAsType(source, R.id.loginView, "field 'loginView'", FrameLayout.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFollowListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goIn = null;
        target.noLoginView = null;
        target.favoriteListView = null;
        target.zzFrameLayoutFavorite = null;
        target.historyListView = null;
        target.zzFrameLayoutHistory = null;
        target.evaluationListView = null;
        target.zzFrameLayoutEvaluation = null;
        target.orderTitle = null;
        target.switchType = null;
        target.loginView = null;
        target.backBtn = null;
    }
}
