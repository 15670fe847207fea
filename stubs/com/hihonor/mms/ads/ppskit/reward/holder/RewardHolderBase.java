// Stand-in for the Honor ads kit (荣耀广告): a reward page's holder with its video player and end
// card. The stand-in plays no reward videos: the player only keeps the size it is given.
package com.hihonor.mms.ads.ppskit.reward.holder;

import android.content.Context;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.callback.PpsAdListener;
import com.hihonor.mms.ads.ppskit.reward.opt.RewardOptParams;
import com.hihonor.mms.ads.ppskit.reward.support.RewardConfig;

public abstract class RewardHolderBase extends RewardHolderRoot {

    protected final AdPlayerView playerView = new AdPlayerView();
    protected int videoWidth;
    protected int adaptHeight;
    protected int maxHeight;
    protected ViewGroup endCardContainer;
    protected RewardConfig endCardConfig;

    public RewardHolderBase(View view, Context context) {
        super(view, context);
    }

    public void bindAd(BaseAd baseAd, PpsAdListener listener, RewardOptParams optParams, RewardConfig config) {
        bindData(baseAd, listener, optParams, config);
        zoomVideo();
    }

    public static class AdPlayerView {
        private Size size = new Size(0, 0);
        private boolean muted;

        public void setVideoViewSize(int width, int mode, int height) {
            size = new Size(width, height);
        }

        public Size getFinalPlayerSize() {
            return size;
        }

        public void setMuted(boolean muted) {
            this.muted = muted;
        }
    }
}
