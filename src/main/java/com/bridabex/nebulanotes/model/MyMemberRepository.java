/*
 * Membership and payment calls: price and privilege lists, purchase, coin claiming,
 * continuous-payment updates and order generation. Each method builds a Call via getApiService()
 * and passes it to the inherited sendRequest, so results come only through the callback. Reads use
 * GET with a query map, and writes send a string body built by the caller.
 */
package com.bridabex.nebulanotes.model;

import com.bridabex.nebulanotes.util.network.BaseOriginRepository;

import java.util.Map;

import retrofit2.Call;

public class MyMemberRepository extends BaseOriginRepository {
    /**
     * 获取会员价格列表
     */
    public void getPriceList(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/vip/prices", params);
        sendRequest(call, callback);
    }
    /**
     * The /public variants use paths separate from getPriceList and getPrivileges, and the caller
     * chooses which to call.
     */
    public void getPriceListPublic(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/vip/prices/public", params);
        sendRequest(call, callback);
    }
    public void purchase(String requestBody, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/vip/purchase", requestBody);
        sendRequest(call, callback);
    }
    public void getPrivileges(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/vip/privileges", params);
        sendRequest(call, callback);
    }
    public void getPrivilegesPublic(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/vip/privileges/public", params);
        sendRequest(call, callback);
    }
    /**
     * Claiming coins is a GET with query parameters, not a POST.
     */
    public void claimCoin(Map<String, String> params, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendGetRequest("/api/vip/claim", params);
        sendRequest(call, callback);
    }
    /**
     * The only PUT in this class.
     */
    public void updateContinuousPayment(String requestBody, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPutRequest("/api/vip/continuous-payment", requestBody);
        sendRequest(call, callback);
    }
    /**
     * This generic order method and the two variants below differ only by path. Each takes a body
     * built by the caller, so the payment channel is chosen by calling the matching method.
     */
    public void generateOrder(String requestBody, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/vip/generateOrder", requestBody);
        sendRequest(call, callback);
    }

    /**
     * Order generation for WeChat Pay, on its own path.
     */
    public void generateWechatOrder(String requestBody, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/vip/generateOrder/wechat-pay", requestBody);
        sendRequest(call, callback);
    }

    public void generateHonorOrder(String requestBody, NetworkCallback<String> callback) {
        Call<String> call = getApiService().sendPostRequest("/api/vip/generateOrder/honor-pay", requestBody);
        sendRequest(call, callback);
    }

}
