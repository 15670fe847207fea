/*
 * Keeps one pending auto-open request per app package and starts the app through
 * ClickActionStarter once its install finishes. The expected order is registerAutoLauncher while
 * the download is in an accepted state, then markInstalling, then completeInstalled.
 * completeInstalled launches only an item that was marked as installing. clearAutoLauncher drops a
 * pending item without launching it. Stale items are swept lazily, and only during registration,
 * using the elapsed-realtime clock.
 */
package com.hihonor.mms.ads.ppskit.base.download.autolaunch;

import android.os.SystemClock;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.safe.SafeConcurrentMap;
import com.hihonor.mms.ads.ipc.bean.download.AdDIInfo;
import com.hihonor.mms.ads.ppskit.base.AdsConstants;
import com.hihonor.mms.ads.ppskit.base.start.ClickActionStarter;

import java.util.Iterator;
import java.util.Objects;

/**
 * 下载后自动启动控制器
 */
public class AutoLaunchController {
    private static final String TAG = "AutoLaunchControl";

    /**
     * Minimum time between two sweeps. Both limits are read once, when the singleton is built.
     */
    private final long checkIntervalMillis;
    private final long outdatedThresholdMillis;

    /**
     * Keyed by app package name. Registering the same package again replaces the earlier item and
     * gives it a fresh updateTime.
     */
    private final SafeConcurrentMap<String, AutoOpenItem> items;

    /**
     * Starts at construction time, so the first sweep can happen only after one full interval has
     * passed.
     */
    private long lastCheckTime;

    private AutoLaunchController() {
        checkIntervalMillis = AdsConstants.AUTO_LAUNCH_CHECK_INTERVAL.get();
        outdatedThresholdMillis = AdsConstants.AUTO_LAUNCH_DATA_TIMEOUT.get();
        items = new SafeConcurrentMap<>();
        lastCheckTime = SystemClock.elapsedRealtime();
    }

    /**
     * Drops items older than outdatedThresholdMillis, but at most once per checkIntervalMillis. It
     * uses SystemClock.elapsedRealtime, which keeps counting through sleep and ignores wall-clock
     * changes.
     */
    private void checkAndRemoveOutdatedItems() {
        long nowCheckTime = SystemClock.elapsedRealtime();
        if (nowCheckTime - lastCheckTime < checkIntervalMillis) {
            return;
        }
        // The timestamp moves forward before the emptiness check, so a call that finds an empty
        // map still uses up the interval.
        lastCheckTime = nowCheckTime;
        if (items.isEmpty()) {
            return;
        }
        // Calling remove on the values-view iterator deletes the whole entry from the map.
        final Iterator<AutoOpenItem> iterator = items.values().iterator();
        AdLogger.info(TAG, "checkAndRemoveOutdatedItems execute check");
        while (iterator.hasNext()) {
            AutoOpenItem item = iterator.next();
            // The comparison is strict. If the threshold were 60000 ms, an item stamped at 10000
            // would be kept by a check at 70000 and removed by a check at 70001.
            if (nowCheckTime - item.updateTime > outdatedThresholdMillis) {
                iterator.remove();
                AdLogger.info(TAG, "checkAndRemoveOutdatedItems remove outdated item," + item);
            }
        }
    }


    /**
     * 获取单例
     *
     * @return AutoLaunchController
     */
    public static AutoLaunchController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation
     * guarantees that only one instance is built.
     */
    private static class SingletonHolder {
        private static final AutoLaunchController INSTANCE = new AutoLaunchController();
    }

    /**
     * 注册自动启动，下载信息为空、非自动打开或状态不符时不注册。
     *
     * @param adDIInfo 下载信息
     */
    public void registerAutoLauncher(AdDIInfo adDIInfo) {
        // The sweep runs only here, so expired items are dropped only when a new registration
        // arrives.
        checkAndRemoveOutdatedItems();
        AdLogger.info(TAG, "registerAutoLauncher:" + describeInfo(adDIInfo));
        if (shouldInterrupt(adDIInfo)) {
            return;
        }
        String packageName = adDIInfo.getAppPackage();
        AutoOpenItem value = new AutoOpenItem(adDIInfo);
        // put replaces any earlier item for this package, including its installing flag.
        items.put(packageName, value);
    }

