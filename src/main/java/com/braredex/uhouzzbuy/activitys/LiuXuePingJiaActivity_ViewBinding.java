/*
 * Connects nine view fields of LiuXuePingJiaActivity to views in its layout, and clears them
 * again. The constructor looks up each id under a root view and assigns the typed view to the
 * activity field. unbind() drops the activity reference and nulls those same nine fields, throwing
 * if it has already been called.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class LiuXuePingJiaActivity_ViewBinding implements Unbinder {
  private LiuXuePingJiaActivity target;

  @UiThread
  public LiuXuePingJiaActivity_ViewBinding(LiuXuePingJiaActivity target) {
    // The decor view as root covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiuXuePingJiaActivity_ViewBinding(LiuXuePingJiaActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here with the field named in the message.
    // The two consult views are bound as plain View, so any view type fits them.
    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'", PullToRefreshListView.class);
    target.leaveMessageOnline = Utils.findRequiredViewAsType(source, R.id.leave_message_online, "field 'leaveMessageOnline'", Button.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.zixunPhone = Utils.findRequiredView(source, R.id.zixun_phone, "field 'zixunPhone'");
    target.zixunOnline = Utils.findRequiredView(source, R.id.zixun_online, "field 'zixunOnline'");
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuXuePingJiaActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshListView = null;
    target.leaveMessageOnline = null;
    target.previewBtn = null;
    target.zixunPhone = null;
    target.zixunOnline = null;
    target.zzFrameLayout = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtn = null;
  }
}
