// Stand-in for the Tencent COS Android SDK (cloud object storage): base of every request, addressed to one bucket.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {

    protected final String bucket;

    protected CosXmlRequest(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }
}
