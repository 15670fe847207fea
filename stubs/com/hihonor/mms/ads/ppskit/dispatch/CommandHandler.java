// Stand-in for the Honor ads kit (荣耀广告): handles the commands and data requests of media apps.
package com.hihonor.mms.ads.ppskit.dispatch;

import android.os.Bundle;

import com.hihonor.mms.ads.ipc.BaseRemoteContract;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;

public interface CommandHandler {

    Bundle getServiceData(String dataType, Bundle args);

    void handleRequest(String cmd, Bundle params, RemoteCallResultCallback callback);

    void dispatch(String cmd, Bundle params, BaseRemoteContract contract, RemoteCallResultCallback callback);
}
