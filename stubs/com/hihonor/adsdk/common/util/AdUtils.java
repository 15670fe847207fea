// Stand-in for the Honor ads SDK (荣耀广告): whether the ad flag is shown on top of an ad's
// buttons. The stand-in has no configuration that turns it on.
package com.hihonor.adsdk.common.util;

public class AdUtils {

    public static boolean isFlagEnabled() {
        return false;
    }
}
