// Stand-in for the Honor ads SDK (荣耀广告): app-wide reward notification.
package com.hihonor.adsdk.base.init;

import android.os.Bundle;

public interface HnRewardListener {

    void onReward(Bundle bundle);
}
