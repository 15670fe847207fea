/*
 * Reward holder that sizes the player from the video width and the maximum height, and attaches an
 * end card to ads whose action type contains "5". bindAd runs the base binding, then builds an
 * EndCardHelper over the end-card container, applies the end-card config and binds the helper to
 * the root view. Once that helper exists, progress ticks and visibility changes are forwarded to
 * it. For ads without an end card, both callbacks behave as in the base class.
 */
package com.hihonor.mms.ads.ppskit.reward.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.callback.PpsAdListener;
import com.hihonor.mms.ads.ppskit.reward.opt.RewardOptParams;
import com.hihonor.mms.ads.ppskit.reward.support.RewardConfig;

import java.util.Objects;

public class RewardHolderBaseHorizontalByMin extends RewardHolderBase {

    private static final String TAG = "RewardHolderBaseHorizontalByMin";

    /**
     * Stays null unless bindAd found "5" in the action type, which is why onProgress and
     * onVisibilityChanged check it before use.
     */
    private EndCardHelper endCardHelper;

    public RewardHolderBaseHorizontalByMin(View view, Context mActivity) {
        super(view, mActivity);
    }

    @Override
    public void bindAd(BaseAd baseAd, PpsAdListener ppsAdListener, RewardOptParams rewardOptParams, RewardConfig rewardConfig) {
        // The base binding runs before the null checks, so it still happens when the ad or its
        // action type is null.
        super.bindAd(baseAd, ppsAdListener, rewardOptParams, rewardConfig);
        if (baseAd == null){
            AdLogger.warn(TAG, "baseAd is null");
            return;
        }

        if (baseAd.getActionType() == null){
            AdLogger.warn(TAG, "actionType is null");
            return;
        }

        if (baseAd.getActionType().contains("5")){
            endCardHelper = new EndCardHelper(endCardContainer, adListener);
            endCardHelper.applyConfig(endCardConfig);
            endCardHelper.bind((ViewGroup) getRootView(),baseAd, ppsAdListener, rewardConfig);
            // The player is muted whenever the end card is attached.
            playerView.setMuted(true);
        }

    }

    @Override
    protected void onProgress(long current, long total) {
        super.onProgress(current, total);
        if (endCardHelper != null){
            endCardHelper.onProgressUpdate();
        }
    }

    @Override
    protected void zoomVideo() {
        if (Objects.isNull(playerView)) {
            AdLogger.warn(TAG,"AdPlayerView is null");
            return;
        }
        playerView.setVideoViewSize(videoWidth, 1, maxHeight);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibilityChanged) {
        // The end card is told of the change before the base class handles it.
        if (endCardHelper != null){
            endCardHelper.onVisibilityChanged();
        }
        super.onVisibilityChanged(isVisibilityChanged);
    }
}
