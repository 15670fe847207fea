/*
 * Account login against the app's own /api paths. login POSTs a body built by the caller, and
 * getWechatParams fetches the WeChat login configuration with a query map. Both use an ApiService
 * cached at construction and hand the Call to the inherited sendRequest.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.ApiService;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;

public class LoginRepositoryOwn extends BaseOriginRepository {
    private final ApiService apiService;

    public LoginRepositoryOwn() {
        this.apiService = getApiService();
    }

    /**
     * 用户登录
     */
    public void login(String requestBody, final NetworkCallback<String> callback) {
        Call<String> call = apiService.sendPostRequest("/api/users/login", requestBody);
        sendRequest(call, callback);
    }

    /**
     * Unlike LoginRepository, this goes to the app's own /api paths, not the /sns ones.
     */
    public void getWechatParams(Map<String, String> params, final NetworkCallback<String> callback) {
        Call<String> call = apiService.sendGetRequest("/api/users/wechat/login/config", params);
        sendRequest(call, callback);
    }
}
