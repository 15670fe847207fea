// Stand-in for the Tencent COS Android SDK (cloud object storage): upload of a local file (by Uri) to bucket/cosPath.
package com.tencent.cos.xml.model.object;

import android.net.Uri;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.tag.pic.PicOperations;

public class PutObjectRequest extends ObjectRequest {

    private final Uri uri;
    private PicOperations picOperations;
    private CosXmlProgressListener progressListener;

    public PutObjectRequest(String bucket, String cosPath, Uri uri) {
        super(bucket, cosPath);
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setPicOperations(PicOperations picOperations) {
        this.picOperations = picOperations;
    }

    public PicOperations getPicOperations() {
        return picOperations;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public CosXmlProgressListener getProgressListener() {
        return progressListener;
    }
}
