// Stand-in for the Honor ads SDK (荣耀广告): download state of an ad's app.
package com.hihonor.mms.ads.ipc.bean.download;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

public class AdDIInfo {

    private BaseAdInfo adInfo;
    private int status;
    private int scene;
    private int clickSubType;
    private int sequence;
    private int itemPosition;
    private int buttonDownLoadModel;
    private int interactionDownloadMode;
    private int graphicDownLoadModel;
    private int interactionPageType;
    private int newLandingPageType;
    private String unInstallFilter;

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getScene() {
        return scene;
    }

    public int getClickSubType() {
        return clickSubType;
    }

    public int getSequence() {
        return sequence;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public int getButtonDownLoadModel() {
        return buttonDownLoadModel;
    }

    public int getInteractionDownloadMode() {
        return interactionDownloadMode;
    }

    public int getGraphicDownLoadModel() {
        return graphicDownLoadModel;
    }

    public int getInteractionPageType() {
        return interactionPageType;
    }

    public int getNewLandingPageType() {
        return newLandingPageType;
    }

    public String getUnInstallFilter() {
        return unInstallFilter;
    }

    public String getRequestId() {
        return adInfo == null ? null : adInfo.getAdRequestId();
    }

    public String getAdUnitId() {
        return adInfo == null ? null : adInfo.getAdUnitId();
    }

    public String getAdId() {
        return adInfo == null ? null : adInfo.getAdId();
    }

    public String getAppPackage() {
        return adInfo == null ? null : adInfo.getAppPackage();
    }

    public String getAppVersion() {
        return adInfo == null ? null : adInfo.getAppVersion();
    }

    public int getAdType() {
        return adInfo == null ? 0 : adInfo.getAdType();
    }

    public int getPkgType() {
        return adInfo == null ? 0 : adInfo.getPkgType();
    }

    public int getDataType() {
        return adInfo == null ? 0 : adInfo.getDataType();
    }

    public boolean isAutoOpen() {
        return adInfo != null && adInfo.isAutoOpen();
    }

    public String getTemplateId() {
        return adInfo == null ? null : adInfo.getTemplateId();
    }

    public int getMediaBidMode() {
        return adInfo == null ? 0 : adInfo.getMediaBidMode();
    }

    public String getChannelInfo() {
        return adInfo == null ? null : adInfo.getChannelInfo();
    }

    public int getDnComponentStyle() {
        return adInfo == null ? 0 : adInfo.getDnComponentStyle();
    }

    public String getAbTestId() {
        return adInfo == null ? null : adInfo.getAbTestId();
    }

    public int getDataSource() {
        return adInfo == null ? 0 : adInfo.getDataSource();
    }
}
