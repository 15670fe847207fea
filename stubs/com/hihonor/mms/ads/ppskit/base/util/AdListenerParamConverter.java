// Stand-in for the Honor ads kit (荣耀广告): JSON (Gson) for what crosses to the media apps.
package com.hihonor.mms.ads.ppskit.base.util;

import com.google.gson.Gson;
import com.hihonor.adsdk.base.referrer.JsonUtils2;
import com.hihonor.mms.ads.ipc.compress.StringCompressor;

import java.util.Map;

public class AdListenerParamConverter {

    private static final Gson GSON = new Gson();

    public static String convert(Object value) {
        return value == null ? null : GSON.toJson(value);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static String toJsonString(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    /** The result is of the given type or, read as a plain map, of the one it is assigned to. */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json, Class<? super T> type) {
        return json == null ? null : (T) GSON.fromJson(json, type);
    }

    public static <T> T parse(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static StringCompressor getCompressor() {
        return JsonUtils2.getCompressor();
    }
}
