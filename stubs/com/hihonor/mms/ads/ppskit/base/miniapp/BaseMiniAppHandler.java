// Stand-in for the Honor ads kit (荣耀广告): opens a mini app's host app at its launch page.
package com.hihonor.mms.ads.ppskit.base.miniapp;

import android.content.Context;
import android.content.Intent;

import com.hihonor.mms.ads.ppskit.base.PpsHnAds;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;
import com.hihonor.mms.ads.ppskit.base.handler.callback.ResultCallback;

public abstract class BaseMiniAppHandler extends BaseHandler {

    public BaseMiniAppHandler(BaseAd ad) {
        super(ad);
    }

    @Override
    protected void startInternal(ResultCallback callback) {
        Context context = PpsHnAds.get().getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) {
            reportResult(false, 30024, 0, "no launch page in " + getPackageName(), callback);
            return;
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        reportResult(true, 0, 0, "success", callback);
    }
}
