// Stand-in for the Tencent COS Android SDK (cloud object storage): one running upload. Progress
// and the result go to the listeners on the worker thread; a result listener set after the upload
// has ended still gets the result.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public class COSXMLUploadTask {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "cos-upload-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final CosXmlService cosXmlService;
    private final PutObjectRequest request;
    private volatile CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlService cosXmlService, PutObjectRequest request) {
        this.cosXmlService = cosXmlService;
        this.request = request;
    }

    void start() {
        request.setProgressListener((complete, target) -> {
            CosXmlProgressListener listener = progressListener;
            if (listener != null) {
                listener.onProgress(complete, target);
            }
        });
        EXECUTOR.execute(() -> {
            try {
                CosXmlResult put = cosXmlService.putObject(request);
                // Only accessUrl is copied into the task result, so httpCode and httpMessage
                // always read 200 and OK here, unlike the SDK, which reports the response's
                // status.
                COSXMLUploadTaskResult taskResult = new COSXMLUploadTaskResult();
                taskResult.accessUrl = put.accessUrl;
                finish(taskResult, null, null);
            } catch (CosXmlClientException e) {
                finish(null, e, null);
            } catch (CosXmlServiceException e) {
                finish(null, null, e);
            }
        });
    }

    public void setCosXmlProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCosXmlResultListener(CosXmlResultListener resultListener) {
        boolean ended;
        synchronized (this) {
            this.resultListener = resultListener;
            ended = finished;
        }
        if (ended && resultListener != null) {
            deliver(resultListener);
        }
    }

    private void finish(CosXmlResult result, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        CosXmlResultListener listener;
        synchronized (this) {
            this.result = result;
            this.clientException = clientException;
            this.serviceException = serviceException;
            this.finished = true;
            listener = resultListener;
        }
        if (listener != null) {
            deliver(listener);
        }
    }

    private void deliver(CosXmlResultListener listener) {
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
