// Stand-in for the Honor ads kit (荣耀广告): reports reward points of ads to the ad server. The
// stand-in has no ad server and grants no reward: it only logs.
package com.hihonor.mms.ads.ppskit.base.api;

import com.hihonor.adsdk.common.log.AdLogger;

public class AdRewardReporter {

    private static final AdRewardReporter INSTANCE = new AdRewardReporter();

    public static AdRewardReporter getInstance() {
        return INSTANCE;
    }

    public void reportRewardPoint(BaseAd ad) {
        AdLogger.i("AdRewardReporter", "reward point not reported: no ad server");
    }

    public void reportReward(int rewardType, String adKey) {
        AdLogger.i("AdRewardReporter", "reward not reported: no ad server");
    }
}
