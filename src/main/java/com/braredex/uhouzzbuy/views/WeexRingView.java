/*
 * Ring chart view: setData stores parallel color and value lists and a radius, sums the values,
 * and asks for a redraw. Each draw rebuilds the geometry and paints from the radius, fills one
 * sector per color sized by that value's share of the total, then covers the middle with a white
 * circle of half the radius to leave a ring. The chart is anchored at the view's top-left,
 * centered at (radius, radius).
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.braredex.uhouzzbuy.ZZApplication;

import java.util.ArrayList;
import java.util.List;

public class WeexRingView extends View {

    private RectF pieOval;
    private float totalValue;
    private List<Integer> color;
    private List<Double> value;
    private float pieRadius;
    private float pieCenterX;
    private float pieCenterY;
    private Paint piePaint;
    private Paint criclePaint;
    private ArrayList<Float> arraydegrees;
    private float cricle;

    public WeexRingView(Context context) {
        super(context);
    }

    public WeexRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeexRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<Integer> color, List<Double> value, int radius) {
        this.color = color;
        this.value = value;
        this.pieRadius = radius;
        this.totalValue = 0;
        for (double pieData : value) {
            // The total is the denominator for every sector's share.
            totalValue += pieData;
        }
        // Usable from a background thread, since the redraw is posted.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry and paints come from pieRadius on every draw, so a new radius from setData
        // takes effect on the next frame.
        init();
        arraydegrees = new ArrayList<>();
        float curAngle = 0;
        float sectorAngle = 0;
        if (value != null && value.size() > 0) {
            // Iterates by color count and reads value at the same index, so value needs at least
            // as many entries as color.
            for (int i = 0; i < color.size(); i++) {
                piePaint.setColor(color.get(i));
                // Share of 360 degrees: values 1 and 3 give 90 and 270, drawn clockwise starting
                // at the 3 o'clock position.
                sectorAngle = (float) (360 * (value.get(i) / totalValue));
                arraydegrees.add(sectorAngle);
                canvas.drawArc(pieOval, curAngle, sectorAngle, true, piePaint);
                curAngle += sectorAngle;
            }
            // A white disc of half the radius turns the filled pie into a ring.
            canvas.drawCircle(pieCenterX, pieCenterY, cricle, criclePaint);
        }
    }

    public void init() {
        pieCenterX = pieRadius;

        pieCenterY = pieRadius;
        cricle = pieRadius / 2;

        pieOval = new RectF(pieCenterX - pieRadius, pieCenterY - pieRadius,
                pieCenterX + pieRadius, pieCenterY + pieRadius);
        piePaint = new Paint();
        piePaint.setAntiAlias(true);
        piePaint.setStyle(Paint.Style.FILL);
        criclePaint = new Paint();
        criclePaint.setAntiAlias(true);
        criclePaint.setStyle(Paint.Style.FILL);
        criclePaint.setColor(Color.parseColor("#ffffff"));
    }

    private float dp2px(float dp) {
        final float scale = ZZApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
