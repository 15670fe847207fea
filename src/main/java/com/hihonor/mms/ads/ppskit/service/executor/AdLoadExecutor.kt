/*
 * Runs an ad-load request that arrives as an AdLoadContract. It copies the contract's sdkContext
 * onto the slot, builds an AdLoad from the contract fields and starts loading, and AdLoadCallback
 * relays the outcome to the remote callback. After loadAd returns, it reads timing and connection
 * values from the constructor bundle and forwards the ones present to NetTimeReporter under the
 * request's client id. A success reaches the caller as a string code, a message and a bundle
 * holding the response as JSON; a failure goes through RemoteCallbackUtil.
 */
package com.hihonor.mms.ads.ppskit.service.executor

import android.os.Bundle
import android.os.RemoteException
import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.mms.ads.ipc.BaseRemoteContract
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.SdkContext
import com.hihonor.mms.ads.ipc.bean.contract.AdLoadContract
import com.hihonor.mms.ads.ppskit.adload.AdLoad
import com.hihonor.mms.ads.ppskit.adload.AdLoadListener
import com.hihonor.mms.ads.ppskit.base.bean.BaseAdInfoResp
import com.hihonor.mms.ads.ppskit.base.net.timing.NetTimeReporter
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.HiAnalyticsErrorEvent
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport
import com.hihonor.mms.ads.ppskit.base.util.AdListenerParamConverter
import com.hihonor.mms.ads.ppskit.base.util.BaseAdInfoUtils
import com.hihonor.mms.ads.ppskit.base.util.ContractDispatcher
import com.hihonor.mms.ads.ppskit.dispatch.ContractExecutor
import com.hihonor.mms.ads.ppskit.dispatch.RemoteCallbackUtil

/**
 * ad load executor
 */
class AdLoadExecutor(val bundle: Bundle?) : ContractExecutor {
    private var sdkContext: SdkContext? = null

    override fun execute(
        baseContract: BaseRemoteContract?,
        callback: RemoteCallResultCallback?
    ) {
        // A null contract or any other contract type is ignored silently, and the callback is
        // never invoked.
        val contract = baseContract as? AdLoadContract ?: return
        AdLogger.i(TAG, "execute load request: " + contract.clientRequestId +
                ", is slot null: " + (contract.slot == null)
        )
        // Set before the builder reads the slot, so the load carries the contract's sdkContext; a
        // null slot skips this step.
        contract.slot?.sdkContext = contract.sdkContext
        sdkContext = contract.sdkContext
        val clientRequestId = contract.clientRequestId
        AdLoad.Builder()
            .setAdSlot(contract.slot)
            .setAdType(contract.adType)
            .setClientRequestId(contract.clientRequestId)
            .setSupportPreCache(contract.isSupportPreCache)
            .setIfOnlyOneAdInfo(contract.ifOnlyOneAdInfo)
            .setAdLoadListener(
                AdLoadCallback(
                    callback
                )
            )
            .setAdRequestParam(contract.extraParam)
            .build()
            .loadAd()
        // 上报监控时间
        bundle?.getLong("key_time_monitor_pic")?.takeIf { it > 0 }?.let {
            // getLong returns 0 for a missing key and takeIf drops 0 and negatives, so only a
            // positive stored time is reported, under type value 22.
            NetTimeReporter.getInstance().reportTime(clientRequestId,
                22, it)
        }
        // 上报是否绑定成功
        bundle?.getBoolean("key_ipc_connected", true)?.takeIf { it == false }?.let {
            // getBoolean defaults to true, so a missing key counts as connected and only an
            // explicit false reports the flag.
            NetTimeReporter.getInstance().reportFlag(clientRequestId, false)
        }
        // 上报获得binder时间
        bundle?.getLong("key_time_get_binder")?.takeIf { it > 0 }?.let {
            // Same rule as above: only a positive binder time is reported, here under type value
            // 24.
            NetTimeReporter.getInstance().reportTime(clientRequestId,
                24, it)
        }
    }

    /**
     * One instance is created per load and wraps that call's callback, which may be null.
     */
    private inner class AdLoadCallback(private val callback: RemoteCallResultCallback?) :
        AdLoadListener {
        override fun onAdLoaded(
            code: Int,
            message: String,
            baseAdInfoResp: BaseAdInfoResp
        ) {
            try {
                AdLogger.i(TAG, "onAdLoaded:$code")
                // The Int code is sent as its decimal string, so 200 becomes "200"; the response
                // is converted to JSON and stored in a new Bundle through
                // ContractDispatcher.putJson.
                callback?.onResult(code.toString(), message, Bundle().apply {
                    ContractDispatcher.putJson(this, AdListenerParamConverter.toJson(baseAdInfoResp))
                })
            } catch (e: RemoteException) {
                // Only RemoteException is caught; the error event carries the sdkContext of the
                // response's first ad.
                val errorMsg = "code:$code,errorMsg:$message,onAdLoaded callback error:" + e.message
                AdLogger.i(TAG, errorMsg)
                val adSdkContext = BaseAdInfoUtils.getFirstSdkContext(baseAdInfoResp)
                HiAnalyticsErrorEvent("", ExposureReport.getSessionId(), 30166, errorMsg)
                    .withSdkContext(adSdkContext)
                    .report()
            }
        }

        override fun onFailed(code: String, msg: String) {
            // Failure codes are already strings, so they go straight to RemoteCallbackUtil
            // together with the callback, even when it is null.
            RemoteCallbackUtil.notifyResult(code, msg, callback)
        }
    }

    companion object {
        private const val TAG = "PpsAdRequestExecute"
    }
}
