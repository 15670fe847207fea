/*
 * Routes download and install status from the PPS side to listeners registered per ad.
 * handlePpsDownloadInfo parses a Bundle's JSON and passes the result through
 * PpsSwitchUtils.execute to handleDownloadInfo. That method records the status in
 * DownloadStatusManager, then notifies the listeners stored under the app package and a key joined
 * from request id, ad unit id and ad id. addListener and removeListener maintain this two-level
 * map under the instance lock. One shared instance is used.
 */
package com.hihonor.adsdk.base.download.listener;

import android.os.Bundle;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.api.BaseAdImpl;
import com.hihonor.adsdk.base.referrer.BaseAdInfoUtils;
import com.hihonor.adsdk.base.referrer.JsonUtils2;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.thread.PpsSwitchUtils;
import com.hihonor.adsdk.common.safe.SafeConcurrentMap;
import com.hihonor.mms.ads.ipc.bean.download.AdDIInfo;
import com.hihonor.mms.ads.ipc.bean.download.PpsDownloadInfo;
import com.hihonor.mms.ads.ipc.bean.download.StateChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * PpsDownloadListenerManager
 *
 */
public final class PpsDownloadListenerManager {
    private static final String TAG = "PpsDownloadListenerManager";

    /**
     * These are the values of PpsDownloadInfo.getStatusType(). Values 1 to 5 report a failed
     * operation, 6 reports a plain status change and 7 reports a completed install.
     */
    private static final int DOWNLOAD_FAIL_STATUS = 1;
    private static final int INSTALL_FAIL_STATUS = 2;
    private static final int PAUSE_FAIL_STATUS = 3;
    private static final int CANCEL_FAIL_STATUS = 4;
    private static final int GET_APP_STATUS_FAIL_STATUS = 5;
    private static final int STATUS_CHANGE_STATUS = 6;
    private static final int INSTALL_SUCCESS_STATUS = 7;

    /**
     * The holder class is loaded on the first getInstance call, so JVM class initialization
     * creates the instance lazily and only once, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final PpsDownloadListenerManager INSTANCE = new PpsDownloadListenerManager();
    }

    public static PpsDownloadListenerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private PpsDownloadListenerManager() {

    }

    /***
     * 解析Bundle中的PPS下载信息，并异步分发给已注册的监听者
     */
    public void handlePpsDownloadInfo(Bundle bundle) {
        // A null bundle is only logged. A missing key_content falls back to the empty string.
        // Exceptions thrown while reading, parsing or scheduling are caught and logged, so this
        // method returns normally on bad input.
        if (bundle == null) {
            AdLogger.warn(TAG, "handlePpsDownloadInfo bundle is null ");
            return;
        }
        try {
            String infoListStr = bundle.getString("key_content", "");
            PpsDownloadInfo downloadInfo = JsonUtils2.fromJson(infoListStr, PpsDownloadInfo.class);
            // handleDownloadInfo rechecks the parsed object for null, so a parse that yields null
            // is dropped there.
            PpsSwitchUtils.execute(new Runnable() {
                @Override
                public void run() {
                    PpsDownloadListenerManager.getInstance().handleDownloadInfo(downloadInfo);
                }
            });
        } catch (Exception e) {
            AdLogger.error(TAG, "handlePpsDownloadInfo error e =  " + e.getMessage());
        }
    }

    /***
     *  Key: 应用包名 Value: Map(Key: getAdDownloadKey生成的广告标识 Value: 同一广告的StateChangeListener列表)
     */
    private final ConcurrentHashMap<String, Map<String, List<StateChangeListener>>> listenerMap = new SafeConcurrentMap<>();

