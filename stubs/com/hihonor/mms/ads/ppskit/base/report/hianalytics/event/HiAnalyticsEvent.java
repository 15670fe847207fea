// Stand-in for the Honor ads kit (荣耀广告): an analytics (HiAnalytics) event with its values. The
// stand-in has no analytics: a reported event is logged.
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.SdkContext;

import java.util.LinkedHashMap;
import java.util.Map;

public class HiAnalyticsEvent {

    protected final String name;
    protected final Map<String, String> values = new LinkedHashMap<>();
    /** The app the event is for; report() adds its package. */
    protected SdkContext sdkContext;

    protected HiAnalyticsEvent(String name) {
        this.name = name;
    }

    public void report() {
        if (sdkContext != null) {
            values.put("media_package", sdkContext.getMediaPackageName());
        }
        AdLogger.i("HiAnalytics", name + " " + values);
    }

    public void report(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
        report();
    }

    public void report(Map<String, String> extras) {
        if (extras != null) {
            values.putAll(extras);
        }
        report();
    }
}
