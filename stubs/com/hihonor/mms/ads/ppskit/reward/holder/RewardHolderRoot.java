// Stand-in for the Honor ads kit (荣耀广告): base of a reward page's holders that size its video.
package com.hihonor.mms.ads.ppskit.reward.holder;

import android.content.Context;
import android.view.View;

public abstract class RewardHolderRoot extends BaseRewardViewHolder {

    public RewardHolderRoot(View view, Context context) {
        super(view, context);
    }

    protected abstract void zoomVideo();

    /** The video keeps its own size. */
    protected void zoomVideoDefault() {
    }
}
