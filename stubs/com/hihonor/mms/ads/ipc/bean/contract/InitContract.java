// Stand-in for the Honor ads SDK (荣耀广告): command "SDK starts".
package com.hihonor.mms.ads.ipc.bean.contract;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;

public class InitContract extends BaseRemoteContract {
}
