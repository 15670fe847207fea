/*
 * Wraps the private SharedPreferences file "diary" with typed put and get methods. Every instance
 * opens the same named file, so values written through one instance can be read through another,
 * as SwitchAiPopupWindow does with "ai_model_type". All writes go through one Editor created in
 * the constructor and use apply(), which updates memory at once and writes to disk asynchronously.
 */
package com.common.widget.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String PREF_NAME = "diary";
    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;

    public SharedPreferencesUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    // String
    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    // int
    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    /**
     * Returns defaultValue when the key is absent; a key stored under a different type makes the
     * platform throw ClassCastException.
     */
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    // boolean
    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    // float
    public void putFloat(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    // long
    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    // 删除某个键值对
    public void remove(String key) {
        editor.remove(key).apply();
    }

    // 清空所有的 SharedPreferences 数据
    public void clear() {
        // Removes every key in "diary", including ai_model_type, which then reads back as the
        // caller's default.
        editor.clear().apply();
    }
}
