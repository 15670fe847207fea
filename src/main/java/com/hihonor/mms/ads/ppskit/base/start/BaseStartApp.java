/*
 * Launches another app's activity for an ad and reports each step, choosing between a kit path and
 * an SDK path. start() asks isRemote() which route to take: the remote route tries the kit attempt
 * first and falls back to the SDK attempt when its code is not 0, while the other route runs only
 * the SDK attempt. Subclasses supply the two attempts, the load URL and a log tag, and
 * startActivityIntent is the shared helper that starts an intent on the PpsHnAds context and turns
 * any exception into a failure result. Every outcome reaches the caller through deliverResult, so
 * one start can produce more than one callback.
 */
package com.hihonor.mms.ads.ppskit.base.start;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.PpsSwitchUtils;
import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.ExposureBuilder;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport;
import com.hihonor.mms.ads.ppskit.base.start.result.StartResult;
import com.hihonor.mms.ads.ppskit.base.strategy.StrategyControl;
import com.hihonor.mms.ads.ppskit.base.util.ErrorCodeMapper;
import com.hihonor.mms.ads.ppskit.base.util.KitKeys;

import java.lang.reflect.Method;
import java.util.Objects;

/**
 * 启动app基类——用于承载通用的业务实现或默认实现
 */
public abstract class BaseStartApp implements StartStrategy {


    /**
     * 启动app的功能运行参数
     */
    protected StartAppBean startBean;

    /**
     * 是否分屏启动ActivityOptions。接口实例化统一传值进来
     */
    protected boolean startInPicture;
    /**
     * Accepts a null bean; isRemote and reportStart check for it and return early instead of
     * failing.
     */
    public BaseStartApp(StartAppBean startAppBean, boolean isStartInPicture) {
        startBean = startAppBean;
        startInPicture = isStartInPicture;
    }

    /**
     * 获取窗口模式：全屏、分屏
     * @return 此值用于设置全屏、分屏
     */
    private int getWindowingMode() {
        // The mode passed to setLaunchWindowingMode depends only on the SDK level: 5 from API 34
        // up and 102 below, so API 33 gives 102.
        if (Build.VERSION.SDK_INT >= 34) {
            return 5;
        }
        return 102;
    }

    @Override
    public void start(final StartCallback callback) {
        // The whole decision and launch sequence is wrapped in the runnable handed to
        // PpsSwitchUtils.runAsync, and start itself does nothing else.
        PpsSwitchUtils.runAsync(() -> {
            AdLogger.info(getTag(), "start()...");
            // 判断是主app还是从sdk
            if (isRemote()) {
                // 从sdk端时，先使用kit跳转，失败使用sdk端跳转
                reportStart(1); // step 1. kit跳转
                // Kit attempt first, after step 1 is reported; code 0 is the only value treated as
                // success.
                StartResult startResult = startActivityForKit();
                AdLogger.info(getTag(), "start by kit end. code= " + startResult.getCode() + ", msg= " + startResult.getMsg());

                // 先判断一次或加载结果
                boolean isSuccess = startResult.getCode() == 0;
                // The kit result is delivered whether or not it succeeded, so on failure the
                // callback fires twice: once with the kit failure and once with the SDK fallback
                // result.
                deliverResult(startResult, callback, isSuccess);
                if (!isSuccess) {
                    // kit跳转失败，使用sdk端跳转
                    String errorMsg = "kit call fail, Start sdk, code: " + startResult.getCode() + ", msg: " + startResult.getMsg();
                    AdLogger.info(getTag(), errorMsg);
                    // The fallback SDK attempt runs with isFromSdk false, so an exception caught
                    // by startActivityIntent keeps the subclass's own error code instead of 1003.
                    reportStart(0); // kit跳转失败, 待sdk跳转
                    // sdk端跳转，并返回结果
                    StartResult sdkResult = startActivityForSdk(false);
                    // 再判断一次加载结果
                    deliverResult(sdkResult, callback, sdkResult != null && sdkResult.getCode() == 0);
                }
                // Returning here keeps the default SDK-only path below from running after the
                // remote route.
                return;
            }

            // 默认情况下：sdk使用sdk端跳转，方便处理dp兼容
            AdLogger.info(getTag(), "=====> kit call fail. isRemote false, Start Default.");
            // Non-remote route: step 0 is reported and the SDK attempt runs alone with isFromSdk
            // true, so exceptions in startActivityIntent become 1003; a null result is delivered
            // with success false.
            reportStart(0); // 非app端启动, sdk跳转
            StartResult sdkResult = startActivityForSdk(true);
            // 再判断一次加载结果
            deliverResult(sdkResult, callback, sdkResult != null && sdkResult.getCode() == 0);
        });
    }

