/*
 * Page indicator that draws a row of outlined white dots and one red dot sliding between them as
 * the pager scrolls. setCount sets the dot count and resets the position, and setOffset moves the
 * red dot by page plus fraction. The view's width fits exactly count dots with their gaps, and is
 * 0 when there is at most one dot.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.utils.ScreenUtils;

public class ViewPagerIndex extends View {
    Paint paint;
    private int count;
    private float offset;
    private int position;
    /**
     * These dp values are overwritten with pixels in init; height stays in dp and is converted in
     * onMeasure.
     */
    private int indexWidth = 12;
    private int spaceWidth = 1;
    private int height = 12;

    public ViewPagerIndex(Context context) {
        super(context);
        init();
    }

    public ViewPagerIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerIndex(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        if (count > 1) {
            // Width is count dot cells plus the gaps between them; 3 dots of 24 px with 2 px gaps
            // give 76 px.
            w = count * indexWidth + (count - 1) * spaceWidth;
        }
        setMeasuredDimension(w, ScreenUtils.dpToPxInt(getContext(), height));
    }

    private void init() {
        indexWidth = ScreenUtils.dpToPxInt(getContext(), indexWidth);
        spaceWidth = ScreenUtils.dpToPxInt(getContext(), spaceWidth);
        paint = new Paint();
        // Later replaced by the 2 px outline width in onDraw.
        paint.setStrokeWidth(ScreenUtils.dpToPxInt(getContext(), height));
    }

    public void setCount(int count) {
        this.count = count;
        this.position = 0;
        this.offset = 0;
        requestLayout();
        invalidate();
    }

    public void setOffset(float offset, int position) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < count; i++) {
            // Center x works out to i * (indexWidth + spaceWidth) + indexWidth / 2; with 24 px
            // dots and 2 px gaps, dot 1 sits at 38 px. Radius and center y are fixed at 12 px.
            canvas.drawCircle((float) (0.5 * (i * 2 * (indexWidth + spaceWidth) + indexWidth)), 12, 12, paint);
        }

        paint.setColor(getResources().getColor(R.color.age_man_bg));
        paint.setStyle(Paint.Style.STROKE);
        // A 2 px stroke at radius 11 draws a ring over the white fill; fill style is restored
        // afterward for the next pass.
        paint.setStrokeWidth(2);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle((float) (0.5 * (i * 2 * (indexWidth + spaceWidth) + indexWidth)), 12, 11, paint);
        }
        paint.setStyle(Paint.Style.FILL);

        paint.setColor(getResources().getColor(R.color.uz_txt_red));
        // Same center formula with position + offset in place of i, so offset 0.5 at position 1
        // puts the red dot at 1.5 cells, halfway between dots 1 and 2.
        canvas.drawCircle((float) (0.5 * ((position + offset) * (indexWidth + spaceWidth) + (position + offset)
                * (indexWidth + spaceWidth) + indexWidth)), 12, 12, paint);

    }
}
