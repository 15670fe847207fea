// Stand-in for the Honor ads kit (荣耀广告): binds an ad to its view and reports the view's
// exposure, touches and states to the ad server. The stand-in has no ad server: it only logs.
package com.hihonor.mms.ads.ppskit.base.widget.base;

import android.graphics.Point;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

public class AdViewBinder {

    private static final String TAG = "AdViewBinder";

    protected BaseAd ad;

    public void bind(BaseAd ad) {
        this.ad = ad;
    }

    public void bindAd(BaseAd ad) {
        this.ad = ad;
    }

    public void setAd(BaseAd ad) {
        this.ad = ad;
    }

    public void setFoldAssets(String foldAssets) {
    }

    public void setViewParams(int width, int height, long winPrice, int showPercent, int screenX, int screenY) {
        AdLogger.d(TAG, "view " + width + "x" + height + " shown " + showPercent + "%");
    }

    public void setDownTime(long downTime) {
    }

    public void setUpTime(long upTime) {
    }

    public void setMeasureWeight(int width) {
    }

    public void setMeasureHeight(int height) {
    }

    public void reportTouch(Point down, Point up, int clickEventType, float upPressure, float downPressure,
            int x, int y) {
        AdLogger.d(TAG, "touch " + clickEventType);
    }

    public void reportButtonTouch(Point down, int clickEventType, float upPressure, float downPressure,
            String buttonName) {
        AdLogger.d(TAG, "button touch " + buttonName);
    }

    public void reportState(int state, int subState) {
        AdLogger.d(TAG, "state " + state);
    }
}
