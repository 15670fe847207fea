// Stand-in for the Honor ads kit (荣耀广告): a "request answered" event for analytics (logged).
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;

public class RequestResultEvent extends HiAnalyticsEvent {

    public RequestResultEvent(String adUnitId, HianalyticsParams params, int scenes, int error,
            String code, String message, String url) {
        super("request_result");
        values.putAll(params.toMap());
        values.put("adunit_id", adUnitId);
        values.put("error", String.valueOf(error));
        values.put("code", code);
        values.put("msg", message);
        values.put("url", url);
    }

    public RequestResultEvent putExtra(String key, String value) {
        values.put(key, value);
        return this;
    }
}
