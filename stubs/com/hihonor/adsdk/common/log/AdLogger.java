// Stand-in for the Honor ads SDK (荣耀广告): its log, written to Android's log. A message with
// arguments is a format string.
package com.hihonor.adsdk.common.log;

import android.util.Log;

public class AdLogger {

    private static String text(Object... msg) {
        if (msg.length == 0) {
            return "";
        }
        if (msg.length == 1) {
            return String.valueOf(msg[0]);
        }
        Object[] args = new Object[msg.length - 1];
        System.arraycopy(msg, 1, args, 0, args.length);
        return String.format(String.valueOf(msg[0]), args);
    }

    public static void d(String tag, Object... msg) {
        Log.d(tag, text(msg));
    }

    public static void debug(String tag, Object... msg) {
        Log.d(tag, text(msg));
    }

    public static void log(String tag, Object... msg) {
        Log.d(tag, text(msg));
    }

    public static void i(String tag, Object... msg) {
        Log.i(tag, text(msg));
    }

    public static void info(String tag, Object... msg) {
        Log.i(tag, text(msg));
    }

    public static void w(String tag, Object... msg) {
        Log.w(tag, text(msg));
    }

    public static void warn(String tag, Object... msg) {
        Log.w(tag, text(msg));
    }

    public static void e(String tag, Object... msg) {
        Log.e(tag, text(msg));
    }

    public static void error(String tag, Object... msg) {
        Log.e(tag, text(msg));
    }
}
