/*
 * Keeps app-wide settings, credentials and cached server objects in one encrypted MMKV store,
 * reached through a lazily created singleton. Strings and booleans are written directly under
 * fixed keys. Objects are turned into JSON with Gson, and their getters return null when the key
 * is absent. PDF reading positions live in a single JSON map from file URL to page, so each save
 * reads, updates and rewrites the whole map. Saving the OCR config also records a timestamp, which
 * isOcrConfigValid uses to treat the config as fresh for under one hour.
 */
package com.bridabex.nebulanotes.widget;

import android.content.Context;

import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.me.UserCompositeInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class GlobalSettingSafety {
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile GlobalSettingSafety instance;
    private final MMKV kv;
    private final Gson gson;
    private static final String cryptKey = "YOUR_MMKV_CRYPT_KEY";

    private GlobalSettingSafety(Context context) {
        // MMKV.initialize must run before mmkvWithID opens a store. It runs only once, because the
        // constructor runs only on the first getInstance call.
        MMKV.initialize(context);
        // Opened in single-process mode under its own ID, so these values stay separate from any
        // other MMKV file the app opens.
        kv = MMKV.mmkvWithID(
                "mmkv_safety",
                MMKV.SINGLE_PROCESS_MODE,
                cryptKey
        );
        gson = new Gson();
    }

    /**
     * Only the context from the first call is used; later calls ignore their argument and return
     * the existing instance.
     */
    public static GlobalSettingSafety getInstance(Context context) {
        if (instance == null) {
            synchronized (GlobalSettingSafety.class) {
                if (instance == null) {
                    instance = new GlobalSettingSafety(context);
                }
            }
        }
        return instance;
    }

    // UniqueId
    public void setUniqueId(String uniqueId) {
        kv.encode("unique_id", uniqueId);
    }

    public String getUniqueId() {
        // Returns an empty string rather than null when nothing has been stored.
        return kv.decodeString("unique_id", "");
    }

    // Cos Token
    public void setCosToken(CosTokenResponse cosTokenResponse) {
        String json = gson.toJson(cosTokenResponse);
        kv.encode("cos_token", json);
    }

    public CosTokenResponse getCosToken() {
        String json = kv.decodeString("cos_token", "");
        // The empty default marks a missing entry, so callers must handle a null result. The other
        // object getters follow the same pattern.
        if (json != null && !json.isEmpty()) {
            return gson.fromJson(json, CosTokenResponse.class);
        }
        return null;
    }

    public void setMeFragmentUserInfo(UserCompositeInfo response) {
        kv.encode("me_fragment_user_info", gson.toJson(response));
    }
    public UserCompositeInfo getMeFragmentUserInfo() {
        String json = kv.decodeString("me_fragment_user_info", "");
        if (json != null && !json.isEmpty()) {
            return gson.fromJson(json, UserCompositeInfo.class);
        }
        return null;
    }


    public void setUserSpace(UserStorageEntity storageEntity) {
        String json = gson.toJson(storageEntity);
        kv.encode("user_space", json);
    }

    public UserStorageEntity getUserSpace() {
        String json = kv.decodeString("user_space", "");
        if (json != null && !json.isEmpty()) {
            return gson.fromJson(json, UserStorageEntity.class);
        }
        return null;
    }

    /**
     * Each call deserializes the full map, replaces any earlier page for fileUrl, and re-encodes
     * everything, so the cost grows with the number of files tracked.
     */
    public void setPdfPage(String fileUrl, int page) {
        Map<String, Integer> pageMap = getPdfPageMap();
        if (pageMap == null) {
            pageMap = new HashMap<>();
        }
        pageMap.put(fileUrl, page);
        kv.encode("pdf_page", gson.toJson(pageMap));
    }
    /**
     * Returns 0 both when fileUrl was never saved and when its stored entry is null.
     */
    public int getPdfPage(String fileUrl) {
        Map<String, Integer> pageMap = getPdfPageMap();
        if (pageMap == null || !pageMap.containsKey(fileUrl)) {
            return 0;
        }
        Integer page = pageMap.get(fileUrl);
        if (page == null) {
            return 0;
        }
        return page;
    }
    private Map<String, Integer> getPdfPageMap() {
        String json = kv.decodeString("pdf_page", "");
        if (json != null && !json.isEmpty()) {
            // The TypeToken keeps the Map<String, Integer> generic type, so Gson builds Integer
            // values instead of guessing number types for a raw Map.
            Type type = new TypeToken<Map<String, Integer>>(){}.getType();
            return gson.fromJson(json, type);
        }
        return null;
    }

    /**
     * Afterwards getUserSpace returns null until setUserSpace is called again.
     */
    public void clearUserSpaceCache() {
        remove("user_space");
    }

    public void setFirstOpen2_0_4(boolean firstOpen2_0_4) {
        kv.encode("first_open_2_0_4", firstOpen2_0_4);
    }

    public boolean isFirstOpen2_0_4() {
        // Defaults to true, so a fresh install counts as a first open until this is set to false.
        return kv.decodeBool("first_open_2_0_4", true);
    }

    public void setVip(boolean isVip) {
        kv.encode("is_vip", isVip);
    }
    public boolean isVip() {
        return kv.decodeBool("is_vip", false);
    }

    public void setWechatAppId(String wechatAppId) {
        kv.encode("wechat_app_id", wechatAppId);
    }
    public String getWechatAppId() {
        return kv.decodeString("wechat_app_id", "");
    }
    public void setWechatAppSecret(String wechatAppSecret) {
        kv.encode("wechat_secret", wechatAppSecret);
    }
    public String getWechatAppSecret() {
        return kv.decodeString("wechat_secret", "");
    }

    public void setMasterKey(String masterKey) {
        kv.encode("master_key", masterKey);
    }
    public String getMasterKey() {
        return kv.decodeString("master_key", "");
    }

    // Web外链提示
    public void setShowExternalLinkWarning(boolean showExternalLinkWarning) {
        kv.encode("should_show_external_link_warning", showExternalLinkWarning);
    }
    public boolean shouldShowExternalLinkWarning() {
        // Defaults to true, so the warning shows until it is turned off.
        return kv.decodeBool("should_show_external_link_warning", true);
    }

    // OCR
    public void setOcrAk(String ocrAk) {
        kv.encode("ocr_ak", ocrAk);
    }
    public String getOcrAk() {
        return kv.decodeString("ocr_ak", "");
    }
    public void setOcrSk(String ocrSk) {
        kv.encode("ocr_sk", ocrSk);
    }
    public String getOcrSk() {
        return kv.decodeString("ocr_sk", "");
    }

    public void setOcrConfigResponse(OcrConfigResponse ocrConfigResponse) {
        kv.encode("ocr_config", gson.toJson(ocrConfigResponse));
        // The save time is stored beside the config so that isOcrConfigValid can judge its age.
        kv.encode("ocr_config_timestamp", System.currentTimeMillis());
    }
    public OcrConfigResponse getOcrConfigResponse() {
        String json = kv.decodeString("ocr_config", "");
        if (json != null && !json.isEmpty()) {
            return gson.fromJson(json, OcrConfigResponse.class);
        }
        return null;
    }

    public void setHomeOcrConfigRequiring(boolean homeOcrConfigRequiring) {
        kv.encode("home_ocr_config_requiring", homeOcrConfigRequiring);
    }

    public boolean isHomeOcrConfigRequiring() {
        return kv.decodeBool("home_ocr_config_requiring", false);
    }

    /**
     * A missing timestamp decodes as 0 and means invalid. Otherwise integer division floors the
     * age to whole hours: 59 minutes (3,540,000 ms) gives 0 and is valid, while 60 minutes gives 1
     * and is not.
     */
    public boolean isOcrConfigValid() {
        long ocrConfigTimestamp = kv.decodeLong("ocr_config_timestamp", 0);
        if (ocrConfigTimestamp == 0) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - ocrConfigTimestamp;
        long hours = diff / (1000 * 60 * 60);
        return hours < 1;
    }


    /**
     * Removes any key directly, including keys that the typed setters above write.
     */
    public void remove(String key) {
        kv.remove(key);
    }
}
