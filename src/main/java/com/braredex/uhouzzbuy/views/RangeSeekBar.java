/*
 * Draws a horizontal track with one or two thumbs and turns touches into a selected range of
 * numbers. Thumb positions are kept as fractions from 0 to 1. toScreen and toNormalized map them
 * to and from pixels inside a side padding, and toValue maps them to the caller's number type. A
 * touch-down picks the nearer thumb, and every later move, up or cancel goes through move. move
 * clamps that thumb so the left one never passes the right, redraws, and tells the listener the
 * new values.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigDecimal;

/**
 * A bar with two thumbs that picks a range between absoluteMin and absoluteMax (whole steps for
 * Integer, Long, Short and Byte). With mShowLeft false only the right thumb is shown and moved, so
 * the bar picks one value (the upper one) from absoluteMin. Values are drawn above the thumbs.
 */
public class RangeSeekBar<T extends Number> extends View {
    /** Whether the left thumb is shown and can be moved. */
    public boolean mShowLeft = true;

    private final T absoluteMin;
    private final T absoluteMax;
    /**
     * The bounds kept as doubles, so toValue can interpolate without knowing which Number type T
     * is.
     */
    private final double absMin;
    private final double absMax;
    /**
     * Fractions of the track, 0 at absoluteMin and 1 at absoluteMax; move keeps normalizedMin no
     * greater than normalizedMax.
     */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    /**
     * Set on touch-down for the one thumb being dragged and cleared on up or cancel; while both
     * are false, move does nothing.
     */
    private boolean draggingMin;
    private boolean draggingMax;
    private OnRangeSeekBarChangeListener<T> listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;

    /** Told the selected values each time a thumb moves. */
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    public RangeSeekBar(T absoluteMin, T absoluteMax, Context context) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        absMin = absoluteMin.doubleValue();
        absMax = absoluteMax.doubleValue();
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    public T getSelectedMinValue() {
        // With the left thumb hidden the range starts at absoluteMin, whatever normalizedMin still
        // holds.
        return mShowLeft ? toValue(normalizedMin) : absoluteMin;
    }

    public T getSelectedMaxValue() {
        return toValue(normalizedMax);
    }

    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        // Linear interpolation: with bounds 0 and 100, a fraction of 0.257 gives 25.7, which the
        // Integer branch rounds to 26.
        double v = absMin + normalized * (absMax - absMin);
        // The result type follows absoluteMin's class; any type not listed falls through to
        // Double.
        if (absoluteMin instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(v));
        } else if (absoluteMin instanceof Long) {
            return (T) Long.valueOf(Math.round(v));
        } else if (absoluteMin instanceof Short) {
            return (T) Short.valueOf((short) Math.round(v));
        } else if (absoluteMin instanceof Byte) {
            return (T) Byte.valueOf((byte) Math.round(v));
        } else if (absoluteMin instanceof Float) {
            return (T) Float.valueOf((float) v);
        } else if (absoluteMin instanceof BigDecimal) {
            return (T) BigDecimal.valueOf(v);
        }
        return (T) Double.valueOf(v);
    }

    private float thumbRadius() {
        return 12 * density;
    }

    private float padding() {
        // Side margin of one thumb radius plus 4 dp, so a thumb at either end is drawn whole; at
        // density 2 that is 24 + 8 = 32 px.
        return thumbRadius() + 4 * density;
    }

    private float toScreen(double normalized) {
        // At width 400 px and density 2 the track runs from 32 to 368, so fraction 0.5 lands at 32
        // + 0.5 * 336 = 200.
        return (float) (padding() + normalized * (getWidth() - 2 * padding()));
    }

    private double toNormalized(float x) {
        float width = getWidth() - 2 * padding();
        // A view no wider than two paddings, or not yet laid out, has no track, so every touch
        // maps to 0.
        if (width <= 0) {
            return 0d;
        }
        // Touches past either end of the track clamp to 0 or 1.
        return Math.min(1d, Math.max(0d, (x - padding()) / width));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the bar asks for 200 dp; otherwise it takes the whole offered width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * density) : MeasureSpec.getSize(widthMeasureSpec);
        // Thumb diameter plus 20 dp, which leaves room for the value label above the thumbs.
        int height = (int) (thumbRadius() * 2 + 20 * density);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb centre line sits near the bottom edge, leaving the space above it for the
        // labels.
        float cy = getHeight() - thumbRadius() - 2 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        rect.set(padding(), cy - 2 * density, getWidth() - padding(), cy + 2 * density);
        canvas.drawRect(rect, paint);
        // When the left thumb is hidden, the highlight starts at the left end, which matches
        // getSelectedMinValue returning absoluteMin.
        float left = mShowLeft ? toScreen(normalizedMin) : toScreen(0);
        float right = toScreen(normalizedMax);
        paint.setColor(Color.rgb(0xff, 0x55, 0x55));
        rect.set(left, cy - 2 * density, right, cy + 2 * density);
        canvas.drawRect(rect, paint);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        if (mShowLeft) {
            drawThumb(canvas, left, cy, String.valueOf(getSelectedMinValue()));
        }
        // The right thumb is drawn last, so it lies on top when the two thumbs overlap.
        drawThumb(canvas, right, cy, String.valueOf(getSelectedMaxValue()));
    }

    /**
     * The paint is shared, so each step sets its own style and colour; drawThumb ends in FILL, the
     * style onDraw expects.
     */
    private void drawThumb(Canvas canvas, float x, float cy, String label) {
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, cy, thumbRadius(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0xff, 0x55, 0x55));
        canvas.drawCircle(x, cy, thumbRadius(), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0x33, 0x33, 0x33));
        canvas.drawText(label, x, cy - thumbRadius() - 4 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                double n = toNormalized(x);
                double dMin = Math.abs(n - normalizedMin);
                double dMax = Math.abs(n - normalizedMax);
                // The nearer thumb wins. On a tie, which happens when both thumbs sit at the same
                // spot, a touch left of them takes the left thumb so it can move left; otherwise
                // the right thumb is taken. Example: both at 0.3 and a touch at 0.2 gives the left
                // thumb.
                if (mShowLeft && (dMin < dMax || (dMin == dMax && n < normalizedMin))) {
                    draggingMin = true;
                } else {
                    draggingMax = true;
                }
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The chosen thumb jumps to the touch point at once, not only on the first move.
                move(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(x);
                draggingMin = false;
                draggingMax = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(float x) {
        double n = toNormalized(x);
        if (draggingMin) {
            // Each thumb is clamped against the other, so the thumbs can meet but not cross.
            normalizedMin = Math.min(n, normalizedMax);
        } else if (draggingMax) {
            // With the left thumb hidden, the right thumb's lower limit is the start of the track.
            normalizedMax = Math.max(n, mShowLeft ? normalizedMin : 0d);
        } else {
            return;
        }
        invalidate();
        if (listener != null) {
            // Fired on every step of a drag, including the final up or cancel.
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}
