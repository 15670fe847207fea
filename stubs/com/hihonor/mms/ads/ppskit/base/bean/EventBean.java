// Stand-in for the Honor ads kit (荣耀广告): an analytics event's ids.
package com.hihonor.mms.ads.ppskit.base.bean;

public class EventBean {

    private int adType;
    private String eventId;
    private int dataType;

    public int getAdType() {
        return adType;
    }

    public String getEventId() {
        return eventId;
    }

    public int getDataType() {
        return dataType;
    }
}
