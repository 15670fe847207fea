// Stand-in for the Honor ads kit (荣耀广告): an ad app's download through Honor's app market.
// There is no app market here: a download fails at once, and the state is "not installed" unless
// the app is installed on the device.
package com.hihonor.mms.ads.ppskit.base.download;

import android.content.Context;
import android.content.pm.PackageManager;

import com.hihonor.mms.ads.ipc.bean.download.AdDIInfo;
import com.hihonor.mms.ads.ipc.bean.download.StateChangeListener;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

public class AdDownloadHelper {

    private static final int NO_MARKET = 30006;

    private final BaseAd ad;
    private final AdDIInfo downloadInfo = new AdDIInfo();
    private StateChangeListener stateChangeListener;
    private boolean needNotify;
    private int scene;
    private int downloadType;

    private AdDownloadHelper(BaseAd ad) {
        this.ad = ad;
        downloadInfo.setAdInfo(ad.getAdInfo());
        downloadInfo.setStatus(-1);
    }

    public static AdDownloadHelper getInstance(BaseAd ad) {
        return new AdDownloadHelper(ad);
    }

    public static AdDownloadHelper create(BaseAd ad) {
        return new AdDownloadHelper(ad);
    }

    public boolean isInstalled() {
        Context context = PpsHnAds.get().getContext();
        if (context == null || ad.getAppPackage() == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(ad.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public AdDIInfo getDownloadInfo() {
        return downloadInfo;
    }

    public AdDownloadHelper setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public AdDownloadHelper setDownloadType(int downloadType) {
        this.downloadType = downloadType;
        return this;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void download(StateChangeListener listener, int scene, int subScene) {
        if (listener != null) {
            listener.onStartDownloadFail(NO_MARKET, "no app market");
        }
    }

    public void start(StateChangeListener listener, int scene, int subScene) {
        download(listener, scene, subScene);
    }

    public void getAppStatus(StateChangeListener listener, int scene) {
        StateChangeListener target = listener != null ? listener : stateChangeListener;
        if (target != null) {
            target.onStatusChange(downloadInfo);
        }
    }

    public void updateStatus(AdDIInfo info) {
        downloadInfo.setStatus(info.getStatus());
        if (needNotify && stateChangeListener != null) {
            stateChangeListener.onStatusChange(info);
        }
    }
}
