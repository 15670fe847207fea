package com.bridabex.nebulanotes.util.security;

import android.content.Context;

import com.bridabex.nebulanotes.util.callback.TokenRefreshCallback;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.tencent.mmkv.MMKV;

/**
 * Login state and the backend's access and refresh tokens, kept in an encrypted MMKV store shared
 * by every instance. The backend sends no lifetimes, so each token's expiry is counted from the
 * moment it is stored.
 */
public class AuthManager {
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_ACCESS_EXPIRE = "access_token_expire_time";
    private static final String KEY_REFRESH_EXPIRE = "refresh_token_expire_time";
    private static final long ACCESS_TOKEN_VALIDITY = 2 * 60 * 60 * 1000L;         // 2小时
    private static final long REFRESH_TOKEN_VALIDITY = 30 * 24 * 60 * 60 * 1000L;  // 30天
    private static final String cryptKey = "YOUR_MMKV_CRYPT_KEY";

    private final MMKV kv;
    private final Context context;

    public AuthManager(Context context) {
        this.context = context;
        MMKV.initialize(context);
        kv = MMKV.mmkvWithID("mmkv_auth", MMKV.SINGLE_PROCESS_MODE, cryptKey);
    }

    public void setLoggedIn(boolean loggedIn, String accessToken, String refreshToken) {
        setAccessToken(accessToken);
        setRefreshToken(refreshToken);
        kv.encode(KEY_LOGGED_IN, loggedIn);
    }

    public boolean isLoggedIn() {
        return kv.decodeBool(KEY_LOGGED_IN, false);
    }

    public void setAccessToken(String accessToken) {
        kv.encode(KEY_ACCESS_TOKEN, accessToken);
        kv.encode(KEY_ACCESS_EXPIRE, System.currentTimeMillis() + ACCESS_TOKEN_VALIDITY);
    }

    public String getAccessToken() {
        return kv.decodeString(KEY_ACCESS_TOKEN, "");
    }

    public void setRefreshToken(String refreshToken) {
        kv.encode(KEY_REFRESH_TOKEN, refreshToken);
        kv.encode(KEY_REFRESH_EXPIRE, System.currentTimeMillis() + REFRESH_TOKEN_VALIDITY);
    }

    private String getRefreshToken() {
        return kv.decodeString(KEY_REFRESH_TOKEN, "");
    }

    private boolean isAccessTokenExpired() {
        return System.currentTimeMillis() >= kv.decodeLong(KEY_ACCESS_EXPIRE, 0);
    }

    public boolean isRefreshTokenExpired() {
        return System.currentTimeMillis() >= kv.decodeLong(KEY_REFRESH_EXPIRE, 0);
    }

    // 未登录或登录已过期时需要登录
    public boolean shouldLogin() {
        return !isLoggedIn() || isRefreshTokenExpired();
    }

    /**
     * Only a logged-in user is checked: an expired refresh token asks for a new login, an expired
     * access token asks for a refresh with the stored refresh token.
     */
    public void checkAndRefreshTokens(TokenRefreshCallback callback) {
        if (!isLoggedIn()) {
            return;
        }
        if (isRefreshTokenExpired()) {
            callback.onLoginNeeded();
        } else if (isAccessTokenExpired()) {
            callback.onTokenRefreshNeeded(getRefreshToken());
        }
    }

    // 退出登录：清除登录状态和令牌
    public void logout() {
        kv.encode(KEY_LOGGED_IN, false);
        kv.remove(KEY_ACCESS_TOKEN);
        kv.remove(KEY_REFRESH_TOKEN);
    }

    // 强制退出登录：清除全部登录数据（也包括该账号的会员标记）
    public void logoutHardly() {
        logout();
        kv.remove(KEY_ACCESS_EXPIRE);
        kv.remove(KEY_REFRESH_EXPIRE);
        GlobalSettingSafety.getInstance(context).setVip(false);
    }
}
