/*
 * Builds click reports. Each result carries report type "1", fixed by newBuilder, and each public
 * method passes a fresh builder to the matching BaseReportBuilder compose method. A null input
 * returns a report with only that type set.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.bean.EventBean;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams.Builder;

import java.util.Objects;

public class ClickReport extends BaseReportBuilder {
    /**
     * Returns a new builder on every call, so each report starts with only the type field.
     */
    private static Builder newBuilder() {
        return composeBuilder("1");
    }

    public static HianalyticsParams buildDefault() {
        return newBuilder().build();
    }

    public static HianalyticsParams fromBaseAd(BaseAd baseAd) {
        if (Objects.isNull(baseAd)) {
            return newBuilder().build();
        }
        return composeFromBaseAd(newBuilder(), baseAd);
    }

    public static HianalyticsParams fromBaseAdInfo(BaseAdInfo baseAdInfo) {
        if (Objects.isNull(baseAdInfo)) {
            return newBuilder().build();
        }
        return composeFromBaseAdInfo(newBuilder(), baseAdInfo);
    }

    public static HianalyticsParams fromBean(EventBean eventBean, String requestId) {
        if (Objects.isNull(eventBean)) {
            return newBuilder().build();
        }
        return composeFromBean(newBuilder(), eventBean, requestId);
    }

    /**
     * Caller-supplied JSON and hash go in unchanged; here type is the ad type.
     */
    public static HianalyticsParams buildWithExtras(String eventId, String requestId, int type, int dataType, String adInfoJson, String adInfoHash) {
        return composeReportExtras(newBuilder(), eventId, requestId, type, dataType, adInfoJson, adInfoHash);
    }
}
