/*
 * Draws a message icon as a stroked rounded rectangle, and adds a filled red circle near its
 * top-right corner while showMsgState is true. setShowMsgState stores the flag and invalidates, so
 * onDraw repaints with the new state.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The message icon of the Weex pages: a speech bubble with a red dot in its corner while there are
 * unread messages (setShowMsgState(true)).
 */
public class MsgView extends View {
    private boolean showMsgState = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public MsgView(Context context) {
        super(context);
    }

    /** Shows or hides the unread dot. */
    public void setShowMsgState(boolean show) {
        showMsgState = show;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 24dp square; at density 2.0 that is 48 pixels, which resolveSize then caps or
        // overrides by the parent's spec.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke grows with the width but never falls below 2 pixels; a 48 pixel view gets a 4
        // pixel stroke.
        paint.setStrokeWidth(Math.max(2f, w / 12f));
        paint.setColor(Color.rgb(0x33, 0x33, 0x33));
        rect.set(w * 0.1f, h * 0.2f, w * 0.85f, h * 0.8f);
        canvas.drawRoundRect(rect, w * 0.15f, w * 0.15f, paint);
        // The one paint is switched to fill and red here, so each onDraw must reset the stroke
        // style and colour, as it does at its top.
        if (showMsgState) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(w * 0.82f, h * 0.22f, w * 0.14f, paint);
        }
    }
}
