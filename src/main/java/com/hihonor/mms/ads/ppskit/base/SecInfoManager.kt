/*
 * Supplies a cached risk-data string and refreshes it from a content provider in the background.
 * getSecInfoStr serves the in-memory value, falling back to the SpUtil store and then to a
 * separate multi-process SharedPreferences file. When the stored timestamp is older than five
 * minutes, it schedules queryRiskData through ContractDispatcher. queryRiskData reads the
 * risk_data column via StrategyControl.queryCursor and stores each non-empty value in memory and
 * SpUtil with the query time. It reports each outcome as a SecInfoResultEvent, and both the
 * provider query and the preferences file depend on StrategyControl's context.
 */
package com.hihonor.mms.ads.ppskit.base

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.adsdk.common.util.IoUtil
import com.hihonor.adsdk.common.util.SpUtil
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.SecInfoResultEvent
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport
import com.hihonor.mms.ads.ppskit.base.strategy.StrategyControl
import com.hihonor.mms.ads.ppskit.base.util.ContractDispatcher
import java.util.concurrent.TimeUnit

object SecInfoManager {
    private const val TAG = "SecInfoProvider"

    private const val RISK_DATA_COLUMN = "risk_data"
    /**
     * Shared by isExpired and queryRiskData as the freshness window, 300000 ms once converted.
     */
    private const val queryIntervalMinutes: Long = 5
    private const val URI_CONTENT = "content://com.hihonor.mms.datacollector.riskdatacollect/risk_data"
    /**
     * Starts empty, which getSecInfoStr treats like null, so until a query or store lookup fills
     * it, reads fall through to the preference stores.
     */
    private var cachedSecInfo: String? = ""
    private var preferences: SharedPreferences? = null
    private val secInfoSpName = "com.hihonor.mms.datacollector_risk_control_data"
    private val remoteSecInfoKey = "risk_control_realtime_data"

    /**
     * Zero until the first successful query in this process, which lets that first query bypass
     * the throttle; it is not restored from SpUtil.
     */
    @Volatile
    private var lastQueryTime: Long = 0L

    private fun openSecInfoPrefs(): SharedPreferences? {
        return try {
            // Any Throwable while obtaining the context or preferences is logged and becomes null,
            // so loadSecInfo simply finds nothing.
            StrategyControl.getContext().getSharedPreferences(
                secInfoSpName,
                Context.MODE_PRIVATE or Context.MODE_MULTI_PROCESS
            )
        } catch (throwable: Throwable) {
            AdLogger.e(TAG, "getSharedPreferences error ${throwable.message}")
            null
        }
    }

    private fun remotePrefs(): SharedPreferences? {
        return openSecInfoPrefs()
    }

    /**
     * Empty strings count as absent at both levels: the SpUtil value wins, otherwise the remote
     * preference value is used, and null is returned only when both are missing or empty.
     */
    private fun loadSecInfo(): String? {
        var secInfoStr = SpUtil.getInstance().getString("key_sec_info_str")
            ?.takeIf { !TextUtils.isEmpty(it) }
            ?.also {
                AdLogger.i(TAG, "getSecInfoStrBySp:$it")
            }

        if (secInfoStr == null) {
            secInfoStr = remotePrefs()?.getString(remoteSecInfoKey, "")
                ?.takeIf { !TextUtils.isEmpty(it) }?.also {
                    AdLogger.i(TAG, "getSecInfoStrByRemoteSp:$it")
                }
            if (secInfoStr == null) {
                AdLogger.i(TAG, "getSecInfoStrBySp is null")
                return null
            }
        }
        return secInfoStr
    }

    fun getSecInfoStr(): String {
        // A non-empty value from the stores is copied into the cache so later calls skip the
        // lookups; a null result leaves the cache unchanged.
        val secInfoStr = cachedSecInfo?.takeIf { !TextUtils.isEmpty(it) } ?: loadSecInfo()?.also {
            cachedSecInfo = it
        }
        // The refresh is asynchronous, so this call still returns the older value and only later
        // calls see a new one.
        if (isExpired("key_sec_info_time")) {
            ContractDispatcher.execute { queryRiskData() }
        }
        AdLogger.d(TAG, "getSecInfoStr:$secInfoStr")
        return secInfoStr ?: ""
    }

    fun isExpired(key: String): Boolean {
        AdLogger.i(TAG, "sec info refresh start.")

        val lastUpdateTime = SpUtil.getInstance().getLong(key, 0L)
        val currentMillis = System.currentTimeMillis()
        val millis = TimeUnit.MINUTES.toMillis(queryIntervalMinutes)
        // True when more than five minutes have passed; a missing key reads as 0 and so counts as
        // expired. Example: now 1,000,000 ms and stored 600,000 gives 400,000 > 300,000, so true.
        return millis < currentMillis - lastUpdateTime
    }

    fun reportError(code: Int, msg: String) {
        // Code 0 is passed for success, so this reports results as well as errors.
        SecInfoResultEvent("", ExposureReport.buildDefault(), 0, code, msg).report()
    }

    /**
     * Synchronized so background refreshes run one at a time, letting a later one be skipped by
     * the freshness check once an earlier one has succeeded.
     */
    @Synchronized
    private fun queryRiskData() {
        var cursor: Cursor? = null
        AdLogger.i(TAG, "query sec info.")
        val lastTimeInterval = System.currentTimeMillis() - lastQueryTime
        val unixUpdateTime = lastQueryTime
        val queryInterval = TimeUnit.MINUTES.toMillis(queryIntervalMinutes)
        // Skip the query while the last successful one is still fresh
        if (unixUpdateTime > 0L && queryInterval > lastTimeInterval) {
            AdLogger.i(TAG, "last query：$lastTimeInterval")
            return
        }

        try {
            cursor = StrategyControl.queryCursor(
                Uri.parse(URI_CONTENT),
                arrayOf(RISK_DATA_COLUMN)
            )
            cursor?.let {
                // Every row is handled; with several non-empty rows the last one ends up in the
                // cache and SpUtil, and each row sends its own report.
                while (it.moveToNext()) {
                    val secInfo = it.getString(0)
                    if (TextUtils.isEmpty(secInfo)) {
                        reportError(
                            30108,
                            "sec info is null or empty."
                        )
                    } else {
                        cachedSecInfo = secInfo
                        lastQueryTime = System.currentTimeMillis()
                        SpUtil.getInstance()
                            .putLong("key_sec_info_time", lastQueryTime)
                        SpUtil.getInstance()
                            .putString("key_sec_info_str", secInfo)
                        reportError(0, "success")
                    }
                    AdLogger.d(TAG, "Router query success1: $secInfo")
                }
            }

            // A null cursor comes either from the provider or from queryCursor swallowing an
            // exception, so both cases report 30109 rather than 30110.
            if (cursor == null) {
                reportError(30109, "mms cursor is null.")
                AdLogger.e(TAG, "Router cursor is null.")
            }
        } catch (throwable: Throwable) {
            reportError(30110, "mms query is exception.")
            AdLogger.e(TAG, "Router query exception ${throwable.message}")
        } finally {
            // Runs on every path, including when the cursor is null.
            IoUtil.closeQuietly(cursor)
        }
    }
}
