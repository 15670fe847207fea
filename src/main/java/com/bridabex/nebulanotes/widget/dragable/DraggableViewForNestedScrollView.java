/*
 * Lets this frame be pulled vertically past the ends of an inner NestedScrollView, and springs it
 * back when the finger lifts. onInterceptTouchEvent watches each gesture and takes it over only
 * once the finger has moved beyond the touch slop toward an edge the scroll view has already
 * reached, as shouldInterceptDrag decides. From then on onTouchEvent moves the frame with damped,
 * clamped translation. mInitialY, mCurrentY, mIsDragging and mSnapAnimator are shared by both
 * paths, and on release mCurrentY is handed to an animator that eases it back to zero.
 */
package com.bridabex.nebulanotes.widget.dragable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

/**
 * 一个可拖动的FrameLayout容器，用于包装一个NestedScrollView。
 * 这个自定义视图处理垂直方向的拖动事件，并根据NestedScrollView的状态
 * 来智能地决定是处理拖动事件，还是将事件传递给内部的NestedScrollView。
 */
public class DraggableViewForNestedScrollView extends FrameLayout {
    // 常量，决定拖动时的摩擦力（阻尼）。值越小，拖动越“重”。
    private static final float DRAGGING_FRICTION = 0.5f;
    // 最大可拖动距离，相对于屏幕高度的百分比。
    private static final float MAX_DRAG = 0.5f;

    // 系统判定滚动事件的最小滑动距离阈值
    private int mTouchSlop;
    // 内部的NestedScrollView引用
    private NestedScrollView mNestedScrollView;
    // 手指按下时的初始Y坐标
    private float mInitialY;
    // 视图当前的Y轴平移距离
    private float mCurrentY = 0f;
    // 标记当前是否正在拖动
    private boolean mIsDragging = false;
    // 当前正在运行的回弹动画
    private ValueAnimator mSnapAnimator;

    public DraggableViewForNestedScrollView(Context context) {
        super(context);
        init(context);
    }

    public DraggableViewForNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DraggableViewForNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The slop is scaled to the display density, so it is in the same pixel units as the raw Y
        // coordinates compared against it.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 当布局加载完成后，查找内部的NestedScrollView
        findNestedScrollView(this);
    }

    /**
     * 递归地在视图树中查找NestedScrollView。
     */
    private void findNestedScrollView(ViewGroup parent) {
        // Searches the children depth-first. If the tree holds no NestedScrollView the field stays
        // null, and shouldInterceptDrag then claims every drag past the slop.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedScrollView) {
                mNestedScrollView = (NestedScrollView) child;
                return; // 找到后立即返回
            } else if (child instanceof ViewGroup) {
                findNestedScrollView((ViewGroup) child); // 递归查找
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because this frame's own translation shifts its
                // local coordinates while it is being dragged.
                mInitialY = event.getRawY();
                mIsDragging = false; // 按下时重置拖动状态
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) {
                    return true; // 已经确定是拖动，直接拦截
                }

                // Distance is measured from the down point, not from the previous event, so slow
                // movement adds up until it passes the slop; a positive value means the finger
                // moved down.
                float dy = event.getRawY() - mInitialY;
                // 如果移动距离足够，并且判断应该拦截此事件
                if (Math.abs(dy) > mTouchSlop && shouldInterceptDrag(dy)) {
                    // Once this is set, later moves in the same gesture are intercepted at once by
                    // the check above, without asking the scroll view again.
                    mIsDragging = true;
                    if (mSnapAnimator != null) {
                        // Cancelling a running spring-back lets the new drag continue from the
                        // offset the animation had reached, because the animation listener keeps
                        // mCurrentY in step with it.
                        mSnapAnimator.cancel();
                    }
                    // 无论向上下拖动，只要决定由自己拦截拖动，就停止 NestedScrollView 的嵌套滚动，
                    // 防止其内容滚动与本视图的拖动产生冲突。
                    if (mNestedScrollView != null) {
                        mNestedScrollView.stopNestedScroll();
                    }
                    // Returning true sends the child a cancel. The next move reaches onTouchEvent
                    // with mInitialY still at the down point, so its first step also covers the
                    // distance travelled before interception.
                    return true; // 拦截事件，后续交给 onTouchEvent 处理
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false; // 抬起或取消时也重置
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // This is reached only when no child consumed the down, such as a touch outside the
            // scroll view, so dragging starts at once without the slop test.
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getRawY();
                if (mSnapAnimator != null) {
                    mSnapAnimator.cancel();
                }
                mIsDragging = true; 
                return true;

            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging) {
                    return super.onTouchEvent(event);
                }
                float dy = event.getRawY() - mInitialY;
                // mInitialY is reset after each move, so dy is the step since the last event, and
                // only half of it is applied: a 40 px finger step moves the frame 20 px.
                mCurrentY += dy * DRAGGING_FRICTION;

                // On a display 2000 px tall, the offset is clamped to the range -1000 to 1000 px.
                float maxDragDistance = getScreenHeight() * MAX_DRAG;
                mCurrentY = Math.max(-maxDragDistance, Math.min(mCurrentY, maxDragDistance));

                updateViewPosition();
                mInitialY = event.getRawY();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                snapBackWithVelocity();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断是否应该拦截拖动事件。
     */
    private boolean shouldInterceptDrag(float dy) {
        if (mNestedScrollView == null) {
            return true; // 如果没有NestedScrollView，则总是拦截
        }

        // 如果手指向下移动（dy > 0）且已在顶部
        if (dy > 0 && mNestedScrollView.getScrollY() <= 0) {
            return true; // 拦截事件
        }

        // 如果手指向上移动（dy < 0）
        if (dy < 0) {
            // The bottom test needs the scroll view's content child. With content 3000 px tall in
            // a 1000 px viewport, the bottom is reached at scrollY 2000; content shorter than the
            // viewport makes the limit negative, so every upward drag qualifies.
            View child = mNestedScrollView.getChildAt(0);
            if (child != null) {
                // 检查是否已经滚动到底部
                boolean atBottom = mNestedScrollView.getScrollY() >= child.getHeight() - mNestedScrollView.getHeight();
                if (atBottom) {
                    return true; // 拦截事件
                }
            }
        }

        // In every other case the scroll view can still scroll in the finger's direction, so the
        // gesture is left to it.
        return false; // 不拦截事件，让子View正常滚动
    }

    private void updateViewPosition() {
        setTranslationY(mCurrentY);
    }

    private void snapBackWithVelocity() {
        // Each animation frame writes mCurrentY as well as the translation, so the field always
        // matches the position on screen.
        ValueAnimator animator = ValueAnimator.ofFloat(mCurrentY, 0f);
        animator.setDuration(350);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            mCurrentY = (float) animation.getAnimatedValue();
            updateViewPosition();
        });
        animator.start();
        mSnapAnimator = animator;
    }

    private int getScreenHeight() {
        // The base for MAX_DRAG is the display height in pixels, not this view's height.
        return getResources().getDisplayMetrics().heightPixels;
    }
}
