/*
 * Sends a result code and message to a remote callback, with null as the third argument, and logs
 * the code first. If the callback throws, the exception is not passed on; the failure is logged
 * and reported as an analytics error event instead.
 */
package com.hihonor.mms.ads.ppskit.dispatch;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.HiAnalyticsErrorEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport;

public class RemoteCallbackUtil {
    private static final String logTag = "RemoteCallbackError";

    public static void notifyResult(String code, String message, RemoteCallResultCallback remoteCallResultCallback) {
        // A null callback is ignored, and nothing is logged or reported.
        if (remoteCallResultCallback == null) {
            return;
        }
        try {
            AdLogger.info(logTag, "code:" + code);
            remoteCallResultCallback.onResult(code, message, null);
        } catch (Exception e) {
            String errorMessage = "code: " + code + ",msg: " + message + ",Exception: " + e.getMessage();
            AdLogger.info(logTag, errorMessage);

            // Report the failed remote callback to analytics
            new HiAnalyticsErrorEvent("", ExposureReport.buildDefault(),
                    30167, errorMessage).report();
        }
    }
}
