/*
 * Sends one track's stored body as an asynchronous POST to the quick-app-add URL through the
 * shared OkHttp client. Every outcome is handed to TrackReporter hooks together with the caller's
 * callback: transport failures go to onReportFailure, and every HTTP response goes to
 * onReportResult. Exceptions thrown while building or enqueueing the request are caught, recorded
 * and reported as failures.
 */
package com.hihonor.mms.ads.ppskit.base.report;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ppskit.base.bean.ReportCallback;
import com.hihonor.mms.ads.ppskit.base.dp.entity.AdTrack;
import com.hihonor.mms.ads.ppskit.base.net.HttpClientManager;
import com.hihonor.mms.ads.ppskit.base.net.request.RequestBodyFactory;
import com.hihonor.mms.ads.ppskit.base.track.TrackReporter;
import com.hihonor.mms.ads.ppskit.config.UrlConstants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class QuickAppAddReporter extends TrackReporter {
    @Override // com.hihonor.mms.ads.ppskit.base.track.TrackReporter
    protected String getTag() {
        return "QuickAppAddReport";
    }

    @Override // com.hihonor.mms.ads.ppskit.base.track.TrackReporter
    protected void reportTrack(final AdTrack adTrack, final ReportCallback<AdTrack> callback) {
        AdLogger.debug(getTag(), "reportUrl, QuickAppAddReport");
        try {
            // The constant URL is used, not the track's own trackUrl field.
            Request build = new Request.Builder()
                    .url(UrlConstants.QUICK_APP_ADD_URL)
                    .post(RequestBodyFactory.create(adTrack.getBody()))
                    .build();
            // enqueue returns at once, and the result arrives later on an OkHttp thread.
            HttpClientManager.getInstance().getClient().newCall(build).enqueue(new Callback() {
                @Override // okhttp3.Callback
                public void onFailure(Call call, IOException e) {
                    // Transport failures, such as a timeout or no connection, are reported with
                    // code 30006.
                    QuickAppAddReporter.this.onReportFailure(adTrack, String.valueOf(30006), e.getMessage(), callback);
                }

                @Override // okhttp3.Callback
                public void onResponse(Call call, Response response) {
                    try {
                        // Non-2xx responses also come here, with isSuccessful false: a 404 passes
                        // false and "404".
                        QuickAppAddReporter.this.onReportResult(adTrack, response.isSuccessful(), String.valueOf(response.code()), response.message(), callback);
                    } finally {
                        // Closing in finally releases the connection even if onReportResult
                        // throws.
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            AdLogger.error(
                    getTag(),
                    "reportTrackerUrl, start report track url error "
                            + e.getMessage());
            // Only errors thrown synchronously before the call is queued reach here, and they are
            // recorded with code 100002.
            recordReportError(adTrack, 100002, "report before fail. " + e.getMessage());
            notifyReportFailed(adTrack, callback);
        }
    }
}
