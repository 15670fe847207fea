/*
 * Binder stub handed to the remote ad service so it can query the host app, answering by
 * delegating to the app-supplied HnCustomController and reward listener. Most methods forward the
 * controller's answer unchanged; getLocation flattens a Location into two doubles, reward
 * callbacks go to the reward listener, jump requests go to RouterJumpUtils and foreground changes
 * go to ActivityTracker. PPSServiceManager builds one from the current config when it registers
 * with the service. Calls made over IPC arrive on binder threads, so the delegated methods run off
 * the main thread.
 */
package com.hihonor.adsdk.base.init.pps;

import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.adsdk.base.init.HnCustomController;
import com.hihonor.adsdk.base.init.HnRewardListener;
import com.hihonor.adsdk.base.referrer.RouterJumpUtils;
import com.hihonor.adsdk.common.task.PpsSwitchUtils;
import com.hihonor.mms.ads.ipc.IHnCustomController;
import com.hihonor.mms.ads.ipc.bean.ResultBean;
import com.hihonor.mms.ads.ppskit.base.ActivityTracker;

/**
 * it is used for getting imei,android id and location info,permission info from
 * Cp APP, customerised by Cp APP self.
 *
 */
public class HnCustomControlWrapper extends IHnCustomController.Stub {
    /**
     * Every delegating method dereferences this, so it has to be non-null whenever the remote side
     * calls them.
     */
    private HnCustomController controller;

    /**
     * May be null; isRegisterReward tells the remote side whether one was supplied.
     */
    private HnRewardListener rewardListener;

    public HnCustomControlWrapper(HnCustomController controller, HnRewardListener rewardListener) {
        this.controller = controller;
        this.rewardListener = rewardListener;
    }

    @Override
    public String getDevOaid() throws RemoteException {
        return controller.getDevOaid();
    }

    @Override
    public double[] getLocation() throws RemoteException {
        Location loc = controller.getLocation();
        if (loc == null) {
            return null;
        }
        // Index 0 is latitude and index 1 longitude, for example a fix at 52.5, 13.4 becomes
        // {52.5, 13.4}; null is returned when the controller has no location.
        return new double[]{loc.getLatitude(), loc.getLongitude()};
    }

    @Override
    public boolean isCanUseWifiState() throws RemoteException {
        return controller.isCanUseWifiState();
    }

    @Override
    public boolean isCanUseWriteExternal() throws RemoteException {
        return controller.isCanUseWriteExternal();
    }

    @Override
    public String getDevImei() throws RemoteException {
        return controller.getDevImei();
    }

    @Override
    public boolean isRegisterReward() throws RemoteException {
        return rewardListener != null;
    }

    @Override
    public boolean isCanUsePhoneState() throws RemoteException {
        return controller.isCanUsePhoneState();
    }

    @Override
    public boolean isCanUseLocation() throws RemoteException {
        return controller.isCanUseLocation();
    }

    @Override
    public boolean isCanUseAndroidId() throws RemoteException {
        return controller.isCanUseAndroidId();
    }

    @Override
    public boolean alist() throws RemoteException {
        return controller.alist();
    }

    @Override
    public boolean isCanGetAllPackages() throws RemoteException {
        return controller.isCanGetAllPackages();
    }

    @Override
    public boolean isRecordTrackReq() throws RemoteException {
        return controller.isRecordTrackReq();
    }

    @Override
    public boolean isCanUseWriteLogToDisk() throws RemoteException {
        return controller.isCanUseWriteLogToDisk();
    }

    @Override
    public void onReward(Bundle bundle) throws RemoteException {
        // The listener call is run through PpsSwitchUtils.runSafely.
        PpsSwitchUtils.runSafely(() -> rewardListener.onReward(bundle));
    }

    @Override
    public void jumpActivity(Bundle bundle) throws RemoteException {
        // This variant performs no jump itself; it only passes the bundle to reportJumpFailure.
        RouterJumpUtils.reportJumpFailure(bundle);
    }

    @Override
    public ResultBean jumpActivityWithResult(Bundle bundle) throws RemoteException {
        // The ResultBean from dispatchJump travels back over IPC to the caller.
        return RouterJumpUtils.dispatchJump(bundle);
    }

    @Override
    public void adsKitFrontChange(boolean isFront) throws RemoteException {
        ActivityTracker.getInstance().onFrontChange(isFront);
    }
}
