// Stand-in for the Honor ads kit (荣耀广告): one stored tracking report.
package com.hihonor.mms.ads.ppskit.base.dp.entity;

public class AdTrack {

    private String id;
    private String recordId;
    private String recordIds;
    private String adId;
    private String requestId;
    private String body;
    private String trackUrl;
    private String method;
    private long time;
    private long reportTime;
    private int reportState;
    private int reportCnt;
    private int urlType;

    public void setId(String id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordIds(String recordIds) {
        this.recordIds = recordIds;
    }

    public String getAdId() {
        return adId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public void setReportState(int reportState) {
        this.reportState = reportState;
    }

    public void setReportCnt(int reportCnt) {
        this.reportCnt = reportCnt;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }
}
