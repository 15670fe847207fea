// Stand-in for the Honor ads SDK (荣耀广告): one ad as the ads service sends it (read from JSON).
package com.hihonor.mms.ads.ipc.bean;

import com.hihonor.mms.ads.ipc.SdkContext;

import java.util.List;

public class BaseAdInfo {

    private String adId;
    private String adUnitId;
    private String adRequestId;
    private int adType;
    private String appPackage;
    private String appVersion;
    private String channelInfo;
    private String templateId;
    private String abTestId;
    private int dataSource;
    private int dataType;
    private int dnComponentStyle;
    private int mediaBidMode;
    private int pkgType;
    private int promotionPurpose;
    private int renderMode;
    private int uninstalleFilter;
    private boolean autoOpen;
    private List<String> imgUrls;
    private Video video;
    private TrackUrl trackUrl;
    private DetailPageCtrl detailPageCtrl;
    private ThirdAdExt thirdAdExt;
    private SdkContext sdkContext;

    public String getAdId() {
        return adId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdRequestId() {
        return adRequestId;
    }

    public int getAdType() {
        return adType;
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

    public String getTemplateId() {
        return templateId;
    }

    public String getAbTestId() {
        return abTestId;
    }

    public int getDataSource() {
        return dataSource;
    }

    public int getDataType() {
        return dataType;
    }

    public int getDnComponentStyle() {
        return dnComponentStyle;
    }

    public int getMediaBidMode() {
        return mediaBidMode;
    }

    public int getPkgType() {
        return pkgType;
    }

    public int getPromotionPurpose() {
        return promotionPurpose;
    }

    public int getRenderMode() {
        return renderMode;
    }

    public int getUninstalleFilter() {
        return uninstalleFilter;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public Video getVideo() {
        return video;
    }

    public TrackUrl getTrackUrl() {
        return trackUrl;
    }

    public DetailPageCtrl getDetailPageCtrl() {
        return detailPageCtrl;
    }

    public ThirdAdExt getThirdAdExt() {
        return thirdAdExt;
    }

    public SdkContext getSdkContext() {
        return sdkContext;
    }

    public void setSdkContext(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    /** Data of an ad that a third-party platform serves. */
    public static class ThirdAdExt {
        private String thirdPlatformId;

        public String getThirdPlatformId() {
            return thirdPlatformId;
        }
    }
}
