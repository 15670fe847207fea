/*
 * Launches an installed app by package name rather than by URL. The SDK path asks the other side
 * through JumpSdkUtils, using a bundle that carries command 1 and the package name, and wraps the
 * code and message it gets back. The kit path builds the package's launch intent and starts it
 * through startActivityIntent. Results use module 1002 and are typed 0 on the SDK path and 1 on
 * the kit path.
 */
package com.hihonor.mms.ads.ppskit.base.start;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.bean.ResultBean;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.start.result.StartResult;
import com.hihonor.mms.ads.ppskit.base.util.JumpSdkUtils;

import java.util.Objects;

/**
 *  远端拉起app的功能实现类
 */
public class RemoteStartApp extends BaseStartApp {

    private static final String TAG = "RemoteStartAppImpl";
    // 包名重写字段
    protected String packageName = "";

    public RemoteStartApp(StartAppBean startAppBean, boolean isStartInPicture) {
        super(startAppBean, isStartInPicture);
        Objects.nonNull(startAppBean);
        // packageName stays empty for a null bean, so both launch paths then stop at the
        // empty-package check with 1007.
        if (startAppBean != null) {
            packageName = startAppBean.getPackageName();
        }
    }

    /**
     * 从sdk端向app发送请求，进行远端拉起app
     * @param isFromSdk 是否从sdk端拉起
     * @return StartAppResult结果集
     */
    @Override
    protected StartResult startActivityForSdk(boolean isFromSdk) {
        AdLogger.info(TAG, "startActivityForSdk.");
        // The package check comes before the bean check, so a null bean ends with 1007 rather than
        // 1015.
        String pkg = packageName;

        // pkg空判断
        if (TextUtils.isEmpty(pkg)) {
            AdLogger.info(TAG, "startActivityForSdk, pkg is empty.");
            return new StartResult.StartResultBuilder()
                    .setModule(1002)
                    .setCode(1007)
                    .setType(0)
                    .setMsg("start activity pkg is null.")
                    .build();
        }

        // startBean空判断
        if (Objects.isNull(startBean)) {
            AdLogger.info(TAG, "startActivityForSdk, mStartAppBean is empty.");
            return new StartResult.StartResultBuilder()
                    .setModule(1002)
                    .setCode(1015)
                    .setType(0)
                    .setMsg("start activity startAppBean is null.")
                    .build();
        }

        // The request carries only the command and the package; the bean's SdkContext is passed
        // along with it to JumpSdkUtils.
        Bundle resultBundle = new Bundle();
        // sdk端，处理kit端command字段
        resultBundle.putInt("jump_key_command", 1);
        resultBundle.putString("jump_key_pkg_name", pkg);
        ResultBean resultBean = JumpSdkUtils.startActivityForResult(resultBundle, startBean.getSdkContext());

        // 返回null
        if (resultBean == null) {
            // A null reply gives 1016; otherwise the reply's code and message are copied
            // unchanged, so success depends on the other side returning 0.
            AdLogger.info(TAG, "startActivityForSdk, resultBean is empty.");
            return new StartResult.StartResultBuilder()
                    .setModule(1002)
                    .setCode(1016)
                    .setType(0)
                    .setMsg("start activity resultBean is null.")
                    .build();
        }

        // 返回结果封装
        StartResult resultInfo = new StartResult.StartResultBuilder()
                .setModule(1002)
                .setCode(resultBean.getCode())
                .setType(0)
                .setMsg(resultBean.getMsg())
                .build();

        return resultInfo;
    }

    /**
     * app端组装并启动远端的activity
     * @return  StartAppResult结果集
     */
    @Override
    protected StartResult startActivityForKit() {
        AdLogger.info(TAG, "startActivityForKit, StartApp.");
        String pkg = packageName;
        if (TextUtils.isEmpty(pkg)) {
            AdLogger.info(TAG, "startActivityForKit#pkg is empty.");
            return new StartResult.StartResultBuilder()
                    .setModule(1002)
                    .setCode(1007)
                    .setType(1)
                    .setMsg("start activity pkg is null.")
                    .build();
        }

        // app端业务处理
        Intent intent = null;
        try {
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // and exceptions here are only logged; either way the intent goes on to
            // startActivityIntent.
            intent = PpsHnAds.get().getContext().getPackageManager().getLaunchIntentForPackage(pkg);
        } catch (Exception ex) {
            AdLogger.error(TAG, "startActivityForKit, error msg = " + ex.getMessage());
        }
        // isFromSdk is false, so a launch exception keeps code 1005 instead of 1003.
        StartResult resultInfo = startActivityIntent(intent,
                false, 1005,
                1002, 1);
        return resultInfo;
    }

    /**
     *  实际拉起app的load，为空
     * @return 空
     */
    @Override
    public String getLoadUrl() {
        // An app launch has no URL, so reports made through this starter carry an empty load URL.
        return "";
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
