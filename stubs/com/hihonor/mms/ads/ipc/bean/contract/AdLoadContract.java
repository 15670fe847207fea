// Stand-in for the Honor ads SDK (荣耀广告): command "load ads".
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.bean.AdSlot;

import java.util.Map;

public class AdLoadContract extends BaseRemoteContract {

    public AdSlot slot;
    public int adType;
    public String clientRequestId;
    public boolean isSupportPreCache;
    public boolean ifOnlyOneAdInfo;
    public Map<String, String> extraParam;
}
