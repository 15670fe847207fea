// Stand-in for the Honor ads kit (荣耀广告): fetches the kit's configuration from the ad server.
// There is none here, so the defaults of AdsConstants stay.
package com.hihonor.mms.ads.ppskit.base.util;

public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
