// Stand-in for the Pangle (穿山甲 / GroMore) ad SDK: privacy answers the app gives the mediation layer.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {

    public abstract boolean isLimitPersonalAds();

    public abstract boolean isProgrammaticRecommend();
}
