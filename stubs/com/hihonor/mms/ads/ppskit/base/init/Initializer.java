// Stand-in for the Honor ads kit (荣耀广告): a start step of the kit.
package com.hihonor.mms.ads.ppskit.base.init;

import android.content.Context;

public interface Initializer {

    void initialize(Context context);
}
