/*
 * Binds ZhuanChu1Activity's six annotated view fields from a view hierarchy in the ButterKnife
 * style, and nulls them on unbind. Binding happens entirely in the constructor, and unbind is
 * allowed only once.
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

public class ZhuanChu1Activity_ViewBinding implements Unbinder {
  private ZhuanChu1Activity target;

  @UiThread
  public ZhuanChu1Activity_ViewBinding(ZhuanChu1Activity target) {
    // Binds against the window's decor view, so the ids are searched in the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanChu1Activity_ViewBinding(ZhuanChu1Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of a different type; the quoted text
    // names the field in the error.
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.outjinge = Utils.findRequiredViewAsType(source, R.id.out_jinge, "field 'outjinge'", EditText.class);
    target.textView49 = Utils.findRequiredViewAsType(source, R.id.textView49, "field 'textView49'", TextView.class);
    target.genghuanname = Utils.findRequiredViewAsType(source, R.id.genghuan_name, "field 'genghuanname'", TextView.class);
    target.tijiao = Utils.findRequiredViewAsType(source, R.id.tijiao, "field 'tijiao'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanChu1Activity target = this.target;
    // Calling unbind twice throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind detectable.
    this.target = null;

    target.yue = null;
    target.name = null;
    target.outjinge = null;
    target.textView49 = null;
    target.genghuanname = null;
    target.tijiao = null;
  }
}
