/*
 * Connects fifteen view fields of MyNestPublishActivity to views by id, covering the title, price,
 * description and location inputs, the image grid and its hint. It also binds the location toggle,
 * the publish and back buttons, and a plain view1. The constructor fills them from the given
 * source view or the window's decor view, and unbind sets the same fifteen back to null. The
 * target is kept only between the two calls, and a second unbind throws.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MyGridView;
import com.braredex.uhouzzbuy.views.MyToggleButton;

public class MyNestPublishActivity_ViewBinding implements Unbinder {
  private MyNestPublishActivity target;

  @UiThread
  public MyNestPublishActivity_ViewBinding(MyNestPublishActivity target) {
    // Uses the decor view as the search root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNestPublishActivity_ViewBinding(MyNestPublishActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view's class does not match, so
    // changing a widget type in the layout means changing the class named here.
    target.moneyPayZhouqi = Utils.findRequiredViewAsType(source, R.id.money_payzhouqi, "field 'moneyPayZhouqi'", TextView.class);
    target.parentFrameLayout = Utils.findRequiredViewAsType(source, R.id.parent_frame_layout, "field 'parentFrameLayout'", FrameLayout.class);
    // Field name and id differ: the view with id previewBtn fills btnPublish, and it is bound as a
    // TextView. Renaming either side has to keep this pairing.
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'btnPublish'", TextView.class);
    target.inputRoomTitle = Utils.findRequiredViewAsType(source, R.id.input_room_title, "field 'inputRoomTitle'", EditText.class);
    target.moneyUnit = Utils.findRequiredViewAsType(source, R.id.money_unit, "field 'moneyUnit'", TextView.class);
    target.inputRoomMoney = Utils.findRequiredViewAsType(source, R.id.input_room_money, "field 'inputRoomMoney'", EditText.class);
    target.inputRoomDescribe = Utils.findRequiredViewAsType(source, R.id.input_room_describe, "field 'inputRoomDescribe'", EditText.class);
    target.imageGridView = Utils.findRequiredViewAsType(source, R.id.image_grid_view, "field 'imageGridView'", MyGridView.class);
    target.textTipUploadImage = Utils.findRequiredViewAsType(source, R.id.text_tip_upload_image, "field 'textTipUploadImage'", TextView.class);
    target.inputRoomLocation = Utils.findRequiredViewAsType(source, R.id.input_room_location, "field 'inputRoomLocation'", EditText.class);
    target.ivNestLocation = Utils.findRequiredViewAsType(source, R.id.iv_nest_location, "field 'ivNestLocation'", ImageView.class);
    target.mTvNestLocation = Utils.findRequiredViewAsType(source, R.id.tv_nest_location, "field 'mTvNestLocation'", TextView.class);
    // The location switch must be a MyToggleButton in the layout, or binding throws.
    target.mNestLocationSwitch = Utils.findRequiredViewAsType(source, R.id.nest_location_switch, "field 'mNestLocationSwitch'", MyToggleButton.class);
    // The back button's id backBtn fills the field mBackBtn.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'mBackBtn'", ImageButton.class);
    // view1 is found without a class check, so any View type under this id is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNestPublishActivity target = this.target;
    // A cleared target means bindings were already released, so a second call throws rather than
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity's views be released, and any later access to them
    // fails.
    target.moneyPayZhouqi = null;
    target.parentFrameLayout = null;
    target.btnPublish = null;
    target.inputRoomTitle = null;
    target.moneyUnit = null;
    target.inputRoomMoney = null;
    target.inputRoomDescribe = null;
    target.imageGridView = null;
    target.textTipUploadImage = null;
    target.inputRoomLocation = null;
    target.ivNestLocation = null;
    target.mTvNestLocation = null;
    target.mNestLocationSwitch = null;
    target.mBackBtn = null;
    target.view1 = null;
  }
}
