/*
 * Forwards event reports from the remote caller. An EventContract goes first to
 * HiAnalyticsReporter and then to EventReporter2, both with the same contract. Any other contract,
 * including null, is only logged as an error.
 */
package com.hihonor.mms.ads.ppskit.service.executor

import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.mms.ads.ipc.BaseRemoteContract
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.bean.contract.EventContract
import com.hihonor.mms.ads.ppskit.base.event.track.EventReporter2
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.HiAnalyticsReporter
import com.hihonor.mms.ads.ppskit.dispatch.ContractExecutor

/**
 * 上报 Contract 执行器.
 *
 */
class ReportExecutor : ContractExecutor {
    override fun execute(contract: BaseRemoteContract?, callback: RemoteCallResultCallback?) {
        if (contract is EventContract) {
            AdLogger.i(TAG, "executor report:" + contract.eventId)
            // 上报 HiAnalytics
            HiAnalyticsReporter.report(contract)
            EventReporter2.report(contract)
        } else {
            AdLogger.e(TAG, "contract is not EventContract:$contract")
        }
    }

    companion object {
        private const val TAG = "PpsReportExecutor"
    }
}
