/*
 * Maps an SDK event code to a track bean and sends it to the matching URL list from the ad's
 * trackUrl. Codes 3, 4 and 6 report through trackByIds with the ad's id, unit id, request id and
 * the SdkContext. Codes 29, 30 and 42 pass the whole ad to track.
 */
package com.hihonor.mms.ads.ppskit.dispatch

import com.hihonor.mms.ads.ipc.SdkContext
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo
import com.hihonor.mms.ads.ppskit.base.report.track.bean.DownloadStartTrack
import com.hihonor.mms.ads.ppskit.base.report.track.bean.DownloadSuccessTrack
import com.hihonor.mms.ads.ppskit.base.report.track.bean.FeedAutoPlayTrack
import com.hihonor.mms.ads.ppskit.base.report.track.bean.FeedBreakTrack
import com.hihonor.mms.ads.ppskit.base.report.track.bean.FeedReachTrack
import com.hihonor.mms.ads.ppskit.base.report.track.bean.InstallSuccessTrack

/**
 * Reports SDK track events to the matching tracking URLs of an ad.
 */
object TrackEventDispatcher {
    fun trackEvent(event: Int, mBaseAd: BaseAdInfo, extras: Map<String, String>?, sdkContext: SdkContext) {
        var scene : String? = null
        extras?.let { scene  = it["scene"] }
        // Any event code not listed falls to the empty else branch and reports nothing.
        when(event) {
            30 -> {
                FeedBreakTrack("0", "0").track(mBaseAd, mBaseAd.trackUrl.feedBreak)
            }
            29 -> {
                FeedAutoPlayTrack().track(mBaseAd, mBaseAd.trackUrl.feedAutoPlay)
            }
            3 -> {
                DownloadStartTrack(0, 0, 0).trackByIds(mBaseAd.adId, mBaseAd.adUnitId, mBaseAd.adRequestId, mBaseAd.trackUrl.downloadStarts, sdkContext)
            }
            4 -> {
                DownloadSuccessTrack(0, 0, 0).trackByIds(mBaseAd.adId, mBaseAd.adUnitId, mBaseAd.adRequestId, mBaseAd.trackUrl?.downloadSuccess, sdkContext)
            }
            6 -> {
                InstallSuccessTrack(0, 0, 0).trackByIds(mBaseAd.adId, mBaseAd.adUnitId, mBaseAd.adRequestId, mBaseAd.trackUrl.installSuccess, sdkContext)
            }
            42 -> {
                FeedReachTrack().track(mBaseAd, mBaseAd.trackUrl?.feedReach)
            }
            else -> {}
        }
    }
}
