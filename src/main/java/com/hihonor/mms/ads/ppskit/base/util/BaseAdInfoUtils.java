/*
 * Null-tolerant helpers that read ids, contexts and report values from single ads, ad info records
 * and load responses. When input is missing they return an empty string, null, zero or an empty
 * collection, depending on the method. Response-level lookups prefer the response's own field and
 * fall back to its item list, using either the first item or every non-null item. Ad keys for both
 * the BaseAdInfo and BaseAd forms are built by one concatenation helper, with the ids in the same
 * order. The caller package name is parsed out of a JSON string held by the detail page control.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.text.TextUtils;

import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.CouponInfo;
import com.hihonor.mms.ads.ipc.bean.DetailPageCtrl;
import com.hihonor.mms.ads.ipc.bean.TrackUrl;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.api.BaseAdImpl;
import com.hihonor.mms.ads.ppskit.base.bean.BaseAdInfoResp;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ReportParams;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class BaseAdInfoUtils {
    private static final String TAG = "BaseAdInfoUtils";

    /**
     * True for exactly four values, 1, 2, 4 and 5; any other value, such as 0 or 3, gives false.
     */
    public static boolean isValidAdType(int adType) {
        return adType == 1 || adType == 2 || adType == 4 || adType == 5;
    }

    /**
     * Only checks for a comma: a single id, an empty string or null gives false, while "a,b" gives
     * true.
     */
    public static boolean isCommaSeparated(String adUnitIds) {
        return !TextUtils.isEmpty(adUnitIds) && adUnitIds.contains(",");
    }

    /**
     * The response's own unit id wins. Otherwise the distinct non-empty unit ids of the items are
     * joined with commas. Because a HashSet is used, duplicates collapse and the order is not
     * fixed: items "u1", "u2", "u1" give "u1,u2" or "u2,u1". An empty string comes back when
     * nothing is found.
     */
    public static String getAdUnitIds(BaseAdInfoResp adResp) {
        if (adResp == null) {
            return "";
        }
        String adUnitId = adResp.getAdUnitId();
        if (!TextUtils.isEmpty(adUnitId)) {
            return adUnitId;
        }
        List<BaseAdInfo> baseAdInfos = adResp.getList();
        if (CollectionUtils.isEmpty(baseAdInfos)) {
            return "";
        }
        Set<String> unitIds = new HashSet<>();
        for (BaseAdInfo item : baseAdInfos) {
            if (item == null || TextUtils.isEmpty(item.getAdUnitId())) {
                continue;
            }
            String unitId = item.getAdUnitId();
            unitIds.add(unitId);
        }
        return TextUtils.join(",", unitIds);
    }

    public static String getAppPackage(BaseAdInfo baseAdInfo) {
        return baseAdInfo == null ? null : baseAdInfo.getAppPackage();
    }

    public static SdkContext getSdkContext(BaseAdInfo baseAdInfo) {
        return baseAdInfo != null ? baseAdInfo.getSdkContext() : null;
    }

    public static String getAppPackage(BaseAd baseAd) {
        return baseAd == null ? null : baseAd.getAppPackage();
    }

    public static SdkContext getSdkContext(BaseAd baseAd) {
        return baseAd != null ? baseAd.getSdkContext() : null;
    }

    /**
     * A null ad gives an empty string here, while the getAppPackage and getSdkContext overloads
     * give null.
     */
    public static String getAdUnitId(BaseAd baseAd) {
        return baseAd != null ? baseAd.getAdUnitId() : "";
    }

    /**
     * Returns null, not an empty list, when the info or its track URL is missing.
     */
    public static List<String> getTrackCommons(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            return null;
        }
        TrackUrl trackUrl = baseAdInfo.getTrackUrl();
        return trackUrl == null ? null : trackUrl.getCommons();
    }

    public static String getAdKey(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            return "";
        }
        return joinIds(baseAdInfo.getAdRequestId(), baseAdInfo.getAdUnitId(), baseAdInfo.getAdId());
    }

    public static String getAdKey(BaseAd baseAd) {
        if (baseAd == null) {
            return "";
        }
        return joinIds(baseAd.getRequestId(), baseAd.getAdUnitId(), baseAd.getAdId());
    }

    /**
     * The response's request id is used first, then the request id of the first list item. That
     * value is returned as is, without the empty-string fallback used in the other branches.
     */
    public static String getRequestId(BaseAdInfoResp baseAdInfoResp) {
        if (baseAdInfoResp == null) {
            return "";
        }
        String requestId = baseAdInfoResp.getRequestId();
        if (!TextUtils.isEmpty(requestId)) {
            return requestId;
        }

        List<BaseAdInfo> list = baseAdInfoResp.getList();
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }

        BaseAdInfo baseAdInfo = list.get(0);
        if (baseAdInfo == null) {
            return "";
        }

        return baseAdInfo.getAdRequestId();
    }

    /**
     * The ad's ids and app, as extra report values; none without an ad.
     */
    public static Map<String, String> getAdExtras(BaseAd baseAd) {
        // A fresh empty map is built on each call rather than shared, so callers get a separate
        // map they can change.
        return baseAd == null ? new LinkedHashMap<>() : ReportParams.adParams(baseAd);
    }

    /**
     * Wraps the info in BaseAdImpl so that report values come from the same BaseAd path as
     * getAdExtras.
     */
    public static Map<String, String> getReportExtra(BaseAdInfo baseAdInfo) {
        return getAdExtras(baseAdInfo == null ? null : new BaseAdImpl(baseAdInfo));
    }

    /**
     * True only when the promotion purpose equals 4; a null ad gives false.
     */
    public static boolean isAppPromotion(BaseAd ad) {
        return ad != null && ad.getPromotionPurpose() == 4;
    }

    /**
     * Plain concatenation with no separator. By Java string rules a null part appears as the text
     * "null", so (null, "u", "a") gives "nullua".
     */
    public static String joinIds(String requestId, String adUnitId, String adId) {
        return requestId + adUnitId + adId;
    }

    /**
     * Same filtering as the fallback in getAdUnitIds, but the set is returned itself. An empty or
     * null list gives a new empty set.
     */
    public static Set<String> getAdUnitIdSet(List<BaseAdInfo> adInfoList) {
        if (CollectionUtils.isEmpty(adInfoList)) {
            return new HashSet<>();
        }

        Set<String> adUnitIdSet = new HashSet<>();

        for (BaseAdInfo item : adInfoList) {
            if (item == null || TextUtils.isEmpty(item.getAdUnitId())) {
                continue;
            }
            String adUnitId = item.getAdUnitId();
            adUnitIdSet.add(adUnitId);
        }
        return adUnitIdSet;
    }

    /**
     * Null items are skipped, so index i of the result may not match index i of the response list.
     * getMediaBidModes and getAdIds follow the same rule.
     */
    public static List<Boolean> getAutoOpenFlags(BaseAdInfoResp adResp) {
        List<Boolean> autoOpenFlags = new ArrayList<>();
        if (adResp != null) {
            List<BaseAdInfo> itemList = adResp.getList();
            if (!CollectionUtils.isEmpty(itemList)) {
                for (BaseAdInfo item : itemList) {
                    if (item == null) {
                        continue;
                    }
                    autoOpenFlags.add(item.isAutoOpen());
                }
            }
        }
        return autoOpenFlags;
    }

    /**
     * Only index 0 is examined: a null first item gives null even when later items exist.
     */
    public static SdkContext getFirstSdkContext(BaseAdInfoResp adResp) {
        if (adResp != null) {
            List<BaseAdInfo> itemList = adResp.getList();
            if (CollectionUtils.isNotEmpty(itemList)) {
                BaseAdInfo item = itemList.get(0);
                return item != null ? item.getSdkContext() : null;
            }
        }
        return null;
    }

    public static List<Integer> getMediaBidModes(BaseAdInfoResp adResp) {
        List<Integer> mediaBidModes = new ArrayList<>();
        if (adResp != null) {
            List<BaseAdInfo> itemList = adResp.getList();
            if (!CollectionUtils.isEmpty(itemList)) {
                for (BaseAdInfo item : itemList) {
                    if (item == null) {
                        continue;
                    }
                    mediaBidModes.add(item.getMediaBidMode());
                }
            }
        }
        return mediaBidModes;
    }

    public static List<String> getAdIds(BaseAdInfoResp adResp) {
        List<String> adIds = new ArrayList<>();
        if (adResp != null) {
            List<BaseAdInfo> itemList = adResp.getList();
            if (!CollectionUtils.isEmpty(itemList)) {
                for (BaseAdInfo item : itemList) {
                    if (item == null) {
                        continue;
                    }
                    // A null or empty ad id is still added; only null items are skipped.
                    String adId = item.getAdId();
                    adIds.add(adId);
                }
            }
        }
        return adIds;
    }

    /**
     * Returns 0 when the ad or its coupon info is missing, so that case looks the same as a real
     * coupon type of 0.
     */
    public static int getCouponType(BaseAd baseAd) {
        if (baseAd == null) {
            return 0;
        }
        CouponInfo couponInfo = baseAd.getCouponInfo();
        if (couponInfo == null) {
            return 0;
        }
        return couponInfo.getCouponType();
    }

    /**
     * Each missing step (info, detail page control, JSON string) is logged at info level and gives
     * an empty string. A JSON parse failure is logged as an error and also gives an empty string.
     */
    public static String getCallerPkgName(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            AdLogger.i(TAG, "getCallerPkgName baseAdInfo is null");
            return "";
        }

        DetailPageCtrl detailPageCtrl = baseAdInfo.getDetailPageCtrl();
        if (detailPageCtrl == null) {
            AdLogger.i(TAG, "getCallerPkgName detailPageCtrl is null");
            return "";
        }

        String signMapStringCtrl = detailPageCtrl.getSignMapStringCtrl();
        if (TextUtils.isEmpty(signMapStringCtrl)) {
            AdLogger.i(TAG, "getCallerPkgName signMapStringCtrl is empty");
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(signMapStringCtrl);
            // optString returns an empty string when the key is absent, so a valid JSON object
            // without this key also yields "".
            String callerPkgName = jsonObject.optString("callerPkgName");
            AdLogger.i(TAG, "getCallerPkgName callerPkgName = %s", callerPkgName);
            return callerPkgName;
        } catch (Exception exception) {
            AdLogger.e(TAG, "getCallerPkgName error msg = " + exception.getMessage());
        }
        return "";
    }
}
