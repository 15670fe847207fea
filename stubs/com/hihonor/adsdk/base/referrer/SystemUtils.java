// Stand-in for the Honor ads SDK (荣耀广告): whether the app is a system app.
package com.hihonor.adsdk.base.referrer;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class SystemUtils {

    public static boolean isSystemApp(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
