/*
 * Holds the single IPC link to the ad service and registers this app with it. init asks
 * PPSConnector for a connection and, when its binder becomes ready, registers the package name
 * together with three callbacks: adsListener, sdkController, which routes service events by type,
 * and an HnCustomControlWrapper built from the current config. The register call goes through an
 * interceptor chain whose last step calls the real API and records failures in ConnectRecord.
 * sendCmd initialises lazily if init has not set a connection yet, dispatch hands the connection
 * to RouterStrategy, and observers registered here receive events of type 3.
 */
package com.hihonor.adsdk.base.init.pps;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.adsdk.base.ConfigUpdateHandler;
import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.download.listener.PpsDownloadListenerManager;
import com.hihonor.adsdk.base.init.HnAdConfig;
import com.hihonor.adsdk.base.init.pps.connection.PPSConnector;
import com.hihonor.adsdk.base.init.pps.connection.PPSServiceConnection;
import com.hihonor.adsdk.base.middleware.ObserveDataHandler;
import com.hihonor.adsdk.base.middleware.builder.DataObserver;
import com.hihonor.adsdk.base.referrer.JsonUtils2;
import com.hihonor.adsdk.base.strategy.RouterStrategy;
import com.hihonor.adsdk.base.switcher.SwitcherUpdateHandler;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor;
import com.hihonor.mms.ads.ipc.AdsListener;
import com.hihonor.mms.ads.ipc.CompressInterceptor;
import com.hihonor.mms.ads.ipc.IHnCustomController;
import com.hihonor.mms.ads.ipc.IPPSServiceApi;
import com.hihonor.mms.ads.ipc.InterceptorChainBuilder;
import com.hihonor.mms.ads.ipc.SdkController;

import java.util.Objects;

/**
 * for IPC connection
 */
public class PPSServiceManager {
    private static final String TAG = "PPSServiceManager";
    /**
     * Volatile so sendCmd, isConnected and dispatch, which run outside init's lock, see the
     * connection once init assigns it; nothing here resets it.
     */
    private volatile PPSServiceConnection connection;

    /**
     * Shared by registerObserver, unregisterObserver and the type 3 branch of onSdkEvent.
     */
    private final ObserveDataHandler observeDataHandler = new ObserveDataHandler();

    /**
     * AdsListener is used for processing the uniform callbacks in AdsKit; it only logs the request.
     */
    private AdsListener.Stub adsListener = new AdsListener.Stub() {
        @Override
        public Bundle getSdkData(int listenerType, int event, Bundle extraData) throws RemoteException {
            AdLogger.i(TAG, "getSdkData listenerType: " + listenerType + " event: " + event);
            // Every request gets null back, so the service receives no data through this listener.
            return null;
        }
    };

    private SdkController.Stub sdkController = new SdkControlProxy();

    private class SdkControlProxy extends SdkController.Stub{

