// Stand-in for the Honor ads SDK (荣耀广告): the app's answers on which device data the SDK may
// use; the defaults allow it, as in the SDK.
package com.hihonor.adsdk.base.init;

public abstract class HnCustomController {

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanGetAllPackages() {
        return true;
    }
}
