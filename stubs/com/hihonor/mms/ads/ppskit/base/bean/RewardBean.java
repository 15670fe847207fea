// Stand-in for the Honor ads kit (荣耀广告): a granted reward, as reported to analytics.
package com.hihonor.mms.ads.ppskit.base.bean;

public class RewardBean extends EventAdImpl {

    private int sequence;

    public RewardBean() {
        super(null);
    }

    public String getAdRequestId() {
        return getRequestId();
    }

    public boolean getAutoOpen() {
        return isAutoOpen();
    }

    public int getSequence() {
        return sequence;
    }
}
