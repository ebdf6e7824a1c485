/*
 * Binds the six views of the add-bank-card screen into AddBankCardActivity by id, with a type
 * check, and nulls them on unbind. The one-argument form searches the whole window through its
 * decor view. Any missing or mistyped view fails when the binding is created, not when the field
 * is first used.
 */
package com.braredex.uhouzzbuy.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Delegates with the window's decor view as root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    target.cardViewBank = Utils.findRequiredViewAsType(source, R.id.cardView_bank, "field 'cardViewBank'", CardView.class);
    target.cardViewAlipay = Utils.findRequiredViewAsType(source, R.id.cardView_alipay, "field 'cardViewAlipay'", CardView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw instead of clearing the fields twice.
    this.target = null;

    target.cardViewBank = null;
    target.cardViewAlipay = null;
    target.listView = null;
    target.tvAdd = null;
    target.llNoData = null;
    target.scrollview = null;
  }
}
