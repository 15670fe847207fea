// Stand-in for the Honor ads kit (荣耀广告): the kit's cache of loaded ads, counted by ad unit.
package com.hihonor.mms.ads.ppskit.base.cache;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCacheManager {

    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, List<String>> adIdsByUnit = new HashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getCacheCount(String adUnitId) {
        List<String> ids = adIdsByUnit.get(adUnitId);
        return ids == null ? 0 : ids.size();
    }

    public synchronized void cacheAd(BaseAd ad, int scene) {
        List<String> ids = adIdsByUnit.computeIfAbsent(ad.getAdUnitId(), unit -> new ArrayList<>());
        if (!ids.contains(ad.getAdId())) {
            ids.add(ad.getAdId());
        }
    }

    public synchronized void releaseAd(BaseAd ad, int scene) {
        List<String> ids = adIdsByUnit.get(ad.getAdUnitId());
        if (ids != null) {
            ids.remove(ad.getAdId());
        }
    }
}
