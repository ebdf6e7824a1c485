/*
 * Binds the twelve widgets of ViewHolder5, the house card that BuySellFragment adds once per house
 * in a type-5 section, and nulls them on unbind. The header views (title, more, titleLayout) are
 * bound in every card even though the fragment shows them only on the first one. ButterKnife.bind
 * in the holder's constructor finds this class by name.
 */
package com.braredex.uhouzzbuy.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BuySellFragment$ViewHolder5_ViewBinding implements Unbinder {
  private BuySellFragment.ViewHolder5 target;

  @UiThread
  public BuySellFragment$ViewHolder5_ViewBinding(BuySellFragment.ViewHolder5 target, View source) {
    this.target = target;

    // Any missing id throws here, so every card layout needs the header ids even where they stay
    // hidden.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.zhangfuTxt = Utils.findRequiredViewAsType(source, R.id.zhangfuTxt, "field 'zhangfuTxt'", TextView.class);
    target.zhangfuBili = Utils.findRequiredViewAsType(source, R.id.zhangfuBili, "field 'zhangfuBili'", TextView.class);
    target.zhangfuLayout = Utils.findRequiredViewAsType(source, R.id.zhangfuLayout, "field 'zhangfuLayout'", LinearLayout.class);
    target.htitle = Utils.findRequiredViewAsType(source, R.id.htitle, "field 'htitle'", TextView.class);
    target.hprice = Utils.findRequiredViewAsType(source, R.id.hprice, "field 'hprice'", TextView.class);
    target.hdes = Utils.findRequiredViewAsType(source, R.id.hdes, "field 'hdes'", TextView.class);
    // hTagFlowLayout is typed as the flow-layout library's TagFlowLayout, so the layout must
    // declare that class for this id or the type check throws.
    target.hTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.hTagFlowLayout, "field 'hTagFlowLayout'", TagFlowLayout.class);
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pagerLayout, "field 'pagerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySellFragment.ViewHolder5 target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more = null;
    target.titleLayout = null;
    target.image = null;
    target.zhangfuTxt = null;
    target.zhangfuBili = null;
    target.zhangfuLayout = null;
    target.htitle = null;
    target.hprice = null;
    target.hdes = null;
    target.hTagFlowLayout = null;
    target.pagerLayout = null;
  }
}
