/*
 * Handles an ad click request sent as a ClickContract and sends it down one of several click
 * paths. execute tests the contract in a fixed order: app start, button-click source, reward-only
 * report, then direct open for promotion purpose 0. Anything left goes to ClickActionBuilder, and
 * the first match returns. needOpenAppDirectly decides the direct-open case from the download mode
 * and install state, and may post openOrDownload on PpsSwitchUtils with a delay.
 */
package com.hihonor.mms.ads.ppskit.service.executor

import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.adsdk.common.thread.PpsSwitchUtils
import com.hihonor.adsdk.common.util.NetworkUtils
import com.hihonor.mms.ads.ipc.BaseRemoteContract
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.bean.contract.ClickContract
import com.hihonor.mms.ads.ppskit.base.PpsHnAds
import com.hihonor.mms.ads.ppskit.base.api.AdRewardReporter
import com.hihonor.mms.ads.ppskit.base.api.BaseAd
import com.hihonor.mms.ads.ppskit.base.api.BaseAdImpl
import com.hihonor.mms.ads.ppskit.base.dialog.DateFlowTipActivity
import com.hihonor.mms.ads.ppskit.base.download.AdDownloadHelper
import com.hihonor.mms.ads.ppskit.base.download.click.ButtonClickFactory
import com.hihonor.mms.ads.ppskit.base.download.marketdownload.MarketDownloadManager
import com.hihonor.mms.ads.ppskit.base.action.ClickActionBuilder
import com.hihonor.mms.ads.ppskit.base.start.ClickActionStarter
import com.hihonor.mms.ads.ppskit.base.util.BaseAdInfoUtils
import com.hihonor.mms.ads.ppskit.base.util.DownloadStatusUtils
import com.hihonor.mms.ads.ppskit.dispatch.ContractExecutor

/**
 * 点击广告 Contract 执行器.
 *
 */
class ClickExecutor : ContractExecutor {
    override fun execute(contract: BaseRemoteContract?, callback: RemoteCallResultCallback?) {
        AdLogger.i(TAG, "PpsClickExecutor execute.")
        var clickContract: ClickContract? = contract as? ClickContract
        // A null contract, or one that is not a ClickContract, leaves the method with nothing
        // done.
        clickContract?.let { clickContract ->
            AdLogger.i(TAG, "PpsClickExecutor execute, contract: $contract")
            val baseAdInfo = clickContract.ad
            val clickSource = clickContract.clickSource
            // App start wins over every other flag and always passes click source 0, not the
            // contract's own value.
            if (clickContract.isStartApp) {
                ClickActionStarter.create(BaseAdImpl(baseAdInfo))
                        .forStartApp()
                        .triggerScene(clickContract.triggerScene)
                        .clickSource(0)
                        .start()
                return
            }
            // 点击来源为 2 时交由按钮点击处理
            if (clickSource == 2) {
                val buttonClick = ButtonClickFactory.createButtonClick(BaseAdImpl(baseAdInfo))
                buttonClick.click(clickContract, null)
                return
            }
            // Both flags must be set; with only isReportRewardPoint set, the flag is passed on to
            // ClickActionBuilder instead.
            if (clickContract.isOnlyReportRewardPoint && clickContract.isReportRewardPoint) {
                AdRewardReporter.getInstance().reportRewardPoint(BaseAdImpl(baseAdInfo))
                return
            }
            // A true result means needOpenAppDirectly has already opened, scheduled or reported
            // what is needed, so the generic click action is skipped.
            if (baseAdInfo.promotionPurpose == 0 && needOpenAppDirectly(BaseAdImpl(baseAdInfo),
                            clickContract.triggerAdActionType)) {
                return
            }
            ClickActionBuilder.getInstance()
                    .ad(BaseAdImpl(baseAdInfo))
                    .actionType(clickContract.triggerAdActionType)
                    .triggerScene(clickContract.triggerScene)
                    .forcePromotionPurpose(clickContract.forcePromotionPurpose)
                    .reportRewardPoint(clickContract.isReportRewardPoint)
                    .start()
        }
    }

    /**
     * Returns true when the click is fully handled here. Mode 4 returns true at once. An installed
     * app reports a reward point and returns true. Mode 0, or a final download status, returns
     * false. Modes 1 and 3 start opening or downloading, but only mode 1 returns true. Any other
     * mode returns false with no action.
     */
    private fun needOpenAppDirectly(baseAdInfo: BaseAd, triggerAdActionType: Int): Boolean {
        // A valid trigger action type picks the interaction mode here and scene 4 below; otherwise
        // the graphic mode and scene 1 are used.
        val downloadMode: Int = if (BaseAdInfoUtils.isValidAdType(triggerAdActionType)) {
            baseAdInfo.getInteractionDownloadMode()
        } else {
            baseAdInfo.getGraphicDownLoadModel()
        }
        AdLogger.i(TAG, "needOpenAppDirectly ,downloadMode is " + downloadMode)
        if (downloadMode == 4) {
            return true
        }
        // 判断应用是否已安装
        if (AdDownloadHelper.getInstance(baseAdInfo).isInstalled) {
            // 应用已安装，上报奖励点
            AdRewardReporter.getInstance().reportRewardPoint(baseAdInfo)
            return true
        }
        if (downloadMode == 0) {
            return false
        }
        // 判断下载状态。
        val downloadStatus = AdDownloadHelper.getInstance(baseAdInfo).downloadInfo.status
        AdLogger.i(TAG, "needOpenAppDirectly, downloadStatus is " + downloadStatus)
        if (DownloadStatusUtils.isFinalStatus(downloadStatus)) {
            return false
        }
        val directOpenApp = downloadMode == 1
        val scene = if (BaseAdInfoUtils.isValidAdType(triggerAdActionType)) 4
        else 1
        if (downloadMode == 1 ||
                downloadMode == 3) {
            // With a network, openOrDownload runs after 0 ms for mode 1 or 600 ms for mode 3;
            // offline, the helper downloads at once with the same scene.
            if (NetworkUtils.isNetworkAvailable(PpsHnAds.get().context)) {
                PpsSwitchUtils.postDelayed(Runnable { openOrDownload(baseAdInfo, scene) },
                    if (directOpenApp) 0L else 600L)
            } else {
                AdDownloadHelper.getInstance(baseAdInfo).setScene(scene).download(null, 1, 0)
            }
        }
        // Example: mode 3, not installed, status not final: the open is posted after 600 ms and
        // false is returned, so execute still runs ClickActionBuilder.
        if (directOpenApp) {
            AdRewardReporter.getInstance().reportRewardPoint(baseAdInfo)
        }
        return directOpenApp
    }

    /**
     * 打开应用/下载应用.
     */
    private fun openOrDownload(baseAdInfo: BaseAd, scene: Int) {
        // Unless the package type is 2, an enabled market download shows DateFlowTipActivity in
        // place of the download.
        if (baseAdInfo.getPkgType() != 2 &&
                MarketDownloadManager.getInstance().isMarketDownloadEnabled) {
            DateFlowTipActivity.start(baseAdInfo, 1, 0)
            return
        }
        AdDownloadHelper.getInstance(baseAdInfo).setScene(
                scene).download(null, 1, 0)
    }

    companion object {
        private const val TAG = "PpsAdRequestExecute"
    }
}
