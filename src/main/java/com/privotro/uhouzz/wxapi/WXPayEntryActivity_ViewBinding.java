/*
 * Binds WXPayEntryActivity's icon and result text views, searching either the decor view or a
 * given root, and nulls them in unbind. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.privotro.uhouzz.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredex.uhouzzbuy.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
	private WXPayEntryActivity target;

	@UiThread
	public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
		this.target = target;

		// Throws at bind time if either id is missing from the layout or has a different view
		// type.
		target.wxZhifuIcon = Utils.findRequiredViewAsType(source, R.id.wx_zhifu_icon, "field 'wxZhifuIcon'", ImageView.class);
		target.wxZhifuTxt = Utils.findRequiredViewAsType(source, R.id.wx_zhifu_txt, "field 'wxZhifuTxt'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WXPayEntryActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.wxZhifuIcon = null;
		target.wxZhifuTxt = null;
	}
}
