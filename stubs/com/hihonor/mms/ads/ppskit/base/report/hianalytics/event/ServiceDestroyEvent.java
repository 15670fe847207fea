// Stand-in for the Honor ads kit (荣耀广告): the ads service ended after so many milliseconds, for
// analytics (logged).
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

public class ServiceDestroyEvent extends HiAnalyticsEvent {

    public ServiceDestroyEvent(long aliveMillis) {
        super("service_destroy");
        values.put("alive_time", String.valueOf(aliveMillis));
    }
}
