/*
 * Rounds a picture's corners for Glide 3. The dp radius becomes pixels once, in the constructor.
 * transform paints the source through a shader into a bitmap of the same size, and getId keys
 * Glide's cache by that radius.
 */
package com.braredex.uhouzzbuy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A Glide 3 transformation that rounds a picture's corners by radius dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // On a density-3 screen, 4 dp gives a radius of 12 px.
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // The result keeps the source's size; outWidth and outHeight are not used.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shader fills the rounded rectangle with the source's pixels at the same coordinates.
        canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // A 12.0 px radius gives an id ending in 12, so different radii are cached apart.
        return getClass().getName() + Math.round(radius);
    }
}
