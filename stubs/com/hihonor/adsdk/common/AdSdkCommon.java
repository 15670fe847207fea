// Stand-in for the Honor ads SDK (荣耀广告): the SDK's shared state, started with the app context.
package com.hihonor.adsdk.common;

import android.content.Context;

public class AdSdkCommon {

    private static final AdSdkCommon INSTANCE = new AdSdkCommon();

    public static AdSdkCommon getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SdkContext.getInstance().setAppContext(context);
    }
}
