/*
 * Wires WXEntryActivity's @BindView fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches any given root.
 */
package com.privotro.uhouzz.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.braredex.uhouzzbuy.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
	private WXEntryActivity target;

	@UiThread
	public WXEntryActivity_ViewBinding(WXEntryActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
		// Keeping target lets unbind detect a second call. After the first call target is null, so
		// a second call throws IllegalStateException.
		this.target = target;

		// findRequiredViewAsType throws if an id is absent or its view has another type. A layout
		// missing any of these seven views therefore fails here, before onCreate touches them.
		target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
		target.qh360Shoufa = Utils.findRequiredViewAsType(source, R.id.qh360Shoufa, "field 'qh360Shoufa'", LinearLayout.class);
		target.xiaomiShoufa = Utils.findRequiredViewAsType(source, R.id.xiaomiShoufa, "field 'xiaomiShoufa'", ImageView.class);
		target.shoufaLayout = Utils.findRequiredViewAsType(source, R.id.shoufaLayout, "field 'shoufaLayout'", FrameLayout.class);
		target.sampleContentFragment = Utils.findRequiredViewAsType(source, R.id.sample_content_fragment, "field 'sampleContentFragment'", FrameLayout.class);
		target.welcomeLayout = Utils.findRequiredViewAsType(source, R.id.welcome_layout, "field 'welcomeLayout'", FrameLayout.class);
		target.baiduShoufa = Utils.findRequiredViewAsType(source, R.id.baiduShoufa, "field 'baiduShoufa'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WXEntryActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to its views after unbinding.
		target.shimmerViewContainer = null;
		target.qh360Shoufa = null;
		target.xiaomiShoufa = null;
		target.shoufaLayout = null;
		target.sampleContentFragment = null;
		target.welcomeLayout = null;
		target.baiduShoufa = null;
	}
}
