/*
 * Fills a hianalytics report Builder from the different ad and event beans, then builds the
 * HianalyticsParams. Subclasses fix the report type through composeBuilder and hand a fresh
 * builder to one compose method. That method copies the bean's getters into the matching setters
 * and ends with build(). When the bean is null, each composeFrom method builds straight away, so
 * the report holds only what the builder already had. Three of them also serialize ad info through
 * AdInfoHelper and attach both the JSON and a hash of that JSON.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.download.AdDIInfo;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.bean.EventAdImpl;
import com.hihonor.mms.ads.ppskit.base.bean.EventBean;
import com.hihonor.mms.ads.ppskit.base.bean.InstallNotifyBean;
import com.hihonor.mms.ads.ppskit.base.bean.RewardBean;
import com.hihonor.mms.ads.ppskit.base.start.StartAppBean;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.ReportEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams.Builder;

import java.util.Objects;

/**
 * Package-private holder of static helpers; ClickReport and ExposureReport extend it and call
 * these methods unqualified.
 */
class BaseReportBuilder {
    /**
     * Starts every report chain: the type string is set here, for example "1" from ClickReport or
     * "0" from ExposureReport. Everything else is added by whichever compose method receives this
     * builder.
     */
    static Builder composeBuilder(String type) {
        return new Builder().setReportType(type);
    }

    /**
     * Sets the four core fields from raw values rather than from a bean and builds; nothing is
     * dereferenced, so there is no null branch.
     */
    static HianalyticsParams composeReport(Builder builder, String eventId, String requestId, int adType, int dataType) {
        return builder.setEventId(eventId)
                .setRequestId(requestId)
                .setAdType(adType)
                .setDataType(dataType)
                .build();
    }

    /**
     * Same as composeReport plus an ad info JSON and hash supplied by the caller. Nothing is
     * encoded or hashed here, so keeping the hash matched to the JSON is the caller's job.
     */
    static HianalyticsParams composeReportExtras(Builder builder, String eventId, String requestId, int adType, int dataType, String adInfoJson, String adInfoHash) {
        return builder.setEventId(eventId)
                .setRequestId(requestId)
                .setAdType(adType)
                .setDataType(dataType)
                .setAdInfoJson(adInfoJson)
                .setAdInfoHash(adInfoHash)
                .build();
    }

    /**
     * Copies the reward bean's fields; the request id comes from getAdRequestId. A null bean
     * yields a report with only the fields the builder already had, such as the report type.
     */
    static HianalyticsParams composeFromReward(Builder builder, RewardBean rewardBean) {
        if (Objects.isNull(rewardBean)) {
            return builder.build();
        }
        return builder.setAdType(rewardBean.getAdType())
                .setRequestId(rewardBean.getAdRequestId())
                .setAdId(rewardBean.getAdId())
                .setDataType(rewardBean.getDataType())
                .setAppPackage(rewardBean.getAppPackage())
                .setChannelInfo(rewardBean.getChannelInfo())
                .setAppVersion(rewardBean.getAppVersion())
                .setTemplateId(rewardBean.getTemplateId())
                .setAutoOpen(rewardBean.getAutoOpen())
                .setMediaBidMode(rewardBean.getMediaBidMode())
                .setDnComponentStyle(rewardBean.getDnComponentStyle())
                .setDataSource(rewardBean.getDataSource())
                .setAbTestId(rewardBean.getAbTestId())
                .build();
    }

    /**
     * Install-notify mapping; unlike the reward one it also sets package type and promotion
     * purpose, and auto-open comes from the boolean isAutoOpen.
     */
    static HianalyticsParams composeFromInstallNotify(Builder builder, InstallNotifyBean notifyBean) {
        if (Objects.isNull(notifyBean)) {
            return builder.build();
        }
        return builder.setAdType(notifyBean.getAdType())
                .setRequestId(notifyBean.getRequestId())
                .setAdId(notifyBean.getAdId())
                .setPkgType(notifyBean.getPkgType())
                .setPromotionPurpose(notifyBean.getPromotionPurpose())
                .setAutoOpen(notifyBean.isAutoOpen())
                .setDataType(notifyBean.getDataType())
                .setAppPackage(notifyBean.getAppPackage())
                .setAppVersion(notifyBean.getAppVersion())
                .setChannelInfo(notifyBean.getChannelInfo())
                .setTemplateId(notifyBean.getTemplateId())
                .setDnComponentStyle(notifyBean.getDnComponentStyle())
                .setDataSource(notifyBean.getDataSource())
                .setMediaBidMode(notifyBean.getMediaBidMode())
                .setAbTestId(notifyBean.getAbTestId())
                .build();
    }

