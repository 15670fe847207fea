/*
 * Serves one fixed set of temporary COS credentials to the COS SDK's lifecycle provider. The
 * values are taken once in the constructor, so each fetchNewCredentials call returns the same key,
 * token and validity window. Credentials with new values need a new provider instance.
 */
package com.bridabex.nebulanotes.util.cos;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

/**
 * COS 临时密钥，来自服务端 /api/cos/token；startTime、expiredTime 为秒
 */
public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {
    private final String tmpSecretId;
    private final String tmpSecretKey;
    private final String sessionToken;
    private final long expiredTime;
    private final long startTime;

    public MySessionCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken,
                                       long expiredTime, long startTime) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.sessionToken = sessionToken;
        this.expiredTime = expiredTime;
        this.startTime = startTime;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() {
        // The argument order differs from the constructor's: the start time comes before the
        // expiry here.
        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
    }
}
