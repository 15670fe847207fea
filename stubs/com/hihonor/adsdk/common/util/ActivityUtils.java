// Stand-in for the Honor ads SDK (荣耀广告): activity helpers.
package com.hihonor.adsdk.common.util;

import android.app.Activity;

public class ActivityUtils {

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