    private boolean shouldInterrupt(AdDIInfo adDIInfo) {
        if (adDIInfo == null) {
            AdLogger.info(TAG, "interruptRegister, adDIInfo is null");
            return true;
        }
        if (!adDIInfo.isAutoOpen()) {
            AdLogger.info(TAG, "interruptRegister, adDIInfo is not auto open");
            return true;
        }
        int state = adDIInfo.getStatus();
        AdLogger.info(TAG, "interruptRegister,adDIInfo status: " + state);
        // Registration goes ahead only when the status is -1, 2008 or 2006; any other status stops
        // it.
        return !isInterruptStatus(state);
    }

    /**
     * Launches the pending item for this package only if markInstalling was called on it first. An
     * unmarked item stays in the map until it is cleared, replaced or swept.
     */
    public void completeInstalled(String packageName) {
        AutoOpenItem prev = items.get(packageName);
        AdLogger.info(TAG, "completeInstalled,packageName = %s ; info = %s",
                packageName, Objects.toString(prev));
        if (prev != null && prev.isInstalling()) {
            // The item is removed before it launches, so a repeated install-complete call for the
            // same package finds nothing and does not start the app twice.
            items.remove(packageName);
            prev.launchAutoOpen();
        }
    }

    /**
     * Has no effect when nothing is registered for the package. A later registration for the same
     * package replaces the item and resets this flag to false.
     */
    public void markInstalling(String packageName) {
        AutoOpenItem prev = items.get(packageName);
        AdLogger.info(TAG, "markInstalling,packageName = %s ; info = %s",
                packageName, Objects.toString(prev));
        if (prev != null) {
            prev.setInstalling(true);
        }
    }


    private String describeInfo(AdDIInfo adDIInfo) {
        if (adDIInfo == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        result.append("requestId=").append(adDIInfo.getRequestId());
        result.append(", adId=").append(adDIInfo.getAdId());
        result.append(", packageName=").append(adDIInfo.getAppPackage());
        result.append(", status=").append(adDIInfo.getStatus());
        result.append(", autoOpen=").append(adDIInfo.isAutoOpen());
        return result.toString();
    }

    /**
     * Removes the pending item whether or not it was marked as installing, and never launches it.
     */
    public void clearAutoLauncher(String packageName) {
        AutoOpenItem prev = items.remove(packageName);
        AdLogger.info(TAG, "clearAutoLauncher,packageName = %s ; info = %s",
                packageName, Objects.toString(prev));
    }

    private boolean isInterruptStatus(int status) {
        return status == -1
                || status == 2008
                || status == 2006;
    }

    private static final class AutoOpenItem {
        private final AdDIInfo info;
        private final long updateTime;
        private final int scene;
        private final int clickSubType;
        private boolean installing;

        /**
         * info must be non-null, because scene and click sub-type are read from it here.
         * updateTime is the registration moment that the sweep measures age from.
         */
        public AutoOpenItem(AdDIInfo info) {
            this.info = info;
            this.installing = false;
            this.updateTime = SystemClock.elapsedRealtime();
            this.scene = info.getScene();
            this.clickSubType = info.getClickSubType();
        }

        /**
         * Starts the app as an auto-open click, using the scene and click sub-type that were
         * captured at registration.
         */
        public void launchAutoOpen() {
            ClickActionStarter.of(info)
                    .asAutoOpen()
                    .setScene(scene)
                    .setClickSubType(clickSubType)
                    .start();
        }

        @Override
        public String toString() {
            return "AutoOpenInfo{ requestId=" + info.getRequestId()
                    + ", adnId=" + info.getAdId()
                    + ", packageName=" + info.getAppPackage()
                    + ", scene=" + scene
                    + ", clickSubType=" + clickSubType
                    + ", install=" + installing
                    + ", updateTime=" + updateTime
                    + "}";
        }

        public boolean isInstalling() {
            return installing;
        }

        public void setInstalling(boolean installing) {
            this.installing = installing;
        }
    }

}
