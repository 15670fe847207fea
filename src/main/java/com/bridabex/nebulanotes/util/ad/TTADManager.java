/*
 * Loads and immediately shows two kinds of full-screen ads through the openadsdk: rewarded video
 * and full-screen interstitial video. Each load method stores its caller's listener in a public
 * field, builds an AdSlot (using a built-in slot id when none is given) and asks a newly created
 * TTAdNative to load. Once the ad's material is cached, the matching show method attaches an
 * interaction listener and displays the ad. The caller hears back through TTADListener: onLoad
 * when basic ad info arrives, onError on a load failure or a null activity or ad, and onReward
 * when the reward condition is met.
 */
package com.bridabex.nebulanotes.util.ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

//字节跳动广告管理类
public class TTADManager {

    /**
     * Makes the interstitial call onReward at most once per show: showInterstitialFullAd resets it
     * to false, and whichever of a click or video completion comes first sets it.
     */
    private boolean hasCompleted;

    /**
     * Overwritten by every loadRewardAd call, and the SDK callbacks read this field when they
     * fire, so events from an earlier load still in progress reach the most recent caller's
     * listener.
     */
    public TTADListener videoAdListener;
    /**
     * Same role for interstitial loads; set by loadInterstitialFullAd and read by its callbacks.
     */
    public TTADListener interstitialAdListener;

    /**
     * Starts a rewarded-video load only; the ad is displayed later from onRewardVideoCached once
     * its material is cached. A null or empty cadId falls back to the default slot in
     * buildRewardAdSlot.
     */
    public void loadRewardAd(Activity act,  String cadId, TTADListener IttadListener) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(act);
        videoAdListener = IttadListener;
        // 创建
        AdSlot adSlot = buildRewardAdSlot(cadId);
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (videoAdListener != null)
                    videoAdListener.onError();
                Log.d("", "广告加载失败 errorCode:"+code+" errorMsg:"+message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // onLoad only means the basic ad info is ready; nothing has been shown yet.
                if (videoAdListener != null)
                    videoAdListener.onLoad();
                Log.d("", "广告基础信息加载完成 "
                        + "广告类型：" + getAdType(ad.getRewardVideoAdType()));
            }

