/*
 * Converts an ad to and from a compact string. The ad's info is serialised to JSON, then
 * compressed by StringCompressor. The reverse path decompresses it, parses BaseAdInfo and wraps it
 * in BaseAdImpl. Failures return "" or null instead of throwing.
 */
package com.hihonor.adsdk.base.referrer;

import android.text.TextUtils;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.api.BaseAdImpl;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.compress.StringCompressor;

public class BaseAdCompressUtils {
    private static final String TAG = "BaseAdCompressUtils";

    public static String compressBaseAd(BaseAd baseAd) {
        if (baseAd == null) {
            return "";
        }
        try {
            // Only getAdInfo() is serialised, so the restored ad is rebuilt from that info alone.
            String baseAdInfo = JsonUtils2.toJson(baseAd.getAdInfo());
            return StringCompressor.compress(baseAdInfo);
        } catch (Exception e) {
            AdLogger.error(TAG, "compressBaseAdString error e :" + e.getMessage());
            return "";
        }
    }

    /**
     * Expects a string from compressBaseAd. Empty input, decompression errors and parse errors all
     * yield null.
     */
    public static BaseAd uncompressBaseAd(String baseAdString) {
        if (TextUtils.isEmpty(baseAdString)) {
            return null;
        }
        try {
            String result = StringCompressor.decompress(baseAdString);
            return new BaseAdImpl(JsonUtils2.fromJson(result, BaseAdInfo.class));
        } catch (Exception e) {
            AdLogger.error(TAG, "uncompressBaseAdString error e :" + e.getMessage());
            return null;
        }
    }

}
