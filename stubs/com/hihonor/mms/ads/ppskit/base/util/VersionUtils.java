// Stand-in for the Honor ads kit (荣耀广告): an installed package's version.
package com.hihonor.mms.ads.ppskit.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {

    private static PackageInfo info(Context context, String pkg) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(pkg, 0);
    }

    public static String getVersionCode(Context context, String pkg) throws PackageManager.NameNotFoundException {
        return String.valueOf(info(context, pkg).getLongVersionCode());
    }

    public static String getVersionName(Context context, String pkg) throws PackageManager.NameNotFoundException {
        return info(context, pkg).versionName;
    }
}
