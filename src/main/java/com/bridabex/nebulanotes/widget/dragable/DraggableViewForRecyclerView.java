/*
 * Lets a frame around a RecyclerView be pulled beyond the list's top or bottom, and eases it back
 * on release. Drags are recognised in two places. onInterceptTouchEvent takes a gesture from the
 * list once it passes the touch slop toward an end that shouldDrag reports as reached, and
 * onTouchEvent runs the same test for touches the list did not take. Both paths then move the
 * frame through clampY and updateViewPosition, which also turns off the list's nested scrolling
 * while the frame is displaced.
 */
package com.bridabex.nebulanotes.widget.dragable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 一个可拖动的FrameLayout容器，用于包装一个RecyclerView。
 * 该视图能智能地在拖动自身和滚动内部的RecyclerView之间切换。
 * 当RecyclerView到达顶部或底部时，它会处理拖动事件；
 * 否则，它会将事件传递给子RecyclerView进行滚动。
 */
public class DraggableViewForRecyclerView extends FrameLayout {
    // 摩擦系数，用于模拟拖动时的阻力感，值越小越“粘滞”
    private static final float DRAGGING_FRICTION = 0.5f;
    // 最大下拉/上拉范围，相对于屏幕高度的比例，防止拖动过远
    private static final float MAX_DRAG = 0.5f;
    // 回弹动画时长（毫秒）
    private static final int SNAP_BACK_DURATION = 300;
    // 滚动阈值，当RecyclerView滚动偏移量在此范围内时，视为在顶部/底部
    private static final int SCROLL_THRESHOLD = 10;

    private int mTouchSlop;           // 系统判定的“滑动”最小距离
    private RecyclerView mRecyclerView; // 内部的RecyclerView实例
    private float mInitialY;            // 手指按下时的初始Y坐标
    private float mCurrentY = 0f;       // 视图当前累计的Y轴偏移距离
    private boolean mIsDragging = false;// 标记当前是否正在执行拖动操作
    private ValueAnimator mSnapBackAnimator; // 当前的回弹动画

    public DraggableViewForRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public DraggableViewForRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DraggableViewForRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 获取第一个子View作为RecyclerView
        if (getChildCount() > 0 && getChildAt(0) instanceof RecyclerView) {
            // Only the first direct child is checked. Any other layout leaves mRecyclerView null,
            // and shouldDrag then allows every drag.
            mRecyclerView = (RecyclerView) getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getRawY();
                // Returning false leaves the down with the list. mIsDragging is not cleared here;
                // the up or cancel that ended the previous gesture clears it.
                return false;

            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) return true;

                // Measured from the down point, so small moves add up until the slop is exceeded.
                float dy = event.getRawY() - mInitialY;
                // 如果移动距离超过阈值，并且满足拖动条件，则拦截事件
                if (Math.abs(dy) > mTouchSlop && shouldDrag(dy)) {
                    mIsDragging = true;
                    if (mSnapBackAnimator != null) mSnapBackAnimator.cancel();
                    if (mRecyclerView != null) {
                        // Stops any fling so the list does not keep scrolling under the moving
                        // frame.
                        mRecyclerView.stopScroll(); // 停止RecyclerView的惯性滚动
                    }
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getRawY();
                // This is reached when no child consumed the down; returning true keeps the rest
                // of the gesture coming to this method.
                return true;

            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - mInitialY;
                if (!mIsDragging) {
                    // Until the slop and edge tests pass, mInitialY stays at the down point and
                    // the move goes to the default handling.
                    if (Math.abs(dy) <= mTouchSlop || !shouldDrag(dy)) return super.onTouchEvent(event);
                    mIsDragging = true;
                    if (mSnapBackAnimator != null) mSnapBackAnimator.cancel();
                }
                // Once a drag has started, mInitialY is reset on every move, so dy is the step
                // since the last event: a 30 px step adds 15 px before clamping.
                mCurrentY = clampY(mCurrentY + dy * DRAGGING_FRICTION);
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
     * 判断是否应该触发拖动操作。
     * @param dy Y轴移动的差值
     * @return 如果应该拖动则返回true，否则返回false（事件应传递给RecyclerView）
     */
    private boolean shouldDrag(float dy) {
        if (mRecyclerView == null) return true;

        int verticalScrollOffset = mRecyclerView.computeVerticalScrollOffset();
        int verticalScrollRange = mRecyclerView.computeVerticalScrollRange();
        int verticalScrollExtent = mRecyclerView.computeVerticalScrollExtent();

        // 判断是否滚动到顶部或底部，允许SCROLL_THRESHOLD的误差
        boolean atTop = verticalScrollOffset <= SCROLL_THRESHOLD;
        // With range 5000 and extent 1000, offset 3995 gives 4995, which meets the limit of 4990,
        // so the list counts as at the bottom; any offset up to 10 counts as the top.
        boolean atBottom = verticalScrollOffset + verticalScrollExtent >= verticalScrollRange - SCROLL_THRESHOLD;

        // 手指向下移动（dy > 0）且在顶部，或者
        // 手指向上移动（dy < 0）且在底部，则触发拖动
        return (dy > 0 && atTop) || (dy < 0 && atBottom);
    }

    // 限制Y轴偏移的范围
    private float clampY(float y) {
        // On a screen 2000 px tall, the offset stays within -1000 to 1000.
        float max = getScreenHeight() * MAX_DRAG;
        return Math.max(-max, Math.min(y, max));
    }

    private void updateViewPosition() {
        setTranslationY(mCurrentY); // 更新视图位置
        if (mRecyclerView != null) {
            // Nested scrolling comes back on only when the offset is exactly zero, which the
            // spring-back reaches on its final frame.
            mRecyclerView.setNestedScrollingEnabled(mCurrentY == 0); // 拖动时暂时禁用RecyclerView的嵌套滚动，防止冲突
        }
    }

    // 执行回弹动画
    private void snapBackWithVelocity() {
        // The animation always starts from the current offset, so a short pull and a long one both
        // take the same 300 ms to return.
        ValueAnimator anim = ValueAnimator.ofFloat(mCurrentY, 0f);
        anim.setDuration(SNAP_BACK_DURATION);
        // 使用加速减速插值器，使回弹动画更自然
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(a -> {
            mCurrentY = (float) a.getAnimatedValue();
            updateViewPosition();
        });
        // The animator is stored before it starts, so a drag that begins during the animation can
        // cancel it.
        mSnapBackAnimator = anim;
        anim.start();
    }

    // 获取屏幕高度
    private int getScreenHeight() {
        // The base for MAX_DRAG is the display height in pixels.
        return getResources().getDisplayMetrics().heightPixels;
    }
}
