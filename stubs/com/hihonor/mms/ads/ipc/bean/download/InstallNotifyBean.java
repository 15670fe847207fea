// Stand-in for the Honor ads SDK (荣耀广告): an app install the ads service tells of.
package com.hihonor.mms.ads.ipc.bean.download;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

public class InstallNotifyBean {

    private BaseAdInfo adInfo;
    private int status;

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAppPackage() {
        return adInfo == null ? null : adInfo.getAppPackage();
    }

    public String getRequestId() {
        return getAdRequestId();
    }

    public String getAdRequestId() {
        return adInfo == null ? null : adInfo.getAdRequestId();
    }

    public String getAdUnitId() {
        return adInfo == null ? null : adInfo.getAdUnitId();
    }

    public String getAdId() {
        return adInfo == null ? null : adInfo.getAdId();
    }

    public boolean isAutoOpen() {
        return adInfo != null && adInfo.isAutoOpen();
    }
}
