/*
 * Connects SplashActivity's view fields to views in its layout and later releases them. The
 * one-argument constructor searches the activity's decor view, and the two-argument one looks up
 * each id in the given root, checks its type and assigns the field. unbind clears the stored
 * target and every field, and may run only once.
 */
package com.braredex.uhouzzbuy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.braredex.uhouzzbuy.gudie.CustomVideoView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted field name goes into that error message.
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.qh360Shoufa = Utils.findRequiredViewAsType(source, R.id.qh360Shoufa, "field 'qh360Shoufa'", LinearLayout.class);
    target.xiaomiShoufa = Utils.findRequiredViewAsType(source, R.id.xiaomiShoufa, "field 'xiaomiShoufa'", ImageView.class);
    target.baiduShoufa = Utils.findRequiredViewAsType(source, R.id.baiduShoufa, "field 'baiduShoufa'", ImageView.class);
    target.shoufaLayout = Utils.findRequiredViewAsType(source, R.id.shoufaLayout, "field 'shoufaLayout'", FrameLayout.class);
    target.sampleContentFragment = Utils.findRequiredViewAsType(source, R.id.sample_content_fragment, "field 'sampleContentFragment'", FrameLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", CustomVideoView.class);
    target.jumpBtn = Utils.findRequiredViewAsType(source, R.id.jumpBtn, "field 'jumpBtn'", Button.class);
    target.mVideoViewLayout = Utils.findRequiredViewAsType(source, R.id.mVideoViewLayout, "field 'mVideoViewLayout'", FrameLayout.class);
    target.mIndexAdImage = Utils.findRequiredViewAsType(source, R.id.mIndexAdImage, "field 'mIndexAdImage'", ImageView.class);
    target.mIndexAdBottomLogo = Utils.findRequiredViewAsType(source, R.id.mIndexAdBottomLogo, "field 'mIndexAdBottomLogo'", ImageView.class);
    target.mIndexJumpBtn = Utils.findRequiredViewAsType(source, R.id.mIndexJumpBtn, "field 'mIndexJumpBtn'", Button.class);
    target.mIndexAdLayout = Utils.findRequiredViewAsType(source, R.id.mIndexAdLayout, "field 'mIndexAdLayout'", FrameLayout.class);
    target.welcomeLayout = Utils.findRequiredViewAsType(source, R.id.welcome_layout, "field 'welcomeLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.shimmerViewContainer = null;
    target.qh360Shoufa = null;
    target.xiaomiShoufa = null;
    target.baiduShoufa = null;
    target.shoufaLayout = null;
    target.sampleContentFragment = null;
    target.mVideoView = null;
    target.jumpBtn = null;
    target.mVideoViewLayout = null;
    target.mIndexAdImage = null;
    target.mIndexAdBottomLogo = null;
    target.mIndexJumpBtn = null;
    target.mIndexAdLayout = null;
    target.welcomeLayout = null;
  }
}
