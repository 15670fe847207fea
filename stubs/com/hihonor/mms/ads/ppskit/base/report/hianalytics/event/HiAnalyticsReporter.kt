// Stand-in for the Honor ads kit (荣耀广告): a media app's client opened (0) or closed (2), for
// analytics (logged).
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event

import com.hihonor.adsdk.common.log.AdLogger

class HiAnalyticsReporter(
    private val pkg: String,
    private val state: Int,
    private val errorMsg: String? = null
) {
    fun report() {
        AdLogger.i("HiAnalytics", "client $pkg state $state ${errorMsg ?: ""}")
    }
}
