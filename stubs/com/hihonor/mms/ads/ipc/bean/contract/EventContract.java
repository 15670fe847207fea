// Stand-in for the Honor ads SDK (荣耀广告): command "report an event".
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

public class EventContract extends BaseRemoteContract {

    public String eventId;
    public BaseAdInfo ad;
}
