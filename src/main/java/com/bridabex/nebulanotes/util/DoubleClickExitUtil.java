/*
 * Implements "press back twice within two seconds to exit". shouldExitApp keeps the last press
 * time in static state shared by every caller, and callers show the tip through showExitTip when
 * it returns false.
 */
package com.bridabex.nebulanotes.util;

import android.app.Activity;

import com.bridabex.nebulanotes.widget.CustomToast;

public class DoubleClickExitUtil {

    // 双击间隔时间（毫秒）
    private static final long DOUBLE_CLICK_INTERVAL = 2000;
    // 上一次返回按钮按下时间
    private static long lastClickTime = 0;
    // 退出提示文字
    private static final String EXIT_TIP = "再按一次退出应用";

    /**
     * 检查双击事件
     * @return true：允许退出；false：拦截退出并提示
     */
    public static boolean shouldExitApp() {
        long currentTime = System.currentTimeMillis();
        // 间隔小于设定时间，允许退出
        if (currentTime - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            // Resetting to 0 makes the next press count as a first press again. For example,
            // presses at 10000 ms and 11500 ms differ by 1500, which is under 2000, so the second
            // press exits.
            lastClickTime = 0; // 重置
            return true;
        } else {
            // 首次按下，记录时间并拦截
            lastClickTime = currentTime;
            return false;
        }
    }

    /**
     * 显示退出提示
     */
    public static void showExitTip(Activity context) {
        CustomToast.show(context, EXIT_TIP);
    }

}
