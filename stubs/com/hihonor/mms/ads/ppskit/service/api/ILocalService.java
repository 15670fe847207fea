// Stand-in for the Honor ads kit (荣耀广告): the ads service when it runs in the app's own process;
// a command goes through the given interceptors.
package com.hihonor.mms.ads.ppskit.service.api;

import android.os.Bundle;

import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback;

import java.util.List;

public interface ILocalService {

    void sendCmd(String cmd, Bundle params, List<AbsPPSServiceApiInterceptor> interceptors,
            RemoteCallResultCallback callback);
}
