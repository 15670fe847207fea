// Stand-in for the Honor ads SDK (荣耀广告) IPC: result callback of a call to the ads service.
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteCallResultCallback {

    void onResult(String code, String msg, Bundle result) throws RemoteException;

    /** Callback that ignores the result unless a subclass overrides it. */
    class Default implements RemoteCallResultCallback {
        @Override
        public void onResult(String code, String msg, Bundle result) throws RemoteException {
        }
    }

    abstract class Stub implements RemoteCallResultCallback {
    }
}
