/*
 * Shared base for presenters that holds a view and a repository and supplies a token-refresh
 * routine. handleTokenRefresh sends the refresh token through the repository and parses the reply
 * into ApiResponse<TokenResponse>. On success with data, it hands the current view and the new
 * tokens to the caller's action. Failures are only logged, and the action is not run. The view
 * field stays mutable so subclasses can clear it on detach, while the repository is fixed at
 * construction.
 */
package com.bridabex.nebulanotes.presenter;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public abstract class BasePresenter<V, R extends BaseOriginRepository> {

    /**
     * Non-final so subclasses can set it to null on detach; it may therefore be null whenever a
     * callback runs.
     */
    protected V mView;
    protected final R mRepository;

    public BasePresenter(V view, R repository) {
        this.mView = view;
        this.mRepository = repository;
    }

    /**
     * 通用的刷新 Token 逻辑
     *
     * @param refreshToken   当前的 refreshToken
     * @param refreshAction  刷新成功后的回调操作
     */
    protected void handleTokenRefresh(String refreshToken, BiConsumer<V, TokenResponse> refreshAction) {
        Map<String, String> modelConfigsParams = new HashMap<>();
        modelConfigsParams.put("refreshToken", refreshToken);
        // R is bounded by BaseOriginRepository so that performTokenRefresh is available on any
        // repository type used here.
        mRepository.performTokenRefresh(modelConfigsParams, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // 使用 Gson 解析 JSON
                Type responseEntityType = new TypeToken<ApiResponse<TokenResponse>>() {
                }.getType();
                ApiResponse<TokenResponse> apiResponse = gson.fromJson(response, responseEntityType);
                // A non-success status falls through without logging anything; only the
                // success-with-null-data case logs the raw response.
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    TokenResponse tokenResponse = apiResponse.getData();
                    if (tokenResponse != null) {
                        // 调用刷新成功的回调
                        refreshAction.accept(mView, tokenResponse);
                    } else {
                        Log.e("handleTokenRefresh", "response: " + response);
                    }
                }
            }

            @Override
            public void onError(String error) {
                Log.e("handleTokenRefresh", "error: " + error);
            }
        });
    }
}
