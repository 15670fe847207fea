// Stand-in for the Tencent Cloud QCloud foundation SDK (used by the COS Android SDK): client-side error.
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {

    public QCloudClientException(String message) {
        super(message);
    }

    public QCloudClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
