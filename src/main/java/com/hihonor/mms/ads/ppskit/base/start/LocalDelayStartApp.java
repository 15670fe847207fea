/*
 * Starts an ad's deeplink locally and, when that fails, falls back to launching the app through a
 * separate RemoteStartApp built by StartFactory. start() hands empty-load cases straight to that
 * starter; otherwise it stores the callback and runs the inherited flow. The SDK step of that flow
 * is overridden here to try the deeplink first, then the kit or SDK app launch depending on
 * isRemote(). Each failed attempt is delivered to the stored callback before the next one runs,
 * and each fallback step is reported.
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
 * 本端拉起app的延迟加载实现类
 */
public class LocalDelayStartApp extends LocalStartDeeplink {
    private static final String TAG = "LocalStartAppDelayDpImpl";
    /**
     * Fallback app-launch starter that shares this object's bean and picture flag; it is also used
     * alone when the load is empty.
     */
    private final RemoteStartApp remoteStarter;

    // 首次使用deeplink失败，用于impl的sdk端结果传递回调
    private StartCallback callback;

    public LocalDelayStartApp(StartAppBean startBean, boolean isStartInPicture) {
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

        // Unlike reportStart in the base class, this error code is mapped from mode and sub-mode
        // only, and the load URL reported is the fallback starter's, not this deeplink.
        int errorCode = ErrorCodeMapper.mapErrorCode(startBean.getMode(), startBean.getSubMode());
        HianalyticsParams params = ExposureReport.fromInfoBean(startBean);
        new ExposureBuilder(startBean.getContentId(), startBean.getAdId(), params)
                .setErrorCode(errorCode).setStep(step).setLoadUrl(remoteStarter.getLoadUrl())
                .setSdkContext(startBean.getSdkContext()).report();
    }

    /**
     * 从sdk端拉起deeplink。首次使用deeplink失败拉起app
     * @param isFromSdk true 默认由sdk端拉起，拉起异常时使用本端错误码
     * @return 拉起结果
     */
    @Override
    protected StartResult startActivityForSdk(boolean isFromSdk) {
        // 优先使用本地deeplink实现
        AdLogger.info(getTag(), "startActivityForSdk()...");
        // Deeplink attempt from LocalStartDeeplink; code 0 returns at once and no fallback runs.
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
            // Not remote: step 0 is reported, then a direct SDK app launch runs with the caller's
            // isFromSdk.
            return remoteStarter.startActivityForSdk(isFromSdk);
        }

        // 使用kit调用app
        reportStep(1); // step 1:通过kit走远端拉起
        // Remote: the kit app launch runs first; if it fails, its result is delivered too and the
        // SDK launch follows with isFromSdk false, so up to two failures reach the callback before
        // the final result.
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

    @Override
    public void start(StartCallback callback) {
        // 实现类头部打印函数入口
        AdLogger.info(getTag(), "start()...");

        // 空load时，由拉起app实现处理结果回调
        String loadUrl = getLoadUrl();
        // An empty load, including a null bean through getLoadUrl, skips the deeplink entirely and
        // leaves the callback field unset.
        if (TextUtils.isEmpty(loadUrl)) {
            remoteStarter.start(callback);
            return;
        }

        // 首次启动deeplink
        this.callback = callback;

        // The callback is stored before the inherited start so that startActivityForSdk can
        // deliver intermediate failures to it; if it is null, deliverResult returns without
        // calling anything.
        super.start(callback);
    }

    @Override
    public String getLoadUrl() {
        // Returns an empty string for a null bean, which start then treats as an empty load.
        Objects.isNull(startBean);
        if (startBean == null) {
            AdLogger.warn(getTag(), "getLoadUrl()...mStartAppBean is null.");
            return "";
        }

        return startBean.getLoadUrl();
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
