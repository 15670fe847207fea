// Stand-in for the Honor ads SDK (荣耀广告): takes the configuration the ads service sends. The
// stand-in has no ads service and keeps no configuration.
package com.hihonor.adsdk.base;

import android.os.Bundle;

public class ConfigUpdateHandler {

    public static void onConfigUpdate(Bundle bundle) {
    }
}
