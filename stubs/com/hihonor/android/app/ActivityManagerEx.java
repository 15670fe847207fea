// Stand-in for Honor's system API (MagicOS ActivityManagerEx). A stock Android system has no
// windowing modes to set from here: the options are left as they are.
package com.hihonor.android.app;

import android.app.ActivityOptions;
import android.content.Context;

public class ActivityManagerEx {

    public static void setLaunchWindowingMode(ActivityOptions options, int windowingMode, Context context) {
    }
}
