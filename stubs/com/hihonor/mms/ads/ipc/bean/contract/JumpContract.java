// Stand-in for the Honor ads SDK (荣耀广告): command "open an ad's page".
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.RewardItem;

public class JumpContract extends BaseRemoteContract {

    public BaseAdInfo ad;
    public RewardItem rewardItem;
    public String jumpScene;
    public int clickScene;
}
