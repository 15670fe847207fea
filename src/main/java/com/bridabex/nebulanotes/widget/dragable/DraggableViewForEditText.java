/*
 * Wraps a ScrollView holding an EditText and lets the user drag the whole block vertically, at 0.3
 * of the finger's movement and capped at half the screen height, then animates it back on release.
 * On each down, onInterceptTouchEvent decides whether a drag may be taken. Once the finger passes
 * the touch slop in a direction the ScrollView can no longer scroll, it takes the gesture, and
 * onTouchEvent moves the view and snaps it back. Touches over an EditText with selected text are
 * left to the field, and starting a drag hides the keyboard and clears the field's focus. A global
 * layout listener, registered while the view is attached, tracks keyboard visibility.
 */
package com.bridabex.nebulanotes.widget.dragable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * 可拖动视图：在垂直方向上实现带阻尼的拖动效果。
 * <p>
 * 特性：
 * - 支持在垂直方向上拖动，并在松手后回弹到初始位置。
 */
public class DraggableViewForEditText extends FrameLayout {
    private static final float DRAGGING_FRICTION = 0.3f;// 拖动阻尼
    private static final long CLICK_TIMEOUT = 200;// ms

    // 拖动状态相关
    private float mInitialY;
    private float mCurrentY = 0.f;
    private boolean mIsDragging = false;
    private boolean mShouldIntercept = false;
    private ScrollView mScrollView;
    private EditText mEditText;
    /**
     * Scaled system distance a finger must move before a drag can begin.
     */
    private int mTouchSlop;
    private float mInitialScrollY; // 初始滚动位置
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    private ValueAnimator mSnapBackAnimator;

    // 拖动状态相关
    private boolean mIsKeyboardVisible = false; // 键盘是否可见
    private long mDownTime; // ACTION_DOWN 事件的时间
    /**
     * True from a down until a drag starts; a quick release while it is still true is treated as a
     * tap.
     */
    private boolean mIsClick; // 是否为点击事件

    public DraggableViewForEditText(Context context) {
        super(context);
        init(context);
    }

    public DraggableViewForEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DraggableViewForEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化方法：设置触摸阈值并监听键盘显示状态。
     *
     * @param context 上下文
     */
    private void init(Context context) {
        // 设置触摸阈值
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The listener is only created here. It is added to the view tree in onAttachedToWindow
        // and removed in onDetachedFromWindow.
        setupKeyboardListener();
    }

