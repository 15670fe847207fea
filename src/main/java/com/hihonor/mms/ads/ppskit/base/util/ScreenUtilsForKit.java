/*
 * Reads screen sizes, bar heights, navigation mode and night mode from the host context supplied
 * by StrategyControl, turning failures into fallbacks instead of exceptions: -1 for sizes that
 * could not be read, 0 for the navigation mode. From API level ANDROID_W_SDK_INT on, the mode
 * comes from a system integer resource and the view-based bar height from window insets; below it,
 * secure and global settings and the framework dimension are used. Window-based sizes fall back to
 * display metrics, and getTopMargin and getScreenWidthWithNavBar clamp a -1 bar height to 0.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.android.os.UserHandleEx;
import com.hihonor.android.provider.SettingsEx;
import com.hihonor.mms.ads.ppskit.base.strategy.StrategyControl;

import java.util.Objects;

/** ScreenUtilsForKit */
public class ScreenUtilsForKit {

    /**
     * Threshold shared by every version check here, including the resource-based mode and the
     * inset-based bar height.
     */
    public static final int ANDROID_W_SDK_INT = 36;

    /**
     * Values produced by getNavigationBarMode below the threshold; at or above it the resource
     * integer is returned unmapped, and only 0 is read, as button navigation, by
     * isButtonNavigationAfterW.
     */
    public static final int NAV_MODE_BUTTON = 0;

    public static final int NAV_MODE_GESTURE = 1;

    public static final int NAV_MODE_GESTURE_INDICATOR = 2;

    private static final String TAG = "ScreenUtilsForKit";

    private static final String NAV_BAR_IS_MIN_KEY = "navigationbar_is_min";

    private static final String NAV_BAR_INTERACTION_MODE_KEY = "config_hnNavBarInteractionMode";

    /**
     * Context-based readers go through here; a null context either hits an explicit check or
     * throws inside a try and becomes that method's failure value.
     */
    private static Context getAppContext() {
        return StrategyControl.INSTANCE.getHostContext();
    }

    /** getNavigationBarHeight */
    public static int getNavigationBarHeight() {
        int result = 0;
        try {
            final int identifier =
                    StrategyControl.INSTANCE.getIdentifier(
                            "navigation_bar_height", "dimen", "android");
            // An identifier of 0 means the framework dimension was not found and gives 0; -1 is
            // kept for thrown errors such as a null context.
            if (identifier > 0) {
                result = getAppContext().getResources().getDimensionPixelSize(identifier);
            }
        } catch (Exception e) {
            AdLogger.w(TAG, "getNavigationBarHeight: Exception: " + e.getMessage());
            result = -1;
        }
        return result;
    }

    /** getNavigationBarMode */
    public static int getNavigationBarMode() {
        if (Build.VERSION.SDK_INT >= ANDROID_W_SDK_INT) {
            return getNavigationBarModeAfterW();
        }
        final Context appContext = getAppContext();
        if (appContext == null) {
            AdLogger.w(TAG, "getNavigationBarMode context is null");
            return 0;
        }
        int navigationMode = 0;
        try {
            final int gestureNavigation =
                    SettingsEx.Secure.getIntForUser(
                            appContext.getContentResolver(),
                            "secure_gesture_navigation",
                            0,
                            UserHandleEx.myUserId());
            final int displayIndicator =
                    SettingsEx.Secure.getIntForUser(
                            appContext.getContentResolver(),
                            "display_indicator",
                            0,
                            UserHandleEx.myUserId());
            // The indicator only matters once gesture navigation is on: gesture 1 with indicator 1
            // gives 2, gesture 1 with indicator 0 gives 1, and gesture 0 gives 0 whatever the
            // indicator says.
            if (gestureNavigation != 0) {
                navigationMode = NAV_MODE_GESTURE;
                if (displayIndicator == 1) {
                    navigationMode = NAV_MODE_GESTURE_INDICATOR;
                }
            }
            AdLogger.i(TAG, "getNavigationBarMode navigationMode = %s", navigationMode);
        } catch (Throwable th) {
            // A failure in either settings read leaves the mode at 0, button navigation.
            AdLogger.w(TAG, "getNavigationBarMode error = %s", th.getMessage());
        }
        return navigationMode;
    }

    /** getNavigationBarModeAfterW */
    public static int getNavigationBarModeAfterW() {
        final Context appContext = getAppContext();
        if (appContext == null) {
            AdLogger.w(TAG, "getNavigationBarModeAfterW context is null");
            return 0;
        }
        try {
            final int resId =
                    StrategyControl.INSTANCE.getIdentifier(
                            NAV_BAR_INTERACTION_MODE_KEY, "integer", "android");
            AdLogger.i(TAG, "getNavigationBarModeAfterW resId = %s", resId);
            // A zero id means the resource is absent on this build, treated like button
            // navigation.
            if (resId == 0) {
                return 0;
            }

            final int res = appContext.getResources().getInteger(resId);
            {
                return res;
            }
        } catch (Exception e) {
            AdLogger.w(TAG, "getNavigationBarModeAfterW message = %s", e.getMessage());
            return 0;
        }
    }

    /** getScreenHeight */
    public static int getScreenHeight() {
        try {
            // -1 when the context or its resources cannot be reached.
            return getAppContext().getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            AdLogger.w(TAG, "getScreenHeight: Exception: " + e.getMessage());
            return -1;
        }
    }

    /** getScreenHeightByWindow */
    public static int getScreenHeightByWindow() {
        try {
            final WindowManager wm =
                    (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                AdLogger.e(TAG, "getScreenHeightByWindow,wm is null");
                return getScreenHeight();
            }
            final Display display = wm.getDefaultDisplay();
            final Point point = new Point();
            // getRealSize reports the whole display without subtracting system decorations, unlike
            // the display metrics used by the fallback.
            display.getRealSize(point);
            return point.y;
        } catch (Exception e) {
            AdLogger.w(TAG, "getScreenHeightByWindow,exception:" + e.getMessage());
            // The fallback can itself return -1 when the context is unusable.
            return getScreenHeight();
        }
    }

