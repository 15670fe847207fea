// Stand-in for the Tencent COS Android SDK (cloud object storage): request on one object (bucket + key).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public abstract class ObjectRequest extends CosXmlRequest {

    protected final String cosPath;

    protected ObjectRequest(String bucket, String cosPath) {
        super(bucket);
        this.cosPath = cosPath;
    }

    public String getCosPath() {
        return cosPath;
    }
}
