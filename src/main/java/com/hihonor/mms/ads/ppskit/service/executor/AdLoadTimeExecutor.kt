/*
 * Forwards timing samples from an AdLoadTimeContract to NetTimeReporter, choosing the action by
 * timeType. Types 0 and 23 pass the contract's timestamp through under the same type value. Type
 * 25 reads an event map, reports its render start and end under types 16 and 17, then reports an
 * ad-load record built from the map's ids and numeric fields. Any other timeType, a null contract
 * or a different contract type does nothing, and the callback is never used.
 */
package com.hihonor.mms.ads.ppskit.service.executor

import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.mms.ads.ipc.BaseRemoteContract
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.bean.contract.AdLoadTimeContract
import com.hihonor.mms.ads.ppskit.base.net.timing.NetTimeReporter
import com.hihonor.mms.ads.ppskit.dispatch.ContractExecutor

/**
 * ad load time executor
 */
class AdLoadTimeExecutor : ContractExecutor {

    override fun execute(
        baseContract: BaseRemoteContract?,
        callback: RemoteCallResultCallback?
    ) {
        val contract = baseContract as? AdLoadTimeContract ?: return
        when (contract.timeType) {
            0 -> {
                NetTimeReporter.getInstance().reportTime(contract.clientReqId,
                    0, contract.timestamp)
            }
            23 -> {
                NetTimeReporter.getInstance().reportTime(contract.clientReqId,
                    23, contract.timestamp)
            }

            25 -> {
                try {
                    val eventMap = contract.eventMap
                    if (eventMap != null) {
                        // Missing keys default to 0. All three conversions run before any report,
                        // so if one of them throws, none of the three reports is sent.
                        val adType = eventMap["ad_type"]?.toInt() ?: 0
                        val dataType = eventMap["dataType"]?.toInt() ?: 0
                        val loadType = eventMap["load_type"]?.toInt() ?: 0
                        // A missing render timestamp is reported as 0L rather than skipped.
                        NetTimeReporter.getInstance().reportTime(contract.clientReqId,
                            16,
                            eventMap["ipc_render_start"].let { it?.toLong() ?: 0L })
                        NetTimeReporter.getInstance().reportTime(contract.clientReqId,
                            17,
                            eventMap["ipc_render_end"].let { it?.toLong() ?: 0L})
                        // Ids are passed through as they are, so any id absent from the map
                        // arrives as null.
                        NetTimeReporter.getInstance().reportAdLoad(eventMap["adunit_id"],
                            eventMap["media_request_id"], eventMap["request_id"], adType,
                            dataType, loadType, contract.sdkContext)
                    }
                } catch (e: Exception) {
                    // Failures are only logged; nothing is sent back to the caller.
                    AdLogger.e(TAG, "report ad load time error:" + e.message)
                }
            }
        }
    }

    companion object {
        private const val TAG = "PpsAdLoadTimeExecutor"
    }
}
