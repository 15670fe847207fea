// Stand-in for the Honor ads SDK (荣耀广告): takes the switches the ads service sends. The
// stand-in has no ads service and keeps no switches.
package com.hihonor.adsdk.base.switcher;

import android.os.Bundle;

public class SwitcherUpdateHandler {

    public static void onSwitcherUpdate(Bundle bundle) {
    }
}
