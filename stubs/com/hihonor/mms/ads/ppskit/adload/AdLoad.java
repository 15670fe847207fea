// Stand-in for the Honor ads kit (荣耀广告): an ad load request. The stand-in has no ad server:
// every load reports that there is no ad.
package com.hihonor.mms.ads.ppskit.adload;

import com.hihonor.mms.ads.ipc.bean.AdSlot;

import java.util.Map;

public class AdLoad {

    private final AdLoadListener listener;

    private AdLoad(Builder builder) {
        this.listener = builder.listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onFailed("-1", "没有广告");
        }
    }

    public static class Builder {
        private AdSlot adSlot;
        private int adType;
        private String clientRequestId;
        private boolean supportPreCache;
        private boolean onlyOneAdInfo;
        private AdLoadListener listener;
        private Map<String, String> requestParam;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setClientRequestId(String clientRequestId) {
            this.clientRequestId = clientRequestId;
            return this;
        }

        public Builder setSupportPreCache(boolean supportPreCache) {
            this.supportPreCache = supportPreCache;
            return this;
        }

        public Builder setIfOnlyOneAdInfo(boolean onlyOneAdInfo) {
            this.onlyOneAdInfo = onlyOneAdInfo;
            return this;
        }

        public Builder setAdLoadListener(AdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setAdRequestParam(Map<String, String> requestParam) {
            this.requestParam = requestParam;
            return this;
        }

        public AdLoad build() {
            return new AdLoad(this);
        }
    }
}
