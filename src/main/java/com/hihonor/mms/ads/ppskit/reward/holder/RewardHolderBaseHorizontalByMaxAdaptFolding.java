/*
 * Resizes the reward video player: it first fits the video width within the adapted height, then
 * falls back to the base class's default zoom if the resulting player is taller than the maximum
 * height.
 */
package com.hihonor.mms.ads.ppskit.reward.holder;

import android.content.Context;
import android.view.View;

import com.hihonor.adsdk.common.log.AdLogger;

import java.util.Objects;

public class RewardHolderBaseHorizontalByMaxAdaptFolding extends RewardHolderBase{
    private static final String TAG = "RewardHolderBaseHorizontalByMaxAdaptFolding";

    public RewardHolderBaseHorizontalByMaxAdaptFolding(View view, Context context) {
        super(view, context);
    }

    @Override
    protected void zoomVideo() {
        // With no player there is nothing to size, so the method logs a warning and returns.
        if (Objects.isNull(playerView)) {
            AdLogger.warn(TAG,"AdPlayerView is null");
            return;
        }
        playerView.setVideoViewSize(videoWidth, 1, adaptHeight);

        // fall back to the default zoom when the adapted player gets taller than allowed
        if(playerView.getFinalPlayerSize().getHeight() > maxHeight){
            AdLogger.info(TAG,"zoomVideoBaseHorizontalByMaxAdaptFolding() resize for horizontal & horizontal");
            zoomVideoDefault();}
    }
}