    /**
     * 当视图布局加载完毕时，查找子视图 ScrollView 和 EditText。
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child lookup happens once, after inflation from XML, so views added later, or a view
        // built in code, are not searched.
        findChildViews();
    }

    /**
     * 查找子视图中的指定的 ScrollView 和 EditText。
     */
    private void findChildViews() {
        // Only a direct ScrollView child is found, and only EditTexts that are direct children of
        // the ScrollView's first child. When there are several, the last one wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ScrollView) {
                mScrollView = (ScrollView) child;
                Log.d("DraggableViewForEditText", "ScrollView found.");

                if (mScrollView.getChildCount() > 0 && mScrollView.getChildAt(0) instanceof ViewGroup) {
                    ViewGroup scrollViewChild = (ViewGroup) mScrollView.getChildAt(0);
                    for (int j = 0; j < scrollViewChild.getChildCount(); j++) {
                        View scrollViewChildView = scrollViewChild.getChildAt(j);
                        if (scrollViewChildView instanceof EditText) {
                            mEditText = (EditText) scrollViewChildView;
                            Log.d("DraggableViewForEditText", "EditText found.");
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mGlobalLayoutListener != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // isAlive is checked because calling remove on an observer that is no longer alive throws.
        if (mGlobalLayoutListener != null && getViewTreeObserver().isAlive()) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始触摸位置和滚动位置
                mInitialY = ev.getRawY();
                mDownTime = System.currentTimeMillis();
                mIsClick = true;
                // 初始化初始滚动位置
                mInitialScrollY = getCurrentScrollY();
                // Returns false on the down so children still receive it; only the decision on
                // whether a later drag may be taken is stored.
                mShouldIntercept = shouldInterceptDrag(ev);
                return false;

            case MotionEvent.ACTION_MOVE:
                // Nothing is intercepted when the down ruled out a drag or the tap state has
                // already ended.
                if (!mShouldIntercept || !mIsClick) return false;

                if (mIsClick) {
                    float currentY = ev.getRawY();
                    float deltaY = currentY - mInitialY;
                    // Crossing the slop counts only if the ScrollView cannot scroll further that
                    // way; a downward move needs it at the top. Returning true takes the gesture
                    // from the child. Because mInitialY still holds the down point, the first move
                    // handled in onTouchEvent applies the whole distance since the down, times
                    // 0.3.
                    if (Math.abs(deltaY) > mTouchSlop) {
                        boolean canDrag = shouldStartDrag(deltaY);
                        if (canDrag) {
                            mIsDragging = true;
                            if (mSnapBackAnimator != null) {
                                mSnapBackAnimator.cancel();
                            }
                            mIsClick = false;
                            if (mIsKeyboardVisible) {
                                hideKeyboard();
                            }
                            if (mEditText != null && mEditText.isFocused()) {
                                mEditText.clearFocus();
                            }
                            return true;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that a gesture which never started dragging leaves no state behind.
                mShouldIntercept = false;
                mIsDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 若不应拦截此事件，直接交给父类处理
        if (!mShouldIntercept) return super.onTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始触摸位置和开始时间
                mInitialY = ev.getRawY();
                mDownTime = System.currentTimeMillis();
                mIsClick = true;
                return true;

            case MotionEvent.ACTION_MOVE:
                // Drag detection is repeated here for gestures that never went through
                // interception, such as a down on empty space of this view. Until a drag starts,
                // moves are consumed without moving anything.
                if (!mIsDragging) {
                    // 检查是否满足拖动条件
                    float deltaY = ev.getRawY() - mInitialY;
                    if (Math.abs(deltaY) > mTouchSlop) {
                        boolean canDrag = shouldStartDrag(deltaY);
                        if (canDrag) {
                            mIsDragging = true;
                            if (mSnapBackAnimator != null) {
                                mSnapBackAnimator.cancel();
                            }
                            mIsClick = false;
                            // 隐藏键盘
                            if (mIsKeyboardVisible) {
                                hideKeyboard();
                            }
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }

                if (mIsDragging) {
                    // 计算位移并应用阻尼
                    float deltaY = ev.getRawY() - mInitialY;
                    // Example: a 50px move since the last event adds 15px, and on a 2000px-high
                    // screen the offset stays within ±1000px.
                    mCurrentY += deltaY * DRAGGING_FRICTION;

                    // 设置偏移量限制
                    float maxDrag = getScreenHeight() * 0.5f;
                    mCurrentY = Math.max(-maxDrag, Math.min(mCurrentY, maxDrag));

                    // 更新视图位置
                    updateViewPosition();

                    // 更新初始位置为当前触摸点
                    mInitialY = ev.getRawY();
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long upTime = System.currentTimeMillis();
                long pressDuration = upTime - mDownTime;

                // A release or cancel within 200ms of the down, with no drag, returns false and
                // skips the snap-back. A longer press with no drag still runs the snap-back from
                // the current offset, normally 0.
                if (mIsClick && pressDuration < CLICK_TIMEOUT) {
                    // 重置点击标志
                    mIsClick = false;
                    return false;
                }
                // 松手后执行回弹动画
                mIsDragging = false;
                mShouldIntercept = false;
                snapBackWithVelocity();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 判断是否应拦截拖动事件。
     *
     * @param ev 当前的 MotionEvent
     * @return 若应拦截拖动事件，则返回 true；否则返回 false
     */
    private boolean shouldInterceptDrag(MotionEvent ev) {
        // A drag already in progress keeps interception on. Over the EditText, interception is
        // allowed only for an empty selection; anywhere else it is always allowed.
        if (mIsDragging) {
            return true;
        }

        // 如果触摸点在 EditText 内部
        if (mEditText != null && isTouchOverEditText(ev)) {
            // 获取当前选择范围
            SelectionRange selection = getSelectionRange();
            // 没有文本被选中时拦截，有文本被选中则不拦截
            return selection.start == selection.end;
        }

        // 触摸点不在 EditText 内，则拦截
        return true;
    }


    /**
     * 判断是否满足拖动触发条件，即当前应处于顶部或底部，且继续拖动不会反向滚动。
     *
     * @param deltaY 拖动的垂直距离
     * @return 若满足拖动条件，则返回 true；否则返回 false
     */
    private boolean shouldStartDrag(float deltaY) {
        // Without a ScrollView, dragging is allowed in both directions. For negative deltaY the
        // content must be scrolled to its end: 1500px of content in a 1000px viewport needs
        // scrollY ≥ 500.
        if (mScrollView == null) {
            return true;
        }

        if (deltaY > 0) {
            // 向下拖动，只有在ScrollView已经滚动到顶部时才触发
            // ScrollView.getScrollY() == 0 表示已滚动到顶部，不能再向上滚动
            return mScrollView.getScrollY() <= 0;
        } else {
            // 向上拖动，只有在ScrollView滚动到底部时才触发
            View child = mScrollView.getChildAt(0);
            // A ScrollView without a child never allows an upward drag.
            if (child == null) return false;

            // 当 ScrollView.getScrollY() >= child.getHeight() - ScrollView.getHeight()
            // 表示已经滚动到底部，不能再向下滚动
            return mScrollView.getScrollY() >= (child.getHeight() - mScrollView.getHeight());
        }
    }


    /**
     * 判断触摸事件是否在 EditText 区域内。
     *
     * @param ev 当前的 MotionEvent
     * @return 若触摸点在 EditText 内，则返回 true；否则返回 false
     */
    private boolean isTouchOverEditText(MotionEvent ev) {
        if (mEditText == null) return false;

        int[] location = new int[2];
        mEditText.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();

        // Compares raw screen coordinates with the field's on-screen bounds, edges included.
        return x >= location[0] && x <= location[0] + mEditText.getWidth() &&
                y >= location[1] && y <= location[1] + mEditText.getHeight();
    }

    /**
     * 更新视图的垂直偏移。
     */
    private void updateViewPosition() {
        // While a drag is active, every frame clears the field's focus. During the snap-back
        // mIsDragging is false, so focus is left alone.
        setTranslationY(mCurrentY);
        // 当移动时字段时，如果字段处于被选中，则不显示光标，也不弹出键盘
        if (mEditText != null && mIsDragging && mEditText.isFocused()) {
            mEditText.clearFocus();
        }
    }

    /**
     * 使用带有物理特性的回弹动画。
     */
    private void snapBackWithVelocity() {
        ValueAnimator animator = ValueAnimator.ofFloat(mCurrentY, 0f);
        // Kept so that the next drag start can cancel it; a new touch alone does not stop it until
        // a drag actually begins, and cancelling leaves mCurrentY at the last animated value.
        mSnapBackAnimator = animator;
        animator.setDuration(350L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(anim -> {
            mCurrentY = (float) anim.getAnimatedValue();
            updateViewPosition();
        });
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

    private void hideKeyboard() {
        if (mEditText != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                // The flag is cleared at once rather than waiting for the next layout pass.
                mIsKeyboardVisible = false;
            }
        }
    }

    // 获取当前滚动位置的方法
    private int getCurrentScrollY() {
        if (mScrollView != null) {
            return mScrollView.getScrollY();
        }
        return 0;
    }

    private static class SelectionRange {
        final int start;
        final int end;

        SelectionRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    private SelectionRange getSelectionRange() {
        if (mEditText == null) {
            // With no field the range is empty, which counts as no selection.
            return new SelectionRange(0, 0);
        }
        // getSelectionStart and getSelectionEnd return -1 when there is no selection. Clamping
        // turns (-1, -1) into (0, 0), an empty range, so such a touch is still interceptable.
        int selectionStart = mEditText.getSelectionStart();
        int selectionEnd = mEditText.getSelectionEnd();

        // 确保 start 和 end 不为负值
        selectionStart = Math.max(0, selectionStart);
        selectionEnd = Math.max(0, selectionEnd);

        return new SelectionRange(selectionStart, selectionEnd);
    }

    private void setupKeyboardListener() {
        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Rectangle reused on every layout pass to receive the visible display frame.
            private final Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                View rootView = getRootView();
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getHeight();
                // Keyboard height is the root height minus the visible frame's bottom. With a
                // 2000px root, a bottom of 1200 gives 800 > 300, so the keyboard counts as
                // visible; a bottom of 1950 gives 50, so it counts as hidden.
                int keypadHeight = screenHeight - r.bottom;

                // 判断键盘是否弹出
                mIsKeyboardVisible = keypadHeight > screenHeight * 0.15;
            }
        };
    }

}
