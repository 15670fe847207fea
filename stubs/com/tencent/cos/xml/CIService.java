// Stand-in for the Tencent COS Android SDK, Cloud Infinite part (image audit). There is no audit
// engine in the stand-in: a request on a missing object fails with NoSuchKey, any other request
// fails with a client error saying the audit service is unavailable.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionRequest;
import com.tencent.cos.xml.model.ci.audit.PostImagesAuditRequest;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CIService extends CosXmlService {

    private static final String UNAVAILABLE = "图片审核服务不可用";

    public CIService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        super(context, config, credentialProvider);
    }

    public void sensitiveContentRecognitionAsync(SensitiveContentRecognitionRequest request, CosXmlResultListener listener) {
        EXECUTOR.execute(() -> {
            try {
                checkCredentials();
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
                return;
            }
            if (!objectFile(request.getBucket(), request.getCosPath()).isFile()) {
                listener.onFail(request, null, new CosXmlServiceException("NoSuchKey", "The specified key does not exist."));
            } else {
                listener.onFail(request, new CosXmlClientException(UNAVAILABLE), null);
            }
        });
    }

    public void postImagesAuditAsync(PostImagesAuditRequest request, CosXmlResultListener listener) {
        EXECUTOR.execute(() -> listener.onFail(request, new CosXmlClientException(UNAVAILABLE), null));
    }
}
