/*
 * Looks up the seven input and button views of ForgetPayPasswordActivity by id inside a source
 * view, checks each one's type and stores it in the activity's fields. unbind nulls them again.
 * The one-argument constructor searches the window's decor view. A missing id or a view of the
 * wrong type makes the lookup throw.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class ForgetPayPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPayPasswordActivity target;

  @UiThread
  public ForgetPayPasswordActivity_ViewBinding(ForgetPayPasswordActivity target) {
    // Searches the decor view, so it has to be created after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPasswordActivity_ViewBinding(ForgetPayPasswordActivity target, View source) {
    this.target = target;

    // Each typed lookup checks the view's class as well as its presence; for example, the payword
    // view must be an EditText.
    target.mPhoneQuhao = Utils.findRequiredViewAsType(source, R.id.phone_quhao, "field 'mPhoneQuhao'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mGetyzm = Utils.findRequiredViewAsType(source, R.id.getyzm, "field 'mGetyzm'", TextView.class);
    target.mYanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'mYanzhengma'", EditText.class);
    target.mPayword = Utils.findRequiredViewAsType(source, R.id.payword, "field 'mPayword'", EditText.class);
    target.mRePayword = Utils.findRequiredViewAsType(source, R.id.rePayword, "field 'mRePayword'", EditText.class);
    target.mQueding = Utils.findRequiredViewAsType(source, R.id.queding, "field 'mQueding'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPayPasswordActivity target = this.target;
    // Throws on a repeated unbind; target is cleared first so later calls detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneQuhao = null;
    target.mPhone = null;
    target.mGetyzm = null;
    target.mYanzhengma = null;
    target.mPayword = null;
    target.mRePayword = null;
    target.mQueding = null;
  }
}
