// Stand-in for the Honor ads SDK (荣耀广告): command "ad clicked".
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

public class ClickContract extends BaseRemoteContract {

    public BaseAdInfo ad;
    public ViewInfo viewInfo;
    public int triggerAdActionType;
    public int clickSource;
    public int triggerScene;
    public int forcePromotionPurpose;
    public boolean isReportRewardPoint;
    public boolean isStartApp;
    public boolean isOnlyReportRewardPoint;
}
