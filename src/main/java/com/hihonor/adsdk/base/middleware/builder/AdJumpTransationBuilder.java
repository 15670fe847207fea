/*
 * Builds a jump transaction that is forced into remote mode and sent on the jump scheduler. Only
 * when an AdListener is set does it also supply a result callback. That callback routes each
 * remote event by its method key: ordinary ad events go to the AdListener, and any other key goes
 * to the reward handler, which forwards it to the reward listener if one is set. fillContract
 * sends the ad, the reward item and the jump and click scenes.
 */
package com.hihonor.adsdk.base.middleware.builder;

import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;
import com.hihonor.adsdk.base.init.pps.PpsResult;
import com.hihonor.adsdk.base.init.pps.RemoteCallBackWrap;
import com.hihonor.adsdk.base.middleware.AbsTransation;
import com.hihonor.adsdk.base.middleware.Emitter;
import com.hihonor.adsdk.base.middleware.TransationBuilder;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.Scheduler;
import com.hihonor.mms.ads.ipc.Schedulers;
import com.hihonor.mms.ads.ipc.Transaction;
import com.hihonor.mms.ads.ipc.bean.AdListenerParam;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.RewardItem;
import com.hihonor.mms.ads.ipc.bean.contract.JumpContract;

/**
 * 广告跳转拼装类
 */
public class AdJumpTransationBuilder extends TransationBuilder {
    private BaseAdInfo ad;
    private String jumpScene;
    private AdListener listener;
    private int clickScene;
    private RewardExpressAd.RewardAdStatusListener rewardListener;
    private RewardItem rewardItem;

    /**
     * 广告跳转拼装类
     *
     * @param emitter 上下文
     */
    public AdJumpTransationBuilder(Emitter emitter, BaseAdInfo ad) {
        super(emitter);
        this.ad = ad;
        // Set in the constructor, so every jump builder starts in remote mode before any setter
        // runs.
        setRemoteMode(Schedulers.REMOTE_MODE);
    }

    public AdJumpTransationBuilder setClickScene(int clickScene) {
        this.clickScene = clickScene;
        return this;
    }

    @Override
    public AdJumpTransationBuilder setAdPosition(int adPosition) {
        super.setAdPosition(adPosition);
        return this;
    }

    public AdJumpTransationBuilder setJumpScene(String jumpScene) {
        this.jumpScene = jumpScene;
        return this;
    }

    public AdJumpTransationBuilder setRewardItem(RewardItem rewardItem) {
        this.rewardItem = rewardItem;
        return this;
    }

    public AdJumpTransationBuilder setListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public AdJumpTransationBuilder setRewardListener(RewardExpressAd.RewardAdStatusListener rewardListener) {
        this.rewardListener = rewardListener;
        return this;
    }

    @Override
    public Transaction build() {
        return new AdJumpTransation();
    }

    class AdJumpTransation extends AbsTransation<JumpContract> {
        private static final String TAG = "AdJumpTransation";

        public AdJumpTransation() {
            super(AdJumpTransationBuilder.this);
        }

        @Override
        public String getCode() {
            return "10016";
        }

        @Override
        public BaseRemoteContract createContract() {
            return new JumpContract();
        }

        @Override
        public int getRetryCount() {
            return AdJumpTransationBuilder.this.retryCount;
        }

        @Override
        public Scheduler getProcessor() {
            // Uses the jump scheduler, while clicks and exposures use the report scheduler.
            return getJumpScheduler();
        }

        @Override
        public RemoteCallResultCallback getResultCallback() {
            // With no AdListener there is no callback at all, so a reward listener set on its own
            // never receives events.
            if (listener == null) {
                return null;
            }
            return new RemoteCallBackWrap<AdListenerParam>() {

                @Override
                protected void onResult(PpsResult<AdListenerParam> ppsResult) {
                    // Results that carry no data are dropped.
                    AdListenerParam data = ppsResult.getData();
                    if (data == null) {
                        return;
                    }
                    String methodKey = data.getMethodKey();
                    // Checks the listener again inside the callback. A missing method key drops
                    // the event.
                    if (methodKey == null || listener == null) {
                        return;
                    }
                    switch (methodKey) {
                        case "key_ad_clicked":
                            listener.onAdClicked();
                            break;
                        case "key_ad_skip":
                            handleSkip(data);
                            break;
                        case "key_mini_app_started":
                            listener.onMiniAppStarted();
                            break;
                        case "key_ad_impression_failed":
                            handleImpressionFailed(data);
                            break;
                        case "key_ad_impression":
                            listener.onAdImpression();
                            break;
                        case "key_ad_closed":
                            listener.onAdClosed();
                            break;
                        // Every key not listed above, including the reward keys, goes to
                        // handleRewardEvent.
                        default:
                            handleRewardEvent(data);
                            break;
                    }
                }

            };
        }

        private void handleSkip(AdListenerParam data) {
            // A skip event without a code is dropped rather than reported with a default.
            Integer code = data.getCode();
            if (code != null) {
                listener.onAdSkip(code);
            }
        }

        private void handleRewardEvent(AdListenerParam adListenerParam) {
            // Without a reward listener, reward and unknown events are dropped without a log
            // entry.
            if (rewardListener != null) {
                switch (adListenerParam.getMethodKey()) {
                    case "key_rewarded":
                        // A rewarded event without an item does not call onRewarded.
                        RewardItem rewardItem = adListenerParam.getRewardItem();
                        if (rewardItem != null) {
                            rewardListener.onRewarded(rewardItem);
                        }
                        break;
                    case "key_reward_ad_open":
                        rewardListener.onRewardAdOpened();
                        break;
                    case "key_video_error":
                        if (adListenerParam.getCode() != null) {
                            rewardListener.onVideoError(adListenerParam.getCode());
                        }
                        break;
                    case "key_reward_ad_close":
                        if (adListenerParam.getCode() != null) {
                            // Code 1 maps to true and any other code maps to false. For example, 0
                            // gives onRewardAdClosed(false).
                            rewardListener.onRewardAdClosed(adListenerParam.getCode() == 1);
                        }
                        break;
                    default:
                        // Keys recognised by neither switch end up here and are only logged.
                        AdLogger.info(TAG,
                                "Unknown methodKey: " + adListenerParam.getMethodKey());
                        break;
                }
            }
        }

        @Override
        protected void fillContract(JumpContract contract) {
            // Fields are read when the contract is filled, so setters called after build but
            // before the fill still apply.
            contract.ad = ad;
            contract.rewardItem = rewardItem;
            contract.jumpScene = jumpScene;
            contract.clickScene = clickScene;
            AdLogger.info(TAG, "fill contract jumpScene:" + jumpScene);
        }

        private void handleImpressionFailed(AdListenerParam data) {
            Integer code = data.getCode();
            String errMsg = data.getErrMsg();
            // Both the code and the message must be present, otherwise the failure is not passed
            // on.
            if (code != null && errMsg != null) {
                listener.onAdImpressionFailed(code, errMsg);
            }
        }
    }
}
