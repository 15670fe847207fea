// Stand-in for the Honor ads SDK (荣耀广告) IPC: the app's privacy answers and jumps, as the ads
// service asks for them.
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.mms.ads.ipc.bean.ResultBean;

public interface IHnCustomController {

    String getDevOaid() throws RemoteException;

    double[] getLocation() throws RemoteException;

    boolean isCanUseWifiState() throws RemoteException;

    boolean isCanUseWriteExternal() throws RemoteException;

    String getDevImei() throws RemoteException;

    boolean isRegisterReward() throws RemoteException;

    boolean isCanUsePhoneState() throws RemoteException;

    boolean isCanUseLocation() throws RemoteException;

    boolean isCanUseAndroidId() throws RemoteException;

    boolean alist() throws RemoteException;

    boolean isCanGetAllPackages() throws RemoteException;

    boolean isRecordTrackReq() throws RemoteException;

    boolean isCanUseWriteLogToDisk() throws RemoteException;

    void onReward(Bundle bundle) throws RemoteException;

    void jumpActivity(Bundle bundle) throws RemoteException;

    ResultBean jumpActivityWithResult(Bundle bundle) throws RemoteException;

    void adsKitFrontChange(boolean isFront) throws RemoteException;

    abstract class Stub implements IHnCustomController {
    }
}
