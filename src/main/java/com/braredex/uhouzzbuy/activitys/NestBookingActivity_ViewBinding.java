/*
 * Binds the booking screen's widget fields on the activity to views found in a layout, and later
 * releases them. The constructor looks up each widget by resource id under a root view and assigns
 * it, typed, to the matching activity field. unbind then clears the same fields and drops the
 * target. The shared state is the activity's fields plus this object's target reference. Construct
 * the binding once after the layout is in place, and call unbind once when the views are no longer
 * needed.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.MySimpleDraweeView;
import com.braredex.uhouzzbuy.views.MyToggleButton;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class NestBookingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private NestBookingActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or every required lookup fails.
   */
  @UiThread
  public NestBookingActivity_ViewBinding(NestBookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view. Every id below must exist somewhere in this view's subtree.
   */
  @UiThread
  public NestBookingActivity_ViewBinding(NestBookingActivity target, View source) {
    // Kept so that unbind can later clear the fields on the same activity.
    this.target = target;

    // Each lookup finds the view by id, checks it against the given class and casts it. A missing
    // id or a wrong type throws an IllegalStateException whose message uses the quoted field
    // description. Fields after the failing one are then left unassigned.
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'topImg'", MySimpleDraweeView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", TextView.class);
    target.houseDec = Utils.findRequiredViewAsType(source, R.id.house_dec, "field 'houseDec'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.checkInDate = Utils.findRequiredViewAsType(source, R.id.check_in_date, "field 'checkInDate'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.startTimeLayout, "field 'startTimeLayout'", LinearLayout.class);
    target.rentPeriod = Utils.findRequiredViewAsType(source, R.id.rent_period, "field 'rentPeriod'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.endTimeLayout, "field 'endTimeLayout'", LinearLayout.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactEmail = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'contactEmail'", TextView.class);
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", TextView.class);
    target.contactWechat = Utils.findRequiredViewAsType(source, R.id.contact_wechat, "field 'contactWechat'", TextView.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.contactQq = Utils.findRequiredViewAsType(source, R.id.contact_qq, "field 'contactQq'", TextView.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.notesText = Utils.findRequiredViewAsType(source, R.id.notes_text, "field 'notesText'", EditText.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    target.ystk = Utils.findRequiredViewAsType(source, R.id.ystk, "field 'ystk'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.yhxy = Utils.findRequiredViewAsType(source, R.id.yhxy, "field 'yhxy'", TextView.class);
    target.tkxy = Utils.findRequiredViewAsType(source, R.id.tkxy, "field 'tkxy'", TextView.class);
    target.commitOrder = Utils.findRequiredViewAsType(source, R.id.commit_order, "field 'commitOrder'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.tatolPrice = Utils.findRequiredViewAsType(source, R.id.tatol_price, "field 'tatolPrice'", TextView.class);
    target.commitLayout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'commitLayout'", RelativeLayout.class);
    // The project's own view classes must match the layout's element type, or the cast check fails
    // here the same way as for platform widgets.
    target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
    target.needAirTicketSwitch = Utils.findRequiredViewAsType(source, R.id.need_air_ticket_switch, "field 'needAirTicketSwitch'", MyToggleButton.class);
    target.needAirTicket = Utils.findRequiredViewAsType(source, R.id.need_air_ticket, "field 'needAirTicket'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it, because of the CallSuper annotation.
   */
  @Override
  @CallSuper
  public void unbind() {
    NestBookingActivity target = this.target;
    // A second call finds the reference already null and throws, instead of silently doing
    // nothing. For example, the first call passes this check, and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding is marked spent even though the
    // field clearing follows.
    this.target = null;

    // Nulling drops the activity's references to the widgets so the view tree can be freed.
    // Activity code that touches these fields afterwards gets null.
    target.topImg = null;
    target.houseTitle = null;
    target.houseDec = null;
    target.price = null;
    target.checkInDate = null;
    target.startTimeLayout = null;
    target.rentPeriod = null;
    target.endTimeLayout = null;
    target.contactName = null;
    target.contactEmail = null;
    target.contactPhone = null;
    target.contactWechat = null;
    target.llWechat = null;
    target.contactQq = null;
    target.llQq = null;
    target.notesText = null;
    target.check = null;
    target.ystk = null;
    target.textView6 = null;
    target.yhxy = null;
    target.tkxy = null;
    target.commitOrder = null;
    target.textView1 = null;
    target.tatolPrice = null;
    target.commitLayout = null;
    target.zzFrameLayout = null;
    target.backBtn = null;
    target.title = null;
    target.previewBtn = null;
    target.rightBtn = null;
    target.scrollView1 = null;
    target.needAirTicketSwitch = null;
    // Every field assigned in the constructor is cleared here, 33 in each list. A field added to
    // one list must be added to the other.
    target.needAirTicket = null;
  }
}
