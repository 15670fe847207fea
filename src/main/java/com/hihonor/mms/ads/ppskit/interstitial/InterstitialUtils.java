/*
 * Static helpers that read a BaseAd to drive interstitial layout: media type and flag checks, a
 * width-to-height ratio for the picture or video, a coupon size value, the screen width to size
 * against, and elapsed-time text. Almost every helper returns a fixed fallback for a null ad
 * (false, 0, "" or 160), so callers need no null checks of their own. The ratio helpers nest:
 * getVideoOrPicProportion picks the video or picture branch, and each branch replaces a
 * non-positive ratio with 1.7777778.
 */
package com.hihonor.mms.ads.ppskit.interstitial;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.bean.Video;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.util.ScreenUtilsForKit;

import java.util.Objects;

public class InterstitialUtils {
    public static final int FLAG_NONE = 0;
    private static final String TAG = "InterstitialUtils";
    private static final String ZERO_PAD = "00";
    private static final String TIME_SEPARATOR = ":";
    private static final String COUPON_TEMPLATE_ID_A = "411030001";
    private static final String COUPON_TEMPLATE_ID_B = "401030001";

    /**
     * Formats the time between start and duration as two-digit "mm:ss", dropping leftover
     * milliseconds; e.g. 0 and 125000 give dur 125000, min 2, remain 5000, sec 5, so "02:05",
     * while 45500 gives "00:45". Minutes are not capped, so 6000000 gives "100:00".
     */
    public static String formatDuration(long start, long duration) {
        long dur = duration - start;
        StringBuilder builder = new StringBuilder();

        if (dur >= 60000L) {
            // Convert minutes
            long min = dur / 60000L;
            // Remaining milliseconds
            long remain = dur - min * 60000L;
            // Remaining seconds
            long sec = remain / 1000L;

            String minStr = min < 10L ? ("0" + min) : String.valueOf(min);
            String secStr = sec < 10L ? ("0" + sec) : String.valueOf(sec);

            builder.append(minStr).append(TIME_SEPARATOR).append(secStr);
        } else {
            long sec = dur / 1000L;
            String secStr = sec < 10L ? ("0" + sec) : String.valueOf(sec);
            builder.append(ZERO_PAD).append(TIME_SEPARATOR).append(secStr);
        }
        return builder.toString();
    }

    /**
     * Returns 300 when the template ID equals either coupon ID and 160 otherwise, including when
     * the ad is null.
     */
    public static int getCouponDp(BaseAd baseAd) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            AdLogger.info(TAG, "getCouponDpByTemplateId mBaseAd is null");
            return 160;
        }

        AdLogger.info(TAG, "getCouponDpByTemplateId templateId = " + baseAd.getTemplateId());
        return (Objects.equals(baseAd.getTemplateId(), COUPON_TEMPLATE_ID_B) || Objects.equals(baseAd.getTemplateId(), COUPON_TEMPLATE_ID_A))
                ? 300
                : 160;
    }

    /**
     * Never returns null: a null ad or a null template ID both come back as "".
     */
    public static String getTemplateIdSafe(BaseAd baseAd) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            AdLogger.info(TAG, "isImage mBaseAd is null");
            return "";
        }

        String templateId = baseAd.getTemplateId();
        return templateId == null ? "" : templateId;
    }

    public static float getPicProportion(BaseAd baseAd) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            AdLogger.info(TAG, "getPicProportion mBaseAd is null");
            return 0.0f;
        }
        // A missing or non-positive ratio falls back to 1.7777778, so only a null ad yields 0 and
        // a non-null ad never gives a zero divisor.
        return baseAd.getProportion() <= 0.0f ? 1.7777778F : baseAd.getProportion();
    }

    /**
     * Uses the width that includes the navigation bar only when the ad is landscape and the dark
     * theme is on; a null ad counts as not landscape, so it gets the window width.
     */
    public static int getScreenWidth(BaseAd baseAd) {
        boolean darkTheme = ScreenUtilsForKit.isDarkTheme();
        if (isLandscapeAd(baseAd) && darkTheme) {
            AdLogger.info(TAG, "getScreenWidth navigationBarShow");
            return ScreenUtilsForKit.getScreenWidthWithNavBar();
        }
        return ScreenUtilsForKit.getScreenWidthByWindow();
    }

    public static float getVideoOrPicProportion(BaseAd baseAd) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            AdLogger.info(TAG, "getVideoOrPicProportion mBaseAd is null");
            return 0.0f;
        }

        // Any format other than video, including unknown ones, takes the picture ratio.
        return isVideo(baseAd) ? getVideoProportion(baseAd) : getPicProportion(baseAd);
    }

    public static float getVideoProportion(BaseAd baseAd) {
        float videoProportion = calculateVideoProportion(baseAd);
        // A zero result from a missing video or a zero dimension becomes the same 1.7777778
        // default the picture path uses.
        return videoProportion <= 0.0f ? 1.7777778F : videoProportion;
    }

    public static boolean isAppDirectAd(BaseAd baseAd) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            AdLogger.info(TAG, "isAppDirectAd mBaseAd is null");
            return false;
        }

        return baseAd.getPromotionPurpose() == 2;
    }

    public static boolean isCloseShow(BaseAd baseAd) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            AdLogger.info(TAG, "isCloseShow mBaseAd is null");
            return false;
        }

        return baseAd.getCloseFlag() == 1;
    }

    public static boolean isFlagShow(BaseAd baseAd) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            AdLogger.info(TAG, "isFlagShow mBaseAd is null");
            return false;
        }

        return baseAd.getAdFlag() == 1;
    }

    public static boolean isImage(BaseAd baseAd) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            AdLogger.info(TAG, "isImage mBaseAd is null");
            return false;
        }

        return baseAd.getMaterialFormat() == 0;
    }

    public static boolean isLandscapeAd(BaseAd baseAd) {
        if (baseAd == null) {
            AdLogger.info(TAG, "baseAd is null");
            return false;
        }

        // Any non-zero orientation counts as landscape.
        return baseAd.getOrientation() != 0;
    }

    public static boolean isVideo(BaseAd baseAd) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            AdLogger.info(TAG, "isVideo mBaseAd is null");
            return false;
        }

        return baseAd.getMaterialFormat() == 1;
    }

    public static int getScreenHeight() {
        return ScreenUtilsForKit.getScreenHeightByWindow();
    }

    /**
     * Returns width over height in float, e.g. 1920 by 1080 gives about 1.7778; returns 0 for a
     * null ad, a null video or either dimension being 0, which avoids dividing by zero.
     */
    private static float calculateVideoProportion(BaseAd baseAd) {
        Objects.isNull(baseAd);
        if (baseAd == null) {
            AdLogger.info(TAG, "calculateProportion mBaseAd is null");
            return 0.0f;
        }

        Video video = baseAd.getVideo();
        Objects.isNull(video);
        if (video == null) {
            AdLogger.info(TAG, "calculateProportion video is null");
            return 0.0f;
        }

        int videoProportionWidth = video.getVideoWidth();
        int videoProportionHeight = video.getVideoHeight();
        if (videoProportionWidth == 0 || videoProportionHeight == 0) {
            return 0.0f;
        }

        // Multiplying by 1.0F forces float division; int division would truncate 1920/1080 to 1.
        return videoProportionWidth * 1.0F / videoProportionHeight;
    }

    /**
     * 是否载体类型为14/15
     *
     * @return true or false
     */
    public static boolean isSpecialAdType(int adType) {
        return adType == 14 || adType == 15;
    }
}
