// Stand-in for the Honor ads kit (荣耀广告): an ad's data as JSON, and its SHA-256 hash.
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper;

import com.hihonor.adsdk.base.referrer.JsonUtils2;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class AdInfoHelper {

    static String encode(BaseAdInfo adInfo) {
        return adInfo == null ? "" : JsonUtils2.toJson(adInfo);
    }

    static String hash(String json) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(json.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
