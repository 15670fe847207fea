// Stand-in for the Honor ads SDK (荣耀广告): the app's answers on which device data the SDK may
// use; the defaults allow it, as in the SDK. The app hands over no identifiers and no location.
package com.hihonor.adsdk.base.init;

import android.location.Location;

public abstract class HnCustomController {

    public String getDevOaid() {
        return null;
    }

    public String getDevImei() {
        return null;
    }

    public Location getLocation() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean alist() {
        return true;
    }

    public boolean isRecordTrackReq() {
        return true;
    }

    public boolean isCanUseWriteLogToDisk() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanGetAllPackages() {
        return true;
    }
}
