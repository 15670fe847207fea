// Stand-in for the Honor ads kit (荣耀广告): which ad apps are reserved, by package.
package com.hihonor.mms.ads.ppskit.base.widget.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadStateManager {

    private static final DownloadStateManager INSTANCE = new DownloadStateManager();

    private final Map<String, Boolean> reserved = new ConcurrentHashMap<>();

    public static DownloadStateManager getInstance() {
        return INSTANCE;
    }

    public void setReserved(String pkg, Boolean isReserved) {
        reserved.put(pkg, isReserved);
    }

    public void clearReserved(String pkg) {
        reserved.remove(pkg);
    }
}
