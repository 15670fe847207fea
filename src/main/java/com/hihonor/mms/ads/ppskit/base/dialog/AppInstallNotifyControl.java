/*
 * Keeps a process-wide table of pending app-install notifications for downloaded ads, keyed by an
 * id joined from the ad's request, ad unit and ad ids. Beans enter through putDownloadAdInfo
 * unless they auto-open, and their status is updated as downloads report progress. Entries leave
 * when their status is one of a fixed set of codes, or when the media client that owns them
 * closes. When status 2012 arrives, the stored bean is sent to the owning media app as a
 * status-type-7 event.
 */
package com.hihonor.mms.ads.ppskit.base.dialog;

import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.safe.SafeConcurrentMap;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.download.InstallNotifyBean;
import com.hihonor.mms.ads.ipc.bean.download.PpsDownloadInfo;
import com.hihonor.mms.ads.ppskit.base.util.AdListenerParamConverter;
import com.hihonor.mms.ads.ppskit.base.util.BaseAdInfoUtils;
import com.hihonor.mms.ads.ppskit.dispatch.LiteSdkClient;
import com.hihonor.mms.ads.ppskit.dispatch.LiteSdkClient.ClientRegistry.ClientCloseListener;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

public class AppInstallNotifyControl {
    private static final String TAG = "PpsAppInstallNotifyControl";

    /**
     * Shared between the public methods and the client-close listener; all lookups go through the
     * same joined-id key.
     */
    private final SafeConcurrentMap<String, InstallNotifyBean> installNotifyBeans =
            new SafeConcurrentMap<>();

    /**
     * The holder class builds the instance on the first call, so the close listener below is
     * registered exactly once.
     */
    public static AppInstallNotifyControl getInstance() {
        return AppInstallNotifyControl.SingletonHolder.INSTANCE;
    }

    /**
     * Entries whose status is outside the listed codes stay in the table; a missing or unknown id
     * only logs and returns.
     */
    public void removeInvalidDownloadAdInfo(String adUniqueId) {
        if (TextUtils.isEmpty(adUniqueId)) {
            AdLogger.warn(TAG, "removeInvalidDownloadAdInfo adUniqueId is empty");
            return;
        }
        if (installNotifyBeans.isEmpty()) {
            AdLogger.warn(TAG, "removeInvalidDownloadAdInfo mInstallNotifyBeanHashMap is empty");
            return;
        }
        InstallNotifyBean installNotifyBean = installNotifyBeans.get(adUniqueId);
        if (installNotifyBean == null) {
            AdLogger.warn(TAG, "removeInvalidDownloadAdInfo installNotifyBean is null");
            return;
        }
        int status = installNotifyBean.getStatus();
        AdLogger.info(TAG, "removeInvalidDownloadAdInfo  status = " + status);
        // Only these statuses make the pending install notification invalid
        if (status == -1
                || status == 2007
                || status == 2006
                || status == 2013
                || status == 2008) {
            AdLogger.info(TAG, "removeInvalidDownloadAdInfo  packName"
                    + installNotifyBean.getAppPackage() + " adUniqueId = " + adUniqueId);
            installNotifyBeans.remove(adUniqueId);
        }
    }

    /**
     * Private so that the holder is the only place that creates an instance; creating it also
     * subscribes to client-close events.
     */
    private AppInstallNotifyControl() {
        // Drops the pending notifications of a media app whose client went away
        ClientCloseListener closeListener = clientPkgName -> {
            if (TextUtils.isEmpty(clientPkgName)) {
                AdLogger.warn(TAG, "clientPkgName is null");
                return;
            }

            // Scans every entry, because the table is keyed by ad id and not by media package.
            for (Map.Entry<String, InstallNotifyBean> installNotifyBeanEntry : installNotifyBeans.entrySet()) {
                if (installNotifyBeanEntry == null) {
                    continue;
                }
                InstallNotifyBean installNotifyBean = installNotifyBeanEntry.getValue();
                if (installNotifyBean == null) {
                    continue;
                }
                SdkContext sdkContext = installNotifyBean.getAdInfo().getSdkContext();

                // An entry is dropped only if its SDK context names the closing media package;
                // entries without a context are kept.
                if (sdkContext != null && clientPkgName.equals(sdkContext.getMediaPackageName())) {
                    // Removes the entry under a key rebuilt from the bean's request, ad unit and
                    // ad ids.
                    String adUniqueId = BaseAdInfoUtils.joinIds(installNotifyBean.getRequestId(),
                            installNotifyBean.getAdUnitId(),
                            installNotifyBean.getAdId());
                    installNotifyBeans.remove(adUniqueId);
                }
            }

            // The logged size is the number of entries left after the sweep.
            AdLogger.info(TAG, "client dead clientPkgName " + clientPkgName
                    + " reslut = " + installNotifyBeans.size());
        };
        LiteSdkClient.ClientRegistry.addCloseListener(closeListener);
    }