            // The no-argument cache callback does nothing; display is driven by the overload that
            // receives the ad.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad)   {
                //广告视频缓存完成，广告到了，开始展示
                Log.d("", "广告基础信息与素材缓存完成 "
                        + "广告类型：" + getAdType(ad.getRewardVideoAdType()));
                // Showing as soon as caching finishes makes loading and display a single step for
                // the caller.
                showRewardAd(act, ad);
            }
        });
    }

    /**
     * When either argument is null this reports onError instead of showing. Otherwise it registers
     * the interaction listener first and then shows the ad in the given activity.
     */
    private void showRewardAd(Activity act, TTRewardVideoAd rewardVideoAd) {
        if (act == null || rewardVideoAd == null) {
            if (videoAdListener != null)
                videoAdListener.onError();
        }else {
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    MediationBaseManager manager = rewardVideoAd.getMediationManager();
                    // Both the mediation manager and its eCPM info are null-checked; the eCPM
                    // object is fetched again just for logging.
                    if (manager != null && manager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                        Log.d("", "展示广告信息 ecpm:" + showEcpm.getEcpm() + " sdkName:" + showEcpm.getSdkName() + " slotId:" + showEcpm.getSlotId());
                    }

                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("", "广告点击");
                }

                @Override
                public void onAdClose() {
                    Log.d("", "广告关闭");
                }

                @Override
                public void onVideoComplete() {
                    Log.d("", "广告视频播放完成");
                }

                @Override
                public void onVideoError() {
                    Log.d("", "广告视频错误");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    // Only a valid reward reaches the caller's onReward; an invalid one is only
                    // logged, and the caller gets no callback for it.
                    if (isRewardValid) {
                        if (videoAdListener != null)
                            videoAdListener.onReward();
                        Log.d("", "奖励发放 验证通过");
                    } else {
                        Log.d("", "奖励发放 未验证通过");
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("", "广告跳过");
                }
            });
            rewardVideoAd.showRewardVideoAd(act);
        }
    }

    /**
     * Interstitial counterpart of loadRewardAd, with the same listener, load and auto-show flow
     * but using the full-screen video loader and its own default slot.
     */
    public void loadInterstitialFullAd(Activity act, String cadId, TTADListener listener) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(act);
        interstitialAdListener = listener;
        // 创建
        AdSlot adSlot = buildInterstitialFullAdSlot(cadId);
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (interstitialAdListener != null)
                    interstitialAdListener.onError();
                Log.d("", "广告加载失败 errorCode:"+code+" errorMsg:"+message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (interstitialAdListener != null)
                    interstitialAdListener.onLoad();
                Log.d("", "广告基础信息加载完成");
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                //广告视频缓存完成，广告到了，开始展示
                showInterstitialFullAd(act, ad);
            }
        });
    }

    /**
     * Unlike the rewarded path, a click on the ad or the end of the video counts as the reward,
     * whichever happens first.
     */
    private void showInterstitialFullAd(Activity activity, TTFullScreenVideoAd ttFullScreenVideoAd) {
        if (activity==null || ttFullScreenVideoAd == null) {
            if (interstitialAdListener != null)
                interstitialAdListener.onError();
        } else {
            hasCompleted = false;
            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdShow() {
                    MediationBaseManager manager = ttFullScreenVideoAd.getMediationManager();
                    if (manager != null && manager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = manager.getShowEcpm();
                        Log.d("", "展示广告信息 ecpm:" + showEcpm.getEcpm() + " sdkName:" + showEcpm.getSdkName() + " slotId:" + showEcpm.getSlotId());
                    }
                }

                @Override
                public void onAdVideoBarClick() {
                    // After the first click or completion, later events return here. A click after
                    // the video ends, or a second click, does not call onReward again.
                    if (hasCompleted) {
                        return;
                    }
                    // hasCompleted is set only when a listener exists, so with no listener every
                    // later event passes this point and just logs.
                    if (interstitialAdListener != null) {
                        hasCompleted = true;
                        interstitialAdListener.onReward();
                    }
                    Log.d("", "广告点击");
                }

                @Override
                public void onAdClose() {
                    Log.d("", "广告关闭");
                }

                @Override
                public void onVideoComplete() {
                    if (hasCompleted) {
                        return;
                    }
                    if (interstitialAdListener != null) {
                        hasCompleted = true;
                        interstitialAdListener.onReward();
                    }
                    Log.d("", "广告视频播放完成");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("", "广告跳过");
                }
            });
            ttFullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Builds a portrait, unmuted rewarded-video slot for the given code id; a null or empty id is
     * replaced by the built-in default.
     */
    private AdSlot buildRewardAdSlot(String cadId) {
        if (cadId==null || cadId.isEmpty())
            cadId = "103412377"; //默认广告位
        return new AdSlot.Builder()
                .setCodeId(cadId)
                .setOrientation(1)//期望视频的播放方向：竖屏
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(false).build()) //可选参数，单独设置广告是否静音
                .build();
    }

    /**
     * Same slot shape as buildRewardAdSlot with a different default id; sound is likewise left on
     * through setMuted(false).
     */
    private AdSlot buildInterstitialFullAdSlot(String cadId) {
        if (cadId == null || cadId.isEmpty())
            cadId = "103781779"; //默认广告位
        return new AdSlot.Builder()
                .setCodeId(cadId)
                .setOrientation(1)//期望视频的播放方向：竖屏
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(false).build())
                .build();
    }

    /**
     * Turns the SDK's numeric rewarded-video type into a log label: 0 ordinary, 1 Playable reward
     * video, 2 pure Playable, 3 live stream. Any other value keeps the unknown label, so
     * getAdType(7) returns "未知类型+type=7".
     */
    private static String getAdType(int type){
        String typeName = "未知类型+type="+type;
        switch (type) {
            case 3:
                typeName = "直播流，type="+type;
                break;
            case 0:
                typeName = "普通激励视频，type="+type;
                break;
            case 1:
                typeName = "Playable激励视频，type="+type;
                break;
            case 2:
                typeName = "纯Playable，type="+type;
                break;
        }
        return typeName;
    }

    /**
     * Callback contract shared by both ad kinds; onReward means the reward condition for the
     * current show was met.
     */
    public interface TTADListener {
        void onLoad();
        void onReward();
        void onError();
    }
}
