/*
 * Static helpers that pull IDs, expand assets, track URLs and flags out of ad responses and ad
 * objects. When an input or nested object is null, they return an empty string, an empty list,
 * null, 0 or false instead of throwing. For IDs, a non-empty value on the response is preferred,
 * with the first list entry as the fallback. getPlatformIds produces the list that
 * convertPlatformNames maps through toPlatformName, and getAdKey builds its key with joinIds.
 */
package com.hihonor.adsdk.base.referrer;

import android.text.TextUtils;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.bean.BaseAdInfoResp;
import com.hihonor.adsdk.common.util.CollectionUtils;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.CouponInfo;
import com.hihonor.mms.ads.ipc.bean.ExpandAsset;
import com.hihonor.mms.ads.ipc.bean.Img;
import com.hihonor.mms.ads.ipc.bean.TrackUrl;
import com.hihonor.mms.ads.ipc.bean.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础广告信息工具类
 * 提供基础广告信息的通用操作和信息提取功能
 *
 */
public class BaseAdInfoUtils {
    private static final String TAG = "BaseAdInfoUtils";

    /**
     * 获取广告位ID
     *
     * @param baseAdInfoResp 基础广告信息响应
     * @return 广告位ID
     */
    public static String getAdUnitId(BaseAdInfoResp baseAdInfoResp) {
        if (baseAdInfoResp == null) {
            return "";
        }

        // The first list entry is consulted only when the response's own ID is null or empty.
        String baseRespAdUnitId = baseAdInfoResp.getAdUnitId();
        if (!TextUtils.isEmpty(baseRespAdUnitId)) {
            return baseRespAdUnitId;
        }

        List<BaseAdInfo> baseAdInfoList = baseAdInfoResp.getList();
        if (CollectionUtils.isEmpty(baseAdInfoList)) {
            return "";
        }

        // Only index 0 is read. If it is null the result is "" even when later entries exist, and
        // its own unit ID is returned unchecked, so it may still be empty or null.
        BaseAdInfo info = baseAdInfoList.get(0);
        if (info == null) {
            return "";
        }

        return info.getAdUnitId();
    }

    /**
     * 获取广告请求ID
     *
     * @param baseAdInfoResp 基础广告信息响应
     * @return 广告请求ID
     */
    public static String getRequestId(BaseAdInfoResp baseAdInfoResp) {
        if (baseAdInfoResp == null) {
            return "";
        }

        // Same precedence as getAdUnitId, except that the list entry's value comes from
        // getAdRequestId.
        String respRequestId = baseAdInfoResp.getRequestId();
        if (!TextUtils.isEmpty(respRequestId)) {
            return respRequestId;
        }

        List<BaseAdInfo> baseAdInfoList = baseAdInfoResp.getList();
        if (CollectionUtils.isEmpty(baseAdInfoList)) {
            return "";
        }

        BaseAdInfo info = baseAdInfoList.get(0);
        if (info == null) {
            return "";
        }

        return info.getAdRequestId();
    }

    /**
     * 获取每条广告的第三方平台ID，缺失时为"1000"
     *
     * @param baseAdInfoResp 基础广告信息响应
     * @return 第三方平台ID列表
     */
    public static List<String> getPlatformIds(BaseAdInfoResp baseAdInfoResp) {
        // A null response, or a null or empty list, gives a new empty list, never null.
        if (baseAdInfoResp == null || CollectionUtils.isEmpty(baseAdInfoResp.getList())) {
            return new ArrayList<>(0);
        }

        // The output keeps the input's order and size, with one ID per entry including null
        // entries, so index i matches list entry i.
        List<String> platformIds = new ArrayList<>(baseAdInfoResp.getList().size());
        for (BaseAdInfo info : baseAdInfoResp.getList()) {
            // "1000" is used only when the entry or its third-party extension is null. A present
            // extension whose ID is null or empty passes that value through unchanged.
            String platformId = "1000";
            if (info != null && info.getThirdAdExt() != null) {
                platformId = info.getThirdAdExt().getThirdPlatformId();
            }

            platformIds.add(platformId);
        }

        return platformIds;
    }

    /**
     * 获取广告展开图片
     *
     * @param baseAd 基础广告信息
     * @return 广告展开图片
     */
    public static Img getExpandImage(BaseAd baseAd) {
        if (baseAd == null) {
            return null;
        }

        // A null ad and a missing expand asset both yield null, so callers must null-check the
        // result.
        ExpandAsset expandAsset = baseAd.getExpandAsset();
        if (expandAsset == null) {
            return null;
        }

        return expandAsset.getExpandImage();
    }

    /**
     * 获取扩展视频
     *
     * @param baseAd 基础广告信息
     * @return 扩展视频
     */
    public static Video getExpandVideo(BaseAd baseAd) {
        if (baseAd == null) {
            return null;
        }

        ExpandAsset expandAsset = baseAd.getExpandAsset();
        if (expandAsset == null) {
            return null;
        }

        return expandAsset.getExpandVideo();
    }

