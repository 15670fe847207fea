// Stand-in for the Honor ads SDK (荣耀广告): one event of a shown ad, as it crosses to the app.
package com.hihonor.mms.ads.ipc.bean;

public class AdListenerParam {

    private String methodKey;
    private Integer code;
    private String errMsg;
    private RewardItem rewardItem;

    public String getMethodKey() {
        return methodKey;
    }

    public void setMethodKey(String methodKey) {
        this.methodKey = methodKey;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public RewardItem getRewardItem() {
        return rewardItem;
    }
}
