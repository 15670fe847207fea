/*
 * Lets a container be dragged up or down by touch, moving at half the finger's speed and capped at
 * half the screen height either way, then animates it back to its resting position on release.
 * onTouchEvent accumulates the offset in mCurrentY, updateViewPosition applies it as translationY,
 * and snapBackWithVelocity animates mCurrentY to zero. A new touch cancels that animation, so the
 * drag resumes from wherever the view stopped.
 */
package com.bridabex.nebulanotes.widget.dragable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * 可拖动视图：在垂直方向上实现带阻尼的拖动效果。
 * <p>
 * 特性：
 * - 支持在垂直方向上拖动，并在松手后回弹到初始位置。
 */
public class DraggableView extends FrameLayout {
    private static final float MAX_DRAG = 0.5f;// 最大拖动距离 (50%屏幕高度)
    private static final float DRAGGING_FRICTION = 0.5f;// 拖动阻尼

    // 拖动状态相关
    private float mInitialY;
    private float mCurrentY = 0.f;
    private boolean mIsDragging = false;
    private ValueAnimator mSnapBackAnimator;

    public DraggableView(Context context) {
        super(context);
    }

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every branch returns true, so once a down reaches this view, it keeps the rest of the
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始坐标，开始拖拽
                mInitialY = event.getRawY();
                mIsDragging = true;
                if (mSnapBackAnimator != null) {
                    mSnapBackAnimator.cancel();
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    // 计算位移并应用阻尼
                    float dy = event.getRawY() - mInitialY;
                    // Movement is added per event and halved: a 40px finger move shifts the view
                    // 20px. On a 2000px-high screen the offset is then clamped to ±1000px.
                    mCurrentY += dy * DRAGGING_FRICTION;

                    // 设置偏移量限制
                    float maxDrag = getScreenHeight() * MAX_DRAG;
                    mCurrentY = Math.max(-maxDrag, Math.min(mCurrentY, maxDrag));

                    // 更新视图位置
                    updateViewPosition();

                    // 更新初始位置为当前触摸点
                    mInitialY = event.getRawY();
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手后执行回弹动画
                mIsDragging = false;
                snapBackWithVelocity();
                return true;
        }
        return true;
    }

    /**
     * 更新视图的垂直偏移
     */
    private void updateViewPosition() {
        setTranslationY(mCurrentY);
    }

    // 使用带有物理特性的回弹动画
    private void snapBackWithVelocity() {
        // Runs 350ms from the current offset back to 0 and writes each frame into mCurrentY, so a
        // cancelled animation leaves the offset where it stopped.
        ValueAnimator animator = ValueAnimator.ofFloat(mCurrentY, 0f);
        animator.setDuration(350L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(anim -> {
            mCurrentY = (float) anim.getAnimatedValue();
            updateViewPosition();
        });
        mSnapBackAnimator = animator;
        animator.start();
    }

    /**
     * 获取屏幕高度
     *
     * @return 当前设备屏幕的像素高度
     */
    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
