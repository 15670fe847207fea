/*
 * Read-only app id and secret filled by deserialization. Absent fields stay null.
 */
package com.bridabex.nebulanotes.entitys.login;

// 微信登录配置
public class WechatConfig {
    private String appid;
    private String secret;

    public String getAppid() {
        return appid;
    }

    public String getSecret() {
        return secret;
    }
}
