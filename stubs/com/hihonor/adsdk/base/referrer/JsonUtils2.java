// Stand-in for the Honor ads SDK (荣耀广告): JSON (Gson) and the compressor for IPC.
package com.hihonor.adsdk.base.referrer;

import com.google.gson.Gson;
import com.hihonor.mms.ads.ipc.compress.StringCompressor;

import java.lang.reflect.Type;

public class JsonUtils2 {

    private static final Gson GSON = new Gson();
    private static final StringCompressor COMPRESSOR = new StringCompressor();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static StringCompressor getCompressor() {
        return COMPRESSOR;
    }

    public static StringCompressor getJsonHelper() {
        return COMPRESSOR;
    }
}
