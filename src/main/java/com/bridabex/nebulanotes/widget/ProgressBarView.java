/*
 * Draws a horizontal bar with round ends: a full-width track, then a fill over it whose width is
 * the stored percentage of the view width. setProgress clamps the value and requests a redraw.
 * onMeasure supplies a 4dp default height unless the parent sets an exact one.
 */
package com.bridabex.nebulanotes.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;

/**
 * 横向圆角进度条，进度 0-100
 */
public class ProgressBarView extends View {
    private static final float DEFAULT_HEIGHT_DP = 4;

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Percentage from 0 to 100, kept in range by setProgress; it starts at 0, so the fill is empty
     * until set.
     */
    private float progress;

    public ProgressBarView(Context context) {
        this(context, null);
    }

    public ProgressBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backPaint.setColor(ContextCompat.getColor(context, R.color.color_cloud_file_progress_back));
        innerPaint.setColor(ContextCompat.getColor(context, R.color.color_cloud_file_progress_inner));
    }

    public void setProgress(float progress) {
        // Clamped before storing: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts 4dp to pixels with rounding; at density 2.75 that is 4 * 2.75 + 0.5 = 11.5,
        // truncated to 11.
        int defaultHeight = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        // Width follows the parent's spec. resolveSize keeps the default height when unspecified,
        // caps it at an AT_MOST limit, and replaces it under EXACTLY.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height makes both ends of the track and the fill fully round.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backPaint);
        // The same rect is reused and only its right edge moves, so the fill shares the track's
        // left, top and bottom. A 200px wide view at progress 30 fills up to x = 60.
        rect.right = getWidth() * progress / 100f;
        canvas.drawRoundRect(rect, radius, radius, innerPaint);
    }
}
