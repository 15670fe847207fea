// Stand-in for Honor's game joint-operation SDK (荣耀联运): its log, written to Android's log.
package com.hihonor.sdk.utils;

import android.util.Log;

public class SdkLogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
