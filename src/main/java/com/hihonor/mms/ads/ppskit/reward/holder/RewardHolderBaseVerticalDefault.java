/*
 * Reward holder on RewardHolderBase whose zoom step delegates entirely to the base class's default
 * zoom.
 */
package com.hihonor.mms.ads.ppskit.reward.holder;

import android.content.Context;
import android.view.View;

public class RewardHolderBaseVerticalDefault extends RewardHolderBase {
    public RewardHolderBaseVerticalDefault(View view, Context mActivity) {
        super(view, mActivity);
    }

    @Override
    protected void zoomVideo() {
        zoomVideoDefault();
    }
}
