// Stand-in for the Tencent COS Android SDK (Cloud Infinite): content audit request for one stored image.
package com.tencent.cos.xml.model.ci;

import com.tencent.cos.xml.model.object.ObjectRequest;

public class SensitiveContentRecognitionRequest extends ObjectRequest {

    public SensitiveContentRecognitionRequest(String bucket, String cosPath) {
        super(bucket, cosPath);
    }
}
