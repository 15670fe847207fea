// Stand-in for the Pangle (穿山甲 / GroMore) ad SDK: price information of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {

    String getEcpm();

    String getSdkName();

    String getSlotId();
}
