/*
 * Binder stub that takes each IPPSServiceApi call and forwards it unchanged to a lazily created
 * PPSServiceApi, logging command names on the way. It records when it was created, so
 * onServiceDestroy can report how long the instance lived as a ServiceDestroyEvent.
 */
package com.hihonor.mms.ads.ppskit.service.api

import android.os.Bundle
import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.mms.ads.ipc.AdsListener
import com.hihonor.mms.ads.ipc.IHnCustomController
import com.hihonor.mms.ads.ipc.IPPSServiceApi
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.SdkController
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.ServiceDestroyEvent

class IPPSService : IPPSServiceApi.Stub() {
    /**
     * Captured once at construction, so a destroy 5000 ms after creation reports 5000.
     */
    private val initTs = System.currentTimeMillis()

    companion object {
        private const val TAG = "IPPSService"
    }

    init {
        AdLogger.i(TAG, "IPPSService init")
    }

    /**
     * Built on the first forwarded call rather than when the stub is created; Kotlin's default
     * lazy mode synchronizes that first creation across binder threads.
     */
    private val api: PPSServiceApi by lazy {
        PPSServiceApi()
    }

    /**
     * 分发服务端调用
     */
    override fun sendCmd(cmdName: String?, args: Bundle?, callback: RemoteCallResultCallback?) {
        AdLogger.i(TAG, "sendCmd= $cmdName")
        api.sendCmd2(cmdName, args, callback)
    }

    override fun registerListener(
        callerPkgName: String?,
        adsListener: AdsListener,
        sdkController: SdkController,
        hnCustomController: IHnCustomController?
    ) {
        api.registerListener2(callerPkgName, adsListener, sdkController, hnCustomController)
    }

    override fun getServiceData(dataType: String?, args: Bundle?): Bundle? {
        return api.getServiceData2(dataType, args)
    }

    fun onServiceDestroy() {
        AdLogger.i(TAG, "onServiceDestroy")
        ServiceDestroyEvent(System.currentTimeMillis() - initTs).report()
    }
}
