/*
 * Task-center calls for the coin-earning screen. Each method builds a GET Call through
 * getApiService() and hands it, with the caller's callback, to the inherited sendRequest.
 * completeTask and claimTaskReward use the same paths as their copies in DiaryDetailRepository.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;

/**
 * 赚取金币界面数据仓库
 */
public class EarnCoinRepository extends BaseOriginRepository {
    /**
     * 用户任务中心完成某些任务
     */
    public void completeTask(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/taskCenter/completeTask", params);
        sendRequest(call, callback);
    }

    /**
     * 完成任务后获取对应的奖励
     */
    public void claimTaskReward(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/taskCenter/claimTaskReward", params);
        sendRequest(call, callback);
    }

    /**
     * 获取当前用户的任务信息
     */
    public void getUserTask(NetworkCallback<String> callback) {
        // Unlike the other two methods, this one sends no query map and uses the one-argument
        // sendGetRequest overload.
        Call<String> call = getApiService().sendGetRequest("/api/taskCenter/userTask");
        sendRequest(call, callback);
    }


}
