/*
 * Asks the media app's custom controller to open an activity with a bundle. The controller is
 * looked up by the SdkContext's media package name. startActivity checks the app context and
 * target class, stamps the package, class name and command 0 into the bundle, then calls
 * jumpActivity. startActivityForResult passes the bundle through unchanged and returns the
 * controller's own ResultBean. A missing context, class or controller, or a RemoteException, gives
 * code 30102 with a message.
 */
package com.hihonor.mms.ads.ppskit.base.util;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.IHnCustomController;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.bean.ResultBean;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.dispatch.LiteSdkClient;

import java.util.Objects;

public class JumpSdkUtils {
    private static final String TAG = "JumpSdkUtils";

    public JumpSdkUtils() {
    }

    /**
     * The bundle must be non-null because it is written to. sdkContext is dereferenced in
     * jumpActivity, where only RemoteException is caught, so a null one throws
     * NullPointerException.
     */
    public static ResultBean startActivity(Bundle data, Class<?> jumpClass, SdkContext sdkContext) {
        Context context = PpsHnAds.get().getContext();
        Objects.isNull(context);

        if (context == null) {
            return new ResultBean(30102, "context is null");
        }
        Objects.isNull(jumpClass);

        if (jumpClass == null) {
            return new ResultBean(30102, "jumpClass is null");
        } else {
            // The target package is this fixed string, not one read from the context.
            String packageName = "com.hihonor.mms.ads";
            data.putString("jump_key_pkg_name", packageName);
            data.putString("jump_key_class_name", jumpClass.getName());
            data.putInt("jump_key_command", 0);
            AdLogger.i(TAG, "startActivity start");
            return jumpActivity(data, sdkContext);
        }
    }

    public static ResultBean startActivityForResult(Bundle data, SdkContext sdkContext) {
        try {
            String mediaPackageName = sdkContext.getMediaPackageName();
            IHnCustomController iHnCustomController = LiteSdkClient.ClientRegistry.getCustomController(
                    mediaPackageName);
            if (iHnCustomController == null) {
                return new ResultBean(30102, "iHnCustomController is null");
            }
            // Unlike startActivity, no jump keys are added here; the caller must fill the bundle.
            return iHnCustomController.jumpActivityWithResult(data);
        } catch (RemoteException remoteException) {
            String errorMessage = "start failed,exception:" + remoteException.getMessage();
            AdLogger.e(TAG, errorMessage);
            return new ResultBean(30102, errorMessage);
        }
    }

    private static ResultBean jumpActivity(Bundle data, SdkContext sdkContext) {
        try {
            String mediaPackageName = sdkContext.getMediaPackageName();
            IHnCustomController iHnCustomController = LiteSdkClient.ClientRegistry.getCustomController(
                    mediaPackageName);
            Objects.isNull(iHnCustomController);
            if (iHnCustomController == null) {
                return new ResultBean(30102, "iHnCustomController is null");
            }
            iHnCustomController.jumpActivity(data);
            // Code 0 only means the remote call returned without a RemoteException.
            return new ResultBean(0, "success");
        } catch (RemoteException remoteException) {
            String errorMessage = "start failed,exception:" + remoteException.getMessage();
            AdLogger.e(TAG, errorMessage);
            return new ResultBean(30102, errorMessage);
        }
    }
}
