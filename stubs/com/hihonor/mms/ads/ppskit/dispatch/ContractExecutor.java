// Stand-in for the Honor ads kit (荣耀广告): runs one kind of command.
package com.hihonor.mms.ads.ppskit.dispatch;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;

public interface ContractExecutor {

    void execute(BaseRemoteContract contract, RemoteCallResultCallback callback);
}
