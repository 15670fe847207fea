/*
 * Despite the class name, getDiary reads private diaries from the server, not from a local
 * database. It sends a GET to the private-diaries path with the caller's query map and hands the
 * Call to the inherited sendRequest.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.QueryMap;

/**
 * 私密笔记界面数据仓库
 */
public class PrivateDiaryLocalDataBaseRepository extends BaseOriginRepository {

    public void getDiary(@QueryMap Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/diaries/private", params);
        sendRequest(call, callback);
    }

}
