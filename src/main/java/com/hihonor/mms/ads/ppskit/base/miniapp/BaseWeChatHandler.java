/*
 * Opens a mini program or page in the host messaging app by handing the ad to the media app
 * instead of launching it directly. startInternal serializes the ad info to JSON, bundles it with
 * an action type and sends it to the media package as an SDK event through LiteSdkClient. Any
 * throwable on that path becomes a failure report plus a false result on the callback. Subclasses
 * supply the tag and ad type; the action type comes from setActionType unless a subclass fixes it.
 */
package com.hihonor.mms.ads.ppskit.base.miniapp;

import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLog;
import com.hihonor.mms.ads.ppskit.R;
import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.handler.callback.ResultCallback;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.data.ReportInfo;
import com.hihonor.mms.ads.ppskit.base.util.AdListenerParamConverter;
import com.hihonor.mms.ads.ppskit.dispatch.LiteSdkClient;

import java.util.Locale;

/**
 * BaseWeChatHandler
 */
public abstract class BaseWeChatHandler extends BaseHandler {
    private static final String TAG = "BaseWeChatHandler";

    /**
     * One report payload is created per handler and reused for every failure report it sends.
     */
    protected final ReportInfo reporter = new ReportInfo();

    /**
     * Defaults to 0 until setActionType is called; a subclass that overrides getActionType ignores
     * this field.
     */
    protected int actionType;

    /**
     * <p> BaseWeChatHandler constructor</p>
     *
     * @param ad BaseAd
     */
    public BaseWeChatHandler(BaseAd ad) {
        super(ad);
    }

    @Override
    protected void startInternal(ResultCallback callback) {
        AdLog.info(getTag(), "start WeChat internal.");
        // With no ad, the method returns without reporting anything or invoking the callback.
        if (!hasAd()) {
            AdLog.info(getTag(), "Unable to call startInternal, Cause by BaseAd is null.");
            return;
        }

        try {
            // The media package lookup and the JSON conversion sit inside the try, so a failure in
            // either is reported rather than thrown to the caller.
            String mediaPackageName = ad.getSdkContext().getMediaPackageName();
            AdLog.info(getTag(), "startWeChat mediaPackageName = " + mediaPackageName);
            Bundle data = new Bundle();
            String json = AdListenerParamConverter.toJson(ad.getAdInfo());
            data.putString("key_content", json);
            // Read through getActionType rather than the field, so a subclass override decides the
            // value that is sent.
            data.putInt("key_ad_action_type", getActionType());
            // the media app opens the mini app on its side
            LiteSdkClient.ClientRegistry.sendSdkEvent(mediaPackageName, 2, data);
        } catch (Throwable t) {
            // Locale.ENGLISH keeps the message format the same whatever the device locale.
            String msg = String.format(Locale.ENGLISH,
                    "startWeChatMiniApp#Media APP start mini app exception. msg = %s", t.getMessage());
            reportFailure(msg, 1014, getAdType(), -2, reporter);
            // Only this failure path calls back; when the event is sent successfully, no result is
            // reported here.
            reportResult(false, 30024, 0, msg, callback);
            AdLog.error(getTag(), msg);
        }
    }

    /**
     * setActionType
     *
     * @param actionType int
     */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    protected int getActionType() {
        return actionType;
    }

    @Override
    protected String getAppName() {
        return PpsHnAds.get().getContext().getString(R.string.ads_app_name_we_chat);
    }

    @Override
    protected String getPackageName() {
        // Falls back to the default package when there is no ad or the ad's package is empty, so
        // the result is never null or empty.
        if (!hasAd()) {
            return "com.tencent.mm";
        }
        if (TextUtils.isEmpty(ad.getAppPackage())) {
            return "com.tencent.mm";
        }
        return ad.getAppPackage();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected boolean shouldSkipInstallCheck() {
        return false;
    }
}