    /**
     * 上报启动步骤
     * @param step 1 kit端启动、0 sdk端启动
     */
    private void reportStart(int step) {
        Objects.nonNull(startBean);
        // Without a bean there is nothing to report, so the step is skipped without logging.
        if (startBean == null) {
            return;
        }
        // The error code is mapped from the bean's mode, sub-mode and load URL, and the reported
        // load URL comes from getLoadUrl(), which subclasses override; RemoteStartApp returns an
        // empty string.
        int tempResultCode = ErrorCodeMapper.mapErrorCode(startBean.getMode(), startBean.getSubMode(), startBean.getLoadUrl());
        HianalyticsParams params = ExposureReport.fromInfoBean(startBean);
        new ExposureBuilder(startBean.getContentId(), startBean.getAdId(), params)
                .setErrorCode(tempResultCode).setStep(step).setLoadUrl(getLoadUrl())
                .setSdkContext(startBean.getSdkContext()).report();
    }

    /**
     * 是否为RemoteApp。主客场景
     * @return true 使用远端，false 使用本地
     */
    protected boolean isRemote() {
        // Being the host app decides alone; otherwise the bean must exist, isRemoteStart must be
        // true, the SdkContext must exist and dpMethod must be 1, so a non-host call with dpMethod
        // 0 returns false.
        boolean isInMMS = StrategyControl.INSTANCE.isHostApp();

        AdLogger.info(getTag(), "isRemote()...isInMMS = " + isInMMS);
        if (isInMMS) {
            return true;
        }

        // 进行dp调用分支
        if (startBean == null) {
            AdLogger.info(getTag(), "isRemote()...mStartAppBean is null");
            return false;
        }

        // 是否启动App远端业务处理
        if (!startBean.isRemoteStart()) {
            AdLogger.info(getTag(), "isRemote()...mStartAppBean.isRemoteStart() = false");
            return false;
        }

        // 远端服务是否可用
        SdkContext sdkContext = startBean.getSdkContext();
        if (sdkContext == null) {
            AdLogger.info(getTag(), "isRemote()...sdkContext is null");
            return false;
        }

        // 远端服务DP场景
        int dpMethod = sdkContext.getDpMethod();

        AdLogger.info(getTag(), "isRemote()...dpMethod = " + dpMethod);
        if (dpMethod == 1) {
            return true;
        }
        return false;
    }

    /**
     * 返回结果统一回调封装函数
     * @param resultEntity 前序功过了结果实体
     * @param callback 结果上报回调
     * @param isSuccess 设置到结果实体中的成功标记
     */
    protected void deliverResult(StartResult resultEntity,
                                 StartCallback callback, boolean isSuccess) {
        // isSuccess overwrites whatever success flag the result already carried; a null result is
        // still passed on, so callbacks must accept null.
        if (resultEntity != null) {
            resultEntity.setSuccess(isSuccess);
        }
        if (callback == null) {
            return;
        }
        callback.onResult(resultEntity);
    }

