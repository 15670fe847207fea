/*
 * Sends the user-profile and AI model configuration requests. Fetching info and fetching configs
 * use GET, while updating info uses PUT with the given parameter map. All three pass the raw
 * response string to the callback through the inherited sendRequest.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

public class UserInfoRepository extends BaseOriginRepository {

    public void getUserInfo(final NetworkCallback<String> callback) {
        String endpoint = "/api/users/info";
        sendRequest(getApiService().sendGetRequest(endpoint), callback);
    }

    public void updateUserInfo(Map<String, String> params, final NetworkCallback<String> callback) {
        String endpoint = "/api/users/update";
        sendRequest(getApiService().sendPutRequest(endpoint, params), callback);
    }

    public void requireModelConfigs(Map<String, String> params, final NetworkCallback<String> callback) {
        String endpoint = "/api/ai/configs";
        sendRequest(getApiService().sendGetRequest(endpoint, params), callback);
    }


}
