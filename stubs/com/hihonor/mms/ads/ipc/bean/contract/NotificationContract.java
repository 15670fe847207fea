// Stand-in for the Honor ads SDK (荣耀广告): command "notify the ads service" (type and its values).
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;

import java.util.Map;

public class NotificationContract extends BaseRemoteContract {

    public String type;
    public Map<String, String> param;
}
