/*
 * Two outcomes of an expired session: refresh with a token, or log in again.
 */
package com.bridabex.nebulanotes.util.callback;

public interface TokenRefreshCallback {
    // 访问令牌已过期，需要用 refreshToken 换取新令牌
    void onTokenRefreshNeeded(String refreshToken);

    // 刷新令牌也已过期，需要重新登录
    void onLoginNeeded();
}
