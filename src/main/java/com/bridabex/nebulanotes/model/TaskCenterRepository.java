/*
 * Groups the task-center and daily sign-in requests. completeTask, getUserTask, sign,
 * getSignStatus and claimTaskReward each pair a fixed endpoint path with a GET or POST built by
 * the inherited API service. Each hands that request and the callback to sendRequest, which
 * delivers the raw response string. No state is kept between calls, so they can be made in any
 * order.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

public class TaskCenterRepository extends BaseOriginRepository {


    public void sendPutRequest(String jsonPayload, final NetworkCallback<String> callback) {

    }

    public void sendDeleteRequest(final NetworkCallback<String> callback) {

    }

    /**
     * completeTask and claimTaskReward send their parameter maps with GET rather than as a request
     * body.
     */
    public void completeTask(Map<String, String> params, final NetworkCallback<String> callback) {
        String endpoint = "/api/taskCenter/completeTask";
        sendRequest(getApiService().sendGetRequest(endpoint, params), callback);
    }

    public void getUserTask(final NetworkCallback<String> callback) {
        String endpoint = "/api/taskCenter/userTask";
        sendRequest(getApiService().sendGetRequest(endpoint), callback);
    }

    /**
     * sign is the only request here that carries a body; the payload string is passed to
     * sendPostRequest as the argument.
     */
    public void sign(String jsonPayload, final NetworkCallback<String> callback) {
        String endpoint = "/api/sign/daily";
        sendRequest(getApiService().sendPostRequest(endpoint, jsonPayload), callback);
    }

    public void getSignStatus(final NetworkCallback<String> callback) {
        String endpoint = "/api/sign/status";
        sendRequest(getApiService().sendGetRequest(endpoint), callback);
    }

    public void claimTaskReward(Map<String, String> params, final NetworkCallback<String> callback) {
        String endpoint = "/api/taskCenter/claimTaskReward";
        sendRequest(getApiService().sendGetRequest(endpoint, params), callback);
    }
}
