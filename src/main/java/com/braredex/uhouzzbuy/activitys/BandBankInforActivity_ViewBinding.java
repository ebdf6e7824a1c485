/*
 * Binds the bank and Alipay form's eleven views to the activity's package-private fields by
 * resource id, then releases them on unbind. The one-argument constructor searches under the
 * window's decor view. unbind may run only once, because the cleared target is what marks it as
 * done.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class BandBankInforActivity_ViewBinding implements Unbinder {
    private BandBankInforActivity target;

    @UiThread
    public BandBankInforActivity_ViewBinding(BandBankInforActivity target) {
        // The content view must already be set, since every lookup below is required and throws if
        // its id is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BandBankInforActivity_ViewBinding(BandBankInforActivity target, View source) {
        this.target = target;

        // Both panels are bound whatever the mode, and the activity then hides one of them, so the
        // layout must contain all eleven ids.
        target.bankInfor = Utils.findRequiredViewAsType(source, R.id.bank_infor, "field 'bankInfor'", LinearLayout.class);
        target.alipayInfor = Utils.findRequiredViewAsType(source, R.id.alipay_infor, "field 'alipayInfor'", LinearLayout.class);
        target.cardholderTips = Utils.findRequiredViewAsType(source, R.id.cardholder_tips, "field 'cardholderTips'", ImageView.class);
        target.bankTypeTips = Utils.findRequiredViewAsType(source, R.id.bank_type_tips, "field 'bankTypeTips'", ImageView.class);
        target.etCardUserName = Utils.findRequiredViewAsType(source, R.id.et_card_user_name, "field 'etCardUserName'", EditText.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.etCardBank = Utils.findRequiredViewAsType(source, R.id.et_card_bank, "field 'etCardBank'", EditText.class);
        target.etAlipayNum = Utils.findRequiredViewAsType(source, R.id.et_alipay_num, "field 'etAlipayNum'", EditText.class);
        target.etAlipayUsername = Utils.findRequiredViewAsType(source, R.id.et_alipay_username, "field 'etAlipayUsername'", EditText.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // @CallSuper means a subclass override must call this, so these fields are still cleared;
        // a second call throws instead of clearing twice.
        BandBankInforActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankInfor = null;
        target.alipayInfor = null;
        target.cardholderTips = null;
        target.bankTypeTips = null;
        target.etCardUserName = null;
        target.etCardNum = null;
        target.tvBankName = null;
        target.etCardBank = null;
        target.etAlipayNum = null;
        target.etAlipayUsername = null;
        target.tvNext = null;
    }
}
