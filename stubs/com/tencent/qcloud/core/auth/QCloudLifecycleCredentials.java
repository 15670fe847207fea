// Stand-in for the Tencent Cloud QCloud foundation SDK (used by the COS Android SDK): credentials with a validity period.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {

    boolean isValid();
}
