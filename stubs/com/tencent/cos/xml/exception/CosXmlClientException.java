// Stand-in for the Tencent COS Android SDK (cloud object storage): error on the client side (bad input, local I/O).
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {

    public CosXmlClientException(String message) {
        super(message);
    }

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
