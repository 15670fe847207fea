// Stand-in for the Honor ads kit (荣耀广告): the ads of one load.
package com.hihonor.mms.ads.ppskit.base.bean;

import com.hihonor.mms.ads.ipc.bean.BaseAdInfo;

import java.util.List;

public class BaseAdInfoResp {

    private String adUnitId;
    private String requestId;
    private List<BaseAdInfo> list;

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<BaseAdInfo> getList() {
        return list;
    }
}
