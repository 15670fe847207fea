// Stand-in for the Honor ads kit (荣耀广告): loads a reward ad's video. The stand-in has no ad
// server: every load fails.
package com.hihonor.mms.ads.ppskit.reward;

public class RewardManager {

    private static final RewardManager INSTANCE = new RewardManager();

    public static RewardManager getInstance() {
        return INSTANCE;
    }

    public void loadReward(String adId, RewardLoadCallback callback) {
        callback.onFailed("-1", "没有广告");
    }
}
