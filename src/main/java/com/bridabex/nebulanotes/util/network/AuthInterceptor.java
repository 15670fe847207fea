/*
 * Adds an Authorization Bearer header with the current access token to every request through the
 * OkHttp client. The token is read on each request, so a refreshed token applies to the next call.
 */
package com.bridabex.nebulanotes.util.network;

import com.bridabex.nebulanotes.MyApplication;
import com.bridabex.nebulanotes.util.security.AuthManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private final AuthManager mAuthManager;

    public AuthInterceptor() {
        mAuthManager = new AuthManager(MyApplication.getContext());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // 直接获取访问令牌
        String token = mAuthManager.getAccessToken();
        // A missing token still sends the header, as "Bearer " with nothing after it.
        if (token == null || token.isEmpty()) {
            token = "";
        }

        // 添加认证头
        Request authRequest = originalRequest.newBuilder()
                .header("Authorization", "Bearer " + token)
                .build();

        // header() replaces any Authorization header the caller already set.
        return chain.proceed(authRequest);
    }
}