    /**
     * StartAppBean mapping; it sets the uninstall filter but no channel info, so channel info
     * stays as the builder left it.
     */
    static HianalyticsParams composeFromInfoBean(Builder builder, StartAppBean startAppBean) {
        if (Objects.isNull(startAppBean)) {
            return builder.build();
        }
        return builder.setAdType(startAppBean.getAdType())
                .setRequestId(startAppBean.getRequestId())
                .setAdId(startAppBean.getAdId())
                .setPkgType(startAppBean.getPkgType())
                .setPromotionPurpose(startAppBean.getPromotionPurpose())
                .setAutoOpen(startAppBean.isAutoOpen())
                .setTemplateId(startAppBean.getTemplateId())
                .setMediaBidMode(startAppBean.getMediaBidMode())
                .setDataType(startAppBean.getDataType())
                .setAppPackage(startAppBean.getAppPackage())
                .setAppVersion(startAppBean.getAppVersion())
                .setDnComponentStyle(startAppBean.getDnComponentStyle())
                .setUnInstallFilter(startAppBean.getUnInstallFilter())
                .setAbTestId(startAppBean.getAbTestId())
                .setDataSource(startAppBean.getDataSource())
                .build();
    }

    /**
     * Fullest download mapping. Besides the shared fields it adds the button and graphic download
     * modes, read from getButtonDownLoadModel and getGraphicDownLoadModel.
     */
    static HianalyticsParams composeFromDownloadInfo(Builder builder, AdDIInfo adDIInfo) {
        if (Objects.isNull(adDIInfo)) {
            return builder.build();
        }
        return builder.setAdType(adDIInfo.getAdType())
                .setRequestId(adDIInfo.getRequestId())
                .setAdId(adDIInfo.getAdId())
                .setPkgType(adDIInfo.getPkgType())
                .setDataType(adDIInfo.getDataType())
                .setAppPackage(adDIInfo.getAppPackage())
                .setAppVersion(adDIInfo.getAppVersion())
                .setAutoOpen(adDIInfo.isAutoOpen())
                .setTemplateId(adDIInfo.getTemplateId())
                .setMediaBidMode(adDIInfo.getMediaBidMode())
                .setChannelInfo(adDIInfo.getChannelInfo())
                .setDnComponentStyle(adDIInfo.getDnComponentStyle())
                .setUnInstallFilter(adDIInfo.getUnInstallFilter())
                .setAbTestId(adDIInfo.getAbTestId())
                .setDataSource(adDIInfo.getDataSource())
                .setButtonDownloadMode(adDIInfo.getButtonDownLoadModel())
                .setGraphicDownloadMode(adDIInfo.getGraphicDownLoadModel())
                .build();
    }

    /**
     * Only four fields come across. The request id is the parameter, not anything read from the
     * bean, and the event id comes from the bean.
     */
    static HianalyticsParams composeFromBean(Builder builder, EventBean eventBean, String requestId) {
        if (Objects.isNull(eventBean)) {
            return builder.build();
        }
        return builder.setAdType(eventBean.getAdType())
                .setEventId(eventBean.getEventId())
                .setRequestId(requestId)
                .setDataType(eventBean.getDataType())
                .build();
    }

    /**
     * EventAdImpl mapping that, beyond the shared fields, carries render mode and the serialized
     * ad info.
     */
    static HianalyticsParams composeFromEventImpl(Builder builder, EventAdImpl eventAdImpl) {
        if (Objects.isNull(eventAdImpl)) {
            return builder.build();
        }
        // Encoding must come first because the hash is computed over this encoded string. That
        // order keeps the two report fields describing the same text.
        String adInfoJson = AdInfoHelper.encode(eventAdImpl.getAdInfo());
        String adInfoHash = AdInfoHelper.hash(adInfoJson);
        return builder.setAdType(eventAdImpl.getAdType())
                .setRequestId(eventAdImpl.getRequestId())
                .setAdId(eventAdImpl.getAdId())
                .setPkgType(eventAdImpl.getPkgType())
                .setPromotionPurpose(eventAdImpl.getPromotionPurpose())
                .setAutoOpen(eventAdImpl.isAutoOpen())
                .setDataType(eventAdImpl.getDataType())
                .setAppPackage(eventAdImpl.getAppPackage())
                .setAppVersion(eventAdImpl.getAppVersion())
                .setChannelInfo(eventAdImpl.getChannelInfo())
                .setTemplateId(eventAdImpl.getTemplateId())
                .setMediaBidMode(eventAdImpl.getMediaBidMode())
                .setRenderMode(eventAdImpl.getRenderMode())
                .setDnComponentStyle(eventAdImpl.getDnComponentStyle())
                .setUnInstallFilter(eventAdImpl.getUnInstallFilter())
                .setAbTestId(eventAdImpl.getAbTestId())
                .setDataSource(eventAdImpl.getDataSource())
                .setAdInfoJson(adInfoJson)
                .setAdInfoHash(adInfoHash)
                .build();
    }

