// Stand-in for the Pangle (穿山甲 / GroMore) ad SDK: mediation details of a loaded ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {

    MediationAdEcpmInfo getShowEcpm();
}
