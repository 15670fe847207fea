/*
 * Wraps two fixed server paths, the activity list and the newcomer gift, as GET calls built by the
 * inherited API service and passed with the caller's callback to the inherited sendRequest.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import retrofit2.Call;

public class ActivityRepository extends BaseOriginRepository {
    public void getActivityList(final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/taskCenter/activityList");
        sendRequest(response, callback);
    }

    public void getNewcomerGift(final NetworkCallback<String> callback) {
        Call<String> response = getApiService().sendGetRequest("/api/users/newcomerGift");
        sendRequest(response, callback);
    }
}
