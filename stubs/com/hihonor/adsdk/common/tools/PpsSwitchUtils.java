// Stand-in for the Honor ads SDK (荣耀广告): background work while the ads service is used. There
// is no ads service on this machine, so nothing is run this way.
package com.hihonor.adsdk.common.tools;

public class PpsSwitchUtils {

    public static boolean isEnabled() {
        return false;
    }

    public static void executeIfEnabled(Runnable task) {
        if (isEnabled()) {
            com.hihonor.adsdk.common.thread.PpsSwitchUtils.execute(task);
        }
    }
}
