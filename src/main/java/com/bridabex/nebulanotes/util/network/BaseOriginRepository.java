/*
 * Base for repositories: each instance builds its own OkHttp client and a Retrofit whose
 * ApiService returns raw response strings through the scalars converter. Subclasses create calls
 * through getApiService or getRetrofit and hand them to sendRequest. sendRequest enqueues the call
 * and reduces every outcome to onSuccess with the body or onError with a message.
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

public abstract class BaseOriginRepository {

    private static final String TEST_URL = "http://203.0.113.10";
    private static final String TEST_IPV6_URL = "http://[2001:db8::1]:8082";
    private static final String BASE_URL = "https://notes-api.example";

    private final ApiService apiService;
    private final Retrofit retrofit;

    public ApiService getApiService() {
        return apiService;
    }

    public BaseOriginRepository() {
        // Level NONE keeps the logger in the chain but makes it write nothing.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // 设置日志级别 (NONE, BASIC, HEADERS, BODY)
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        AuthInterceptor authInterceptor = new AuthInterceptor();

        // Interceptors run in the order they are added. The auth interceptor adds the Bearer
        // header, then TimeoutInterceptor reads any Timeout header. The network interceptor runs
        // once a connection exists and passes the request on unchanged.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(authInterceptor)
                .addInterceptor(new TimeoutInterceptor()) // 自定义超时拦截器
                .addNetworkInterceptor(chain -> { // 添加网络连接监听
                    Connection connection = chain.connection();
                    if (connection != null && false) {
                        Log.d("Network", "Server IP: " +
                                connection.route().socketAddress().getAddress().getHostAddress());
                    }
                    return chain.proceed(chain.request());
                })
                .build();
        // 创建 Retrofit 实例
        retrofit = new Retrofit.Builder()
                .baseUrl(HostSetting.url(BASE_URL))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create()) // 支持字符串转换
                .build();

        // 使用 Retrofit 创建 API 服务接口的实例，通过 Retrofit 实例创建 API 服务接口的实例
        apiService = retrofit.create(ApiService.class);
    }

    // 提供一个方法来获取 Retrofit 实例，供子类使用
    protected Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Retrofit on Android delivers these callbacks on the main thread, so callback code may touch
     * the UI. A 2xx response can still carry a null body, which is passed on as it is.
     */
    protected void sendRequest(Call<String> call, final NetworkCallback<String> callback) {
        // 执行网络请求
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // For a non-2xx response, the error body text is read once. If the body is
                    // missing or reading it throws, the fixed busy message goes to onError
                    // instead.
                    try {
                        // 处理错误响应体
                        String errorMessage = response.errorBody() != null ?
                                response.errorBody().string() : "系统繁忙，请稍后再试";
                        callback.onError(errorMessage);
                    } catch (Exception e) {
                        callback.onError("系统繁忙，请稍后再试");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures such as timeouts land here, and getMessage may be null.
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * 执行令牌刷新
     */
    public void performTokenRefresh(Map<String, String> params, NetworkCallback<String> callback) {
        // The leading slash makes the path resolve from the host root of the base URL, and params
        // become query parameters. The auth interceptor still attaches the current token.
        Call<String> call = apiService.sendGetRequest("/api/users/token/refresh", params);
        sendRequest(call, callback);
    }

    /**
     * sendRequest always uses this with T = String.
     */
    public interface NetworkCallback<T> {
        void onSuccess(T data);
        void onError(String message);
    }
}
