// Stand-in for the Honor ads kit (荣耀广告): sends stored tracking reports and tells the outcome.
package com.hihonor.mms.ads.ppskit.base.track;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ppskit.base.bean.ReportCallback;
import com.hihonor.mms.ads.ppskit.base.dp.entity.AdTrack;

public abstract class TrackReporter {

    protected abstract String getTag();

    protected abstract void reportTrack(AdTrack adTrack, ReportCallback<AdTrack> callback);

    protected void onReportResult(AdTrack adTrack, boolean success, String code, String msg,
            ReportCallback<AdTrack> callback) {
        if (success) {
            if (callback != null) {
                callback.onSuccess(adTrack);
            }
        } else {
            onReportFailure(adTrack, code, msg, callback);
        }
    }

    protected void onReportFailure(AdTrack adTrack, String code, String msg, ReportCallback<AdTrack> callback) {
        AdLogger.w(getTag(), "report failed: " + code + " " + msg);
        notifyReportFailed(adTrack, callback);
    }

    protected void recordReportError(AdTrack adTrack, int code, String msg) {
        AdLogger.w(getTag(), "report error: " + code + " " + msg);
    }

    protected void notifyReportFailed(AdTrack adTrack, ReportCallback<AdTrack> callback) {
        if (callback != null) {
            callback.onFailure(adTrack);
        }
    }
}
