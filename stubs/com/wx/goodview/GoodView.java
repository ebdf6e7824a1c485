/*
 * Stand-in for GoodView (not served by a registry): a popup that shows an image (or text) above a
 * view and lets it rise and fade out, as a "liked" effect.
 */
package com.wx.goodview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {
    private static final int DISTANCE = 60;
    private static final long DURATION = 800;

    private final Context context;
    private final TextView content;

    public GoodView(Context context) {
        super(context);
        this.context = context;
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        FrameLayout container = new FrameLayout(context);
        container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
    }

    /** Shows this image instead of text. */
    public void setImage(Drawable drawable) {
        content.setText("");
        content.setBackground(drawable);
        if (drawable != null) {
            content.setWidth(drawable.getIntrinsicWidth());
            content.setHeight(drawable.getIntrinsicHeight());
        }
    }

    /** Shows the popup over the view, rising and fading, then closes it. */
    public void show(View anchor) {
        if (isShowing() || anchor.getWindowToken() == null) {
            return;
        }
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float distance = DISTANCE * context.getResources().getDisplayMetrics().density;
        // The popup is tall enough for the image to rise by `distance` inside it.
        int height = content.getMeasuredHeight() + (int) distance;
        setHeight(height);
        int dx = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        showAsDropDown(anchor, dx, -anchor.getHeight() - height);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(content, "translationY", 0, -distance),
                ObjectAnimator.ofFloat(content, "alpha", 1f, 0f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        set.start();
    }
}
