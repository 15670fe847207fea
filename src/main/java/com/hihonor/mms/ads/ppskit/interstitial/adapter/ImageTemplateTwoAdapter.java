/*
 * Interstitial adapter for image template two, overriding InterstitialAdapter hooks. setupView
 * runs the base setup and then setupExtra. setupViewLoadImage returns early without a context or
 * ad; otherwise it sizes the image view and its container to a fraction of the screen width, with
 * the height derived from the picture ratio, then loads the images and starts ad tracking.
 * getButtonFlags returns four flags whose pattern flips with AdUtils.isFlagEnabled.
 */
package com.hihonor.mms.ads.ppskit.interstitial.adapter;

import android.app.Activity;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.AdUtils;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.util.DeviceUtils;
import com.hihonor.mms.ads.ppskit.interstitial.InterstitialUtils;

/**
 * 插屏图片模板2具体实现
 */
public class ImageTemplateTwoAdapter extends InterstitialAdapter {
    private static final String TAG = "InterstitialImageTemplateTwoAdapter";

    @Override
    public void show(BaseAd baseAd, Activity activity) {
        super.show(baseAd, activity);
    }

    @Override
    protected Boolean[] getButtonFlags() {
        // The two arrays are exact opposites slot by slot.
        if (AdUtils.isFlagEnabled()) {
            return new Boolean[]{Boolean.FALSE, Boolean.TRUE, Boolean.TRUE, Boolean.FALSE};
        } else {
            return new Boolean[]{Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, Boolean.TRUE};
        }
    }

    @Override
    protected void setupView() {
        super.setupView();
        setupExtra();
    }

    @Override
    protected void setupViewLoadImage() {
        if (mContext == null) {
            AdLogger.info(TAG, "setViewLoadImage mContext is null");
            return;
        }

        if (mBaseAd == null) {
            AdLogger.info(TAG, "setViewLoadImage mBaseAd is null");
            return;
        }

        int proportionWidth;
        int proportionHeight;
        float picProportion = InterstitialUtils.getPicProportion(mBaseAd);
        // The folding check runs before the pad check, so a device matching both takes the 90% by
        // 75% sizing.
        if (DeviceUtils.isFoldingScreenFull() && !DeviceUtils.isFoldingScreenUnfolded()) {
            AdLogger.info(TAG, "setViewLoadImage device is foldingScreenFull");
            // Integer math truncates at each step; e.g. a 1200 width gives 1080 then 810.
            proportionWidth = InterstitialUtils.getScreenWidth(mBaseAd) * 90 / 100 * 75 / 100;
            // picProportion is never 0 here because mBaseAd is non-null, so the division is safe;
            // ceil rounds up any fraction.
            proportionHeight = (int) Math.ceil(proportionWidth / picProportion);
        } else if (DeviceUtils.isPad(PpsHnAds.get().getContext())) {
            AdLogger.info(TAG, "setViewLoadImage device is pad");
            proportionWidth = InterstitialUtils.getScreenWidth(mBaseAd) * 90 / 100 * 70 / 100;
            proportionHeight = (int) Math.ceil(proportionWidth / picProportion);
        } else {
            AdLogger.info(TAG, "setViewLoadImage device is phone");
            // E.g. a 1080 width gives 918 then 688 (68850/100 truncated), and with the default
            // ratio 1.7777778 the height is ceil(387.0) = 387.
            proportionWidth = InterstitialUtils.getScreenWidth(mBaseAd) * 85 / 100 * 75 / 100;
            proportionHeight = (int) Math.ceil(proportionWidth / picProportion);
        }

        // Both views get the size before the images load into the container, and tracking is set
        // up only after loading starts.
        setViewSize(imageView, proportionWidth, proportionHeight);
        setViewSize(imageContainer, proportionWidth, proportionHeight);
        loadImages(mContext, mBaseAd.getImages(), 0, imageContainer, mBaseAd.getTrackUrl());
        setupAdTrack();
    }
}
