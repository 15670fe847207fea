// Stand-in for the Honor ads SDK (荣耀广告): SDK settings given to HnAds.init.
package com.hihonor.adsdk.base.init;

public class HnAdConfig {

    private final String appId;
    private final String appKey;
    private final boolean supportMultiProcess;
    private final String wxOpenAppId;
    private final HnCustomController customController;
    private final HnRewardListener rewardListener;
    private String appName;
    private String cpPackageName;
    private boolean useDyeing;

    private HnAdConfig(Builder builder) {
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.supportMultiProcess = builder.supportMultiProcess;
        this.wxOpenAppId = builder.wxOpenAppId;
        this.customController = builder.customController;
        this.rewardListener = builder.rewardListener;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getCpPackageName() {
        return cpPackageName;
    }

    public boolean isUseDyeing() {
        return useDyeing;
    }

    public HnCustomController getCustomController() {
        return customController;
    }

    public HnRewardListener getHnRewardListener() {
        return rewardListener;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private boolean supportMultiProcess;
        private String wxOpenAppId;
        private HnCustomController customController;
        private HnRewardListener rewardListener;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setSupportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder setWxOpenAppId(String wxOpenAppId) {
            this.wxOpenAppId = wxOpenAppId;
            return this;
        }

        public Builder setCustomController(HnCustomController customController) {
            this.customController = customController;
            return this;
        }

        public Builder setRewardListener(HnRewardListener rewardListener) {
            this.rewardListener = rewardListener;
            return this;
        }

        public HnAdConfig build() {
            return new HnAdConfig(this);
        }
    }
}
