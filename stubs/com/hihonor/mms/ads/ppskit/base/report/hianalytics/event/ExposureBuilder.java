// Stand-in for the Honor ads kit (荣耀广告): an "app started" exposure event for analytics.
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;

public class ExposureBuilder extends HiAnalyticsEvent {

    public ExposureBuilder(String contentId, String adId, HianalyticsParams params) {
        super("exposure");
        values.putAll(params.toMap());
        values.put("content_id", contentId);
        values.put("ad_id", adId);
    }

    public ExposureBuilder setErrorCode(int errorCode) {
        values.put("error_code", String.valueOf(errorCode));
        return this;
    }

    public ExposureBuilder setStep(int step) {
        values.put("step", String.valueOf(step));
        return this;
    }

    public ExposureBuilder setLoadUrl(String loadUrl) {
        values.put("load_url", loadUrl);
        return this;
    }

    public ExposureBuilder setSdkContext(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
        return this;
    }
}
