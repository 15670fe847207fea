// Stand-in for the Honor ads kit (荣耀广告): starts an ad's app after a click or an auto-open
// install. The stand-in has no ads, so it starts nothing.
package com.hihonor.mms.ads.ppskit.base.start;

import com.hihonor.mms.ads.ipc.bean.download.AdDIInfo;
import com.hihonor.mms.ads.ppskit.base.api.BaseAd;

public class ClickActionStarter {

    private int scene;
    private int clickSource;
    private int clickSubType;

    public static ClickActionStarter create(BaseAd ad) {
        return new ClickActionStarter();
    }

    public static ClickActionStarter of(AdDIInfo info) {
        return new ClickActionStarter();
    }

    public ClickActionStarter forStartApp() {
        return this;
    }

    public ClickActionStarter asAutoOpen() {
        return this;
    }

    public ClickActionStarter triggerScene(int scene) {
        this.scene = scene;
        return this;
    }

    public ClickActionStarter setScene(int scene) {
        this.scene = scene;
        return this;
    }

    public ClickActionStarter clickSource(int clickSource) {
        this.clickSource = clickSource;
        return this;
    }

    public ClickActionStarter setClickSubType(int clickSubType) {
        this.clickSubType = clickSubType;
        return this;
    }

    public void start() {
    }
}
