// Stand-in for the Pangle (穿山甲 / GroMore) ad SDK: SDK settings given to TTAdSdk.init.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private final String appId;
    private final String appName;
    private final boolean useMediation;
    private final boolean debug;
    private final int themeStatus;
    private final boolean supportMultiProcess;
    private final TTCustomController customController;

    private TTAdConfig(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.useMediation = builder.useMediation;
        this.debug = builder.debug;
        this.themeStatus = builder.themeStatus;
        this.supportMultiProcess = builder.supportMultiProcess;
        this.customController = builder.customController;
    }

    /**
     * Only the app id can be read back in this stub, and the other settings are kept but never
     * read. The real SDK acts on them, for example on debug for its logging.
     */
    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean useMediation;
        private boolean debug;
        private int themeStatus;
        private boolean supportMultiProcess;
        private TTCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            this.useMediation = useMediation;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder themeStatus(int themeStatus) {
            this.themeStatus = themeStatus;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            this.customController = customController;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
