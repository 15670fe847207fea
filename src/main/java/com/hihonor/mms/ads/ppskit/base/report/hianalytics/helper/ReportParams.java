/*
 * Turns one ad bean into an ordered string map of report extras. Each method creates a
 * LinkedHashMap, so keys come out in insertion order with item_pos first. Numbers go through
 * String.valueOf, so a sequence of 3 is stored as "3". None of the methods checks its argument, so
 * a null bean throws NullPointerException at the first getter.
 */
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper;

import com.hihonor.mms.ads.ipc.bean.download.AdDIInfo;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.bean.InstallNotifyBean;
import com.hihonor.mms.ads.ppskit.base.bean.RewardBean;
import com.hihonor.mms.ads.ppskit.base.start.StartAppBean;
import com.hihonor.mms.ads.ppskit.base.util.DeviceUtils;

import java.util.LinkedHashMap;

public class ReportParams {
    /**
     * Download extras. Beyond the shared item_pos, package and version, it adds index, three
     * download modes and two page types.
     */
    public static LinkedHashMap<String, String> downloadParams(AdDIInfo adDIInfo) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("item_pos", String.valueOf(adDIInfo.getSequence()));
        // Package and version are stored unconverted; a null getter result becomes a null map
        // value, which LinkedHashMap accepts.
        map.put("app_package", adDIInfo.getAppPackage());
        map.put("app_version", adDIInfo.getAppVersion());
        map.put("index",String.valueOf(adDIInfo.getItemPosition()));
        map.put("button_download_mode",String.valueOf(adDIInfo.getButtonDownLoadModel()));
        map.put("interaction_download_mode",String.valueOf(adDIInfo.getInteractionDownloadMode()));
        map.put("graphic_download_mode",String.valueOf(adDIInfo.getGraphicDownLoadModel()));
        map.put("interaction_page_type",String.valueOf(adDIInfo.getInteractionPageType()));
        map.put("new_landing_page_type",String.valueOf(adDIInfo.getNewLandingPageType()));

        return map;
    }

    public static LinkedHashMap<String, String> installParams(InstallNotifyBean notifyBean) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("item_pos", String.valueOf(notifyBean.getSequence()));
        map.put("app_package", notifyBean.getAppPackage());
        map.put("app_version", notifyBean.getAppVersion());

        return map;
    }

    /**
     * Same shared keys plus index, taken from getItemPosition.
     */
    public static LinkedHashMap<String, String> infoParams(StartAppBean startAppBean) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("item_pos", String.valueOf(startAppBean.getSequence()));
        map.put("app_package", startAppBean.getAppPackage());
        map.put("app_version", startAppBean.getAppVersion());
        map.put("index", String.valueOf(startAppBean.getItemPosition()));

        return map;
    }

    public static LinkedHashMap<String, String> rewardParams(RewardBean rewardBean) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("item_pos", String.valueOf(rewardBean.getSequence()));
        map.put("app_package", rewardBean.getAppPackage());
        map.put("app_version", rewardBean.getAppVersion());

        return map;
    }

    /**
     * Fullest map: it adds ad unit, ad type, request id, ad id and data type to the package
     * fields. Ad type is stringified by concatenation, which gives the same text as
     * String.valueOf, so 2 becomes "2".
     */
    public static LinkedHashMap<String, String> adParams(BaseAd baseAd) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("item_pos", String.valueOf(baseAd.getSequence()));
        map.put("adunit_id", baseAd.getAdUnitId());
        map.put("ad_type", baseAd.getAdType() + "");
        map.put("request_id", baseAd.getRequestId());
        map.put("ad_id", baseAd.getAdId());
        map.put("app_package", baseAd.getAppPackage());
        map.put("app_version", baseAd.getAppVersion());
        map.put("dataType", String.valueOf(baseAd.getDataType()));
        return map;
    }

    /**
     * Text flag from DeviceUtils.isEnabled(): "1" when enabled, "0" otherwise.
     */
    public static String resolveFlag() {
        return DeviceUtils.isEnabled() ? "1" : "0";
    }
}
