// Stand-in for the Honor ads kit (荣耀广告): opens an ad's target app (WeChat, Alipay, Baidu mini
// apps): checks the app is installed, then starts it, and reports the outcome.
package com.hihonor.mms.ads.ppskit.base.miniapp;

import android.content.Context;
import android.content.pm.PackageManager;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.handler.callback.ResultCallback;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.data.ReportInfo;

public abstract class BaseHandler {

    protected final BaseAd ad;

    public BaseHandler(BaseAd ad) {
        this.ad = ad;
    }

    protected boolean hasAd() {
        return ad != null;
    }

    public void start(ResultCallback callback) {
        if (!shouldSkipInstallCheck() && !isInstalled()) {
            reportResult(false, 30023, 0, getAppName() + " is not installed", callback);
            return;
        }
        startInternal(callback);
    }

    private boolean isInstalled() {
        Context context = PpsHnAds.get().getContext();
        try {
            return context != null && context.getPackageManager().getPackageInfo(getPackageName(), 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    protected boolean shouldSkipInstallCheck() {
        return false;
    }

    protected void reportFailure(String msg, int code, int adType, int step, ReportInfo reporter) {
        AdLogger.w(getTag(), "failure " + code + " (ad type " + adType + ", step " + step + "): " + msg);
    }

    protected void reportResult(boolean success, int code, int subCode, String msg, ResultCallback callback) {
        if (callback != null) {
            callback.onResult(success, code, msg);
        }
    }

    protected abstract void startInternal(ResultCallback callback);

    protected abstract String getAppName();

    protected abstract String getPackageName();

    public abstract String getTag();

    protected abstract int getAdType();
}
