/*
 * Asks the remote service, through PPSServiceManager.dispatch, for integer config values by
 * command name, and falls back to a default when there is no reply or no key.
 */
package com.hihonor.adsdk.base.middleware;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.adsdk.base.init.pps.PPSServiceManager;

public class ServiceConfigGetter {
    public static final String serviceName = "ServiceDataGetter";

    public int getAdCacheCount(String adUnitId) {
        Bundle bundle = new Bundle();
        // A null or empty id leaves the key out of the bundle instead of sending an empty value.
        if (!TextUtils.isEmpty(adUnitId)) {
            bundle.putString("key_ad_unit_id", adUnitId);
        }
        Bundle dispatch = PPSServiceManager.getInstance()
                .dispatch("ad_cache_count", bundle);
        // No reply counts as zero cached ads, the same as a reply that lacks the key.
        if (dispatch == null) {
            return 0;
        }
        return dispatch.getInt("ad_cache_count", 0);
    }


    public int getBoxCarouselSpeed() {
        Bundle bundle = new Bundle();
        Bundle dispatch = PPSServiceManager.getInstance()
                .dispatch("box_carousel_speed", bundle);
        // The fallback is 1, not 0, both when there is no reply and when the key is absent.
        if (dispatch == null) {
            return 1;
        }
        return dispatch.getInt("box_carousel_speed", 1);
    }
}
