// Stand-in for the Honor ads kit (荣耀广告): sends an event to Honor's analytics (HiAnalytics).
// The stand-in has no analytics: events are logged.
package com.hihonor.mms.ads.ppskit.base.report.hianalytics;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.bean.contract.EventContract;

public class HiAnalyticsReporter {

    public static void report(EventContract contract) {
        AdLogger.i("HiAnalyticsReporter", "event " + contract.eventId);
    }
}
