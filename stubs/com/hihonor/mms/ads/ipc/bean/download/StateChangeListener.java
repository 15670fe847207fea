// Stand-in for the Honor ads SDK (荣耀广告): download and install events of an ad's app.
package com.hihonor.mms.ads.ipc.bean.download;

public interface StateChangeListener {

    void onStartDownloadFail(int code, String msg);

    void onStartInstallFail(int code, String msg);

    void onPauseFail(int code, String msg);

    void onCancelFail(int code, String msg);

    void onGetAppStatusFail(int code, String msg);

    void onStatusChange(AdDIInfo info);
}
