/*
 * Requests an auth token by sending the caller's map with a GET on one fixed path, then handing
 * the call and callback to the inherited sendRequest.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;

public class AliTokenRepository extends BaseOriginRepository {
    public void getAuthToken(Map<String, String> param, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/users/aliToken", param);
        sendRequest(response, callback);
    }
}