    /**
     * This method shares the instance lock with addListener, so an add cannot repopulate a map
     * while it is being pruned. Removal cascades in three steps: the listener leaves its ad's
     * list, an emptied list removes the ad key, and an emptied package map removes the package
     * entry.
     */
    public synchronized void removeListener(BaseAd baseAd, StateChangeListener listener) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            return;
        }
        Objects.isNull(listener);
        if (listener == null) {
            return;
        }
        Map<String, List<StateChangeListener>> stateChangeListenerMap = listenerMap.get(baseAd.getAppPackage());
        AdLogger.debug(TAG, (Object) ("removeListener  appPackage = " + baseAd.getAppPackage() + " stateChangeListenerMap = " + stateChangeListenerMap));
        Objects.isNull(stateChangeListenerMap);
        if (stateChangeListenerMap == null) {
            return;
        }
        List<StateChangeListener> stateChangeListenerList = stateChangeListenerMap.get(getAdDownloadKey(baseAd));
        AdLogger.debug(TAG, (Object) ("removeListener  getAdDownloadKey = " + getAdDownloadKey(baseAd) + " stateChangeListenerList = " + stateChangeListenerList));
        Objects.isNull(stateChangeListenerList);
        if (stateChangeListenerList == null) {
            return;
        }
        stateChangeListenerList.remove(listener);
        // The middleware is told to drop the ad only when its last listener is gone. baseAd must
        // be a BaseAdImpl here, or the cast throws ClassCastException.
        if (stateChangeListenerList.isEmpty()) {
            stateChangeListenerMap.remove(getAdDownloadKey(baseAd));
            AdLogger.debug(TAG, (Object) "removeListener stateChangeListenerList is empty");
            BaseAdImpl ad = (BaseAdImpl) baseAd;
            HashMap<String, String> param = new HashMap<String, String>();
            String adJson = JsonUtils2.toJson(ad.getAdInfo());
            param.put("pps_key_ad_info", adJson);
            com.hihonor.adsdk.base.middleware.MiddlewareManager.getInstance().newRequest("get_service_type_remove_di")
                    .setParams(param).build().execute();
        }
        if (stateChangeListenerMap.isEmpty()) {
            listenerMap.remove(baseAd.getAppPackage());
        }
        AdLogger.debug(TAG, (Object) ("removeListener result mAdDownloadListenerMap=" + listenerMap));
    }

    /**
     * This method is not synchronized. It reads the concurrent maps while add and remove may run,
     * and iterates a copy-on-write list, so listeners changed during dispatch do not disturb the
     * loop.
     */
    private void handleDownloadInfo(PpsDownloadInfo downloadInfo) {
        Objects.isNull(downloadInfo);
        if (downloadInfo == null) {
            return;
        }
        int statusType = downloadInfo.getStatusType();
        // Install success goes to the install dialog before the AdDIInfo check, so it is handled
        // even without AdDIInfo or listeners. Status 7 then reaches no listener callback, because
        // the switch has no case for it.
        if (statusType == INSTALL_SUCCESS_STATUS) {
            com.hihonor.adsdk.base.dialog.InstallDialogManager.getInstance().handleInstallNotify(downloadInfo.getInstallNotifyBean());
        }
        AdDIInfo adDIInfo = downloadInfo.getAdDIInfo();
        Objects.isNull(adDIInfo);
        if (adDIInfo == null) {
            return;
        }
        // The global status is recorded before the listener lookup, so it is kept even when nobody
        // is registered. The joined key must match getAdDownloadKey, which joins the same ids in
        // the same order.
        com.hihonor.adsdk.base.download.state.DownloadStatusManager.updateStatus(adDIInfo.getAppPackage(), adDIInfo.getStatus(), BaseAdInfoUtils.joinIds(adDIInfo.getRequestId(), adDIInfo.getAdUnitId(), adDIInfo.getAdId()));
        Map<String, List<StateChangeListener>> stateChangeListenerMap = listenerMap.get(adDIInfo.getAppPackage());
        AdLogger.debug(TAG, (Object) ("handleDownloadInfo appPackage = " + adDIInfo.getAppPackage() + " stateChangeListenerMap = " + stateChangeListenerMap));
        Objects.isNull(stateChangeListenerMap);
        if (stateChangeListenerMap == null) {
            return;
        }
        List<StateChangeListener> stateChangeListenerList = stateChangeListenerMap
                .get(BaseAdInfoUtils.joinIds(adDIInfo.getRequestId(), adDIInfo.getAdUnitId(), adDIInfo.getAdId()));
        Objects.isNull(stateChangeListenerList);
        if (stateChangeListenerList == null) {
            return;
        }
        int code = downloadInfo.getCode();
        String msg = downloadInfo.getMsg();
        AdLogger.info(TAG, "statusType = " + statusType + " code = " + code + " msg = " + msg);
        // Example: statusType 1 calls only onStartDownloadFail(code, msg). statusType 5 calls
        // onGetAppStatusFail and then falls through to onStatusChange(adDIInfo). statusType 6
        // calls only onStatusChange. Any other value calls nothing.
        for (StateChangeListener stateChangeListener : stateChangeListenerList) {
            switch (statusType) {
            case DOWNLOAD_FAIL_STATUS:
                stateChangeListener.onStartDownloadFail(code, msg);
                break;
            case INSTALL_FAIL_STATUS:
                stateChangeListener.onStartInstallFail(code, msg);
                break;
            case PAUSE_FAIL_STATUS:
                stateChangeListener.onPauseFail(code, msg);
                break;
            case CANCEL_FAIL_STATUS:
                stateChangeListener.onCancelFail(code, msg);
                break;
            case GET_APP_STATUS_FAIL_STATUS:
                stateChangeListener.onGetAppStatusFail(code, msg);
                // 继续通知状态变化
            case STATUS_CHANGE_STATUS:
                stateChangeListener.onStatusChange(adDIInfo);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Identifies one ad within a package. Registration, removal and dispatch must all build this
     * key from the same three ids.
     */
    private String getAdDownloadKey(BaseAd baseAd) {
        return BaseAdInfoUtils.joinIds(baseAd.getRequestId(), baseAd.getAdUnitId(), baseAd.getAdId());
    }

    /**
     * New maps and lists enter listenerMap only when the listener is actually added, so a
     * duplicate add leaves the structure untouched. For existing entries, the put calls store the
     * same objects again.
     */
    public synchronized void addListener(BaseAd baseAd, StateChangeListener listener) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            return;
        }
        Objects.isNull(listener);
        if (listener == null) {
            return;
        }
        Map<String, List<StateChangeListener>> stateChangeListenerMap = listenerMap.get(baseAd.getAppPackage());
        AdLogger.debug(TAG, (Object) ("addListener  appPackage = " + baseAd.getAppPackage() + " stateChangeListenerMap = " + stateChangeListenerMap));
        Objects.isNull(stateChangeListenerMap);
        if (stateChangeListenerMap == null) {
            stateChangeListenerMap = new SafeConcurrentMap<>();
        }
        List<StateChangeListener> stateChangeListenerList = stateChangeListenerMap.get(getAdDownloadKey(baseAd));
        AdLogger.debug(TAG, (Object) ("addListener  getAdDownloadKey = " + getAdDownloadKey(baseAd) + " stateChangeListenerList = " + stateChangeListenerList));
        Objects.isNull(stateChangeListenerList);
        if (stateChangeListenerList == null) {
            // The copy-on-write list is what lets handleDownloadInfo iterate without taking the
            // lock.
            stateChangeListenerList = new CopyOnWriteArrayList<>();
        }
        if (!stateChangeListenerList.contains(listener)) {
            AdLogger.debug(TAG, (Object) "addListener success");
            stateChangeListenerList.add(listener);
            stateChangeListenerMap.put(getAdDownloadKey(baseAd), stateChangeListenerList);
            listenerMap.put(baseAd.getAppPackage(), stateChangeListenerMap);
        }
        AdLogger.debug(TAG, (Object) ("addListener result mAdDownloadListenerMap=" + listenerMap));
    }
}
