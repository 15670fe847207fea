// Stand-in for the Honor ads SDK (荣耀广告): its shared preferences file.
package com.hihonor.adsdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.mms.ads.ppskit.base.PpsHnAds;

public class SharedPrefsUtils {

    private static final SharedPrefsUtils INSTANCE = new SharedPrefsUtils();

    public static SharedPrefsUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = PpsHnAds.get().getContext();
        return context == null ? null : context.getSharedPreferences("hn_ads_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public SharedPreferences.Editor getEditor() {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.edit();
    }
}
