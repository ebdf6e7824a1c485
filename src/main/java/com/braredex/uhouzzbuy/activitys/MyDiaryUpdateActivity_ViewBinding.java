/*
 * Butter Knife binding for the diary editing screen. It copies fourteen required views into the
 * activity's fields: the text input, image grid, publish control, topic and location row, and an
 * item preview block. Lookups search the decor view when only the activity is given. unbind clears
 * every field and may run only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MyDiaryUpdateActivity_ViewBinding implements Unbinder {
  private MyDiaryUpdateActivity target;

  @UiThread
  public MyDiaryUpdateActivity_ViewBinding(MyDiaryUpdateActivity target) {
    // Delegates with the decor view so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiaryUpdateActivity_ViewBinding(MyDiaryUpdateActivity target, View source) {
    this.target = target;

    target.inputDiary = Utils.findRequiredViewAsType(source, R.id.input_diary, "field 'inputDiary'", EditText.class);
    target.imageGridView = Utils.findRequiredViewAsType(source, R.id.image_grid_view, "field 'imageGridView'", GridView.class);
    // btnPublish is filled from the view with id previewBtn and typed as TextView. Renaming that
    // id in the layout means updating this lookup.
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'btnPublish'", TextView.class);
    target.mTvTalkTheme = Utils.findRequiredViewAsType(source, R.id.tv_talk_theme, "field 'mTvTalkTheme'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    // The location text, its divider line, the delete icon and the row container are bound
    // separately, so the activity can show or hide each one.
    target.diaryLocationtxt = Utils.findRequiredViewAsType(source, R.id.diary_location, "field 'diaryLocationtxt'", TextView.class);
    target.mTvLocationLine = Utils.findRequiredViewAsType(source, R.id.tv_location_line, "field 'mTvLocationLine'", TextView.class);
    target.mDiaryLocationDel = Utils.findRequiredViewAsType(source, R.id.diary_location_del, "field 'mDiaryLocationDel'", ImageView.class);
    target.mLlDiaryLocation = Utils.findRequiredViewAsType(source, R.id.ll_diary_location, "field 'mLlDiaryLocation'", LinearLayout.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiaryUpdateActivity target = this.target;
    // Throws on a second unbind, since target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the views, and later access through these
    // fields yields null.
    target.inputDiary = null;
    target.imageGridView = null;
    target.btnPublish = null;
    target.mTvTalkTheme = null;
    target.mBackBtn = null;
    target.diaryLocationtxt = null;
    target.mTvLocationLine = null;
    target.mDiaryLocationDel = null;
    target.mLlDiaryLocation = null;
    target.bg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.itemLayout = null;
  }
}
