/*
 * WeChat OAuth calls built on WechatRepository's ApiService. The first step exchanges the caller's
 * params for an access token and openid. getWechatUserInfo then takes those values in its params,
 * so the two calls have to run in that order. Both pass their Call to the inherited sendRequest.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.ApiService;
import com.bridabex.nebulanotes.util.network.WechatRepository;

import java.util.Map;

import retrofit2.Call;

public class LoginRepository extends WechatRepository {
    /**
     * Fetched once in the constructor and reused for both calls.
     */
    private final ApiService apiService;

    public LoginRepository() {
        this.apiService = getApiService();
    }

    /**
     * 微信登录第一步（获取access_token和openid）
     */
    public void wechatLoginStep1(Map<String, String> params, final NetworkCallback<String> callback) {
        Call<String> call = apiService.sendGetRequest("/sns/oauth2/access_token", params);
        sendRequest(call, callback);
    }

    /**
     * 微信登录第二步（获取用户信息）
     */
    public void getWechatUserInfo(Map<String, String> params, final NetworkCallback<String> callback) {
        Call<String> call = apiService.sendGetRequest("/sns/userinfo", params);
        sendRequest(call, callback);
    }

}
