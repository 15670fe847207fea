// Stand-in for PhotoView (zoomable ImageView): the drawable is fitted in the view (fit centre),
// then scaled between the minimum and maximum scale by pinch, double tap or setScale, and moved
// by dragging while zoomed.
package com.github.chrisbanes.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private boolean zoomable = true;
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        // There is no fling: the photo stops when the finger lifts, unlike PhotoView, which lets
        // it glide on.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!zoomable || getScale() <= MIN_SCALE) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) {
                    return false;
                }
                float scale = getScale();
                setScale(scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE, true);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            suppMatrix.reset();
            applyMatrix();
        }
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /** Replaces the built-in double tap zoom (and single tap handling) with this listener. */
    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    /**
     * The three limits are fixed constants here, while PhotoView lets the app change them with
     * setMinimumScale, setMediumScale and setMaximumScale.
     */
    public float getMinimumScale() {
        return MIN_SCALE;
    }

    public float getMediumScale() {
        return MID_SCALE;
    }

    public float getMaximumScale() {
        return MAX_SCALE;
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /** Zooms to scale around the view's centre, animated when animate is true. */
    public void setScale(float scale, boolean animate) {
        // A scale outside the limits is clamped here, while PhotoView throws
        // IllegalArgumentException for it.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        float px = getWidth() / 2f;
        float py = getHeight() / 2f;
        if (!animate) {
            zoomTo(target, px, py);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(getScale(), target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> zoomTo((float) a.getAnimatedValue(), px, py));
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void zoomTo(float scale, float px, float py) {
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, px, py);
        applyMatrix();
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // the constructor of ImageView may set a drawable before the matrices exist
        if (baseMatrix == null || drawable == null) {
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        if (viewWidth > 0 && viewHeight > 0 && width > 0 && height > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        suppMatrix.reset();
        applyMatrix();
    }

    /** Keeps the zoomed photo covering the view where it can, then shows base and zoom matrices combined. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = rect.width() <= viewWidth ? (viewWidth - rect.width()) / 2f - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < viewWidth ? viewWidth - rect.right : 0;
            float dy = rect.height() <= viewHeight ? (viewHeight - rect.height()) / 2f - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < viewHeight ? viewHeight - rect.bottom : 0;
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }
}
