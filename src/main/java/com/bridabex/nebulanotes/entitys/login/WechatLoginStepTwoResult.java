/*
 * Field names keep the reply's snake_case, such as access_token, so they map without annotations.
 */
package com.bridabex.nebulanotes.entitys.login;

// 微信 sns/oauth2/access_token 返回
public class WechatLoginStepTwoResult {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