        @Override
        public void onSdkEvent(int eventType, Bundle bundle) throws RemoteException {

            AdLogger.d(TAG, "onSdkEvent:" + eventType);
            // Type 1 carries download info, 2 switch updates, 3 observed data and 4 config
            // updates; any other type is ignored.
            switch (eventType) {
                case 1:
                    PpsDownloadListenerManager.getInstance().handlePpsDownloadInfo(bundle);
                    break;
                case 2:
                    SwitcherUpdateHandler.onSwitcherUpdate(bundle);
                    break;
                case 3:
                    observeDataHandler.onSdkEvent(eventType, bundle);
                    break;
                case 4:
                    ConfigUpdateHandler.onConfigUpdate(bundle);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns null instead of throwing: any Throwable, including a connection that is still null
     * after the lazy init, is logged. Callers must handle null.
     */
    public PPSServiceConnection.IpcApiWrap sendCmd() {
        try {
            if (connection == null) {
                AdLogger.d("HiAds-PPSServiceConnection", "mayForeInit");
                init(HnAds.get().getContext());
            }
            return connection.getWrap();
        } catch (Throwable e) {
            AdLogger.e(TAG, "sendCmd error: " + e.getMessage());
        }
        return null;
    }

    public boolean isConnected(){
        return connection != null && connection.isConnected();
    }

    private PPSServiceManager() {
    }

    /**
     * singleton holder
     */
    private static final class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, i.e. on the first getInstance call; JVM
         * class initialisation makes that creation thread-safe.
         */
        private static final PPSServiceManager INSTANCE = new PPSServiceManager();
    }

    /**
     * get instance
     *
     * @return PPS service manager
     */
    public static PPSServiceManager getInstance() {
        return PPSServiceManager.SingletonHolder.INSTANCE;
    }

    /**
     * Init.
     *
     * @param context Context
     * @return Boolean
     */
    public synchronized boolean init(Context context) {
        AdLogger.i(TAG, "start init start");
        Objects.isNull(connection);
        if (connection != null) {
            return true;
        }

        boolean ret = PPSConnector.init(context);
        // May be null, in which case no registration callback is set and the connector's result is
        // still returned.
        connection = PPSConnector.getConnection();

        //register
        if (connection != null) {
            connection.onBinderReady(wrap -> {
                // get api success
                try {
                    AdLogger.i(TAG, "on binder get");
                    IPPSServiceApi api = wrap.getService().getApi();
                    // A null API is recorded as REASON_API_NULL and registration is skipped for
                    // this binder.
                    if (api == null) {
                        // api is null, error msg record
                        ConnectRecord.onConnectFail(ConnectRecord.REASON_API_NULL);
                        AdLogger.e(TAG, "api is null");
                        return;
                    }
                    String curPackageName = context.getPackageName();
                    // The compression interceptor, built with JsonUtils2's compressor, is added
                    // before the interceptor that makes the real call.
                    AbsPPSServiceApiInterceptor serviceApiInterceptor = new InterceptorChainBuilder()
                            .addInterceptor(new CompressInterceptor(JsonUtils2.getCompressor()))
                            .addInterceptor(new AbsPPSServiceApiInterceptor() {
                                @Override
                                public void registerListener(String packageName, AdsListener adsListener,
                                                             SdkController sdkController,
                                                             IHnCustomController controller) throws RemoteException {
                                    try {
                                        // Any Throwable from the real call is recorded as
                                        // REASON_REGISTER_FAIL and swallowed here, so it never
                                        // reaches the outer catch.
                                        api.registerListener(packageName, adsListener, sdkController, controller);
                                    } catch (Throwable e) {
                                        ConnectRecord.onConnectFail(ConnectRecord.REASON_REGISTER_FAIL);
                                        AdLogger.e(TAG, "registerListener error: " + e.getMessage());
                                    }
                                }
                            })
                            .build();

                    HnAdConfig cfg = HnAds.get().getCfg();

                    // Without a config the service receives a null controller.
                    HnCustomControlWrapper controller = null;
                    if (cfg != null) {
                        controller = new HnCustomControlWrapper(cfg.getCustomController(), cfg.getHnRewardListener());
                    }
                    // register current package with the service
                    serviceApiInterceptor.registerListener(curPackageName, adsListener, sdkController, controller);
                } catch (RemoteException e) {
                    AdLogger.w(TAG, "register error:  " + e.getMessage());
                }
            });
        }
        return ret;
    }

    /**
     * unregister Observer
     *
     * @param observer observer
     */
    public void unregisterObserver(DataObserver observer) {
        observeDataHandler.unRegisterObserver(observer);
    }

    /**
     * Unlike sendCmd this does not initialise lazily; a null connection is passed to
     * RouterStrategy as it is.
     */
    public Bundle dispatch(String strategy, Bundle params) {
        return RouterStrategy.getInstance().route(connection, strategy, params);
    }

    public void registerObserver(DataObserver dataObserver) {
        // The ad is read only for the log line; the observer is registered whether or not it has
        // one.
        if (dataObserver.getAd() != null) {
            AdLogger.i(TAG, "observeData:" + dataObserver.getAd().getName());
        }
        observeDataHandler.registerObserver(dataObserver);
    }
}
