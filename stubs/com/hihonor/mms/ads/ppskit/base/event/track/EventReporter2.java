// Stand-in for the Honor ads kit (荣耀广告): reports an event to the ad server's tracking. The
// stand-in has no ad server: it only logs.
package com.hihonor.mms.ads.ppskit.base.event.track;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ipc.bean.contract.EventContract;

public class EventReporter2 {

    public static void report(EventContract contract) {
        AdLogger.i("EventReporter2", "event " + contract.eventId + " not reported: no ad server");
    }
}
