/*
 * Detects whether the device uses gesture or three-button navigation, and measures the bottom
 * navigation inset. The Activity overload infers gesture mode from the window's system-gesture
 * insets. The Context overload reads the system navigation mode, first from a framework integer
 * resource and then from a secure setting. getNavModeDesc combines the Activity check with
 * getNavBarHeight into a text label.
 */
package com.bridabex.nebulanotes.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class NavModeUtil {
    /**
     * 判断当前是否为手势导航模式
     * @param activity 传入当前Activity（用于获取窗口Insets）
     * @return true=手势导航，false=三键导航
     */
    public static boolean isGestureNavigation(Activity activity) {
        // 仅Android Q（API29）及以上支持手势导航
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }

        // 获取窗口根视图的Insets
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        // Insets are null until the decor view is attached to a window, for example early in
        // onCreate, and this case is then reported as three-button mode.
        if (insets == null) {
            return false;
        }

        // 获取系统手势区域的左右Insets（手势导航下，系统会占用左右边缘区域）
        int systemGestureInsets = WindowInsetsCompat.Type.systemGestures();
        // Insets are queried once for the left edge and once for the right, both from the same
        // system-gesture type.
        int leftInset = insets.getInsets(systemGestureInsets).left;
        int rightInset = insets.getInsets(systemGestureInsets).right;

        // 手势导航模式：左右至少有一个Inset大于0（预留手势触发区域）
        // 三键导航模式：左右Inset均为0（无手势占用区域）
        return leftInset > 0 || rightInset > 0;
    }

    public static boolean isGestureNavigation(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        int resId = 0;
        try {
            resId = context.getResources().getIdentifier("config_navBarInteractionMode", "integer", "android");
            Log.d("FolderFragment", "isGestureNavigation: resId="+resId);
            // getIdentifier returns 0 when the resource is missing, which leads to the settings
            // lookup below.
            if (resId > 0) {
                int mode = context.getResources().getInteger(resId);
                Log.d("FolderFragment", "isGestureNavigation: mode="+mode);
                // Only the value 2 counts as gesture navigation. Once the resource exists, any
                // other value returns false without the setting below being consulted.
                return mode == 2;
            }
        } catch (Exception e) {
        }

        // Reached when the resource lookup returned 0 or threw; a missing setting ends in false.
        try {
            int mode = Settings.Secure.getInt(context.getContentResolver(), "navigation_mode");
            Log.d("FolderFragment", "isGestureNavigation: mode="+mode);
            return mode == 2;
        } catch (Settings.SettingNotFoundException e) {
            Log.e("FolderFragment", "isGestureNavigation: SettingNotFoundException",e);
        }
        return false;
    }



    /**
     * 获取当前导航模式的底部高度（可选）
     * @param activity 传入当前Activity
     * @return 底部导航栏/手势区域高度（px）
     */
    public static int getNavBarHeight(Activity activity) {
        // Gives the bottom of the navigation-bar inset in pixels, or 0 while insets are not yet
        // available.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        if (insets == null) {
            return 0;
        }
        // 获取系统底部Inset（三键导航=导航栏高度；手势导航=手势区域高度）
        return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
    }

    public static String getNavModeDesc(Activity activity) {
        boolean isGesture = isGestureNavigation(activity);
        int navHeight = getNavBarHeight(activity);
        // Example: gesture mode with a 48 px inset gives "手势导航，底部高度:48".
        return isGesture ? "手势导航，底部高度:" + navHeight : "三键虚拟导航，底部高度:" + navHeight;
    }
}
