/*
 * Answers IPC requests for this service. getServiceData returns small Bundles for named data
 * queries. handleRequest parses a command's contract from its params and routes the command code
 * to one executor. routeCommand runs some executors on the calling thread and hands the others to
 * ContractDispatcher, while dispatch maps the same codes to the same executors but runs each one
 * directly. Empty or unknown commands are answered through RemoteCallbackUtil with result code
 * "30163".
 */
package com.hihonor.mms.ads.ppskit.dispatch

import android.os.Bundle
import android.text.TextUtils
import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.mms.ads.ipc.BaseRemoteContract
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ppskit.RemoteContractParser
import com.hihonor.mms.ads.ppskit.base.AdsConstants
import com.hihonor.mms.ads.ppskit.base.cache.AdCacheManager
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.ErrorReporter
import com.hihonor.mms.ads.ppskit.base.util.ContractDispatcher
import com.hihonor.mms.ads.ppskit.service.executor.AdLoadExecutor
import com.hihonor.mms.ads.ppskit.service.executor.AdLoadTimeExecutor
import com.hihonor.mms.ads.ppskit.service.executor.ClickExecutor
import com.hihonor.mms.ads.ppskit.service.executor.ExposeExecutor
import com.hihonor.mms.ads.ppskit.service.executor.NotificationExecutor
import com.hihonor.mms.ads.ppskit.service.executor.PpsJumpExecutor
import com.hihonor.mms.ads.ppskit.service.executor.ReportExecutor
import com.hihonor.mms.ads.ppskit.service.executor.SdkConfigExecutor

object ServiceDispatcher : CommandHandler {
    private const val TAG = "ServiceDispatcher"

    override fun getServiceData(dataType: String?, args: Bundle?): Bundle? {
        AdLogger.i(TAG, "getServiceData dataType = $dataType")
        // Any exception while building the answer is reported through ErrorReporter and turned
        // into a null result.
        return try {
            when (dataType) {
                "ad_cache_count" -> {
                    // A missing or empty key_ad_unit_id gives null instead of a Bundle, as does
                    // any data type other than the two handled.
                    val adUnitId = args?.getString("key_ad_unit_id")?.takeIf { it.isNotEmpty() }
                    adUnitId?.let {
                        Bundle().apply {
                            putInt("ad_cache_count", AdCacheManager.getInstance().getCacheCount(it))
                        }
                    }
                }
                "box_carousel_speed" -> {
                    Bundle().apply {
                        putInt("box_carousel_speed", AdsConstants.BOX_CAROUSEL_SPEED.value.toInt())
                    }
                }
                else -> null
            }
        } catch (e: Exception) {
            ErrorReporter(errorMsg = "getServiceData error: ${e.message}", throwable = e).report()
            AdLogger.i(TAG, "getServiceData error")
            null
        }
    }

    override fun handleRequest(cmd: String?, params: Bundle?, callback: RemoteCallResultCallback?) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so the cmd!! below
        // holds; such commands get "30163" and are not routed.
        if (TextUtils.isEmpty(cmd)) {
            RemoteCallbackUtil.notifyResult("30163", "cmd is : $cmd", callback)
            return
        }
        AdLogger.i(TAG, "recieve cmd:$cmd")
        // The contract is parsed from the key_content string. A null result is only logged, and
        // the null contract is still passed on to the executor.
        val contract = RemoteContractParser.parseContract(cmd!!, params?.getString("key_content")).also {
            if (it == null) AdLogger.i(TAG, "getDataByCmd is null")
        }
        routeCommand(cmd, params, contract, callback)
    }

    /**
     * Runs the executor for a command directly.
     */
    override fun dispatch(cmd: String?, params: Bundle?, contract: BaseRemoteContract?, callback: RemoteCallResultCallback?) {
        // Uses the same code-to-executor table as routeCommand, but every executor runs on the
        // calling thread; only AdLoadExecutor receives the raw params.
        when (cmd) {
            "10010" -> AdLoadExecutor(params).execute(contract, callback)
            "10013" -> SdkConfigExecutor().execute(contract, callback)
            "10011" -> ReportExecutor().execute(contract, callback)
            "10018" -> NotificationExecutor().execute(contract, callback)
            "10014" -> ExposeExecutor().execute(contract, callback)
            "10016" -> PpsJumpExecutor().execute(contract, callback)
            "10015" -> ClickExecutor().execute(contract, callback)
            "10017" -> AdLoadTimeExecutor().execute(contract, callback)
            else -> RemoteCallbackUtil.notifyResult("30163", "cmd is error:$cmd", callback)
        }
    }

    /**
     * Routes an IPC command to its executor; some commands are handed to [ContractDispatcher]
     * instead of running inline.
     */
    private fun routeCommand(cmd: String?, params: Bundle?, contract: BaseRemoteContract?, callback: RemoteCallResultCallback?) {
        // "10010", "10011" and "10014" run on the calling thread. The others go through
        // ContractDispatcher using the entry point shown for each.
        when (cmd) {
            "10010" -> AdLoadExecutor(params).execute(contract, callback)
            "10013" -> ContractDispatcher.enqueue { SdkConfigExecutor().execute(contract, callback) }
            "10011" -> ReportExecutor().execute(contract, callback)
            "10018" -> ContractDispatcher.execute { NotificationExecutor().execute(contract, callback) }
            "10014" -> ExposeExecutor().execute(contract, callback)
            "10016" -> ContractDispatcher.schedule { PpsJumpExecutor().execute(contract, callback) }
            "10015" -> ContractDispatcher.enqueue { ClickExecutor().execute(contract, callback) }
            "10017" -> ContractDispatcher.execute { AdLoadTimeExecutor().execute(contract, callback) }
            else -> RemoteCallbackUtil.notifyResult("30163", "cmd is error:$cmd", callback)
        }
    }
}