    /**
     * 判断推广目的是否为4
     *
     * @param baseAd 基础广告信息
     * @return 推广目的为4时返回true，否则返回false
     */
    public static boolean isAppPromotion(BaseAd baseAd) {
        if (baseAd == null) {
            return false;
        }

        // Exact comparison with 4, so any other purpose value, including 0, gives false.
        return baseAd.getPromotionPurpose() == 4;
    }

    /**
     * 转换平台名称
     *
     * @param platformIds 平台ID列表
     * @return 平台名称列表
     */
    public static List<String> convertPlatformNames(List<String> platformIds) {
        if (CollectionUtils.isEmpty(platformIds)) {
            return new ArrayList<>(0);
        }

        // Sizes match the input. A null or empty ID becomes "" instead of going through
        // toPlatformName, which would map it to "hn"; for example, ["2", null, "7"] gives ["csj",
        // "", "hn"].
        List<String> platformNames = new ArrayList<>(platformIds.size());
        for (String platformId : platformIds) {
            String platformName = "";
            if (!TextUtils.isEmpty(platformId)) {
                platformName = toPlatformName(platformId);
            }

            platformNames.add(platformName);
        }

        return platformNames;
    }

    /**
     * 获取广告包名
     *
     * @param baseAd 基础广告信息
     * @return 广告包名
     */
    public static String getAppPackage(BaseAd baseAd) {
        if (baseAd == null) {
            // Returns null, not "", for a null ad, unlike the ID getters above.
            return null;
        }

        return baseAd.getAppPackage();
    }

    /**
     * 获取广告券类型
     *
     * @param baseAd 基础广告信息
     * @return 广告券类型
     */
    public static int getCouponType(BaseAd baseAd) {
        if (baseAd == null) {
            // 0 covers both a null ad and an ad without coupon info.
            return 0;
        }
        CouponInfo couponInfo = baseAd.getCouponInfo();
        if (couponInfo == null) {
            return 0;
        }
        return couponInfo.getCouponType();
    }

    /**
     * 根据平台ID返回平台名称
     *
     * @param platformId 平台ID
     * @return 平台名称
     */
    public static String toPlatformName(String platformId) {
        // Only the exact string "2" maps to "csj". Every other value, including null, maps to
        // "hn", because "2".equals(null) is false.
        if ("2".equals(platformId)) {
            return "csj";
        }
        return "hn";
    }

    /**
     * 获取通用监测链接
     *
     * @param baseAdInfo 基础广告信息
     * @return 通用监测链接
     */
    public static List<String> getCommonTrackUrls(BaseAdInfo baseAdInfo) {
        if (baseAdInfo == null) {
            // Returns null, not an empty list, when the info or its track URL holder is missing.
            return null;
        }
        TrackUrl trackUrl = baseAdInfo.getTrackUrl();

        if (trackUrl == null) {
            return null;
        }
        return trackUrl.getCommons();
    }

    /**
     * 判断是否同时包含点击和曝光监测链接
     *
     * @param trackUrl 监测链接
     * @return 是否有效
     */
    public static boolean hasTrackUrls(TrackUrl trackUrl) {
        if (trackUrl == null) {
            return false;
        }
        // Both the click list and the impression list must be non-empty; the common list is not
        // checked.
        return !CollectionUtils.isEmpty(trackUrl.getClicks())
                && !CollectionUtils.isEmpty(trackUrl.getImpressions());
    }

    /**
     * 获取广告唯一标识
     *
     * @param baseAd 基础广告信息
     * @return 广告唯一标识
     */
    public static String getAdKey(BaseAd baseAd) {
        if (baseAd == null) {
            return "";
        }
        // The key is the request ID, ad unit ID and ad ID, in that order.
        return joinIds(baseAd.getRequestId(), baseAd.getAdUnitId(), baseAd.getAdId());
    }

    /**
     * 拼接id
     *
     * @param requestId 请求ID
     * @param adUnitId 广告位ID
     * @param adId 广告ID
     * @return 广告唯一标识
     */
    public static String joinIds(String requestId, String adUnitId, String adId) {
        // Plain concatenation with no separator, and a null part appears as the text "null"; for
        // example, ("r1", null, "a9") gives "r1nulla9".
        return requestId + adUnitId + adId;
    }

    /**
     * 判断是否支持的广告类型
     *
     * @param adType 广告类型
     * @return 是否支持的广告类型
     */
    public static boolean isSupportedAdType(int adType) {
        // Accepts exactly 1, 2, 4 and 5; 3 and every other value are rejected.
        return adType == 1 || adType == 2 || adType == 4 || adType == 5;
    }
}
