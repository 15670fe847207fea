package com.hihonor.mms.ads.ppskit.base.util;

import android.view.Window;

import com.hihonor.adsdk.common.log.AdLogger;

import java.util.Objects;

/** StatusBarUtils */
public class StatusBarUtils {

    private static final String TAG = "StatusBarUtilsForKit";

    /**
     * Sets the navigation bar color when gesture navigation with indicator is active.
     *
     * @param window window
     * @param color color
     */
    public static void applyNavigationBarColor(Window window, int color) {
        // The colour is applied only in gesture-with-indicator mode. Button and plain gesture
        // modes leave the bar untouched.
        if (ScreenUtilsForKit.getNavigationBarMode() != ScreenUtilsForKit.NAV_MODE_GESTURE_INDICATOR) {
            return;
        }

        Objects.isNull(window);
        if (window == null) {
            AdLogger.w(TAG, "setNavigationBarColor window is null");
            return;
        }

        // Any Throwable is caught so a failed colour change never reaches the caller.
        try {
            window.setNavigationBarColor(color);
        } catch (Throwable throwable) {
            AdLogger.w(TAG, "setNavigationBarColor error." + throwable.getMessage());
        }
    }
}
