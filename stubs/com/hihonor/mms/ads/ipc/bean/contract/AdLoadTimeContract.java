// Stand-in for the Honor ads SDK (荣耀广告): command "report ad load times".
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;

import java.util.LinkedHashMap;

public class AdLoadTimeContract extends BaseRemoteContract {

    public String clientReqId;
    public int timeType;
    public long timestamp;
    public LinkedHashMap<String, String> eventMap;
}
