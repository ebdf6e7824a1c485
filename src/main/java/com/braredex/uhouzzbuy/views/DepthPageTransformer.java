package com.braredex.uhouzzbuy.views;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page turn where the leaving page stays in place, shrinks and fades while the next page slides
 * over it; turning back slides the page away to the left as usual.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        if (position < -1 || position > 1) {
            // off screen
            page.setAlpha(0f);
        } else if (position <= 0) {
            // the page on screen or leaving to the left: the default slide
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            // the page on the right: it stays under the coming page, fading and shrinking
            page.setAlpha(1f - position);
            page.setTranslationX(width * -position);
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
