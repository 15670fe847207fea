// Stand-in for the plug-in loader of Honor's game joint-operation SDK (荣耀联运): a plug-in APK's
// package data.
package joint.joint.plugin.joint;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageInfoUtil {

    public static PackageInfo getPackageInfo(Context context, String path, int flags) {
        return context.getPackageManager().getPackageArchiveInfo(path, flags);
    }
}
