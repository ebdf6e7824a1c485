/*
 * Wires fifty-six views of CustomActivity's layout into the activity's fields by id, including the
 * three containers llPage1 to llPage3, and unbind clears the same fields. All but one lookup check
 * both that the id exists and that the view has the declared class; empty is checked only for
 * presence. Lookups run in order and stop at the first failure with IllegalStateException, which
 * leaves the fields already set in place. The binding holds the activity in target until unbind,
 * which may run only once.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.views.FixGridView;
import com.braredex.uhouzzbuy.views.MyToggleButton;
import com.braredex.uhouzzbuy.views.ZZFrameLayout;

public class CustomActivity_ViewBinding implements Unbinder {
    private CustomActivity target;

    @UiThread
    public CustomActivity_ViewBinding(CustomActivity target) {
        // Roots the lookups at the window's decor view; calling this before the activity sets its
        // layout makes the first lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomActivity_ViewBinding(CustomActivity target, View source) {
        // Held until unbind, so the activity stays reachable for as long as the binding itself is.
        this.target = target;

        // Each lookup's third argument only labels the field in the exception text; the id and the
        // class decide what is found.
        target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
        // nextStep1, nextStep2 and commit are all Buttons, so a layout that swaps one of them for
        // another widget fails here.
        target.nextStep1 = Utils.findRequiredViewAsType(source, R.id.nextStep1, "field 'nextStep1'", Button.class);
        target.nextStep2 = Utils.findRequiredViewAsType(source, R.id.nextStep2, "field 'nextStep2'", Button.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", Button.class);
        // backBtn and rightBtn must be ImageButtons, while previewBtn only has to be a TextView.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        // Field names follow the ids with underscores dropped and camel case applied, as
        // image_tishi1 becomes imageTishi1; renaming an id in the layout means changing the R.id
        // reference here too.
        target.imageTishi1 = Utils.findRequiredViewAsType(source, R.id.image_tishi1, "field 'imageTishi1'", ImageView.class);
        target.previewBtn = Utils.findRequiredViewAsType(source, R.id.previewBtn, "field 'previewBtn'", TextView.class);
        target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // ZZFrameLayout is an app view class; the layout must use it rather than a plain
        // FrameLayout, or the type check throws.
        target.zzFrameLayout = Utils.findRequiredViewAsType(source, R.id.zzFrameLayout, "field 'zzFrameLayout'", ZZFrameLayout.class);
        target.tishitiao1 = Utils.findRequiredViewAsType(source, R.id.tishitiao1, "field 'tishitiao1'", TextView.class);
        target.tishitiao2 = Utils.findRequiredViewAsType(source, R.id.tishitiao2, "field 'tishitiao2'", TextView.class);
        target.tishitiao3 = Utils.findRequiredViewAsType(source, R.id.tishitiao3, "field 'tishitiao3'", TextView.class);
        // The three page containers are bound as LinearLayouts, so each page root in the layout
        // has to be one.
        target.llPage1 = Utils.findRequiredViewAsType(source, R.id.ll_page1, "field 'llPage1'", LinearLayout.class);
        target.llPage2 = Utils.findRequiredViewAsType(source, R.id.ll_page2, "field 'llPage2'", LinearLayout.class);
        target.llPage3 = Utils.findRequiredViewAsType(source, R.id.ll_page3, "field 'llPage3'", LinearLayout.class);
        // The school-or-city, arrive date, leave date, sex and birthday entries are each bound as
        // a TextView plus a LinearLayout with a matching id.
        target.schoolOrCityTxt = Utils.findRequiredViewAsType(source, R.id.schoolOrCity_txt, "field 'schoolOrCityTxt'", TextView.class);
        target.schoolOrCityItem = Utils.findRequiredViewAsType(source, R.id.schoolOrCityItem, "field 'schoolOrCityItem'", LinearLayout.class);
        target.arriveDateTxt = Utils.findRequiredViewAsType(source, R.id.arrive_date_txt, "field 'arriveDateTxt'", TextView.class);
        target.arriveDateItem = Utils.findRequiredViewAsType(source, R.id.arriveDateItem, "field 'arriveDateItem'", LinearLayout.class);
        target.leaveDateTxt = Utils.findRequiredViewAsType(source, R.id.leave_date_txt, "field 'leaveDateTxt'", TextView.class);
        target.leaveDateItem = Utils.findRequiredViewAsType(source, R.id.leaveDateItem, "field 'leaveDateItem'", LinearLayout.class);
        target.baseServiceLayout = Utils.findRequiredViewAsType(source, R.id.baseServiceLayout, "field 'baseServiceLayout'", LinearLayout.class);
        target.baseAddServiceLayout = Utils.findRequiredViewAsType(source, R.id.baseAddServiceLayout, "field 'baseAddServiceLayout'", LinearLayout.class);
        target.addServiceInfo = Utils.findRequiredViewAsType(source, R.id.addServiceInfo, "field 'addServiceInfo'", TextView.class);
        // addServiceLayout is typed as FixGridView, an app class, even though its name says
        // layout.
        target.addServiceLayout = Utils.findRequiredViewAsType(source, R.id.addServiceLayout, "field 'addServiceLayout'", FixGridView.class);
        // budget, name, phone, email, qq and need are the editable fields; each must be an
        // EditText in the layout.
        target.budget = Utils.findRequiredViewAsType(source, R.id.budget, "field 'budget'", EditText.class);
        target.budgetTitle = Utils.findRequiredViewAsType(source, R.id.budget_title, "field 'budgetTitle'", TextView.class);
        target.budgetTypeTv = Utils.findRequiredViewAsType(source, R.id.budget_type_tv, "field 'budgetTypeTv'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.sexTxt = Utils.findRequiredViewAsType(source, R.id.sexTxt, "field 'sexTxt'", TextView.class);
        target.sexItem = Utils.findRequiredViewAsType(source, R.id.sexItem, "field 'sexItem'", LinearLayout.class);
        target.birthdayTxt = Utils.findRequiredViewAsType(source, R.id.birthday_txt, "field 'birthdayTxt'", TextView.class);
        target.birthdayItem = Utils.findRequiredViewAsType(source, R.id.birthdayItem, "field 'birthdayItem'", LinearLayout.class);
        // phoneQuhao is a TextView, not an EditText, unlike phone below it.
        target.phoneQuhao = Utils.findRequiredViewAsType(source, R.id.phone_quhao, "field 'phoneQuhao'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", EditText.class);
        // check is a CheckBox; yhxy, ystk and tkxy below are plain TextViews.
        target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
        target.yhxy = Utils.findRequiredViewAsType(source, R.id.yhxy, "field 'yhxy'", TextView.class);
        target.ystk = Utils.findRequiredViewAsType(source, R.id.ystk, "field 'ystk'", TextView.class);
        target.tkxy = Utils.findRequiredViewAsType(source, R.id.tkxy, "field 'tkxy'", TextView.class);
        target.tishibiao = Utils.findRequiredViewAsType(source, R.id.tishibiao, "field 'tishibiao'", LinearLayout.class);
        target.need = Utils.findRequiredViewAsType(source, R.id.need, "field 'need'", EditText.class);
        target.shiyongDes = Utils.findRequiredViewAsType(source, R.id.shiyong_des, "field 'shiyongDes'", TextView.class);
        // needAirTicketSwitch must be the app's MyToggleButton, and needAirTicket is a separate
        // LinearLayout.
        target.needAirTicketSwitch = Utils.findRequiredViewAsType(source, R.id.need_air_ticket_switch, "field 'needAirTicketSwitch'", MyToggleButton.class);
        target.needAirTicket = Utils.findRequiredViewAsType(source, R.id.need_air_ticket, "field 'needAirTicket'", LinearLayout.class);
        target.keyongNum = Utils.findRequiredViewAsType(source, R.id.keyong_num, "field 'keyongNum'", TextView.class);
        target.textView29 = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textView29'", TextView.class);
        target.llPriceDetail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'llPriceDetail'", LinearLayout.class);
        target.tatolPrice = Utils.findRequiredViewAsType(source, R.id.tatol_price, "field 'tatolPrice'", TextView.class);
        // empty is looked up with findRequiredView, which checks only that the id exists and
        // returns a plain View, so any widget type works here.
        target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
        // daijinquan and commitLayout below are the only two RelativeLayouts in this binding.
        target.daijinquan = Utils.findRequiredViewAsType(source, R.id.daijinquan, "field 'daijinquan'", RelativeLayout.class);
        target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
        target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
        target.commitLayout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'commitLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomActivity target = this.target;
        // Throws on a second call instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields, so the binding stops referencing the activity even while the
        // clearing is under way.
        this.target = null;

        // Every field bound in the constructor is set to null here, in the same order; a field
        // added there needs a matching line here.
        target.scrollView1 = null;
        target.nextStep1 = null;
        target.nextStep2 = null;
        target.commit = null;
        target.backBtn = null;
        target.imageTishi1 = null;
        target.previewBtn = null;
        target.rightBtn = null;
        target.title = null;
        target.zzFrameLayout = null;
        target.tishitiao1 = null;
        target.tishitiao2 = null;
        target.tishitiao3 = null;
        target.llPage1 = null;
        target.llPage2 = null;
        target.llPage3 = null;
        target.schoolOrCityTxt = null;
        target.schoolOrCityItem = null;
        target.arriveDateTxt = null;
        target.arriveDateItem = null;
        target.leaveDateTxt = null;
        target.leaveDateItem = null;
        target.baseServiceLayout = null;
        target.baseAddServiceLayout = null;
        target.addServiceInfo = null;
        target.addServiceLayout = null;
        target.budget = null;
        target.budgetTitle = null;
        target.budgetTypeTv = null;
        target.name = null;
        target.sexTxt = null;
        target.sexItem = null;
        target.birthdayTxt = null;
        target.birthdayItem = null;
        target.phoneQuhao = null;
        target.phone = null;
        target.email = null;
        target.qq = null;
        target.check = null;
        target.yhxy = null;
        target.ystk = null;
        target.tkxy = null;
        target.tishibiao = null;
        target.need = null;
        target.shiyongDes = null;
        target.needAirTicketSwitch = null;
        target.needAirTicket = null;
        target.keyongNum = null;
        target.textView29 = null;
        target.llPriceDetail = null;
        target.tatolPrice = null;
        // Activity code that still reads these fields after unbind will see null.
        target.empty = null;
        target.daijinquan = null;
        target.textView5 = null;
        target.textView6 = null;
        target.commitLayout = null;
    }
}
