// Stand-in for the Honor ads kit (荣耀广告): an ad event as the media app reports it.
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event;

public class ReportEvent {

    private int adType;
    private String requestId;
    private String adId;
    private String eventId;
    private int pkgType;
    private int promotionPurpose;
    private int subType;
    private String adInfoJson;
    private String adInfoHash;
    private String appPackage;
    private String appVersion;
    private String channelInfo;
    private int dnComponentStyle;
    private String unInstallFilter;

    public int getAdType() {
        return adType;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAdId() {
        return adId;
    }

    public String getEventId() {
        return eventId;
    }

    public int getPkgType() {
        return pkgType;
    }

    public int getPromotionPurpose() {
        return promotionPurpose;
    }

    public int getSubType() {
        return subType;
    }

    public String getAdInfoJson() {
        return adInfoJson;
    }

    public String getAdInfoHash() {
        return adInfoHash;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public int getDnComponentStyle() {
        return dnComponentStyle;
    }

    public String getUnInstallFilter() {
        return unInstallFilter;
    }
}
