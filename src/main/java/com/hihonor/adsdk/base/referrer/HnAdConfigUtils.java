/*
 * Reads the application ID from the config held by the HnAds singleton, logging an error and
 * returning "" when no config is set.
 */
package com.hihonor.adsdk.base.referrer;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.common.log.AdLogger;

import java.util.Objects;

/**
 * 广告配置工具
 * 用于获取应用ID
 *
 */
public final class HnAdConfigUtils {

    private static final String TAG = "HnAdConfigUtils";

    /**
     * 获取应用id
     *
     * @return 应用id
     */
    public static String getAppId() {
        HnAdConfig hnAdConfig = HnAds.get().getCfg();
        Objects.isNull(hnAdConfig);
        // This null check stops getAppId from throwing before any configuration exists.
        if (hnAdConfig == null) {
            AdLogger.error(TAG, "getAppId hnAdConfig is null");
            return "";
        }

        return hnAdConfig.getAppId();
    }
}
