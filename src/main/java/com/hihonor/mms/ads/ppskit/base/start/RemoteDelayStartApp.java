/*
 * Tries the inherited SDK launch first and, on failure, launches the app through a RemoteStartApp
 * built by StartFactory, by kit or by SDK depending on isRemote(). start() passes empty-load
 * requests straight to that starter; otherwise it stores the callback so startActivityForSdk can
 * deliver intermediate failures to it. Each fallback step is reported with the starter's load URL
 * and an error code mapped from mode and sub-mode.
 */
package com.hihonor.mms.ads.ppskit.base.start;

import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.ExposureBuilder;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport;
import com.hihonor.mms.ads.ppskit.base.start.result.StartResult;
import com.hihonor.mms.ads.ppskit.base.util.ErrorCodeMapper;

import java.util.Objects;

/**
 * 远端拉起app的延迟加载实现
 */
public class RemoteDelayStartApp extends StartBaseImpl {
    private static final String TAG = "RemoteStartAppDelayDpImpl";
    /**
     * Fallback starter that shares this object's bean and picture flag; it is also used alone when
     * the load is empty.
     */
    private final RemoteStartApp remoteStarter;

    // 首次使用deeplink失败，用于impl的sdk端结果传递回调
    private StartCallback callback;

    public RemoteDelayStartApp(StartAppBean startBean, boolean isStartInPicture) {
        super(startBean, isStartInPicture);
        remoteStarter = StartFactory.createRemoteStarter(startBean, isStartInPicture);
    }

    /**
     * 上报启动步骤
     * @param step 1 通过kit远端拉起、0 本地拉起
     */
    private void reportStep(int step) {
        Objects.nonNull(startBean);
        if (startBean == null) {
            return;
        }
        // The error code is mapped from mode and sub-mode only, and the load URL reported is the
        // fallback starter's.
        int errorCode = ErrorCodeMapper.mapErrorCode(startBean.getMode(), startBean.getSubMode());
        HianalyticsParams params = ExposureReport.fromInfoBean(startBean);
        new ExposureBuilder(startBean.getContentId(), startBean.getAdId(), params)
                .setErrorCode(errorCode).setStep(step).setLoadUrl(remoteStarter.getLoadUrl())
                .setSdkContext(startBean.getSdkContext()).report();
    }

    /**
     * 先拉起deeplink，失败后拉起app
     * @param isFromSdk true 默认由sdk端拉起，拉起异常时使用本端错误码
     * @return StartAppResult结果集
     */
    @Override
    protected StartResult startActivityForSdk(boolean isFromSdk) {
        // 优先使用本地deeplink实现
        AdLogger.info(getTag(), "startActivityForSdk()...");
        // The first attempt is the inherited StartBaseImpl implementation; only code 0 counts as
        // success.
        StartResult startResult = super.startActivityForSdk(isFromSdk);
        AdLogger.info(getTag(), "startActivityForSdk, deeplinkSdkResult code = " + startResult.getCode()
                + ", msg = " + startResult.getMsg());

        if (startResult.getCode() == 0) {
            return startResult;
        }

        // 同时deliverResult，第一时间上报结果
        deliverResult(startResult, callback, false);
        // 使用sdk调用app
        if (!isRemote()) {
            // 本端调用deeplink，本端拉起app
            reportStep(0); // step 0:本地启动
            // Not remote: step 0 is reported and the SDK app launch runs with the caller's
            // isFromSdk; its result is returned as is.
            return remoteStarter.startActivityForSdk(isFromSdk);
        }

        // 使用kit调用app
        reportStep(1); // step 1:通过kit走远端拉起
        // Remote: the kit launch runs after step 1 is reported; if it fails, that failure is
        // delivered as well, step 0 is reported and the SDK launch runs with isFromSdk false.
        startResult = remoteStarter.startActivityForKit();
        AdLogger.info(getTag(), "startActivityForSdk, startAppResult code = " + startResult.getCode()
                + ", msg = " + startResult.getMsg());
        if (startResult.getCode() == 0) {
            return startResult;
        }

        // 同时deliverResult，第一时间上报结果
        deliverResult(startResult, callback, false);
        reportStep(0); // step 0:本地启动
        return remoteStarter.startActivityForSdk(false);
    }

    /**
     * deeplink与askapp兼容处理。首先启动deeplink，如果启动失败，对app发送拉起app的请求
     * @param callback 结果回调
     */
    @Override
    public void start(StartCallback callback) {
        // 实现类头部打印函数入口
        AdLogger.info(getTag(), "start()...");

        // 空load时，由拉起app实现处理结果回调
        String loadUrl = getLoadUrl();
        // A null bean also lands here, since getLoadUrl returns an empty string for it; the
        // callback field then stays unset.
        if (TextUtils.isEmpty(loadUrl)) {
            remoteStarter.start(callback);
            return;
        }

        // 首次启动deeplink
        this.callback = callback;

        // The callback is stored first so that failures inside startActivityForSdk are delivered
        // to it; if it is null, deliverResult returns without calling anything.
        super.start(callback);
    }

    /**
     * 获取deeplink的load
     * @return 启动参数中的load，参数为空时返回空串
     */
    @Override
    public String getLoadUrl() {
        Objects.isNull(startBean);
        if (startBean == null) {
            AdLogger.warn(getTag(), "getLoadUrl()...mStartAppBean is null.");
            return "";
        }

        return startBean.getLoadUrl();
    }

    /**
     * 获取当前Delay调用startActivityForSdk的TAG
     * @return TAG
     */
    @Override
    protected String getTag() {
        return TAG;
    }
}
