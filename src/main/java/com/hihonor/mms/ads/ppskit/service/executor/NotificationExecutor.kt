/*
 * Carries out notification requests from the remote caller, chosen by the contract's type string.
 * Each handled branch reads the serialized ad under "pps_key_ad_info" in the param map and parses
 * it into a BaseAdInfo. A missing map, key or parse result returns silently. The branches then
 * query app status, drop stored download info, stop status notifications, cancel a video cache or
 * dispatch a tracking event. Unknown types are logged as errors.
 */
package com.hihonor.mms.ads.ppskit.service.executor

import com.hihonor.adsdk.common.log.AdLogger
import com.hihonor.adsdk.common.video.cache.VideoManager
import com.hihonor.mms.ads.ipc.BaseRemoteContract
import com.hihonor.mms.ads.ipc.RemoteCallResultCallback
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo
import com.hihonor.mms.ads.ipc.bean.contract.NotificationContract
import com.hihonor.mms.ads.ppskit.base.api.BaseAdImpl
import com.hihonor.mms.ads.ppskit.base.dialog.AppInstallNotifyControl
import com.hihonor.mms.ads.ppskit.base.download.AdDownloadHelper
import com.hihonor.mms.ads.ppskit.base.util.AdListenerParamConverter
import com.hihonor.mms.ads.ppskit.base.util.BaseAdInfoUtils
import com.hihonor.mms.ads.ppskit.dispatch.ContractExecutor
import com.hihonor.mms.ads.ppskit.dispatch.TrackEventDispatcher

/**
 * 通知 Contract 执行器.
 *
 */
class NotificationExecutor : ContractExecutor {
    override fun execute(contract: BaseRemoteContract?, callback: RemoteCallResultCallback?) {
        val notificationContract = contract as? NotificationContract? ?: return
        AdLogger.i(TAG, "execute:" + notificationContract.type)
        val param = notificationContract.param
        when (notificationContract.type) {
            /**
             * 获取应用状态
             */
            "get_service_type_get_status" -> {
                if (param == null) {
                    return
                }
                val adInfoString = param["pps_key_ad_info"] ?: return
                val baseAdInfo = AdListenerParamConverter.parse(adInfoString,
                        BaseAdInfo::class.java) ?: return
                val adDownloadCenter = AdDownloadHelper.getInstance(BaseAdImpl(baseAdInfo))
                        ?: return
                adDownloadCenter.setNeedNotify(true)
                // A missing scene defaults to 0. A scene that is not a valid integer throws from
                // toInt, which the catch logs, and getAppStatus is then skipped.
                try {
                    val scene = param["pps_key_ad_scene"]
                    adDownloadCenter.getAppStatus(null, if (scene == null) 0 else scene.toInt())
                } catch (e: Exception) {
                    AdLogger.e(TAG, "getAppStatus error = " + e.message)
                }
            }
            /**
             * 广告释放，移除对应的下载广告信息
             */
            "get_service_type_ad_release" -> {
                if (param == null) {
                    return
                }
                val adInfoString = param["pps_key_ad_info"] ?: return
                val baseAdInfo = AdListenerParamConverter.parse(adInfoString,
                        BaseAdInfo::class.java) ?: return
                // Stored download info is looked up by the ad key from BaseAdInfoUtils, so an ad
                // without a key is left in place.
                val adKey = BaseAdInfoUtils.getAdKey(baseAdInfo) ?: return
                AppInstallNotifyControl.getInstance().removeInvalidDownloadAdInfo(adKey)
            }
            /**
             * 取消状态通知并移除状态监听
             */
            "get_service_type_remove_di" -> {
                if (param == null) {
                    return
                }
                val adInfoString = param["pps_key_ad_info"] ?: return
                val baseAdInfo = AdListenerParamConverter.parse(adInfoString,
                        BaseAdInfo::class.java) ?: return
                val adDownloadHelper = AdDownloadHelper.getInstance(BaseAdImpl(baseAdInfo)) ?: return
                // This reverses the status branch: notification is turned off and the state change
                // listener is cleared.
                adDownloadHelper.setNeedNotify(false)
                adDownloadHelper.setStateChangeListener(null)
            }
            /**
             * 取消视频地址对应的缓存
             */
            "get_service_type_cancel_cache" -> {
                if (param == null) {
                    return
                }
                val adInfoString = param["pps_key_ad_info"] ?: return
                val baseAdInfo = AdListenerParamConverter.parse(adInfoString,
                        BaseAdInfo::class.java) ?: return
                // An ad with no video passes a null URL to cancelCache.
                VideoManager.getInstance().controller.cancelCache(
                        if (baseAdInfo.video != null) baseAdInfo.video?.getVideoUrl() else null)
            }
            "key_report_tracking" -> {
                // Here a null param map is absorbed by the safe call, and an action that is not an
                // Int also returns early.
                val action = param?.get("pps_key_action") as? Int? ?: return
                val adInfoString = param["pps_key_ad_info"] ?: return
                val baseAdInfo = AdListenerParamConverter.parse(
                        adInfoString, BaseAdInfo::class.java) ?: return
                // The contract's base map and SDK context go with the event to
                // TrackEventDispatcher.
                TrackEventDispatcher.trackEvent(action, baseAdInfo, notificationContract.baseMap,
                        notificationContract.sdkContext)
            }
            else -> {
                AdLogger.e(TAG, "error type = $notificationContract")
            }
        }
    }

    companion object {
        private const val TAG = "PpsNotificationExecutor"
    }
}
