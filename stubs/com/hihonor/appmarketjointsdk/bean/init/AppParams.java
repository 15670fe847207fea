// Stand-in for the Honor app-market joint-operation SDK (荣耀联运, account sign-in): init parameters.
package com.hihonor.appmarketjointsdk.bean.init;

public class AppParams {

    private final String appId;
    private final boolean userPrivacyState;

    private AppParams(Builder builder) {
        this.appId = builder.appId;
        this.userPrivacyState = builder.userPrivacyState;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private boolean userPrivacyState;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUserPrivacyState(boolean userPrivacyState) {
            this.userPrivacyState = userPrivacyState;
            return this;
        }

        public AppParams build() {
            return new AppParams(this);
        }
    }
}
