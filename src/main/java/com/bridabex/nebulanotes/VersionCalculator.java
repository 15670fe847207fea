/*
 * Builds the app's version name and numeric version code from three fixed constants, and can write
 * both to the debug log.
 */
package com.bridabex.nebulanotes;

import android.util.Log;

import java.util.Locale;

public class VersionCalculator {

    private static final int versionMajor = 2;  // 主版本号
    private static final int versionMinor = 1;  // 次版本号
    private static final int versionPatch = 6;  // 补丁版本号

    // 打印版本信息
    public static void printVersionInfo() {
        String versionName = generateVersionName();
        int versionCode = calculateVersionCode();

        Log.d("VersionCalculator", "versionName: " + versionName);
        Log.d("VersionCalculator", "versionCode: " + versionCode);
    }

    // 生成 versionName：例如 1.0.0
    public static String generateVersionName() {
        // Locale.US keeps the digits plain ASCII whatever the device locale is, giving "2.1.6"
        // with the current constants.
        return String.format(Locale.US, "%d.%d.%d", versionMajor, versionMinor, versionPatch);
    }

    // 生成 versionCode：例如 10000
    public static int calculateVersionCode() {
        // Major is weighted by 10000 and minor by 100, so 2, 1 and 6 give 20000 + 100 + 6 = 20106;
        // a minor or patch value above 99 would spill into the next field.
        return versionMajor * 10000 + versionMinor * 100 + versionPatch;
    }
}
