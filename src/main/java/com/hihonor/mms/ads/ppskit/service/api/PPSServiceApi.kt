/*
 * Builds a new interceptor chain for each call and hands the request to the chain it returns.
 * sendCmd and getServiceData share a base of composite-transaction, compression and common
 * interceptors, and sendCmd adds SendCmdInterceptor after those three. Listener registration uses
 * its own two-step chain. The first step is compression. The second is an inline interceptor that
 * wires the caller's listener and controllers into the LiteSdkClient for that package and then
 * marks the package registered in ClientSession.
 */
package com.hihonor.mms.ads.ppskit.service.api

import android.os.Bundle
import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.mms.ads.ipc.AbsPPSServiceApiInterceptor
import com.hihonor.mms.ads.ipc.AdsListener
import com.hihonor.mms.ads.ipc.IHnCustomController
import com.hihonor.mms.ads.ipc.InterceptorChainBuilder
import com.hihonor.mms.ads.ipc.PPSCompressInterceptor
import com.hihonor.mms.ads.ipc.PpsCommonServiceApiInterceptor
import com.hihonor.mms.ads.ipc.PpsCompositeTransationInterceptor
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.SdkController
import com.hihonor.mms.ads.ppskit.base.session.ClientSession
import com.hihonor.mms.ads.ppskit.base.util.AdListenerParamConverter
import com.hihonor.mms.ads.ppskit.dispatch.LiteSdkClient

class PPSServiceApi {
    fun sendCmd2(cmdName: String?, args: Bundle?, callback: RemoteCallResultCallback?) {
        // New interceptor instances are created for every command, so no interceptor objects are
        // reused between calls.
        buildInterceptor { addInterceptor(SendCmdInterceptor()) }.sendCmd(cmdName, args, callback)
    }

    fun registerListener2(callerPkgName: String?, adsListener: AdsListener, sdkController: SdkController, hnCustomController: IHnCustomController?) {
        // A null or empty caller package stops registration before any chain is built, and only an
        // error is logged.
        callerPkgName?.takeIf { it.isNotEmpty() }?.also { pkg ->
            InterceptorChainBuilder().apply {
                addInterceptor(PPSCompressInterceptor(AdListenerParamConverter.getCompressor()))
                addInterceptor(object : AbsPPSServiceApiInterceptor() {
                    override fun registerListener(
                        callerPkgName: String?,
                        adsListener: AdsListener,
                        sdkController: SdkController,
                        hnCustomController: IHnCustomController?
                    ) {
                        // The client is looked up with the outer pkg, already checked non-empty,
                        // not with the callerPkgName argument passed down the chain.
                        LiteSdkClient.getOrCreateClient(pkg).apply {
                            setAdsListener(adsListener)
                            setSdkController(sdkController)
                            setCustomController(hnCustomController)
                            // Listener and controllers are assigned before reset and sendSdkEventOnce,
                            // so both steps see them.
                            reset()
                            sendSdkEventOnce()
                        }
                        // Runs only after the client is configured and its one-time event has been
                        // sent, and uses the callerPkgName that came through the chain.
                        ClientSession.getInstance().markRegistered(callerPkgName)
                    }
                })
            }.build().registerListener(callerPkgName, adsListener, sdkController, hnCustomController)
        } ?: AdLogger.e(TAG, "registerSdkControl pkg is null")
    }

    fun getServiceData2(dataType: String?, args: Bundle?): Bundle? {
        // The empty lambda adds nothing, so data requests pass through the three base interceptors
        // only.
        return buildInterceptor(
            onBuildInterceptor = {}
        ).getServiceData(dataType, args)
    }

    /**
     * onBuildInterceptor runs with the builder as receiver after the base interceptors are added,
     * so whatever it adds follows them; null leaves the base chain unchanged.
     */
    private fun buildInterceptor(
        onBuildInterceptor: (InterceptorChainBuilder.() -> Unit)? = null
    ): AbsPPSServiceApiInterceptor {
        val build = InterceptorChainBuilder()
        build.addInterceptor(PpsCompositeTransationInterceptor())
        build.addInterceptor(PPSCompressInterceptor(AdListenerParamConverter.getCompressor()))
        build.addInterceptor(PpsCommonServiceApiInterceptor())
        onBuildInterceptor?.invoke(build)
        return build.build()
    }

    companion object {
        const val TAG = "PPSServiceApi"
    }
}
