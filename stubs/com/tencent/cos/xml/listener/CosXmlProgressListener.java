// Stand-in for the Tencent COS Android SDK (cloud object storage): byte progress of an upload or download.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
