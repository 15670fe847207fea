// Stand-in for the Tencent GDT (优量汇) ad SDK: reward granted by an ad.
package com.qq.e.comm.listeners;

import java.util.Map;

public interface ADRewardListener {

    void onReward(Map<String, Object> map);
}
