/*
 * Builds exposure reports, each carrying report type "0" taken from DEFAULT_TYPE, and exposes a
 * process-wide session id. Each from method that takes a bean returns a type-only report when
 * given null. Otherwise it passes a fresh builder to the BaseReportBuilder method for that bean.
 * fromTrack differs: it has no null guard and sets the ad id itself before calling composeReport.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.download.AdDIInfo;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.bean.EventAdImpl;
import com.hihonor.mms.ads.ppskit.base.bean.EventBean;
import com.hihonor.mms.ads.ppskit.base.bean.InstallNotifyBean;
import com.hihonor.mms.ads.ppskit.base.bean.RewardBean;
import com.hihonor.mms.ads.ppskit.base.dp.entity.AdTrack;
import com.hihonor.mms.ads.ppskit.base.start.StartAppBean;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.ReportEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams.Builder;

import java.util.Objects;
import java.util.UUID;

public class ExposureReport extends BaseReportBuilder {
    /**
     * Used as the report type string, so String.valueOf turns 0 into "0".
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * One id for the whole process, so the reports of one run go together.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    /**
     * No instances; the class offers only static methods.
     */
    private ExposureReport() {
    }

    /**
     * Fresh builder on each call, preset with type "0".
     */
    private static Builder newBuilder() {
        return composeBuilder(String.valueOf(DEFAULT_TYPE));
    }

    /**
     * Every call in this process returns the same id, because it is generated once when the class
     * initializes.
     */
    public static String getSessionId() {
        return SESSION_ID;
    }

    public static HianalyticsParams buildDefault() {
        return newBuilder().build();
    }

    public static HianalyticsParams buildReport(String eventId, String requestId, int adType, int dataType) {
        return composeReport(newBuilder(), eventId, requestId, adType, dataType);
    }

    /**
     * Requires a non-null adTrack, since it is dereferenced without a guard. The ad id is set
     * before composeReport, which then fills an empty event id, the track's request id, ad type -1
     * and data type 0. composeReport does not touch the ad id, so it survives into the built
     * report.
     */
    public static HianalyticsParams fromTrack(AdTrack adTrack) {
        Builder builder = ExposureReport.newBuilder();
        builder.setAdId(adTrack.getAdId());
        return composeReport(builder, "", adTrack.getRequestId(), -1, 0);
    }

    /**
     * JSON and hash are taken as given; nothing here checks that the hash matches the JSON.
     */
    public static HianalyticsParams buildWithExtras(String eventId, String requestId, int type, int dataType, String adInfoJson, String adInfoHash) {
        return composeReportExtras(newBuilder(), eventId, requestId, type, dataType, adInfoJson, adInfoHash);
    }

    public static HianalyticsParams fromReward(RewardBean rewardBean) {
        if (Objects.isNull(rewardBean)) {
            return newBuilder().build();
        }
        return composeFromReward(newBuilder(), rewardBean);
    }

    public static HianalyticsParams fromInstallNotify(InstallNotifyBean notifyBean) {
        if (Objects.isNull(notifyBean)) {
            return newBuilder().build();
        }
        return composeFromInstallNotify(newBuilder(), notifyBean);
    }

    public static HianalyticsParams fromInfoBean(StartAppBean startAppBean) {
        if (Objects.isNull(startAppBean)) {
            return newBuilder().build();
        }
        return composeFromInfoBean(newBuilder(), startAppBean);
    }

    public static HianalyticsParams fromDownloadInfo(AdDIInfo adDIInfo) {
        if (Objects.isNull(adDIInfo)) {
            return newBuilder().build();
        }
        return composeFromDownloadInfo(newBuilder(), adDIInfo);
    }

    public static HianalyticsParams fromBean(EventBean eventBean, String requestId) {
        if (Objects.isNull(eventBean)) {
            return newBuilder().build();
        }
        return composeFromBean(newBuilder(), eventBean, requestId);
    }

    /**
     * Goes through composeFromEventImpl, which encodes and hashes the event's ad info.
     */
    public static HianalyticsParams fromEventImpl(EventAdImpl eventAdImpl) {
        if (Objects.isNull(eventAdImpl)) {
            return newBuilder().build();
        }
        return composeFromEventImpl(newBuilder(), eventAdImpl);
    }

    /**
     * Unlike fromEventImpl, the event's stored JSON and hash are reused, not recomputed.
     */
    public static HianalyticsParams fromReportEvent(ReportEvent event) {
        if (Objects.isNull(event)) {
            return newBuilder().build();
        }
        return composeFromReportEvent(newBuilder(), event);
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
}
