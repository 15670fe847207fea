/*
 * Sets the status bar colour of an Activity and classifies the device from its resource
 * configuration. The two status bar methods differ only in the system UI flags they leave: the
 * first requests the light status bar style, and the second clears every flag. getDeviceType
 * checks the UI mode for a television first and then the shorter screen side in dp. getDeviceInfo
 * combines that result with the raw metrics and isPad into one multi-line text.
 */
package com.bridabex.nebulanotes.util.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

public class DeviceUtil {
    public static void changeStatusBarColor(Activity activity, int color) {
        if (activity != null) {
            // 获取当前 Activity 的 Window
            Window window = activity.getWindow();
            if (window != null) {
                // 允许绘制状态栏背景并取消半透明状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color);
                View decorView = window.getDecorView();
                // setSystemUiVisibility replaces the whole flag set, so any other flags already on
                // the decor view are dropped rather than combined with this one.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public static void changeStatusBarColorForDark(Activity activity, int color) {
        if (activity != null) {
            // 获取当前 Activity 的 Window
            Window window = activity.getWindow();
            if (window != null) {
                // 允许绘制状态栏背景并取消半透明状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(color);

                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(0);
                // 移除 LIGHT_STATUS_BAR 标志，以恢复默认状态
            }
        }
    }
    public enum DeviceType {
        PHONE,
        PAD,
        TV,
        WEARABLE
    }
    /**
     * 获取设备类型
     * @param context 上下文
     * @return 设备类型：PHONE、PAD 或 TV
     */
    public static DeviceType getDeviceType(Context context) {
        // 获取最小宽度（dp）
        float smallestWidthDp = getSmallestWidthDp(context);

        // The TV check runs first so that a large television screen is not reported as PAD. A
        // shorter side of 600 dp or more counts as PAD, so 800 x 1280 dp gives 800 and PAD.
        if (isTv(context)) {
            return DeviceType.TV;
        } else if (smallestWidthDp >= 720) {
            return DeviceType.PAD;
        } else if (smallestWidthDp >= 600) {
            return DeviceType.PAD;
        } else {
            return DeviceType.PHONE;
        }
    }

    public static boolean isPadByScreenSize(Context context) {
        // The mask keeps only the size bits of screenLayout, so both LARGE and XLARGE pass. isPad
        // repeats this same check.
        int screenLayoutSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * 获取最小宽度（dp）
     * @param context 上下文
     * @return 最小宽度（dp）
     */
    private static float getSmallestWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by density gives dp, so 1080 px at density 2.75 is about 392.7 dp. Taking
        // the smaller side makes the result the same in either orientation.
        float widthDp = metrics.widthPixels / metrics.density;
        float heightDp = metrics.heightPixels / metrics.density;
        return Math.min(widthDp, heightDp);
    }

    /**
     * 判断是否为电视设备
     * @param context 上下文
     * @return 是否为电视
     */
    private static boolean isTv(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        // uiMode also carries night-mode bits, so the type mask is applied before comparing.
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }
    /**
     * 获取设备信息
     * @param context 上下文
     * @return 设备信息字符串（单位：dp）
     */
    public static String getDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // 计算dp尺寸
        float widthDp = metrics.widthPixels / metrics.density;
        float heightDp = metrics.heightPixels / metrics.density;
        float smallestWidthDp = Math.min(widthDp, heightDp);

        DeviceType deviceType = getDeviceType(context);

        return String.format(
                Locale.getDefault(),
                "设备类型: %s\n" +
                        "屏幕尺寸: %.1fdp x %.1fdp\n" +
                        "最小宽度: %.1fdp\n" +
                        "分辨率: %dpx x %dpx\n" +
                        "密度: %.2f (densityDpi: %d)\n" +
                        "是平板: %s\n" +
                        "是电视: %s\n",
                deviceType.name(),
                widthDp, heightDp, smallestWidthDp,
                metrics.widthPixels, metrics.heightPixels,
                metrics.density, metrics.densityDpi,
                isPad(context) ? "是" : "否",
                isTv(context) ? "是" : "否"
        );
    }

    public static boolean isPad(Context context) {
        int screenLayoutSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
