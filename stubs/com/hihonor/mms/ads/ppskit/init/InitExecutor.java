// Stand-in for the Honor ads kit (荣耀广告): answers a media app's "SDK starts" command with the
// kit's configuration. The stand-in has no configuration to send: it answers "0" with none.
package com.hihonor.mms.ads.ppskit.init;

import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;
import com.hihonor.mms.ads.ipc.bean.contract.InitContract;
import com.hihonor.mms.ads.ppskit.dispatch.RemoteCallbackUtil;

public class InitExecutor {

    public static void execute(InitContract contract, RemoteCallResultCallback callback) {
        RemoteCallbackUtil.notifyResult("0", "success", callback);
    }
}
