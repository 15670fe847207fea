/*
 * Handles an exposure report for an ad view. Only the view type "base_ad_view" is acted on. For
 * it, an AdViewBinder is given the ad, the fold assets from the contract's base map, and the view
 * size, price, show percentage and screen position. reportExposedAd then updates the ad cache. Any
 * other view type is only logged.
 */
package com.hihonor.mms.ads.ppskit.service.executor

import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.mms.ads.ipc.BaseRemoteContract
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.bean.contract.ExposeContract
import com.hihonor.mms.ads.ppskit.base.api.BaseAdImpl
import com.hihonor.mms.ads.ppskit.base.cache.AdCacheManager
import com.hihonor.mms.ads.ppskit.base.widget.base.AdViewBinder
import com.hihonor.mms.ads.ppskit.dispatch.ContractExecutor

/**
 * 曝光 Contract 执行器.
 *
 */
class ExposeExecutor : ContractExecutor {
    override fun execute(contract: BaseRemoteContract?, callback: RemoteCallResultCallback?) {
        val exposeContract = contract as? ExposeContract ?: return
        val viewType = exposeContract.viewType
        if (viewType == "base_ad_view") {
            val adViewBinder = AdViewBinder()
            adViewBinder.setAd(BaseAdImpl(exposeContract.ad))
            adViewBinder.setFoldAssets(
                    exposeContract.baseMap?.get("fold_assets"))

            adViewBinder.setViewParams(exposeContract.viewWidth, exposeContract.viewHeight,
                    exposeContract.winPrice, exposeContract.showPercent, exposeContract.screenX,
                    exposeContract.screenY)
            reportExposedAd(exposeContract)
        } else {
            AdLogger.i(TAG, "未处理的视图类型: $viewType")
        }
    }

    /**
     * 按广告类型处理已曝光广告的缓存.
     */
    private fun reportExposedAd(exposeContract: ExposeContract) {
        val baseAdInfo = exposeContract.ad
        baseAdInfo?.let { baseAdInfo ->
            if (baseAdInfo.adType == 3) {
                AdCacheManager.getInstance().releaseAd(BaseAdImpl(baseAdInfo), 0)
            } else if (baseAdInfo.adType == 8) {
                AdCacheManager.getInstance().cacheAd(BaseAdImpl(baseAdInfo), 0)
            }
        }
    }

    companion object {
        private const val TAG = "PpsAdRequestExecute"
    }
}
