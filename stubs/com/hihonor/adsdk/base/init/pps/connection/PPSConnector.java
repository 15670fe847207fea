// Stand-in for the Honor ads SDK (荣耀广告): binds the ads service of Honor's system. There is no
// such service on this machine: init fails and there is no connection.
package com.hihonor.adsdk.base.init.pps.connection;

import android.content.Context;

public class PPSConnector {

    public static boolean init(Context context) {
        return false;
    }

    public static PPSServiceConnection getConnection() {
        return null;
    }
}
