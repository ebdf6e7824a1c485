/*
 * Draws the view's drawable as a circle filled through a BitmapShader, then a ring on top of it.
 * onDraw does not call super, so only this circle and ring are drawn and the view's scaleType has
 * no effect. The setters change the fields and call invalidate, and onDraw reads the fields each
 * time it runs.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that shows its picture cropped to a circle, with a ring of borderWidth pixels in
 * borderColor around it. A colour filter set on it tints the picture.
 */
public class CircleImageView extends AppCompatImageView {
    private int borderWidth = 0;
    private int borderColor = Color.WHITE;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any kind of drawable is turned into a Bitmap here, because a BitmapShader can only take
        // a Bitmap.
        Bitmap bitmap = getBitmap(getDrawable());
        float w = getWidth();
        float h = getHeight();
        float radius = Math.min(w, h) / 2f;
        if (bitmap != null) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The larger of the two scales makes the picture cover the whole view, cropping the
            // longer side. For example, a 200x100 bitmap in a 100x100 view gets scale max(0.5, 1)
            // = 1 and is moved by (100 - 200) / 2 = -50 in x, so its middle 100 px are shown.
            float scale = Math.max(w / bitmap.getWidth(), h / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
            shader.setLocalMatrix(matrix);
            bitmapPaint.setShader(shader);
            // The paint takes the view's colour filter, which is how a filter set on the view
            // tints the picture.
            bitmapPaint.setColorFilter(getColorFilter());
            // The picture's radius is cut by the border width so the ring is drawn beside it and
            // does not cover it.
            canvas.drawCircle(w / 2f, h / 2f, radius - borderWidth, bitmapPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its circle, so a radius of radius - borderWidth / 2 puts the
            // ring between radius - borderWidth and radius, inside the view's bounds.
            canvas.drawCircle(w / 2f, h / 2f, radius - borderWidth / 2f, borderPaint);
        }
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no size of its own, such as a colour, is drawn at the view's size. Each
        // side is at least 1 px, because Bitmap.createBitmap refuses a width or height of 0.
        int dw = Math.max(1, drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth());
        int dh = Math.max(1, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight());
        Bitmap bitmap = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, dw, dh);
        drawable.draw(canvas);
        return bitmap;
    }
}
