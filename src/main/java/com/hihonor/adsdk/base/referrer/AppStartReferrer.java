/*
 * Tracks which app launched the host app's activities and reports it as an analytics event. One
 * lazily created instance holds two volatile values: the referrer found when an activity is
 * created, and a visit source supplied by callers. onActivityCreate reads the activity's hidden
 * referrer field and falls back to Activity.getReferrer(). A non-empty result that differs from
 * the activity's own package is stored and reported with call type 0. setVisitSource stores its
 * value and reports with call type 1. Events are sent only when both SDK contexts exist; otherwise
 * the outcome is just logged.
 */
package com.hihonor.adsdk.base.referrer;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.middleware.AdsTransationService;
import com.hihonor.adsdk.common.SdkContext;
import com.hihonor.adsdk.common.log.AdLogger;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AppStartReferrer {
    private static final String REFERRER_FIELD = "mReferrer";
    private static final String REFERRER_PACKAGE_NAME_KEY = "referrer_package_name";
    private static final String TAG = "AppStartSource";
    /**
     * Changed only through setSdkReferrer, which ignores empty input, so the last non-empty
     * referrer is kept.
     */
    private volatile String sdkReferrer;
    private volatile String visitSource;

    /**
     * The holder class is initialised by the JVM on the first getInstance call, which gives lazy,
     * thread-safe creation without locking.
     */
    private static class SingletonHolder {
        private static final AppStartReferrer INSTANCE = new AppStartReferrer();
    }

    /**
     * Gates every event report: both HnAds and SdkContext must already hold a context.
     */
    private boolean isSdkInitialized() {
        return HnAds.get().getContext() != null && SdkContext.getInstance().getAppContext() != null;
    }

    public static AppStartReferrer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AppStartReferrer() {
    }

    public String getSdkReferrer() {
        return sdkReferrer == null ? "" : sdkReferrer;
    }

    public void setSdkReferrer(String sdkVisitSrc) {
        AdLogger.info(TAG, "set SDK referrer. sdkVisitSrc=" + sdkVisitSrc);
        // Empty or null input keeps the previous referrer instead of clearing it.
        if (TextUtils.isEmpty(sdkVisitSrc)) {
            AdLogger.warn(TAG, "set SDK referrer is empty.");
        } else {
            sdkReferrer = sdkVisitSrc;
        }
    }

    public void setVisitSource(String visitSrc) {
        AdLogger.debug(TAG, (Object) ("setVisitSource: " + visitSrc));
        // Null or empty is accepted here, unlike setSdkReferrer.
        visitSource = visitSrc;
        // The report carries both current values, so sdk_visit_src is whatever onActivityCreate
        // last stored, possibly null.
        reportReferrer(1);
    }

    public String getVisitSource() {
        return visitSource == null ? "" : visitSource;
    }

    /**
     * For example, referrer "com.a" with package "com.b" gives true, while a self-launch ("com.b"
     * with "com.b") or an empty referrer gives false.
     */
    public boolean isReferrerUpdated(String referrer, String activityPkgName) {
        if (TextUtils.isEmpty(referrer)) {
            AdLogger.warn(TAG, "referrer is empty.activityPkgName= " + activityPkgName + ", referrer= " + referrer);
            return false;
        }
        return !TextUtils.equals(referrer, activityPkgName);
    }

    public void onActivityCreate(Activity activity) {
        if (activity == null) {
            AdLogger.warn(TAG, "onActivityCreate#activity is null.");
            return;
        }
        String referrer = getActivityReferrer(activity);
        String activityPkgName = activity.getPackageName();
        AdLogger.info(TAG, "onActivityCreate#referrer: " + referrer + ", activityPackage:" + activityPkgName);
        if (isReferrerUpdated(referrer, activityPkgName)) {
            setSdkReferrer(referrer);
            // Sent only when the referrer changed; a self-launch neither overwrites nor reports.
            reportReferrer(0);
            return;
        }
        AdLogger.info(TAG, "onActivityCreate#isUpdateReferrer is false");
    }

    private String getActivityReferrer(Activity activity) {
        try {
            // Activity.mReferrer is hidden, so it is read via reflection.
            Field mReferrer = Activity.class.getDeclaredField(REFERRER_FIELD);
            mReferrer.setAccessible(true);
            // The field is cast to String, so a value of another type lands in the catch below.
            String ref = (String) mReferrer.get(activity);
            AdLogger.info(TAG, "getActivityReferrer#Referrer:" + ref);
            if (TextUtils.isEmpty(ref)) {
                AdLogger.info(TAG, "getActivityReferrer#Activity mReferrer is empty, call defaultReferrer");
                return getDefaultReferrer(activity);
            }
            return ref;
        } catch (Throwable e) {
            String errorMsg = "getActivityReferrer#Get activity referrer error. info:" + e.getMessage();
            if (isSdkInitialized()) {
                Map<String, String> reportMap = new LinkedHashMap<>();
                reportMap.put("msg", errorMsg);
                reportMap.put("error_code", String.valueOf(30153));
                AdsTransationService.getInstance()
                        .eventReportBuilder("8817000032")
                        .setParams(reportMap).build().execute();
            } else {
                AdLogger.info(TAG, "getActivityReferrer#sdk is not init errorMsg=" + errorMsg);
            }
            AdLogger.error(TAG, errorMsg);
            return getDefaultReferrer(activity);
        }
    }

    private String getDefaultReferrer(Activity activity) {
        try {
            Uri refUri = activity.getReferrer();
            if (refUri == null) {
                AdLogger.info(TAG, "getDefaultReferrer#No referrer URI found.");
                return "";
            }
            String pkgName = refUri.getQueryParameter(REFERRER_PACKAGE_NAME_KEY);
            if (TextUtils.isEmpty(pkgName)) {
                pkgName = refUri.getHost();
            }
            if (TextUtils.isEmpty(pkgName)) {
                AdLogger.info(TAG, "getDefaultReferrer#No referrer package name found.");
                return "";
            }
            AdLogger.debug(TAG, (Object) ("getDefaultReferrer#Referrer Package Name: " + pkgName));
            return pkgName;
        } catch (Throwable e) {
            String errorMsg = "getDefaultReferrer#Get activity default referrer error. info:" + e.getMessage();
            if (isSdkInitialized()) {
                Map<String, String> reportMap = new LinkedHashMap<>();
                reportMap.put("msg", errorMsg);
                reportMap.put("error_code", String.valueOf(30154));
                AdsTransationService.getInstance()
                        .eventReportBuilder("8817000032")
                        .setParams(reportMap).build().execute();
            } else {
                AdLogger.info(TAG, "getDefaultReferrer#sdk is not init errorMsg=" + errorMsg);
            }
            AdLogger.error(TAG, errorMsg);
            // The empty result makes isReferrerUpdated return false, so a failed lookup never
            // changes the stored referrer.
            return "";
        }
    }

    private void reportReferrer(int callType) {
        AdLogger.info(TAG, "Report referrer to HA");
        // Reports made before initialisation are dropped, not queued.
        if (!isSdkInitialized()) {
            AdLogger.info(TAG, "reportReferrer#sdk is not init.");
            return;
        }
        Map<String, String> reportMap = new LinkedHashMap<>();
        reportMap.put("visit_source", visitSource);
        reportMap.put("sdk_visit_src", sdkReferrer);
        reportMap.put("call_type", String.valueOf(callType));
        AdsTransationService.getInstance()
                .eventReportBuilder("8817000066")
                .setParams(reportMap).build().execute();
    }
}
