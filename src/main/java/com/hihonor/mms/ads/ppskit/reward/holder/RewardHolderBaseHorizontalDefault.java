/*
 * Reward holder built on RewardHolderRoot, not RewardHolderBase, whose zoom step simply applies
 * the default zoom.
 */
package com.hihonor.mms.ads.ppskit.reward.holder;

import android.content.Context;
import android.view.View;

public class RewardHolderBaseHorizontalDefault extends RewardHolderRoot {

    public RewardHolderBaseHorizontalDefault(View view, Context mActivity) {
        super(view, mActivity);
    }

    @Override
    protected void zoomVideo() {
        zoomVideoDefault();
    }
}
