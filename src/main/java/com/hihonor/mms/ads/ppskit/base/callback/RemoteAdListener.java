/*
 * Adapts the PpsAdListener callbacks for a remote caller. Each override builds an AdListenerParam
 * tagged with an event key, and a code and message where the event has them. It converts that to a
 * string and passes it to sendResult. sendResult wraps the string in a Bundle under "key_content"
 * and delivers it through the RemoteCallResultCallback. A RemoteException is logged and reported
 * as an analytics error event that uses the held ad info's SDK context.
 */
package com.hihonor.mms.ads.ppskit.base.callback;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.bean.AdListenerParam;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.HiAnalyticsErrorEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.HiAnalyticsEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport;
import com.hihonor.mms.ads.ppskit.base.util.AdListenerParamConverter;

import java.util.Objects;

/**
 * @description callback adapter
 */
public class RemoteAdListener extends PpsAdListener {
    private static final String TAG = "RemoteAdListener";

    /**
     * Receives every event. If it is null, sendResult logs an error and drops the event.
     */
    private final RemoteCallResultCallback callback;

    /**
     * Used only to supply the SDK context when reporting a failed remote call. It may be null.
     */
    private final BaseAdInfo adInfo;

    public RemoteAdListener(RemoteCallResultCallback callback, BaseAdInfo adInfo) {
        this.callback = callback;
        this.adInfo = adInfo;
    }

    @Override
    public void onAdClicked() {
        AdListenerParam adListenerParam = new AdListenerParam();
        // The receiver tells events apart by this method key, because every event goes through the
        // same onResult call.
        adListenerParam.setMethodKey("key_ad_clicked");
        sendResult(AdListenerParamConverter.convert(adListenerParam));
    }

    @Override
    public void onAdClosed() {
        AdListenerParam adListenerParam = new AdListenerParam();
        adListenerParam.setMethodKey("key_ad_closed");
        sendResult(AdListenerParamConverter.convert(adListenerParam));
    }

    @Override
    public void onAdImpression() {
        AdListenerParam adListenerParam = new AdListenerParam();
        adListenerParam.setMethodKey("key_ad_impression");
        sendResult(AdListenerParamConverter.convert(adListenerParam));
    }

    @Override
    public void onAdImpressionFailed(int resultKey, String errMsg) {
        AdListenerParam adListenerParam = new AdListenerParam();
        adListenerParam.setMethodKey("key_ad_impression_failed");
        // Both the failure type and the message are carried. resultKey goes into the code field.
        adListenerParam.setCode(resultKey);
        adListenerParam.setErrMsg(errMsg);
        sendResult(AdListenerParamConverter.convert(adListenerParam));
    }

    @Override
    public void onAdSkip(int skipPlayStatus) {
        AdListenerParam adListenerParam = new AdListenerParam();
        adListenerParam.setMethodKey("key_ad_skip");
        // skipPlayStatus reuses the code field. The other events, apart from the impression
        // failure, leave code unset.
        adListenerParam.setCode(skipPlayStatus);
        sendResult(AdListenerParamConverter.convert(adListenerParam));
    }

    @Override
    public void onMiniAppStarted() {
        AdListenerParam adListenerParam = new AdListenerParam();
        adListenerParam.setMethodKey("key_mini_app_started");
        sendResult(AdListenerParamConverter.convert(adListenerParam));
    }

    private void sendResult(String content) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("key_content", content);
            Objects.isNull(callback);
            // The null check comes before the remote call, so a missing callback only logs and
            // never reaches the catch block.
            if (callback == null) {
                AdLogger.error(TAG, "RemoteAdListener callback is null");
                return;
            }
            // Every event is sent with the same first two arguments. Only the bundle content
            // differs.
            callback.onResult(String.valueOf(0), "onResult", bundle);
        } catch (RemoteException e) {
            String errorMsg = "RemoteAdListener onShake callback error :" + e.getMessage();
            AdLogger.warn(TAG, errorMsg);
            // The error event combines a default exposure report, a fixed error code string and
            // the exception message.
            HiAnalyticsEvent hiAnalyticsErrorEvent = new HiAnalyticsErrorEvent(ExposureReport.buildDefault(),
                    String.valueOf(30166), errorMsg);
            BaseAdInfo baseAdInfo = this.adInfo;
            // With no ad info, the report receives a null context.
            hiAnalyticsErrorEvent.report(baseAdInfo != null ? baseAdInfo.getSdkContext() : null);
        }
    }
}
