// Stand-in for RePlugin (360's plug-in framework). The app is not run as a RePlugin plug-in, so
// there is neither a plug-in context nor a host context.
package com.qihoo360.replugin;

import android.content.Context;

public class RePlugin {

    public static Context getPluginContext() {
        return null;
    }

    public static Context getHostContext() {
        return null;
    }
}
