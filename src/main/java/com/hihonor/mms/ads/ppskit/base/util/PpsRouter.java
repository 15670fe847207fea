/*
 * Resolves and caches version strings for the ads kit plugin and for one fixed package. Ads kit
 * values are served from static fields, then from SharedPreferences, and otherwise fetched by
 * fetchAdsKitVersion, which asks a router ContentProvider through queryRouterBundle and writes any
 * non-empty answer back to both caches. The package values come from VersionUtils and are kept in
 * static fields only. Every lookup takes its Context from StrategyControl.INSTANCE and logs
 * failures instead of throwing.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.tools.PpsSwitchUtils;
import com.hihonor.adsdk.common.util.SharedPrefsUtils;
import com.hihonor.mms.ads.ppskit.base.strategy.StrategyControl;

/** Queries and caches the AdsKit and MMS version information. */
public class PpsRouter {
    private static final String TAG = "PpsRouter";

    // PLUGIN_AUTHORITY 定义为 "com.hihonor.id.router.routercontentprovider"
    private static final String PLUGIN_AUTHORITY = "com.hihonor.id.router.routercontentprovider";

    private static final String QUERY_PLUGIN_VERSION_METHOD_NAME = "queryPluginVersion";

    /**
     * Sent as the arg of the provider call; fetchAdsKitVersion is the only caller of
     * queryRouterBundle and always passes this name.
     */
    private static final String OPEN_ADS_KIT_PLUGIN_NAME = "com.hihonor.mms.ads";

    private static final String VERSION_NAME_KEY = "versionName";

    private static final String VERSION_CODE_KEY = "versionCode";

    private static final String SP_KEY_ADSKIT_VER = "sp_key_adskit_ver";

    private static final String SP_KEY_ADSKIT_VER_CODE = "sp_key_adskit_ver_code";

    /**
     * In-memory copy of the ads kit version name, never cleared; both writers skip empty values,
     * so it only ever moves from unset to a real value.
     */
    private static String adsKitVersionName;

    private static String adsKitVersionCode;

    /**
     * An empty or null result from VersionUtils is not treated as cached, so the next call asks
     * again.
     */
    private static String mmsVersionName;
    private static String mmsVersionCode;

