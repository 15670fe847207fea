// Stand-in for the Honor ads kit (荣耀广告): a click event for analytics (logged).
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;

public class ClickEventReporter extends HiAnalyticsEvent {

    public ClickEventReporter(String adUnitId, HianalyticsParams params, String msg) {
        super("click");
        values.putAll(params.toMap());
        values.put("adunit_id", adUnitId);
        values.put("msg", msg);
    }
}
