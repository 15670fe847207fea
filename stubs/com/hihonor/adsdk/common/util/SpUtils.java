// Stand-in for the Honor ads SDK (荣耀广告): the app side's preferences (under HnAds' context).
package com.hihonor.adsdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hihonor.adsdk.base.HnAds;

public class SpUtils {

    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return HnAds.get().getContext().getSharedPreferences("hn_ads_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
