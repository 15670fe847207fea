// Stand-in for the Honor ads kit (荣耀广告): the ad an analytics event is about.
package com.hihonor.mms.ads.ppskit.base.bean;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

public class EventAdImpl {

    private final BaseAdInfo adInfo;

    public EventAdImpl(BaseAdInfo adInfo) {
        this.adInfo = adInfo == null ? new BaseAdInfo() : adInfo;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public int getAdType() {
        return adInfo.getAdType();
    }

    public String getRequestId() {
        return adInfo.getAdRequestId();
    }

    public String getAdId() {
        return adInfo.getAdId();
    }

    public int getPkgType() {
        return adInfo.getPkgType();
    }

    public int getPromotionPurpose() {
        return adInfo.getPromotionPurpose();
    }

    public boolean isAutoOpen() {
        return adInfo.isAutoOpen();
    }

    public int getDataType() {
        return adInfo.getDataType();
    }

    public String getAppPackage() {
        return adInfo.getAppPackage();
    }

    public String getAppVersion() {
        return adInfo.getAppVersion();
    }

    public String getChannelInfo() {
        return adInfo.getChannelInfo();
    }

    public String getTemplateId() {
        return adInfo.getTemplateId();
    }

    public int getMediaBidMode() {
        return adInfo.getMediaBidMode();
    }

    public int getRenderMode() {
        return adInfo.getRenderMode();
    }

    public int getDnComponentStyle() {
        return adInfo.getDnComponentStyle();
    }

    public String getUnInstallFilter() {
        return String.valueOf(adInfo.getUninstalleFilter());
    }

    public String getAbTestId() {
        return adInfo.getAbTestId();
    }

    public int getDataSource() {
        return adInfo.getDataSource();
    }
}
