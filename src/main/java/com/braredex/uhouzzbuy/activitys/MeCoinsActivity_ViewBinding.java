/*
 * Connects the ten view fields of MeCoinsActivity to their layout views and clears them on unbind.
 * These include the title bar's back, title, preview and right buttons. The one-argument
 * constructor searches from the window's decor view. Every lookup is required, so each id must
 * exist in the layout with the stated type, including the custom RunningTextView and
 * ZZFrameLayout. unbind may run only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.RunningTextView;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class MeCoinsActivity_ViewBinding implements Unbinder {
  private MeCoinsActivity target;

  @UiThread
  public MeCoinsActivity_ViewBinding(MeCoinsActivity target) {
    // Delegates with the decor view as the root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCoinsActivity_ViewBinding(MeCoinsActivity target, View source) {
    this.target = target;

    target.mTvGoldRules = Utils.findRequiredViewAsType(source, R.id.tv_gold_rules, "field 'mTvGoldRules'", TextView.class);
    // The declared type is checked by cast, so a plain TextView at tv_gold_num would fail here
    // rather than later at playNumber.
    target.mTvGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_gold_num, "field 'mTvGoldNum'", RunningTextView.class);
    target.mListMyGold = Utils.findRequiredViewAsType(source, R.id.list_my_gold, "field 'mListMyGold'", ListView.class);
    target.mZzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'mZzFrameLayout'", ZZFrameLayout.class);
    target.mBtnMoreDatails = Utils.findRequiredViewAsType(source, R.id.btn_more_datails, "field 'mBtnMoreDatails'", Button.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPreviewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'mPreviewBtn'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'mRightBtn'", ImageButton.class);
    target.mLlGold = Utils.findRequiredViewAsType(source, R.id.ll_gold, "field 'mLlGold'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCoinsActivity target = this.target;
    // Clearing target first makes a second call throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGoldRules = null;
    target.mTvGoldNum = null;
    target.mListMyGold = null;
    target.mZzFrameLayout = null;
    target.mBtnMoreDatails = null;
    target.mBackBtn = null;
    target.mTitle = null;
    target.mPreviewBtn = null;
    target.mRightBtn = null;
    target.mLlGold = null;
  }
}
