/*
 * Draws a page indicator for the barteksc PDFView: a rounded dark pill showing "current/total",
 * pinned to the top-right of the FrameLayout that holds the PDFView. PDFView drives it through
 * ScrollHandle: setupLayout adds it to the parent, setPageNum runs on page changes, and
 * destroyLayout removes it. Visibility rests on the isVisible flag and a main-looper Handler that
 * posts hideRunnable. Each page change fades the pill in and restarts a two-second hide timer, and
 * a tap toggles it. show and hideWithAnimation do nothing while isAttachedToWindow is false, and
 * detaching drops any pending hide.
 */
package com.bridabex.nebulanotes.util.folder.doc;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

/**
 * 自定义PDF滚动句柄
 * 显示当前页码和总页数，支持自动隐藏/显示功能
 */
public class PdfScrollHandle extends LinearLayout implements ScrollHandle {

    // 配置参数
    private static final int TEXT_SIZE_SP = 12;
    private static final int BACKGROUND_COLOR = 0xE61A1A1A; // 半透明深灰色
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int CORNER_RADIUS_DP = 8;
    private static final int HORIZONTAL_PADDING_DP = 12;
    private static final int VERTICAL_PADDING_DP = 8;
    private static final int MARGIN_TOP_DP = 12;
    private static final int MARGIN_RIGHT_DP = 8;
    /**
     * In milliseconds. show, hideDelayed and resetAutoHide always use this value; setAutoHideDelay
     * only schedules one timer with a different delay.
     */
    private static final long AUTO_HIDE_DELAY = 2000; // 2秒后自动隐藏
    private static final int FADE_DURATION = 300; // 渐变动画时长

    // 视图组件
    private TextView pageText;
    private PDFView pdfView;
    /**
     * Bound to the main looper, so hideRunnable always runs on the UI thread whatever thread posts
     * it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks can cancel exactly the pending hide.
     */
    private Runnable hideRunnable;
    /**
     * Set true when the fade-in starts and false when the fade-out starts, so a page change during
     * a fade-out shows the handle again.
     */
    private boolean isVisible = false;
    /**
     * Tracks window attachment; show and hideWithAnimation return early while it is false.
     */
    private boolean isAttachedToWindow = false;

    public PdfScrollHandle(Context context) {
        super(context);
        // All three constructors end in the same init.
        init(context);
    }

    public PdfScrollHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PdfScrollHandle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化视图
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Clickable, so the view takes taps and the toggle listener below runs.
        setClickable(true);
        setFocusable(true);

        // 创建背景
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setColor(BACKGROUND_COLOR);
        bgDrawable.setCornerRadius(dp2px(CORNER_RADIUS_DP));
        setBackground(bgDrawable);

        // 创建页码文本
        pageText = new TextView(context);
        pageText.setGravity(Gravity.CENTER);
        pageText.setTextColor(TEXT_COLOR);
        pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        pageText.setIncludeFontPadding(false);
        // A placeholder until the first setPageNum call.
        pageText.setText("1/1");
        pageText.setSingleLine(true);

        // 设置内边距
        int hPadding = dp2px(HORIZONTAL_PADDING_DP);
        int vPadding = dp2px(VERTICAL_PADDING_DP);
        pageText.setPadding(hPadding, vPadding, hPadding, vPadding);

        // 添加到布局
        addView(pageText);

        // 设置布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // These are FrameLayout params because setupLayout only ever adds the handle to a
        // FrameLayout.
        params.gravity = Gravity.END | Gravity.TOP;
        params.topMargin = dp2px(MARGIN_TOP_DP);
        params.rightMargin = dp2px(MARGIN_RIGHT_DP);
        setLayoutParams(params);

        // 初始状态隐藏
        setVisibility(GONE);
        // Starts both gone and fully transparent; show restores visibility and alpha together.
        setAlpha(0f);

        // 单击显示/隐藏
        setOnClickListener(v -> {
            // Same toggle logic as toggle().
            if (isVisible) {
                hide();
            } else {
                show();
            }
        });

