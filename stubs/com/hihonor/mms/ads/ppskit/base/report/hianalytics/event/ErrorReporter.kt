// Stand-in for the Honor ads kit (荣耀广告): an error of the service side, for analytics (logged).
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event

import com.hihonor.adsdk.common.log.AdLogger

class ErrorReporter(
    private val cmd: String? = null,
    private val errorMsg: String? = null,
    private val throwable: Throwable? = null
) {
    fun report() {
        AdLogger.e("HiAnalytics", "error cmd=$cmd msg=$errorMsg ${throwable ?: ""}")
    }
}
