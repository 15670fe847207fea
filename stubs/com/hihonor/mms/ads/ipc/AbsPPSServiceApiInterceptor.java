// Stand-in for the Honor ads SDK (荣耀广告) IPC: one link of a chain of interceptors in front of
// the ads service. A link hands each call on to the next one; the last link does the call.
package com.hihonor.mms.ads.ipc;

import android.os.Bundle;
import android.os.RemoteException;

public class AbsPPSServiceApiInterceptor implements IPPSServiceApi {

    protected static final String TAG = "PPSServiceApiInterceptor";

    AbsPPSServiceApiInterceptor next;
    /** The chain this link was built into. */
    protected InterceptorChainBuilder mServiceInterceptorChain;

    @Override
    public void sendCmd(String cmd, Bundle args, RemoteCallResultCallback callback) {
        if (next != null) {
            next.sendCmd(cmd, args, callback);
        }
    }

    @Override
    public void registerListener(String callerPkgName, AdsListener adsListener, SdkController sdkController,
            IHnCustomController controller) throws RemoteException {
        if (next != null) {
            next.registerListener(callerPkgName, adsListener, sdkController, controller);
        }
    }

    @Override
    public Bundle getServiceData(String dataType, Bundle args) {
        return next == null ? null : next.getServiceData(dataType, args);
    }

    /** An interceptor that a sender puts into its chains, at the place its type names. */
    public interface Interceptor {
        int getType();

        AbsPPSServiceApiInterceptor getInterceptor();
    }

    public static class TypedInterceptor implements Interceptor {
        private final int type;
        private final AbsPPSServiceApiInterceptor interceptor;

        public TypedInterceptor(int type, AbsPPSServiceApiInterceptor interceptor) {
            this.type = type;
            this.interceptor = interceptor;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public AbsPPSServiceApiInterceptor getInterceptor() {
            return interceptor;
        }
    }
}
