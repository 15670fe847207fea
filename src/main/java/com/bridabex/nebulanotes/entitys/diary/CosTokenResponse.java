/*
 * Read-only set of temporary COS credentials: a secret id, a secret key, a session token, the two
 * bounds of the validity window and a moderation flag.
 */
package com.bridabex.nebulanotes.entitys.diary;

/**
 * COS临时密钥，expiredTime 和 startTime 为秒级时间戳
 */
public class CosTokenResponse {
    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private long startTime;
    private long expiredTime;
    // 是否开启内容审核
    private boolean contentModeration;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * Named with get rather than the usual is prefix for a boolean getter.
     */
    public boolean getContentModeration() {
        return contentModeration;
    }
}
