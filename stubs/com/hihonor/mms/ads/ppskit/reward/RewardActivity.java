// Stand-in for the Honor ads kit (荣耀广告): the reward video page. The stand-in has no video to
// show: the ad is closed at once, without a reward.
package com.hihonor.mms.ads.ppskit.reward;

import com.hihonor.mms.ads.ppskit.base.callback.PpsAdListener;

public class RewardActivity {

    public static void start(PpsAdListener listener) {
        listener.onAdClosed();
    }
}
