// Stand-in for the Honor ads SDK (荣耀广告) IPC: the calling app and SDK, as sent with each command.
package com.hihonor.mms.ads.ipc;

public class SdkContext {

    private String appKey;
    private String appId;
    private String sdkVersionName;
    private String sdkVersionCode;
    private String mediaPackageName;
    private String mediaVersionCode;
    private String mediaVersionName;
    private String mediaAppName;
    private String installType;
    private String cpPackageName;
    private boolean useDyeing;
    private String wechatVersion;
    private String wechatOpenSdkVersion;
    private int sdkType;
    private int dpMethod;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public void setSdkVersionCode(String sdkVersionCode) {
        this.sdkVersionCode = sdkVersionCode;
    }

    public String getMediaPackageName() {
        return mediaPackageName;
    }

    public void setMediaPackageName(String mediaPackageName) {
        this.mediaPackageName = mediaPackageName;
    }

    public void setMediaVersionCode(String mediaVersionCode) {
        this.mediaVersionCode = mediaVersionCode;
    }

    public void setMediaVersionName(String mediaVersionName) {
        this.mediaVersionName = mediaVersionName;
    }

    public void setMediaAppName(String mediaAppName) {
        this.mediaAppName = mediaAppName;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public void setCpPackageName(String cpPackageName) {
        this.cpPackageName = cpPackageName;
    }

    public void setUseDyeing(boolean useDyeing) {
        this.useDyeing = useDyeing;
    }

    public void setWechatVersion(String wechatVersion) {
        this.wechatVersion = wechatVersion;
    }

    public void setWechatOpenSdkVersion(String wechatOpenSdkVersion) {
        this.wechatOpenSdkVersion = wechatOpenSdkVersion;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    /** 1 when deep links are opened by the ads service. */
    public int getDpMethod() {
        return dpMethod;
    }
}
