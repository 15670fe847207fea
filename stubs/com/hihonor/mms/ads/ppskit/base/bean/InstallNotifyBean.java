// Stand-in for the Honor ads kit (荣耀广告): an installed ad app, as reported to analytics.
package com.hihonor.mms.ads.ppskit.base.bean;

public class InstallNotifyBean extends EventAdImpl {

    private int sequence;

    public InstallNotifyBean() {
        super(null);
    }

    public int getSequence() {
        return sequence;
    }
}