    /**
     * ReportEvent already holds its ad info JSON and hash, so they are copied as they are instead
     * of being re-encoded. This mapping sets event id and sub type, but no data type, template id
     * or auto-open.
     */
    static HianalyticsParams composeFromReportEvent(Builder builder, ReportEvent event) {
        if (Objects.isNull(event)) {
            return builder.build();
        }
        return builder.setAdType(event.getAdType())
                .setRequestId(event.getRequestId())
                .setAdId(event.getAdId())
                .setEventId(event.getEventId())
                .setPkgType(event.getPkgType())
                .setPromotionPurpose(event.getPromotionPurpose())
                .setSubType(event.getSubType())
                .setAdInfoJson(event.getAdInfoJson())
                .setAdInfoHash(event.getAdInfoHash())
                .setAppPackage(event.getAppPackage())
                .setAppVersion(event.getAppVersion())
                .setChannelInfo(event.getChannelInfo())
                .setDnComponentStyle(event.getDnComponentStyle())
                .setUnInstallFilter(event.getUnInstallFilter())
                .build();
    }

    /**
     * BaseAd mapping. Its getAdInfo() result is encoded and then hashed, in the same order and for
     * the same reason as in composeFromEventImpl.
     */
    static HianalyticsParams composeFromBaseAd(Builder builder, BaseAd baseAd) {
        if (Objects.isNull(baseAd)) {
            return builder.build();
        }
        String adInfoJson = AdInfoHelper.encode(baseAd.getAdInfo());
        String adInfoHash = AdInfoHelper.hash(adInfoJson);
        return builder.setAdType(baseAd.getAdType())
                .setRequestId(baseAd.getRequestId())
                .setAdId(baseAd.getAdId())
                .setPkgType(baseAd.getPkgType())
                .setPromotionPurpose(baseAd.getPromotionPurpose())
                .setDataType(baseAd.getDataType())
                .setAutoOpen(baseAd.isAutoOpen())
                .setAppPackage(baseAd.getAppPackage())
                .setAppVersion(baseAd.getAppVersion())
                .setChannelInfo(baseAd.getChannelInfo())
                .setTemplateId(baseAd.getTemplateId())
                .setMediaBidMode(baseAd.getMediaBidMode())
                .setRenderMode(baseAd.getRenderMode())
                .setDnComponentStyle(baseAd.getDnComponentStyle())
                .setUnInstallFilter(baseAd.getUnInstallFilter())
                .setAbTestId(baseAd.getAbTestId())
                .setDataSource(baseAd.getDataSource())
                .setAdInfoJson(adInfoJson)
                .setAdInfoHash(adInfoHash)
                .build();
    }

    /**
     * Here the bean itself is encoded, not an ad info object taken from it, and the request id
     * comes from getAdRequestId. The uninstall filter goes through String.valueOf so it reaches
     * the builder as text.
     */
    static HianalyticsParams composeFromBaseAdInfo(Builder builder, BaseAdInfo baseAdInfo) {
        if (Objects.isNull(baseAdInfo)) {
            return builder.build();
        }
        String adInfoJson = AdInfoHelper.encode(baseAdInfo);
        String adInfoHash = AdInfoHelper.hash(adInfoJson);
        return builder.setAdType(baseAdInfo.getAdType())
                .setRequestId(baseAdInfo.getAdRequestId())
                .setAdId(baseAdInfo.getAdId())
                .setPkgType(baseAdInfo.getPkgType())
                .setPromotionPurpose(baseAdInfo.getPromotionPurpose())
                .setAutoOpen(baseAdInfo.isAutoOpen())
                .setDataType(baseAdInfo.getDataType())
                .setAppPackage(baseAdInfo.getAppPackage())
                .setAppVersion(baseAdInfo.getAppVersion())
                .setChannelInfo(baseAdInfo.getChannelInfo())
                .setTemplateId(baseAdInfo.getTemplateId())
                .setMediaBidMode(baseAdInfo.getMediaBidMode())
                .setRenderMode(baseAdInfo.getRenderMode())
                .setDnComponentStyle(baseAdInfo.getDnComponentStyle())
                .setUnInstallFilter(String.valueOf(baseAdInfo.getUninstalleFilter()))
                .setAbTestId(baseAdInfo.getAbTestId())
                .setDataSource(baseAdInfo.getDataSource())
                .setAdInfoJson(adInfoJson)
                .setAdInfoHash(adInfoHash)
                .build();
    }
}
