// Stand-in for the Honor ads SDK (荣耀广告): a download event sent by the ads service.
package com.hihonor.mms.ads.ipc.bean.download;

public class PpsDownloadInfo {

    private int statusType;
    private int code;
    private String msg;
    private AdDIInfo adDIInfo;
    private InstallNotifyBean installNotifyBean;

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AdDIInfo getAdDIInfo() {
        return adDIInfo;
    }

    public InstallNotifyBean getInstallNotifyBean() {
        return installNotifyBean;
    }

    public void setInstallNotifyBean(InstallNotifyBean installNotifyBean) {
        this.installNotifyBean = installNotifyBean;
    }
}
