// Stand-in for the Honor ads SDK (荣耀广告): the ads service's answer to a command.
package com.hihonor.adsdk.base.init.pps;

public class PpsResult<T> {

    private String code;
    private String message;
    private T data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
