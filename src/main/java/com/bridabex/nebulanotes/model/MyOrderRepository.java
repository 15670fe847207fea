/*
 * Reads order history. getOrders sends the caller's query map as a GET to the VIP order path via
 * getApiService() and hands the Call to the inherited sendRequest. Results come back only through
 * the callback.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.QueryMap;

public class MyOrderRepository extends BaseOriginRepository {

    public void getOrders(@QueryMap Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/vip/order", params);
        sendRequest(call, callback);
    }


}