    /** getScreenWidthByWindow */
    public static int getScreenWidthByWindow() {
        try {
            // Same real-size read and fallback chain as the height variant, for the x axis.
            final WindowManager wm =
                    (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                AdLogger.e(TAG, "getScreenWidthByWindow,wm is null");
                return getScreenWidth();
            }
            final Display display = wm.getDefaultDisplay();
            final Point point = new Point();
            display.getRealSize(point);
            return point.x;
        } catch (Exception e) {
            AdLogger.w(TAG, "getScreenWidthByWindow,exception: " + e.getMessage());
            return getScreenWidth();
        }
    }

    /** getScreenWidth */
    public static int getScreenWidth() {
        try {
            return getAppContext().getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            AdLogger.w(TAG, "getScreenWidth: Exception: " + e.getMessage());
            return -1;
        }
    }

    /** getStatusBarHeight */
    public static int getStatusBarHeight() {
        int result = 0;
        try {
            final int identifier =
                    StrategyControl.INSTANCE.getIdentifier(
                            "status_bar_height", "dimen", "android");
            // 0 when the dimension is missing, -1 when an exception is thrown.
            if (identifier > 0) {
                result = getAppContext().getResources().getDimensionPixelSize(identifier);
            }
        } catch (Exception e) {
            AdLogger.w(TAG, "getStateBarHeight: Exception: " + e.getMessage());
            result = -1;
        }
        return result;
    }

    /** isDarkTheme */
    /**
     * The width of the screen without the navigation bar, plus the bar: where the bar stands at
     * the side (landscape), the full width.
     */
    public static int getScreenWidthWithNavBar() {
        // A -1 bar height is clamped to 0 so a failed read never shrinks the width: width 2000
        // with bar 120 gives 2120, with bar -1 gives 2000.
        final Context appContext = getAppContext();
        if (appContext == null
                || appContext.getResources().getConfiguration().orientation
                        != Configuration.ORIENTATION_LANDSCAPE) {
            return getScreenWidth();
        }
        return getScreenWidth() + Math.max(getNavigationBarHeight(), 0);
    }

    /**
     * Room to leave above a full-screen page's top controls: the status bar.
     */
    public static int getTopMargin() {
        // Turns the -1 failure value into no margin rather than a negative one.
        return Math.max(getStatusBarHeight(), 0);
    }

    /**
     * Masking with UI_MODE_NIGHT_MASK drops the UI mode type bits, so only night-yes counts; a
     * failure reports a light theme.
     */
    public static boolean isDarkTheme() {
        try {
            return (getAppContext().getResources().getConfiguration().uiMode
                            & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        } catch (Exception e) {
            AdLogger.w(TAG, "isDarkTheme: Exception: " + e.getMessage());
            return false;
        }
    }

    /** isNavigationBarShow */
    public static boolean isNavigationBarShow() {
        // On newer releases "shown" means button navigation, so gesture modes give false and an
        // unreadable mode, which comes back as 0, gives true.
        if (Build.VERSION.SDK_INT >= ANDROID_W_SDK_INT) {
            return isButtonNavigationAfterW();
        }

        final Context appContext = getAppContext();
        if (appContext == null) {
            AdLogger.i(TAG, "isNavigationBarShow context is null");
            return false;
        }
        try {
            // This getInt overload has no default and throws when the setting is missing, which
            // the catch turns into false.
            final int minKey =
                    Settings.Global.getInt(appContext.getContentResolver(), NAV_BAR_IS_MIN_KEY);
            AdLogger.i(TAG, "isNavigationBarShow globalInt = %s", minKey);
            return minKey == 0;
        } catch (Exception e) {
            AdLogger.w(TAG, "isNavigationBarShow message = %s", e.getMessage());
            return false;
        }
    }

    /** isButtonNavigationAfterW */
    public static boolean isButtonNavigationAfterW() {
        return getNavigationBarModeAfterW() == 0;
    }

    /** getNavigationBarHeight */
    public static int getViewNavigationBarHeight(View inputView) {
        // Before the threshold the view is ignored and the framework dimension is returned, with
        // its 0 or -1 results.
        if (Build.VERSION.SDK_INT < ANDROID_W_SDK_INT) {
            AdLogger.w(TAG, "getNavigationBarHeight androidW not support");
            return getNavigationBarHeight();
        }

        Objects.isNull(inputView);
        // A null view gives -1, the same failure value as the other size readers.
        if (inputView == null) {
            AdLogger.w(TAG, "getNavigationBarHeight input view is null");
            return -1;
        }

        int result = 0;
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                // A view not attached to a window has no root insets, and the resulting exception
                // gives -1.
                WindowInsets insets = inputView.getRootWindowInsets();
                android.graphics.Insets systemWindowInsets =
                        insets.getInsets(WindowInsets.Type.navigationBars());
                // Only one edge holds the bar: bottom below the content, otherwise left or right
                // in landscape; bottom 0, left 0, right 96 gives 96.
                result = systemWindowInsets.bottom;
                if (result == 0) {
                    result = systemWindowInsets.left;
                }
                if (result == 0) {
                    result = systemWindowInsets.right;
                }
                AdLogger.i(TAG, "getNavigationBarHeight input view Insets = " + systemWindowInsets);
            }
        } catch (Exception e) {
            result = -1;
            AdLogger.w(TAG, "getNavigationBarHeight input view: Exception: " + e.getMessage());
        }

        return result;
    }
}
