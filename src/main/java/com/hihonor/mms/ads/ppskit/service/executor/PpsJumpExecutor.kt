/*
 * Opens the ad screen named by a JumpContract's jumpScene: a web permissions page, a reward flow
 * or an interstitial. The caller's callback is wrapped so that an exception thrown while
 * delivering a result becomes an analytics error carrying the contract's sdkContext and is not
 * rethrown. Unknown scenes, a null contract and other contract types do nothing.
 */
package com.hihonor.mms.ads.ppskit.service.executor

import android.os.Bundle
import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.mms.ads.ipc.BaseRemoteContract
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.bean.contract.JumpContract
import com.hihonor.mms.ads.ppskit.base.api.BaseAdImpl
import com.hihonor.mms.ads.ppskit.base.callback.RemoteAdListener
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.HiAnalyticsErrorEvent
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport
import com.hihonor.mms.ads.ppskit.base.widget.web.WebPermissionsActivity
import com.hihonor.mms.ads.ppskit.dispatch.ContractExecutor
import com.hihonor.mms.ads.ppskit.interstitial.InterstitialActivity
import com.hihonor.mms.ads.ppskit.reward.RewardActivity
import com.hihonor.mms.ads.ppskit.reward.RewardLoadCallback
import com.hihonor.mms.ads.ppskit.reward.RewardManager

class PpsJumpExecutor : ContractExecutor {
    override fun execute(
        baseContract: BaseRemoteContract?,
        callback: RemoteCallResultCallback?
    ) {
        (baseContract as? JumpContract)?.let { contract ->
            AdLogger.i(TAG, "execute ")
            // Stays null when there is no callback, so the listeners below receive null instead of
            // a wrapper.
            val remoteCallback: RemoteCallResultCallback.Default? =
                if (callback == null) {
                    null
                } else {
                    object : RemoteCallResultCallback.Default() {
                        override fun onResult(code: String?, msg: String?, result: Bundle?) {
                            try {
                                callback.onResult(code, msg, result)
                            } catch (e: Exception) {
                                // baseContract is the same object as contract, so the event
                                // carries the jump contract's sdkContext.
                                HiAnalyticsErrorEvent("", ExposureReport.getSessionId(), 30166, e.message)
                                    .withEventId("10016")
                                    .withSdkContext(baseContract?.sdkContext)
                                    .report()
                            }
                        }
                    }
                }
            // Scenes are matched by exact string; the six-factor scene takes no callback.
            when (contract.jumpScene) {
                "activity_ad_six_factor" -> WebPermissionsActivity.start(
                    BaseAdImpl(contract.ad),
                    contract.clickScene
                )
                "activity_reward" -> {
                    // The reward load starts before the activity is launched, and both use the
                    // same wrapped callback; the load is keyed by the ad's id, which is null when
                    // the ad is null.
                    RewardManager.getInstance().loadReward(contract.ad?.adId,
                        RewardLoadCallback(remoteCallback, contract.ad)
                    )
                    RewardActivity.start(RemoteAdListener(remoteCallback, contract.ad))
                }
                "activity_interstitial" -> InterstitialActivity.start(
                    RemoteAdListener(remoteCallback, contract.ad))
            }
        }
    }
    companion object {
        private const val TAG = "PpsAdRequestExecute"
    }
}
