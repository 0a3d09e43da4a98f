/*
 * Glide transformation that centre-crops the input to the requested size, then paints the crop
 * through a bitmap shader inside a rounded rectangle and refills each flagged corner as a square.
 * key() joins the class id, the pixel radius and the four flags; the disk cache key, equals and
 * hashCode all derive from it, so instances with equal settings share cached results. Set the
 * flags before handing the transformation to Glide, since changing them later changes the key of
 * an instance already in use.
 */
package com.zenbetec.battgw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Centre-crops and rounds the corners by dp; corners set by setExceptCorner stay square.
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.zenbetec.battgw.utils.CornerTransform";

    private final float radius;
    private boolean exceptTopLeft, exceptTopRight, exceptBottomLeft, exceptBottomRight;

    public CornerTransform(Context context, float dp) {
        // dp scaled by display density; e.g. 8 dp at density 2.0 gives a 16 px radius.
        radius = dp * context.getResources().getDisplayMetrics().density;
    }

    public void setExceptCorner(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        exceptTopLeft = topLeft;
        exceptTopRight = topRight;
        exceptBottomLeft = bottomLeft;
        exceptBottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Pixels outside the rounded rectangle are not drawn, so they keep the transparent content
        // of the pooled bitmap in the alpha-enabled result.
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if (exceptTopLeft) {
            // Redrawing a radius-sized square with the same shader restores the source pixels the
            // rounding cut off; with a 16 px radius this repaints 0 to 16 on both axes.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptTopRight) {
            canvas.drawRect(w - radius, 0, w, radius, paint);
        }
        if (exceptBottomLeft) {
            canvas.drawRect(0, h - radius, radius, h, paint);
        }
        if (exceptBottomRight) {
            canvas.drawRect(w - radius, h - radius, w, h, paint);
        }
        return result;
    }

    private String key() {
        return ID + radius + exceptTopLeft + exceptTopRight + exceptBottomLeft + exceptBottomRight;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