    /**
     * 统一拉起Activity后的功能函数封装
     * @param intent 拉起其它app的intent对象实例
     * @param isFromSdk 是否从sdk端检测能力。true sdk端，false kit端
     * @param errorCode 拉起异常时的状态码
     * @param moduleCmd 模块标记，设置到结果标记中
     * @param typeSDK 宿主类型，==0 sdk端，==1 app端
     * @return 拉起状态实体信息
     */
    protected StartResult startActivityIntent(Intent intent, boolean isFromSdk,
                                              int errorCode, int moduleCmd, int typeSDK) {
        Context sdkContext;
        try {
            AdLogger.info(getTag(), "startActivity()... isStartInPicture = " + startInPicture);
            // Any Throwable from here on, including one from getting the context, is turned into a
            // failure result by the catch below.
            sdkContext = PpsHnAds.get().getContext();
             // 正常拉起app的Activity
            if (startInPicture) {
                // 开启分屏模式api，需要使用ActivityOptions
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // In picture mode the intent's flags have just been replaced by NEW_TASK alone,
                // and these options carry the windowing mode chosen by getWindowingMode.
                ActivityOptions options = ActivityOptions.makeBasic();
                setLaunchWindowingMode2(sdkContext, options);
                sdkContext.startActivity(intent, options.toBundle());
            } else {
                // 正常拉起活动页
                sdkContext.startActivity(intent);
            }
            // Success is code 0 with the caller's module and type and a fixed message.
            return new StartResult.StartResultBuilder()
                    .setModule(moduleCmd)
                    .setCode(0)
                    .setMsg("start Activity SUCCESS")
                    .setType(typeSDK)
                    .build();
        } catch (Throwable throwable) {
            String errMsg = "start Activity  Exception: " + throwable.getMessage();
            AdLogger.error(getTag(), errMsg);
            // 统一处理错误码
            int finalCode = isFromSdk ? 1003 : errorCode;
            // The last setCode wins, so the code is finalCode: any exception gives 1003 when
            // isFromSdk is true, otherwise the caller's errorCode, such as 1005 from
            // RemoteStartApp's kit launch.
            return new StartResult.StartResultBuilder()
                        .setModule(moduleCmd)
                        .setCode(errorCode)
                        .setMsg(errMsg)
                        .setCode(finalCode)
                        .setType(typeSDK)
                        .build();
        }
    }

    /**
     * 开启分屏模式api，需要使用ActivityOptions。
     * @param context 是一个Context对象，代表应用程序的当前运行环境
     * @param options 启动选项，用于设置启动窗口模式
     */
    private void setLaunchWindowingMode2(Context context, ActivityOptions options) {
        // The direct call runs only if Class.forName finds the class; a missing class throws and
        // falls through to the reflective path.
        try {
            // sdk调用
            Class.forName("com.hihonor.android.app.ActivityManagerEx");
            ActivityManagerEx.setLaunchWindowingMode(options, getWindowingMode(), context);
        } catch (Exception ex) {
            AdLogger.error(getTag(), "setLaunchWindowingMode()...errorMsg = "
                    + ex.getMessage());
            try {
                // kit调用
                String classPkp = "com." + KitKeys.getFirstKey() + ".android.app.ActivityManagerEx";
                Class<?> classEx = Class.forName(classPkp);
                Method tempSetLaunchWindowingMode = classEx.getDeclaredMethod("setLaunchWindowingMode",
                        ActivityOptions.class, int.class, Context.class);
                Object object = classEx.newInstance();
                tempSetLaunchWindowingMode.invoke(object, options, getWindowingMode(), context);
            } catch (Exception e) {
                AdLogger.error(getTag(), "setLaunchWindowingMode()...errorMsg = "
                        + e.getMessage());
            }
        }
    }

    /**
     * Tag used by every log line written here.
     */
    protected abstract String getTag();

    /**
     * 从sdk端拉起app
     * @param isFromSdk true 默认由sdk端拉起，拉起异常时使用本端错误码
     * @return 启动的最终结果
     */
    protected abstract StartResult startActivityForSdk(boolean isFromSdk);

    /**
     * 从kit端拉起app
     * @return 启动的最终结果
     */
    protected abstract StartResult startActivityForKit();
}
