/*
 * A Glide transformation that center-crops the source to a square, paints it as a circle through a
 * shader, and can stroke a border ring on top. equals, hashCode and updateDiskCacheKey all depend
 * on borderWidth and borderColor, and hashCode and the disk key also use ID. Glide uses these to
 * keep cached results of different settings apart.
 */
package com.bridabex.nebulanotes.util.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换：居中裁成圆形，外圈画 borderWidth 像素宽的 borderColor 描边
 */
public class CircleWithBorderTransform extends BitmapTransformation {
    private static final String ID = "com.bridabex.nebulanotes.util.ui.CircleWithBorderTransform";

    private final int borderWidth;
    private final int borderColor;

    public CircleWithBorderTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output size ignores outWidth and outHeight. A 300×200 source gives a 200×200 result,
        // and x = 50 with y = 0 crops 50 pixels from each side.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The shader draws the source from the canvas origin, so translating by (-x, -y) moves the
        // centered square under the circle. A square source needs no matrix.
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        canvas.drawCircle(radius, radius, radius, paint);

        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke straddles its path, so the radius is pulled in by half the width to keep
            // the ring inside the bitmap. Size 200 with borderWidth 4 gives radius 98 and a ring
            // from 96 to 100.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircleWithBorderTransform)) {
            return false;
        }
        CircleWithBorderTransform other = (CircleWithBorderTransform) o;
        // Transforms with equal width and color count as interchangeable, so Glide may reuse the
        // cached result of one for the other.
        return borderWidth == other.borderWidth && borderColor == other.borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + borderWidth * 31 + borderColor * 17;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Both ints go into 8 bytes, so a change to either setting changes the disk cache key.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
