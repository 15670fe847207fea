/*
 * Chooses how to open an ad page. When ActivityTracker reports a top activity, the page is
 * launched from it and the ad is put into the bundle as a Parcelable. Without one, the jump goes
 * through JumpSdkUtils to the media app and carries only the ad's key string. Both paths use the
 * same bundle key, "jump_key_base_ad", so the receiver must handle either a string or a parcelable
 * value.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.app.Activity;
import android.os.Bundle;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.bean.ResultBean;
import com.hihonor.mms.ads.ppskit.base.ActivityTracker;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

import java.util.Objects;

public class JumpStrategy {
    private static final String TAG = "JumpStrategy";

    public JumpStrategy() {
    }

    public static ResultBean startActivity(Bundle data, Class<?> jumpClass, BaseAd baseAd,
            SdkContext sdkContext) {
        AdLogger.i(TAG, "startActivity");
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        Objects.isNull(topActivity);

        if (topActivity == null) {
            AdLogger.i(TAG, "JumpStrategy jump sdk");
            if (baseAd != null) {
                // Only the string key from AdIdentityUtils is stored on this path, not the ad
                // object itself.
                data.putString("jump_key_base_ad", AdIdentityUtils.getAdKey(baseAd));
            }
            return JumpSdkUtils.startActivity(data, jumpClass, sdkContext);
        } else {
            AdLogger.i(TAG, "JumpStrategy jump pps");
            if (baseAd != null) {
                // This call compiles only because BaseAd is a Parcelable type.
                data.putParcelable("jump_key_base_ad", baseAd);
            }
            return PpsActivityLauncher.startActivity(topActivity, jumpClass, data);
        }
    }
}
