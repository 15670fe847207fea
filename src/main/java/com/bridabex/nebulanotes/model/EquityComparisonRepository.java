/*
 * Reads the public VIP privilege list. It sends a GET with the caller's query map, builds the Call
 * via getApiService(), passes it to the inherited sendRequest, and returns the result through the
 * callback. MyMemberRepository calls the same path.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;

/**
 * 会员等级对应的权益对照界面数据仓库
 */
public class EquityComparisonRepository extends BaseOriginRepository {
    public void getPrivilegesPublic(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/vip/privileges/public", params);
        sendRequest(call, callback);
    }

}
