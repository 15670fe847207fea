// Stand-in for the Honor ads SDK (荣耀广告): a loaded reward ad.
package com.hihonor.adsdk.base.api.reward;

import android.app.Activity;

import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.mms.ads.ipc.bean.RewardItem;

public interface RewardExpressAd {

    void setAdListener(AdListener listener);

    void show(Activity activity, RewardAdStatusListener listener);

    void release();

    interface RewardAdStatusListener {
        void onRewardAdOpened();

        void onRewardAdClosed(boolean isVideoEnd);

        void onVideoError(int errorCode);

        void onRewarded(RewardItem reward);
    }
}
