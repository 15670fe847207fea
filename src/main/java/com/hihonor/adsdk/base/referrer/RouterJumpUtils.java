/*
 * Starts activities for ad jumps described by Bundle keys and reports failures as events.
 * startActivityFromBundle builds an explicit Intent from the package and class keys, and
 * startActivityWithRouter launches it, either directly or through RouterStrategy, turning the
 * outcome into a ResultBean whose code is 0 on success and 30100, 30101 or 30102 on failure;
 * reportJumpFailure and startActivityAndReport send a report when that code is non-zero.
 * dispatchJump handles launch-by-package and deep-link jumps, and bindServiceWithRouter binds
 * services by the same direct-or-Router choice.
 */
package com.hihonor.adsdk.base.referrer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.adsdk.base.HnAds;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.middleware.AdsTransationService;
import com.hihonor.adsdk.base.strategy.RouterStrategy;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.id.router.Router;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ipc.bean.ResultBean;
import com.hihonor.mms.ads.ppskit.base.ActivityTracker;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class RouterJumpUtils {
    private static final String HIBOARD_PACKAGE = "com.hihonor.hiboard";
    private static final String TAG = "RouterJumpUtils";

    /**
     * 判断是否上报错误事件，errcode不为0即上报，如果未获取到广告数据不上报
     *
     * @param bundle 跳转信息
     */
    public static void reportJumpFailure(Bundle bundle) {
        // Passing TRUE finishes the activity named in the class key before launching. A null
        // bundle still yields a 30102 result, but no report is sent because the bundle check below
        // fails; a report also needs jump_key_base_ad to decompress to a non-null BaseAd.
        ResultBean resultBean = startActivityFromBundle(bundle, Boolean.TRUE);
        if (resultBean.getCode() != 0 && bundle != null) {
            final String compressBaseAd = bundle.getString("jump_key_base_ad");
            BaseAd baseAd = BaseAdCompressUtils.uncompressBaseAd(compressBaseAd);
            Objects.isNull(baseAd);
            if (baseAd != null) {
                // error_code is always 30100 while code carries the actual result, for example
                // 30101 when no context was found.
                Map<String, String> params = new LinkedHashMap<>();
                params.put("msg", resultBean.getMsg());
                params.put("error_code", String.valueOf(30100));
                params.put("code", String.valueOf(resultBean.getCode()));
                AdsTransationService.getInstance().eventReportBuilder(
                                "8817000032")
                        .setParams(params)
                        .setAdInfo(baseAd.getAdInfo())
                        .build().execute();
            }
        }
    }

    /**
     * 分发处理跳转
     *
     * @param bundle bundle
     */
    public static ResultBean dispatchJump(Bundle bundle) {
        // The bundle must be non-null, as this read is outside any try. Command 1, also the
        // default when the key is missing, opens the launch entry of jump_key_pkg_name; any other
        // value opens jump_key_deep_link.
        int jump_command = bundle.getInt("jump_key_command", 1);

        if (jump_command == 1) {

            try {
                String packageName = bundle.getString("jump_key_pkg_name", "");
                Intent intent = HnAds.get().getContext().getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                // Any exception here, including one from a null context returned by getContext,
                // becomes result 30102.
                getContext().startActivity(intent);
                return new ResultBean(0, "success");
            } catch (Exception e) {
                AdLogger.info(TAG,
                        "startActivity app, error msg = " + e.getMessage());
                return new ResultBean(30102, e.getMessage());
            }

        }

        String deepLink = bundle.getString("jump_key_deep_link", "");
        String pkgName = bundle.getString("jump_key_pkg_name", "");

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        try {
            // An empty package leaves the deep link free to resolve to any app that handles it;
            // NEW_TASK lets a non-Activity context start it.
            if (!TextUtils.isEmpty(pkgName)) {
                intent.setPackage(pkgName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            return new ResultBean(0, "success");
        } catch (Exception e) {
            AdLogger.info(TAG,
                    "startActivity deeplink, " + e.getMessage());
            return new ResultBean(30102, e.getMessage());
        }
    }

    /**
     * 启动activity
     */
    public static ResultBean startActivityFromBundle(Bundle bundle, boolean finishActivity) {
        ResultBean resultBean;
        if (bundle == null) {
            String msg = "start failed,bundle is null";
            AdLogger.warn(TAG, msg);
            resultBean = new ResultBean(30102, msg);
            return resultBean;
        }

        String pkgName = bundle.getString("jump_key_pkg_name", "");
        String clsName = bundle.getString("jump_key_class_name", "");
        // Runs before the context check, so the named activity is closed even if the launch later
        // fails.
        if (finishActivity) {
            AdLogger.warn(TAG, "startActivity,finishActivity");
            ActivityTracker.getInstance().finishActivityByName(clsName);
        }
        Context context = getContext();
        if (context == null) {
            String msg = clsName + "start failed,context is null";
            AdLogger.warn(TAG, msg);
            resultBean = new ResultBean(30101, msg);
            return resultBean;
        }

        Intent intent = new Intent();
        // All bundle extras travel with the Intent, and the component is set explicitly from the
        // package and class keys, which default to empty strings.
        intent.putExtras(bundle);
        intent.setComponent(new ComponentName(pkgName, clsName));

        if (!(context instanceof Activity)) {
            // getApplication context 肯定要加flag
            AdLogger.warn(TAG, "startActivity, addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            boolean isHiBoard = TextUtils.equals(context.getPackageName(), HIBOARD_PACKAGE);
            Activity topActivity = ActivityTracker.getInstance().getTopActivity();
            // isIfForeground is true for every state other than 2.
            boolean isIfForeground = ActivityTracker.getInstance().getForegroundState() != 2;
            AdLogger.warn(TAG, "startActivity isHiBoard = %s, topActivity = %s, isIfForeground = %s", isHiBoard, topActivity, isIfForeground);
            // 在 HiBoard 内且存在栈顶页面、状态为 2 时清空任务栈
            if (isHiBoard && topActivity != null && !isIfForeground) {
                AdLogger.warn(TAG, "startActivity, addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }

        // The resumed activity is read again here and may be null; it is the activity passed to
        // the router, not necessarily the context chosen above.
        Activity pullAlive = ActivityTracker.getInstance().getResumeActivity();
        return startActivityWithRouter(pullAlive, intent, bundle);
    }

    private static boolean isAppModeEnabled() {
        boolean isAppMode = false;
        AdLogger.debug(TAG, "isAdsKitAppModeEnabled, isAppMode = "+ isAppMode);
        return isAppMode;
    }

    /**
     * 启动页面，失败时上报
     *
     * @param baseAdInfo 广告信息
     * @param context    上下文
     * @param intent     意图
     * @param bundle     传入bundle
     */
    public static void startActivityAndReport(
            BaseAdInfo baseAdInfo, Activity context, Intent intent, Bundle bundle) {
        // Sends the same report as reportJumpFailure, but the ad info comes from the caller rather
        // than from the bundle.
        ResultBean resultBean = startActivityWithRouter(context, intent, bundle);
        if (resultBean.getCode() != 0) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("msg", resultBean.getMsg());
            params.put("error_code", String.valueOf(30100));
            params.put("code", String.valueOf(resultBean.getCode()));
            AdsTransationService.getInstance().eventReportBuilder(
                            "8817000032")
                    .setParams(params)
                    .setAdInfo(baseAdInfo)
                    .build().execute();
        }
    }

    /**
     * 跳转页面
     */
    public static ResultBean startActivityWithRouter(Activity activity, Intent intent, Bundle bundle) {
        // code stays -1 on the direct path, so a direct start that does not throw counts as
        // success. Example: the router returns 5, giving ResultBean(30100, "router startActivity
        // failed,code: 5, isAppMode：false").
        boolean isAppMode = isAppModeEnabled();
        // -1 表示启动成功
        int code = -1;
        String modeTips = ", isAppMode：" + isAppMode;
        try {
            if (isAppMode) {
                activity.startActivity(intent);
            } else {
                code = RouterStrategy.getInstance().route(activity, intent, bundle);
            }
            AdLogger.warn(TAG, "Router startActivity Result Code：" + code);
            if (code == -1) {
                return new ResultBean(0, "success");
            } else {
                String errorMsg = "router startActivity failed,code: " + code
                        + modeTips;
                return new ResultBean(30100, errorMsg);
            }
        } catch (Throwable t) {
            String errorMsg;
            if (intent.getComponent() == null) {
                errorMsg = "start activity failed,exception：" + t.getMessage()
                        + modeTips;
            } else {
                errorMsg = intent.getComponent().getClassName()
                        + "start activity failed,exception："
                        + t.getMessage() + modeTips;
            }

            AdLogger.info(TAG, errorMsg);
            return new ResultBean(30102, errorMsg);
        }
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    private static Context getContext() {
        // Prefers the resumed activity, then the SDK's context, and returns null only when both
        // are missing; startActivityFromBundle turns that null into 30101, while in dispatchJump
        // it ends in the caught exception.
        if (ActivityTracker.getInstance().getResumeActivity() != null) {
            AdLogger.warn(TAG, "getContext, use getResumeActivity");
            return ActivityTracker.getInstance().getResumeActivity();
        } else if (HnAds.get().getContext() != null) {
            AdLogger.warn(TAG, "getContext, use getContext");
            return HnAds.get().getContext();
        } else {
            return null;
        }
    }


    /**
     * 绑定服务
     */
    public static boolean bindServiceWithRouter(Context context, Intent service, ServiceConnection conn, int flags) {
        // Any Throwable from either binding path is logged and returned as false, so callers see
        // an error the same way as a refused bind.
        boolean isAppMode = isAppModeEnabled();
        try {
            if (isAppMode) {
                return context.bindService(service, conn, flags);
            } else {
                return Router.bindService(context, service, conn, flags);
            }
        } catch (Throwable throwable) {
            AdLogger.info(TAG, "bindService error: " + throwable.getMessage()
                    + ", isAppMode：" + isAppMode);
            return false;
        }
    }
}
