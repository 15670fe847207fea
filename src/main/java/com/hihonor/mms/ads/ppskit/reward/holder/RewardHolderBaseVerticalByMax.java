/*
 * Reward holder that sizes the player from the video width and the adapted height, passing 2 as
 * the middle argument where the horizontal holders pass 1. With no player it warns and skips
 * sizing.
 */
package com.hihonor.mms.ads.ppskit.reward.holder;

import android.content.Context;
import android.view.View;

import com.hihonor.adsdk.common.log.AdLogger;

import java.util.Objects;

public class RewardHolderBaseVerticalByMax extends RewardHolderBase{
    private static final String TAG = "RewardHolderBaseVerticalByMax";
    public RewardHolderBaseVerticalByMax(View view, Context context) {
        super(view, context);
    }

    @Override
    protected void zoomVideo() {
        if (Objects.isNull(playerView)) {
            AdLogger.warn(TAG,"AdPlayerView is null");
            return;
        }

        playerView.setVideoViewSize(videoWidth, 2, adaptHeight);
    }
}
