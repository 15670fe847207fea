// Stand-in for the Honor ads SDK (荣耀广告): whether the ads service (PPS) is used. There is no
// ads service on this machine.
package com.hihonor.adsdk.common.config;

public class PpsSwitchUtils {

    public static boolean isPpsEnabled() {
        return false;
    }
}
