/*
 * Read-only result of an authorization callback. toString shows both fields with the code quoted,
 * for example errCode=0, code='abc'.
 */
package com.bridabex.nebulanotes.entitys.login;

// 微信授权回调（SendAuth.Resp 经Gson转换）
public class WeChatAuthResponse {
    private int errCode;
    private String code;

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "WeChatAuthResponse{errCode=" + errCode + ", code='" + code + "'}";
    }
}
