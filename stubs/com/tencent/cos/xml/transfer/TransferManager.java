// Stand-in for the Tencent COS Android SDK (cloud object storage): starts upload tasks on the service.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {

    private final CosXmlService cosXmlService;
    private final TransferConfig transferConfig;

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
        this.transferConfig = transferConfig;
    }

    /**
     * The upload starts at once on a worker thread; uploadId (resuming a multipart upload) is not
     * used by the stand-in.
     */
    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(cosXmlService, request);
        task.start();
        return task;
    }

    public TransferConfig getTransferConfig() {
        return transferConfig;
    }
}
