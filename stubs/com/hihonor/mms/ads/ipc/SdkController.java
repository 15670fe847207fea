// Stand-in for the Honor ads SDK (荣耀广告) IPC: the SDK's receiver of events from the ads service.
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.RemoteException;

public interface SdkController {

    void onSdkEvent(int eventType, Bundle bundle) throws RemoteException;

    abstract class Stub implements SdkController {
    }
}
