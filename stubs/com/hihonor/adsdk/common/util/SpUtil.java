// Stand-in for the Honor ads SDK (荣耀广告): the ads kit's preferences (under PpsHnAds' context).
package com.hihonor.adsdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.mms.ads.ppskit.base.PpsHnAds;

public class SpUtil {

    private static final SpUtil INSTANCE = new SpUtil();

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PpsHnAds.get().getContext().getSharedPreferences("hn_ads_kit", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
