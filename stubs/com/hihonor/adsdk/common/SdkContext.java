// Stand-in for the Honor ads SDK (荣耀广告): the app context that the SDK was started with.
package com.hihonor.adsdk.common;

import android.content.Context;

public class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    private volatile Context appContext;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    void setAppContext(Context appContext) {
        this.appContext = appContext;
    }
}