    public void putDownloadAdInfo(InstallNotifyBean installNotifyBean) {
        if (installNotifyBean == null) {
            AdLogger.warn(TAG, "putDownloadAdInfo installNotifyBean is null");
            return;
        }
        // The key is built here, so updates and install events must pass the same joined id to
        // find this bean.
        String adUniqueId = BaseAdInfoUtils.joinIds(installNotifyBean.getAdRequestId(),
                installNotifyBean.getAdUnitId(),
                installNotifyBean.getAdId());
        if (TextUtils.isEmpty(adUniqueId)) {
            AdLogger.warn(TAG, "putDownloadAdInfo adUniqueId is null");
            return;
        }
        // Auto-open beans are never stored, so later status updates and install events for them
        // find no entry and stop early.
        if (installNotifyBean.isAutoOpen()) {
            return;
        }
        // A bean with an existing key replaces the earlier one.
        installNotifyBeans.put(adUniqueId, installNotifyBean);
        AdLogger.info(TAG, "putDownloadAdInfo packName = " + installNotifyBean.getAppPackage()
                + " adUniqueId = " + adUniqueId);
    }

    /**
     * The status is written into the stored bean object itself, so removeInvalidDownloadAdInfo
     * later reads this value.
     */
    public void updateDownloadAdInfo(String adUniqueId, int newStatus) {
        if (TextUtils.isEmpty(adUniqueId)) {
            AdLogger.warn(TAG, "updateDownloadAdInfo adUniqueId isEmpty");
            return;
        }
        InstallNotifyBean installNotifyBean = installNotifyBeans.get(adUniqueId);
        if (installNotifyBean == null) {
            AdLogger.error(TAG, "updateDownloadAdInfo installNotifyBean isEmpty");
            return;
        }
        AdLogger.info(TAG, "updateDownloadAdInfo packName = "
                + installNotifyBean.getAppPackage() + " newStatus = "
                + newStatus + " adUniqueId = " + adUniqueId);
        installNotifyBean.setStatus(newStatus);
    }

    public void handleInstallNotify(int downloadStatus, String adUniqueId) {
        AdLogger.info(TAG, "handleInstallNotify  adUniqueId = " + adUniqueId);
        // Every incoming status is recorded first, so non-install statuses still update the bean
        // before this method returns.
        AppInstallNotifyControl.getInstance().updateDownloadAdInfo(adUniqueId, downloadStatus);
        // Only status 2012, which the log treats as install success, goes on to notify the media
        // app.
        if (downloadStatus != 2012) {
            AdLogger.warn(TAG, "handleInstallNotify downloadStatus is not install success");
            return;
        }

        if (TextUtils.isEmpty(adUniqueId)) {
            AdLogger.warn(TAG, "handleInstallNotify appPackage is null");
            return;
        }
        InstallNotifyBean installNotifyBean = installNotifyBeans.get(adUniqueId);
        Objects.isNull(installNotifyBean);
        if (installNotifyBean == null) {
            AdLogger.warn(TAG, "handleInstallNotify installNotifyBean is null");
            return;
        }

        // Any exception from reading the ad info or sending the event is logged here and not
        // passed to the caller.
        try {
            BaseAdInfo baseAdInfo = installNotifyBean.getAdInfo();
            Objects.isNull(baseAdInfo);
            if (baseAdInfo == null) {
                AdLogger.warn(TAG, "handleInstallNotify baseAdInfo is null");
                return;
            }
            SdkContext sdkContext = baseAdInfo.getSdkContext();
            Objects.isNull(sdkContext);
            if (sdkContext == null) {
                AdLogger.warn(TAG, "handleInstallNotify sdkContext is null");
                return;
            }
            // Sends one event to the media app that requested the ad, then reports success with
            // the value 1.
            LiteSdkClient.ClientRegistry.sendSdkEventWithCallback(sdkContext.getMediaPackageName(), (onSuccess, onEvent, onFailure) -> {
                PpsDownloadInfo ppsDownloadInfo = new PpsDownloadInfo();
                // Status type 7 marks this event as the install notification that carries the
                // bean.
                ppsDownloadInfo.setStatusType(7);
                ppsDownloadInfo.setInstallNotifyBean(installNotifyBean);
                onEvent.invoke(AdListenerParamConverter.convert(ppsDownloadInfo));
                onSuccess.invoke(1);
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            AdLogger.error(TAG, "handleInstallNotify error e = " + e.getMessage());
        }
    }

    /**
     * The JVM initialises this class only on first access, which makes the singleton lazy and
     * thread-safe without locking.
     */
    private static final class SingletonHolder {
        static final AppInstallNotifyControl INSTANCE = new AppInstallNotifyControl();
    }
}
