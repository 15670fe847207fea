// Stand-in for the Honor ads SDK (荣耀广告): how an ad's detail page is opened.
package com.hihonor.mms.ads.ipc.bean;

public class DetailPageCtrl {

    private String signMapStringCtrl;

    public String getSignMapStringCtrl() {
        return signMapStringCtrl;
    }
}
