/*
 * Sends a GET with the caller's query parameters to the monthly diary statistics endpoint. The
 * base repository's sendRequest delivers the raw response string to the callback.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

public class StatisticRepository extends BaseOriginRepository {

    public void getStatisticResult(Map<String, String> params, final NetworkCallback<String> callback) {
        String endpoint = "/api/diaries/stats/monthly";
        sendRequest(getApiService().sendGetRequest(endpoint, params), callback);
    }
}
