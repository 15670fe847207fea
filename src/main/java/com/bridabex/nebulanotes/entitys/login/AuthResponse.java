/*
 * Read-only login reply filled by deserialization. It carries the status code, the token pair, a
 * unique id and a nested user that holds a master key. Any field missing from the reply stays
 * null, or 0 for statusCode, so user can be null and needs a check before getMasterKey.
 */
package com.bridabex.nebulanotes.entitys.login;

// 登录接口返回（未包装在ApiResponse中），statusCode 1001 新用户注册并登录，1002 登录
public class AuthResponse {
    private int statusCode;
    private String accessToken;
    private String refreshToken;
    private String uniqueId;
    private User user;

    public int getStatusCode() {
        return statusCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public User getUser() {
        return user;
    }

    public static class User {
        private String masterKey;

        public String getMasterKey() {
            return masterKey;
        }
    }
}
