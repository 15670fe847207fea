/*
 * Builds a Retrofit client for each instance and sends string-bodied requests through it,
 * reporting each outcome through NetworkCallback. The constructor assembles an OkHttp client with
 * a body-level logging interceptor, an AuthInterceptor and a network interceptor that logs the
 * connected server address. It then creates the ApiService proxy from that Retrofit instance, and
 * subclasses reach both through the getters. sendRequest enqueues a Call and maps its completion
 * to onSuccess or onError. performTokenRefresh is the one concrete request built on it.
 */
package com.bridabex.nebulanotes.util.network;

import android.util.Log;

import java.util.Map;

import okhttp3.Connection;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class WechatRepository {

    /**
     * Result sink for sendRequest; Retrofit's enqueue delivers its callbacks on the default
     * callback executor, which on Android is the main thread.
     */
    public interface NetworkCallback<T> {
        void onSuccess(T result);

        void onError(String errorMessage);
    }

    /**
     * Default host; it passes through HostSetting.url before Retrofit uses it as the base URL.
     */
    private static final String BASE_URL = "https://api.weixin.qq.com";
    private final Retrofit retrofit;
    private final ApiService apiService;

    public ApiService getApiService() {
        return apiService;
    }

    public WechatRepository() {
        Log.d("BaseOriginRepository", "正在初始化---WechatRepository----BaseOriginRepository");
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of every request and response made through
        // this client.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        AuthInterceptor auth = new AuthInterceptor();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(auth)
                .addNetworkInterceptor(chain -> {
                    // As a network interceptor this runs after a connection is chosen, so the
                    // route's socket address is the server actually reached; the request is passed
                    // on unchanged.
                    Connection connection = chain.connection();
                    if (connection != null) {
                        String hostAddress = connection.route().socketAddress().getAddress().getHostAddress();
                        Log.d("Network", "Server IP: " + hostAddress);
                    }
                    return chain.proceed(chain.request());
                })
                .build();

        // The scalars converter lets ApiService methods declare plain String bodies, which matches
        // the Call<String> that sendRequest expects.
        retrofit = new Retrofit.Builder()
                .baseUrl(HostSetting.url(BASE_URL))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        apiService = retrofit.create(ApiService.class);
    }
    /**
     * 获取 Retrofit 实例
     * @return Retrofit 实例
     */
    protected Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Returns at once. A 2xx response hands the raw body string, which may be null for an empty
     * body, to onSuccess. Other statuses pass the error body text, or a fixed fallback message
     * when there is no error body or reading it throws. Transport failures pass the Throwable's
     * message, which can be null.
     */
    protected void sendRequest(Call<String> call, final NetworkCallback<String> callback) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    try {
                        String errorMessage = response.errorBody() != null
                                ? response.errorBody().string()
                                : "系统繁忙，请稍后再试";
                        callback.onError(errorMessage);
                    } catch (Exception e) {
                        callback.onError("系统繁忙，请稍后再试");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    public void performTokenRefresh(Map<String, String> tokenRequest, NetworkCallback<String> callback) {
        // Passes tokenRequest to ApiService.sendGetRequest along with the refresh path, and
        // forwards the outcome to callback.
        Call<String> call = apiService.sendGetRequest("/api/users/token/refresh", tokenRequest);
        sendRequest(call, callback);
    }
}
