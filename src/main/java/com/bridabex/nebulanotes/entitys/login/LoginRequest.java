/*
 * Write-only login body. The caller sets the fields that belong to the chosen loginType, leaves
 * the rest at their defaults and then serializes the object.
 */
package com.bridabex.nebulanotes.entitys.login;

// 登录请求，loginType：1 一键登录，2 短信，4 微信，6 荣耀
public class LoginRequest {
    /**
     * Stays 0 if setLoginType is never called, and 0 is not one of the listed types.
     */
    private int loginType;
    private String loginToken;
    private String phone;
    private String nickName;
    private String wechatId;
    /**
     * Defaults to 0 when no gender is set. The string fields left unset stay null.
     */
    private int gender;
    private String avatar;
    private String honorId;
    private String sign;
    private String channel;
    /**
     * Remains false unless setDebug(true) is called.
     */
    private boolean debug;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHonorId(String honorId) {
        this.honorId = honorId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
