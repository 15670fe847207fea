// Stand-in for the Honor ads SDK (荣耀广告): outcome of a reward ad load.
package com.hihonor.adsdk.base.api.reward;

public interface RewardAdLoadListener {

    void onLoadSuccess(RewardExpressAd rewardExpressAd);

    void onFailed(String code, String errorMsg);
}
