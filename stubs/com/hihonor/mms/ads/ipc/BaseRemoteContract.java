// Stand-in for the Honor ads SDK (荣耀广告) IPC: what every command to the ads service carries.
package com.hihonor.mms.ads.ipc;

import java.util.Map;

public class BaseRemoteContract {

    public int scene;
    public SdkContext sdkContext;
    public Map<String, String> baseMap;
}
