/*
 * Binds the login screen's widgets into the fields of a LoginActivity and later clears them,
 * following the ButterKnife Unbinder contract. A constructor looks up each view by resource id
 * inside a source view and casts it to the declared widget type. unbind then drops those
 * references so the activity no longer holds its view tree. The single-argument constructor binds
 * an activity to its own window; the two-argument form lets any root view serve as the search
 * scope. unbind may run only once per binding, after construction.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.braredex.uhouzzbuy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's inflated content; call this only after the layout has been set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and casts the view to the given class. The quoted field
   * text is what the library reports when a view is missing or of the wrong type, so one absent id
   * aborts the whole binding.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.registerBtn2 = Utils.findRequiredViewAsType(source, R.id.registerBtn2, "field 'registerBtn2'", Button.class);
    target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
    target.loginTitle = Utils.findRequiredViewAsType(source, R.id.login_title, "field 'loginTitle'", TextView.class);
    target.switchLoginType = Utils.findRequiredViewAsType(source, R.id.switch_login_type, "field 'switchLoginType'", TextView.class);
    target.phoneQuhao = Utils.findRequiredViewAsType(source, R.id.phone_quhao, "field 'phoneQuhao'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    target.loginBtn2 = Utils.findRequiredViewAsType(source, R.id.loginBtn2, "field 'loginBtn2'", Button.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", ImageView.class);
    target.weibo = Utils.findRequiredViewAsType(source, R.id.weibo, "field 'weibo'", ImageView.class);
    target.facebookLogin = Utils.findRequiredViewAsType(source, R.id.facebook_login, "field 'facebookLogin'", ImageView.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout1, "field 'linearLayout1'", LinearLayout.class);
    target.otherLoginLayout = Utils.findRequiredViewAsType(source, R.id.otherLoginLayout, "field 'otherLoginLayout'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", LinearLayout.class);
    target.mLoginView2 = Utils.findRequiredViewAsType(source, R.id.mLoginView2, "field 'mLoginView2'", ScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", RollPagerView.class);
    target.weixinBtn = Utils.findRequiredViewAsType(source, R.id.weixinBtn, "field 'weixinBtn'", Button.class);
    target.registerBtn1 = Utils.findRequiredViewAsType(source, R.id.registerBtn1, "field 'registerBtn1'", Button.class);
    target.loginBtn1 = Utils.findRequiredViewAsType(source, R.id.loginBtn1, "field 'loginBtn1'", Button.class);
    target.jumpBtn = Utils.findRequiredViewAsType(source, R.id.jumpBtn, "field 'jumpBtn'", Button.class);
    target.mLoginView1 = Utils.findRequiredViewAsType(source, R.id.mLoginView1, "field 'mLoginView1'", FrameLayout.class);
    // The lookups are independent of each other, so their order here carries no meaning.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
  }

  /**
   * Reads and clears this.target before touching any field, so a second call finds null and throws
   * IllegalStateException instead of repeating silently; an override must call super, as CallSuper
   * requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected once the window is gone; any activity
    // code that touches these fields after unbind will see null.
    target.backBtn = null;
    target.registerBtn2 = null;
    target.textView14 = null;
    target.loginTitle = null;
    target.switchLoginType = null;
    target.phoneQuhao = null;
    target.phone = null;
    target.showPassword = null;
    target.password = null;
    target.forgetPassword = null;
    target.loginBtn2 = null;
    target.weixin = null;
    target.weibo = null;
    target.facebookLogin = null;
    target.linearLayout1 = null;
    target.otherLoginLayout = null;
    target.mContent = null;
    target.mLoginView2 = null;
    target.viewPager = null;
    target.weixinBtn = null;
    target.registerBtn1 = null;
    target.loginBtn1 = null;
    target.jumpBtn = null;
    target.mLoginView1 = null;
    target.rootView = null;
    target.titleLayout = null;
  }
}
