// Stand-in for the Pangle (穿山甲 / GroMore) ad SDK: entry point returned by TTAdSdk.getAdManager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);
}
