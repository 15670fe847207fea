// Stand-in for the Honor ads kit (荣耀广告): a "request sent" event for analytics (logged).
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;

public class RequestEvent extends HiAnalyticsEvent {

    public RequestEvent(String adUnitId, HianalyticsParams params, int scenes) {
        super("request");
        values.putAll(params.toMap());
        values.put("adunit_id", adUnitId);
        values.put("scenes", String.valueOf(scenes));
    }
}
