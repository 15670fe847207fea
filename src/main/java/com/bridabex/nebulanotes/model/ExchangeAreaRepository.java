/*
 * Exchange-area calls. Both methods build GET Calls on an ApiService that this class creates
 * itself, then hand them to the inherited sendRequest with the caller's callback.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.ApiService;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;

/**
 * 积分兑换区域界面数据仓库
 */
public class ExchangeAreaRepository extends BaseOriginRepository {
    /**
     * Created once per repository from getRetrofit() and reused by both methods. The field
     * initializer runs after the BaseOriginRepository constructor has finished. Unlike most
     * sibling repositories, this class does not go through getApiService().
     */
    private final ApiService apiService = getRetrofit().create(ApiService.class);

    /**
     * 获取兑换列表
     */
    public void getExchangeList(NetworkCallback<String> callback) {
        Call<String> call = apiService.sendGetRequest("/api/taskCenter/exchangeList");
        sendRequest(call, callback);
    }

    /**
     * 兑换权益
     */
    public void exchange(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = apiService.sendGetRequest("/api/taskCenter/exchange", params);
        sendRequest(call, callback);
    }

}
