/*
 * Connects MeSettingActivity's view fields to its layout. The constructor looks up each required
 * view by id in the source view, checks its type, and assigns it to the activity's field. A
 * missing id or a mismatched type throws an exception that names the field. unbind reverses this
 * by nulling every field, and it fails if called twice. The activity's click handling compares
 * clicks against these exact instances, so the fields must be set before onClick can match
 * anything.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class MeSettingActivity_ViewBinding implements Unbinder {
  private MeSettingActivity target;

  @UiThread
  public MeSettingActivity_ViewBinding(MeSettingActivity target) {
    // Uses the window's decor view as the root, which finds the views only after the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeSettingActivity_ViewBinding(MeSettingActivity target, View source) {
    this.target = target;

    target.accountAndSafety = Utils.findRequiredViewAsType(source, R.id.account_and_safety, "field 'accountAndSafety'", RelativeLayout.class);
    target.versionBtn = Utils.findRequiredViewAsType(source, R.id.versionBtn, "field 'versionBtn'", RelativeLayout.class);
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.about_us, "field 'aboutUs'", TextView.class);
    target.language = Utils.findRequiredViewAsType(source, R.id.language, "field 'language'", TextView.class);
    target.businessCooperation = Utils.findRequiredViewAsType(source, R.id.business_cooperation, "field 'businessCooperation'", TextView.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", TextView.class);
    target.cache = Utils.findRequiredViewAsType(source, R.id.cache, "field 'cache'", TextView.class);
    target.containerClearCache = Utils.findRequiredViewAsType(source, R.id.container_clear_cache, "field 'containerClearCache'", RelativeLayout.class);
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'versionNumber'", TextView.class);
    // line1 is declared as a plain View, so only the view's presence is checked, not its type.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.logOut = Utils.findRequiredViewAsType(source, R.id.log_out, "field 'logOut'", TextView.class);
    target.mTvAccountAndSafety = Utils.findRequiredViewAsType(source, R.id.tv_account_and_safety, "field 'mTvAccountAndSafety'", TextView.class);
    target.safetyTag = Utils.findRequiredViewAsType(source, R.id.safety_tag, "field 'safetyTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeSettingActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, so a view field added in one place needs
    // a matching line in the other.
    target.accountAndSafety = null;
    target.versionBtn = null;
    target.aboutUs = null;
    target.language = null;
    target.businessCooperation = null;
    target.feedback = null;
    target.cache = null;
    target.containerClearCache = null;
    target.versionNumber = null;
    target.line1 = null;
    target.logOut = null;
    target.mTvAccountAndSafety = null;
    target.safetyTag = null;
  }
}
