// Stand-in for the Honor ads kit (荣耀广告): the end card of a reward video (the ad shown when the
// video ends). The stand-in plays no reward videos, so it shows no end card.
package com.hihonor.mms.ads.ppskit.reward.holder;

import android.view.ViewGroup;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.callback.PpsAdListener;
import com.hihonor.mms.ads.ppskit.reward.support.RewardConfig;

public class EndCardHelper {

    public EndCardHelper(ViewGroup container, PpsAdListener listener) {
    }

    public void applyConfig(RewardConfig config) {
    }

    public void bind(ViewGroup root, BaseAd ad, PpsAdListener listener, RewardConfig config) {
    }

    public void onProgressUpdate() {
    }

    public void onVisibilityChanged() {
    }
}
