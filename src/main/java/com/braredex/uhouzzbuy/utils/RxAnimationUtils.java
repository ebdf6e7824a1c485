package com.braredex.uhouzzbuy.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Shrinks a title out of the way while the keyboard is up (zoomIn) and brings it back (zoomOut).
 */
public class RxAnimationUtils {
    private static final float SCALE = 0.6f;

    /** Scales view to 60% and moves it up by dist pixels, over 300 ms. */
    public static void zoomIn(final View view, float scale, float dist) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2f);
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "scaleX", 1f, SCALE))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 1f, SCALE))
                .with(ObjectAnimator.ofFloat(view, "translationY", 0f, -dist));
        set.setDuration(300);
        set.start();
    }

    /** Brings view back to full size at its place, over 300 ms. */
    public static void zoomOut(final View view, float scale) {
        view.setPivotY(view.getHeight());
        view.setPivotX(view.getWidth() / 2f);
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), 1f))
                .with(ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), 1f))
                .with(ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), 0f));
        set.setDuration(300);
        set.start();
    }
}
