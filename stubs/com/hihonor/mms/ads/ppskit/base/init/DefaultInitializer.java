// Stand-in for the Honor ads kit (荣耀广告): the kit's start step: marks the kit started.
package com.hihonor.mms.ads.ppskit.base.init;

import android.content.Context;

public class DefaultInitializer implements Initializer {

    @Override
    public void initialize(Context context) {
        InitManager.getInstance().onInit();
    }
}
