/*
 * Declares the Retrofit calls the repositories use. Each takes a full or relative URL through @Url
 * and returns the response body as a String. Overloads differ in whether data goes as query
 * parameters or as a JSON string body.
 */
package com.bridabex.nebulanotes.util.network;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @POST
    Call<String> sendPostRequest(@Url String url);

    @GET
    Call<String> sendGetRequest(@Url String url);

    @PUT
    Call<String> sendPutRequest(@Url String url, @QueryMap Map<String, String> params);

    @GET
    Call<String> sendGetRequest(@Url String url, @QueryMap Map<String, String> params);

    // 发送 POST 请求，使用请求体
    @POST
    @Headers("Content-Type: application/json")
    Call<String> sendPostRequest(@Url String url, @Body String body);

    /**
     * The body must already be serialized JSON text, since the scalars converter sends the string
     * as it is.
     */
    @PUT
    @Headers("Content-Type: application/json")
    Call<String> sendPutRequest(@Url String url, @Body String body);

    @DELETE
    Call<String> sendDeleteRequest(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The Timeout header is read by TimeoutInterceptor and sets connect, read and write timeouts
     * to 30 seconds for this call only.
     */
    @POST
    @Headers({"Content-Type: application/json", "Timeout: 30"})
    Call<String> sendPostRequestWithTimeout(@Url String url, @Body String body);

    /**
     * Uses the same 30-second Timeout header, on a DELETE with no query.
     */
    @DELETE
    @Headers("Timeout: 30")
    Call<String> sendDeleteRequest(@Url String url);
}
