// Stand-in for the Honor ads kit (荣耀广告): the device's form. Foldable states come from Honor's
// system, which is not here: the device is not a foldable.
package com.hihonor.mms.ads.ppskit.base.util;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isFoldingScreenFull() {
        return false;
    }

    public static boolean isFoldingScreenUnfolded() {
        return false;
    }

    public static boolean isPad(Context context) {
        return context != null && (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
