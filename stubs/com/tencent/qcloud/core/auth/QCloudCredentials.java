// Stand-in for the Tencent Cloud QCloud foundation SDK (used by the COS Android SDK): credentials.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {

    String getSecretId();
}
