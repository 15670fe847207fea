// Stand-in for the Honor ads SDK (荣耀广告): outcome of a jump (0 is success).
package com.hihonor.mms.ads.ipc.bean;

public class ResultBean {

    private final int code;
    private final String msg;

    public ResultBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
