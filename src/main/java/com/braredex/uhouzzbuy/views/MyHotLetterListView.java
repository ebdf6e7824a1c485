/*
 * Splits the view height into equal slots, one per label, and draws each label centred in its
 * slot. dispatchTouchEvent maps the finger's y to a slot index and stores it in choose, so onDraw
 * highlights that label. It tells the listener only when the slot changes, and lifting or
 * cancelling clears the highlight. setB replaces the labels and resets the selection.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The index bar beside a sorted list: a column of labels (setB) from top to bottom. Touching or
 * sliding over it tells the listener the label under the finger, so the list can jump to it.
 */
public class MyHotLetterListView extends View {
    /**
     * Never null: setB turns null into an empty array, which onDraw and dispatchTouchEvent treat
     * as nothing to show.
     */
    private String[] b = new String[0];
    /**
     * Index of the highlighted label, or -1 when no label is touched.
     */
    private int choose = -1;
    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyHotLetterListView(Context context) {
        super(context);
    }

    public MyHotLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHotLetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The labels, top to bottom. */
    public void setB(String[] b) {
        this.b = b == null ? new String[0] : b;
        choose = -1;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (b.length == 0) {
            return;
        }
        int width = getWidth();
        float singleHeight = (float) getHeight() / b.length;
        float density = getResources().getDisplayMetrics().density;
        // Text is 12dp at most but shrinks to 80% of a slot, so a long column still fits.
        paint.setTextSize(Math.min(12 * density, singleHeight * 0.8f));
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? Color.rgb(0xff, 0x66, 0x00) : Color.rgb(0x66, 0x66, 0x66));
            float x = width / 2f - paint.measureText(b[i]) / 2f;
            // Centres the text in its slot: ascent is negative, so subtracting half of descent
            // plus ascent moves the baseline below the slot's middle.
            float y = singleHeight * i + singleHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(b[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (b.length == 0) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getActionMasked();
        // Slot under the finger: y 130 on a 400 pixel view with 20 labels gives 130/400*20 = 6.5,
        // which truncates to 6.
        int c = (int) (event.getY() / getHeight() * b.length);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            return true;
        }
        // Only a move into a different, in-range slot calls the listener, so sliding within one
        // label does not repeat the call.
        if (c != choose && c >= 0 && c < b.length) {
            choose = c;
            if (listener != null) {
                listener.onTouchingLetterChanged(b[c]);
            }
            invalidate();
        }
        // Returning true consumes the whole gesture, so the move and up events keep coming here.
        return true;
    }
}
