// Stand-in for the Honor ads SDK (荣耀广告) IPC: the SDK's listener that the ads service asks for data.
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.RemoteException;

public interface AdsListener {

    Bundle getSdkData(int listenerType, int event, Bundle extraData) throws RemoteException;

    abstract class Stub implements AdsListener {
    }
}