    /** 构建URL调用RouterContentProvider */
    private static Bundle queryRouterBundle(Context context, String openPluginName) {
        // Null is the single failure signal: a bad context, an empty plugin name, a missing
        // resolver or any exception from the call all return this unset value.
        Bundle content = null;
        if (context == null) {
            AdLogger.e(TAG, "Invalid Context for calling RouterContentProvider");
            return content;
        }
        if (TextUtils.isEmpty(openPluginName)) {
            AdLogger.e(TAG, "Invalid pluginName for querying version");
            return content;
        }
        Uri.Builder build = new Uri.Builder();
        // The URI has no path; the request is identified only by the method name and the plugin
        // name passed as arg, with null extras.
        Uri uri =
                build.scheme(ContentResolver.SCHEME_CONTENT).authority(PLUGIN_AUTHORITY).build();
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            AdLogger.e(TAG, "Unable to get valid ContentResolver");
            return content;
        }
        try {
            content =
                    contentResolver.call(
                            uri, QUERY_PLUGIN_VERSION_METHOD_NAME, openPluginName, null);
        } catch (IllegalArgumentException e) {
            AdLogger.e(TAG, "Unable to find RouterContentProvider");
        } catch (Exception e2) {
            AdLogger.e(TAG, "Unexpected error occurred when querying plugin version");
        }
        return content;
    }

    /** getAdsKitVersionName */
    public static String getAdsKitVersionName() {
        if (!TextUtils.isEmpty(adsKitVersionName)) {
            return adsKitVersionName;
        }

        // This local shadows the static field, which is why the assignment and the return below
        // qualify the field with the class name.
        String adsKitVersionName = queryLocalAdsKitVersionName();
        if (!TextUtils.isEmpty(adsKitVersionName)) {
            PpsRouter.adsKitVersionName = adsKitVersionName;
            AdLogger.i(
                    TAG, "getAdsKitVersionName from spCache, versionName is : %s", adsKitVersionName);
            // Serving the preference copy still hands a provider refresh to
            // PpsSwitchUtils.executeIfEnabled, so a newer answer can replace it in both caches.
            PpsSwitchUtils.executeIfEnabled(PpsRouter::fetchAdsKitVersion);
        } else if (!PpsSwitchUtils.isEnabled()) {
            fetchAdsKitVersion();
        } else {
            PpsSwitchUtils.executeIfEnabled(PpsRouter::fetchAdsKitVersion);
        }

        // Still null when nothing was cached and the fetch has not stored a name.
        return PpsRouter.adsKitVersionName;
    }

    /** getMmsVersionCode */
    public static String getMmsVersionCode() {
        // Any exception from StrategyControl or VersionUtils is logged and the field is returned
        // unchanged, possibly null.
        try {
            if (!TextUtils.isEmpty(mmsVersionCode)) {
                return mmsVersionCode;
            }
            mmsVersionCode =
                    VersionUtils.getVersionCode(
                            StrategyControl.INSTANCE.getContext(), "com.hihonor.id");
            AdLogger.i(TAG, "MmsVersion versionCode is : %s", mmsVersionCode);
        } catch (Exception e) {
            AdLogger.e(TAG, "getMmsVersionCode failed,  e: " + e.getMessage());
        }
        return mmsVersionCode;
    }

    /** getMmsVersionName */
    public static String getMmsVersionName() {
        try {
            if (!TextUtils.isEmpty(mmsVersionName)) {
                return mmsVersionName;
            }
            mmsVersionName =
                    VersionUtils.getVersionName(
                            StrategyControl.INSTANCE.getContext(), "com.hihonor.id");
            AdLogger.i(TAG, "MmsVersion versionName is : %s", mmsVersionName);
        } catch (Exception e) {
            AdLogger.e(TAG, "getMmsVersionName failed,  e: " + e.getMessage());
        }
        return mmsVersionName;
    }

    /** queryLocalAdsKitVer */
    public static String queryLocalAdsKitVersionName() {
        // Null is the default, so an absent key and a failed read both give null.
        try {
            return SharedPrefsUtils.getInstance().getString(SP_KEY_ADSKIT_VER, (String) null);
        } catch (Exception e) {
            AdLogger.e(TAG, "queryLocalAdsKitVer failed,  e: " + e.getMessage());
            return null;
        }
    }

    /** queryLocalAdsKitVer */
    public static String getLocalAdsKitVersionCode() {
        try {
            return SharedPrefsUtils.getInstance().getString(SP_KEY_ADSKIT_VER_CODE, (String) null);
        } catch (Exception e) {
            AdLogger.e(TAG, "queryLocalAdsKitVer failed,  e: " + e.getMessage());
            return null;
        }
    }

    /** fetchAdsKitVersion */
    public static void fetchAdsKitVersion() {
        try {
            Context context = StrategyControl.INSTANCE.getContext();
            // Each call makes a provider round trip without checking the caches; callers decide
            // when to refresh.
            final Bundle queryRouterBundle = queryRouterBundle(context, OPEN_ADS_KIT_PLUGIN_NAME);

            if (queryRouterBundle == null) {
                AdLogger.e(TAG, "request failed");
                return;
            }
            final String versionName = queryRouterBundle.getString(VERSION_NAME_KEY);
            // The code is read as a plain Object and turned into text, so an int 42 becomes "42",
            // while a missing key stays null instead of becoming "null".
            final Object versionCodeObj = queryRouterBundle.get(VERSION_CODE_KEY);
            final String versionCode =
                    versionCodeObj == null ? null : String.valueOf(versionCodeObj);

            // One editor collects both puts and is applied once; a null editor still lets the
            // static fields update.
            SharedPreferences.Editor editor = SharedPrefsUtils.getInstance().getEditor();

            // A value is stored only when non-empty, so a reply lacking one key keeps the earlier
            // value for it.
            if (!TextUtils.isEmpty(versionName)) {
                adsKitVersionName = versionName;
                if (editor != null) {
                    editor.putString(SP_KEY_ADSKIT_VER, adsKitVersionName);
                }
            }

            if (!TextUtils.isEmpty(versionCode)) {
                adsKitVersionCode = versionCode;
                if (editor != null) {
                    editor.putString(SP_KEY_ADSKIT_VER_CODE, versionCode);
                }
            }
            if (editor != null) {
                editor.apply();
            }

            AdLogger.i(TAG, "AdsKit versionName is : %s", adsKitVersionName);

        } catch (Exception e) {
            AdLogger.e(TAG, "getAdsKitVersionName failed,  e: " + e.getMessage());
        }
    }

    /** getAdsKitVersionCode */
    public static String getAdsKitVersionCode() {
        try {
            if (!TextUtils.isEmpty(adsKitVersionCode)) {
                return adsKitVersionCode;
            }
            // Unlike the name getter, a preference hit here returns without scheduling a provider
            // refresh.
            final String cachedVersionCode = getLocalAdsKitVersionCode();
            if (!TextUtils.isEmpty(cachedVersionCode)) {
                adsKitVersionCode = cachedVersionCode;
                AdLogger.i(
                        TAG,
                        "getAdsKitVersionCode from spCache, versionName is : %s",
                        cachedVersionCode);
            } else if (!PpsSwitchUtils.isEnabled()) {
                // Switch off: fetch now on this thread; switch on: hand it to executeIfEnabled.
                fetchAdsKitVersion();
            } else {
                PpsSwitchUtils.executeIfEnabled(PpsRouter::fetchAdsKitVersion);
            }
        } catch (Exception e) {
            AdLogger.e(TAG, "getAdsKitVersionCode failed,  e: " + e.getMessage());
        }

        return adsKitVersionCode;
    }
}
