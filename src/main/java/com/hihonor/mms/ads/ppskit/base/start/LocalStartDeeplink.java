/*
 * Opens the bean's load URL as an ACTION_VIEW deeplink, either directly through
 * startActivityIntent or by handing it to the kit through ResultFactory. Both paths return a
 * module 1001 failure with code 1006 when the load is empty, typed 0 on the SDK path and 1 on the
 * kit path.
 */
package com.hihonor.mms.ads.ppskit.base.start;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ppskit.base.start.result.ResultFactory;
import com.hihonor.mms.ads.ppskit.base.start.result.StartResult;
import com.hihonor.mms.ads.ppskit.base.util.UrlUtils;

import java.util.Objects;

/**
 * 拉起deeplink的功能实现类
 */
public class LocalStartDeeplink extends StartBaseImpl {

    private static final String TAG = "LocalStartDeeplinkImpl";

    public LocalStartDeeplink(StartAppBean startAppBean, boolean isStartInPicture) {
        super(startAppBean, isStartInPicture);
    }

    /**
     * sdk端拉起deeplink。
     * @param isFromSdk 从sdk端拉起deeplink
     * @return 首先从本地拉起deeplink的结果，
     */
    @Override
    protected StartResult startActivityForSdk(boolean isFromSdk) {
        AdLogger.info(getTag(), "startActivityForSdk.");
        String deeplink = getLoadUrl();
        String pkg = packageName;

        // The load is checked before the bean, so a subclass whose getLoadUrl returns an empty
        // string for a null bean gets 1006 here, not 1015.
        if (TextUtils.isEmpty(deeplink)) {
            // 空load
            AdLogger.info(getTag(), "startActivityForSdk, deeplink is empty.");
            return new StartResult.StartResultBuilder()
                    .setModule(1001)
                    .setCode(1006)
                    .setType(0)
                    .setMsg("deeplink is null.")
                    .build();
        }

        if (Objects.isNull(startBean)) {
            AdLogger.info(getTag(), "startActivityForSdk#mStartAppBean is empty.");
            return new StartResult.StartResultBuilder()
                    .setModule(1001)
                    .setCode(1015)
                    .setType(0)
                    .setMsg("start activity pkg is null.")
                    .build();
        }

        // The deeplink is limited to the inherited packageName when that is non-empty; otherwise
        // any app that handles the URI may open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        try {
            if (!TextUtils.isEmpty(pkg)) {
                intent.setPackage(pkg);
            }
        } catch (Exception ex) {
            AdLogger.error(getTag(), "startActivityForSdk: error = " + ex.getMessage());
        }
        // On failure startActivityIntent returns 1003 when isFromSdk is true and 1004 otherwise,
        // under module 1001 with type 0.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StartResult resultInfo = startActivityIntent(intent, isFromSdk, 1004,
                1001, 0);

        // The URL is logged only after UrlUtils.sanitizeUrl has processed it.
        AdLogger.info(getTag(), "startDeeplinkDefault:deeplink = "
                + UrlUtils.sanitizeUrl(deeplink) + ", pkg=" + pkg);
        if (resultInfo.getCode() == 0) {
            AdLogger.info(getTag(), "Start deeplink Success");
        } else {
            AdLogger.info(getTag(), "Start deeplink Fail code=" + resultInfo.getCode()
                    + ", msg=" + resultInfo.getMsg() + ", command=" + resultInfo.getCommand());
        }
        return resultInfo;
    }

    /**
     * kit端拉起deeplink
     * @return kit端返回的拉起结果信息
     */
    @Override
    protected StartResult startActivityForKit() {
        String deeplink = getLoadUrl();

        if (TextUtils.isEmpty(deeplink)) {
            // 空load
            AdLogger.info(getTag(), "startActivityForKit, deeplink is empty.");
            return new StartResult.StartResultBuilder()
                    .setModule(1001)
                    .setCode(1006)
                    .setType(1)
                    .setMsg("deeplink is null.")
                    .build();
        }

        // The kit-side result comes from ResultFactory using the load URL and the package name; no
        // intent is built on this side.
        return ResultFactory.createKitResult(getLoadUrl(), packageName);
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
