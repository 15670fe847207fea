/*
 * Read-only profile whose field names match the JSON keys exactly, so Gson fills them without
 * annotations. sex stays 0 when the key is absent.
 */
package com.bridabex.nebulanotes.entitys.login;

// 微信 sns/userinfo 返回
public class WeChatUserInfoResult {
    private String nickname;
    private String openid;
    private int sex;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public int getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
