/*
 * Fetches coin history by sending the caller's parameter map with a GET on one fixed path and
 * passing the call and callback to the inherited sendRequest.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;

public class CoinDetailRepository extends BaseOriginRepository {

    public void getCoinDetail(Map<String, String> param, final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/taskCenter/coinHistory", param);
        sendRequest(response, callback);
    }
}
