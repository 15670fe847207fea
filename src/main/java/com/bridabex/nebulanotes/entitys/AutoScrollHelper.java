/*
 * Scrolls a RecyclerView with a LinearLayoutManager a short, eased distance after its content
 * grows, so a growing last item stays in view. Callers call recordPreUpdateState before changing
 * the adapter's data and scheduleAutoScroll after it. The delayed runnable then compares the last
 * item's new bottom with the recorded one and scrolls by the difference, capped at MAX_SCROLL. All
 * posting happens on the main looper, and release drops any pending check.
 */
package com.bridabex.nebulanotes.entitys;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoScrollHelper {
    private static final int MIN_SCROLL = 3;
    private static final int MAX_SCROLL = 80;
    private static final int SCROLL_DELAY = 30;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last item's bottom edge in pixels before the update; 0 when that item had no view, for
     * example when it was off screen.
     */
    private int preUpdateBottom = 0;

    public AutoScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) lm;
        } else {
            throw new IllegalArgumentException("仅支持LinearLayoutManager");
        }
    }

    /** 更新前调用：记录更新前状态 */
    public void recordPreUpdateState() {
        // Requires an adapter to be set already, because getAdapter is not null-checked here. On
        // an empty list, lastItemPos is -1, no view is found, and the recorded bottom becomes 0.
        int lastItemPos = recyclerView.getAdapter().getItemCount() - 1;
        View lastItemView = layoutManager.findViewByPosition(lastItemPos);
        preUpdateBottom = lastItemView != null ? lastItemView.getBottom() : 0;
    }

    /** 更新后调用：触发自动滚动 */
    public void scheduleAutoScroll() {
        // Removing every pending message first means rapid successive updates lead to one check,
        // 30 ms after the last call.
        handler.removeCallbacksAndMessages(null); // 清除旧检查
        handler.postDelayed(scrollCheckRunnable, SCROLL_DELAY);
    }

    private final Runnable scrollCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // 确保RecyclerView静止且已设置Adapter
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                    || recyclerView.getAdapter() == null) {
                return;
            }

            // 计算新增内容高度
            int newCount = recyclerView.getAdapter().getItemCount();
            int newLastPos = newCount - 1;
            // 仅当最后一个Item可见时滚动
            if (layoutManager.findLastVisibleItemPosition() == newLastPos){
                View newLastItem = layoutManager.findViewByPosition(newLastPos);
                if (newLastItem == null) return;

                int newBottom = newLastItem.getBottom();
                // Example: a bottom of 900 before and 1000 after gives 100, which is then capped
                // at 80. If the bottom was recorded as 0, the whole new bottom counts as growth.
                int scrollAmount  = newBottom - preUpdateBottom;

                // Growth of 3 px or less is ignored. newBottom must also exceed the view's height,
                // so nothing scrolls while the last item still fits inside the visible area.
                if (scrollAmount > MIN_SCROLL && newBottom > recyclerView.getHeight()) {
                    // 限制最大滚动距离
                    scrollAmount = Math.min(scrollAmount, MAX_SCROLL);
                    recyclerView.smoothScrollBy(
                            0,
                            scrollAmount,
                            new AccelerateDecelerateInterpolator(),
                            250
                    );
                }
            }
        }
    };

    /**
     * Call this when the RecyclerView goes away so a queued check does not run against it later.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
