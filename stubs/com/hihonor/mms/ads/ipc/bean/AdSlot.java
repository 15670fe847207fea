// Stand-in for the Honor ads SDK (荣耀广告): description of an ad request (slot and reward).
package com.hihonor.mms.ads.ipc.bean;

import com.hihonor.mms.ads.ipc.SdkContext;

public class AdSlot {

    private final String slotId;
    private final double rewardAmount;
    private final String rewardName;
    private final boolean preCacheVideo;
    private SdkContext sdkContext;

    private AdSlot(Builder builder) {
        this.slotId = builder.slotId;
        this.rewardAmount = builder.rewardAmount;
        this.rewardName = builder.rewardName;
        this.preCacheVideo = builder.preCacheVideo;
    }

    public String getSlotId() {
        return slotId;
    }

    public SdkContext getSdkContext() {
        return sdkContext;
    }

    public void setSdkContext(SdkContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public static class Builder {
        private String slotId;
        private double rewardAmount;
        private String rewardName;
        private boolean preCacheVideo;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setRewardAmount(double rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setPreCacheVideo(boolean preCacheVideo) {
            this.preCacheVideo = preCacheVideo;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
