/*
 * Read-only pair of access and refresh tokens set by deserialization. A missing value stays null.
 */
package com.bridabex.nebulanotes.entitys.login;

public class TokenResponse {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