        // 在指定延迟后隐藏
        hideRunnable = this::hideWithAnimation;
    }

    // ===================== 生命周期方法 =====================
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;
        // Drops any pending hide so hideRunnable cannot fire after detach.
        handler.removeCallbacksAndMessages(null);
    }
    // ===================== 核心接口实现 =====================

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        // Only a FrameLayout parent is supported. Otherwise pdfView is still stored but the handle
        // is never added, so it never attaches and show stays a no-op.
        if (pdfView != null && pdfView.getParent() instanceof FrameLayout) {
            FrameLayout parent = (FrameLayout) pdfView.getParent();

            // 先从原父布局移除，再添加到 PDFView 的父布局
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            parent.addView(this);
            // Raises the handle so it draws above the PDFView, which was added to the parent
            // earlier.
            bringToFront();

            // 初始设置为隐藏
            setVisibility(GONE);
            setAlpha(0f);
            isVisible = false;
        }
    }

    @Override
    public void destroyLayout() {
        handler.removeCallbacksAndMessages(null);
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        pdfView = null;
        // Cleared directly as well as by onDetachedFromWindow, so later show or hide calls return
        // early.
        isAttachedToWindow = false;
    }

    @Override
    public void setPageNum(int pageNum) {
        if (pdfView != null && pdfView.getPageCount() > 0) {
            // PDFView pages are zero-based; pageNum 0 in a 10-page document shows "1/10".
            int current = pageNum + 1;
            int total = pdfView.getPageCount();
            String text = current + "/" + total;
            pageText.setText(text);

            // 自动显示
            if (!isVisible) {
                // show posts a hide timer; resetAutoHide then cancels it and posts a fresh one, so
                // the two-second countdown restarts on every page change.
                show();
            }

            // 重置自动隐藏计时器
            resetAutoHide();
        } else if (pageNum >= 0) {
            // 简单模式
            pageText.setText(String.valueOf(pageNum + 1));
        }
    }

    @Override
    public void setScroll(float position) {
        // 不需要处理滚动位置
    }

    @Override
    public boolean shown() {
        // Turns false as soon as a fade-out begins, not when it ends.
        return isVisible;
    }

    // ===================== 显示/隐藏控制 =====================

    /**
     * 显示页码（带渐变动画）
     */
    @Override
    public void show() {
        if (!isAttachedToWindow || isVisible) return;

        // Cancels any earlier hide before posting a new one, so only one timer is pending.
        handler.removeCallbacks(hideRunnable);
        setVisibility(VISIBLE);

        // 渐变显示动画
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(FADE_DURATION);
        // FillAfter plus setAlpha(1) keeps the view opaque after the animation; init had set alpha
        // to 0.
        fadeIn.setFillAfter(true);
        startAnimation(fadeIn);
        setAlpha(1f);

        isVisible = true;

        // 设置自动隐藏
        handler.postDelayed(hideRunnable, AUTO_HIDE_DELAY);
    }

    /**
     * 隐藏页码（带渐变动画）
     */
    @Override
    public void hide() {
        hideWithAnimation();
    }

    /**
     * 延迟隐藏
     */
    @Override
    public void hideDelayed() {
        // Does not cancel an earlier timer, so repeated calls can queue several hides. The extra
        // ones return early once isVisible is false.
        handler.postDelayed(hideRunnable, AUTO_HIDE_DELAY);
    }

    /**
     * 执行隐藏动画
     */
    private void hideWithAnimation() {
        if (!isAttachedToWindow || !isVisible) return;
        isVisible = false;

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(FADE_DURATION);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A show during the fade sets isVisible back to true, and this check then keeps
                // the view from being set to GONE.
                if (isAttachedToWindow && !isVisible) {
                    setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // 动画重复
            }
        });

        startAnimation(fadeOut);
    }

    /**
     * 重置自动隐藏计时器
     */
    private void resetAutoHide() {
        // When the handle is hidden, this only cancels the timer.
        handler.removeCallbacks(hideRunnable);
        if (isVisible) {
            handler.postDelayed(hideRunnable, AUTO_HIDE_DELAY);
        }
    }

    // ===================== 工具方法 =====================

    private int dp2px(float dp) {
        // Truncates toward zero; for example, 12dp at density 2.625 is 31.5 and becomes 31 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getContext().getResources().getDisplayMetrics()
        );
    }

    // ===================== 公共配置方法 =====================

    /**
     * 设置背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Recolors the GradientDrawable set in init instead of replacing it, so the rounded
        // corners stay.
        GradientDrawable bg = (GradientDrawable) getBackground();
        if (bg != null) {
            bg.setColor(color);
        }
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int color) {
        pageText.setTextColor(color);
    }

    /**
     * 设置自动隐藏延迟时间
     */
    public void setAutoHideDelay(long delayMs) {
        // A delay of zero or less just cancels the timer. A positive delay applies only to this
        // one timer; the next show or page change goes back to AUTO_HIDE_DELAY.
        handler.removeCallbacks(hideRunnable);
        if (delayMs > 0 && isVisible) {
            handler.postDelayed(hideRunnable, delayMs);
        }
    }

    /**
     * 手动显示（供外部调用）
     */
    public void showManual() {
        show();
    }

    /**
     * 手动隐藏（供外部调用）
     */
    public void hideManual() {
        hide();
    }

    /**
     * 切换显示状态
     */
    public void toggle() {
        // Same logic as the tap listener in init.
        if (isVisible) {
            hide();
        } else {
            show();
        }
    }
}
