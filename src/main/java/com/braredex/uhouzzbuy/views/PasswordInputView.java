/*
 * An EditText that hides its own background and cursor and draws a row of boxes instead, one per
 * allowed character, with each typed character centred in its box. The constructor takes the
 * length from a positive length filter set by the attributes. It then installs a single filter of
 * that length with a numeric input type. It also adds a watcher that redraws on each edit and
 * calls the OnCompleteListener once the text reaches that length. onDraw reads the current text to
 * find how many boxes are filled and which one is next.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The input of a verification code: one box per digit (6, or the android:maxLength the layout
 * gives), each showing its digit. When the last box is filled the OnCompleteListener is told.
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int DEFAULT_LENGTH = 6;

    private int length = DEFAULT_LENGTH;
    private OnCompleteListener onCompleteListener;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /** Told when all the boxes are filled. */
    public interface OnCompleteListener {
        void onComplete();
    }

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the max of a positive length filter that is already set, such as one from
        // android:maxLength; if there are several, the last one wins, and otherwise length stays
        // 6.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter && ((InputFilter.LengthFilter) filter).getMax() > 0) {
                length = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        // Replaces every existing filter with one length filter, so the text never holds more
        // characters than onDraw has boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                // Fires each time an edit leaves exactly length characters, so deleting a digit
                // and typing it again calls onComplete again.
                if (s.length() == length && onCompleteListener != null) {
                    onCompleteListener.onComplete();
                }
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so the EditText's own text is not drawn; only these boxes
        // and characters show.
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        // Shares the width among length boxes and length-1 gaps: 6 boxes, a 600 pixel width and a
        // 24 pixel gap give (600-120)/6 = 80 per box.
        float boxWidth = (getWidth() - gap * (length - 1)) / length;
        // Boxes stay square unless the view is shorter than a box is wide, and they are centred
        // vertically.
        float boxHeight = Math.min(getHeight(), boxWidth);
        float top = (getHeight() - boxHeight) / 2f;
        boxPaint.setStrokeWidth(Math.max(1f, density));
        textPaint.setTextSize(boxHeight * 0.5f);
        CharSequence text = getText();
        int filled = text == null ? 0 : text.length();
        for (int i = 0; i < length; i++) {
            float left = i * (boxWidth + gap);
            // The box at index filled, the next one to be typed, gets the highlight outline; once
            // every box is full, none does.
            boxPaint.setColor(i == filled ? Color.rgb(0xff, 0x55, 0x55) : Color.rgb(0xcc, 0xcc, 0xcc));
            rect.set(left, top, left + boxWidth, top + boxHeight);
            canvas.drawRoundRect(rect, 4 * density, 4 * density, boxPaint);
            if (i < filled) {
                float y = top + boxHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), left + boxWidth / 2f, y, textPaint);
            }
        }
    }
}
