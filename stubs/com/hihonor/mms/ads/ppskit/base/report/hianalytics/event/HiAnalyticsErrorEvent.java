// Stand-in for the Honor ads kit (荣耀广告): an error event for analytics (logged, see
// HiAnalyticsEvent).
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;

import java.util.Map;

public class HiAnalyticsErrorEvent extends HiAnalyticsEvent {

    public HiAnalyticsErrorEvent(String adUnitId, String sessionId, int code, String msg) {
        super("error");
        values.put("adunit_id", adUnitId);
        values.put("session_id", sessionId);
        values.put("error_code", String.valueOf(code));
        values.put("msg", msg);
    }

    public HiAnalyticsErrorEvent(String adUnitId, HianalyticsParams params, int code, String msg) {
        this(adUnitId, (String) null, code, msg);
        values.putAll(params.toMap());
    }

    public HiAnalyticsErrorEvent(HianalyticsParams params, String code, String msg) {
        super("error");
        values.putAll(params.toMap());
        values.put("error_code", code);
        values.put("msg", msg);
    }

    public HiAnalyticsErrorEvent withEventId(String eventId) {
        values.put("event_id", eventId);
        return this;
    }

    public HiAnalyticsErrorEvent withSdkContext(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
        return this;
    }

    public HiAnalyticsErrorEvent addParam(String key, String value) {
        values.put(key, value);
        return this;
    }

    public HiAnalyticsErrorEvent addParams(Map<String, String> params) {
        values.putAll(params);
        return this;
    }
}
