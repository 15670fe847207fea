// Stand-in for the Honor ads SDK (荣耀广告): the event data that goes with an ad's loads.
package com.hihonor.adsdk.base.report.event.bean;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

public class EventBeanFactory {

    public static BaseEventBean createBaseEventBean(BaseAdInfo adInfo) {
        return new BaseEventBean(adInfo);
    }

    public static class BaseEventBean {
        public final BaseAdInfo adInfo;

        BaseEventBean(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }
}
