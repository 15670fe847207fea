// Stand-in for the Honor ads kit (荣耀广告): outcome of a risk-data query, for analytics (logged).
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;

public class SecInfoResultEvent extends HiAnalyticsEvent {

    public SecInfoResultEvent(String adUnitId, HianalyticsParams params, int type, int code, String msg) {
        super("sec_info");
        values.putAll(params.toMap());
        values.put("code", String.valueOf(code));
        values.put("msg", msg);
    }
}
