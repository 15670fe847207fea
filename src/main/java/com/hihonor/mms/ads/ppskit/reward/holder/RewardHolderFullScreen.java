/*
 * Reward holder that sizes the player from the video width and the maximum height, passing 1 as
 * the middle argument. With no player it logs a warning and leaves sizing undone.
 */
package com.hihonor.mms.ads.ppskit.reward.holder;

import android.content.Context;
import android.view.View;

import com.hihonor.adsdk.common.log.AdLogger;

import java.util.Objects;

public class RewardHolderFullScreen extends RewardHolderBase {

    private static final String TAG = "RewardHolderFullScreen";

    public RewardHolderFullScreen(View view, Context mActivity) {
        super(view, mActivity);
    }

    @Override
    protected void zoomVideo() {
        if (Objects.isNull(playerView)) {
            AdLogger.warn(TAG,"AdPlayerView is null");
            return;
        }
        playerView.setVideoViewSize(videoWidth, 1, maxHeight);
    }
}
