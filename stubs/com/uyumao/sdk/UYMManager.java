// Stand-in for the Umeng UYuMao (友盟) device-signal SDK: switches for its collectors. The stand-in
// collects nothing, so the switches have no effect.
package com.uyumao.sdk;

import android.content.Context;

public class UYMManager {

    public static void enableYm1(Context context, boolean enable) {
    }

    public static void enableYm2(Context context, boolean enable) {
    }

    public static void enableYm3(Context context, boolean enable) {
    }

    public static void enableYm4(Context context, boolean enable) {
    }

    public static void enableYm5(Context context, boolean enable) {
    }

    public static void enableYm6(Context context, boolean enable) {
    }
}
