// Stand-in for the Honor ads SDK (荣耀广告) IPC: the ads service's interface.
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.RemoteException;

public interface IPPSServiceApi {

    void sendCmd(String cmd, Bundle args, RemoteCallResultCallback callback) throws RemoteException;

    void registerListener(String callerPkgName, AdsListener adsListener, SdkController sdkController,
            IHnCustomController controller) throws RemoteException;

    Bundle getServiceData(String dataType, Bundle args) throws RemoteException;

    abstract class Stub implements IPPSServiceApi {
    }
}
