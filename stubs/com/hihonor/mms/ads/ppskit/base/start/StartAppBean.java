// Stand-in for the Honor ads kit (荣耀广告): what a start is about: the ad, its app and deep link.
package com.hihonor.mms.ads.ppskit.base.start;

import com.hihonor.mms.ads.ipc.SdkContext;
import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;
import com.hihonor.mms.ads.ppskit.base.bean.EventAdImpl;

public class StartAppBean extends EventAdImpl {

    private int mode;
    private int subMode;
    private String loadUrl;
    private String contentId;
    private boolean remoteStart;
    private int sequence;
    private int itemPosition;

    public StartAppBean(BaseAdInfo adInfo) {
        super(adInfo);
    }

    public int getMode() {
        return mode;
    }

    public int getSubMode() {
        return subMode;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public boolean isRemoteStart() {
        return remoteStart;
    }

    public int getSequence() {
        return sequence;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getPackageName() {
        return getAppPackage();
    }

    public SdkContext getSdkContext() {
        return getAdInfo().getSdkContext();
    }
}
