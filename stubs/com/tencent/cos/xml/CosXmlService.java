// Stand-in for the Tencent COS Android SDK (cloud object storage). Objects are kept as files under
// the folder named by the system property "cos.root" (default: java.io.tmpdir/cos), one sub-folder
// per bucket; results and listeners are delivered on a worker thread, as the real SDK does.
package com.tencent.cos.xml;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.tag.pic.PicOperationRule;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CosXmlService {

    protected static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "cos-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    protected final Context context;
    protected final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /**
     * Stores the Uri's bytes as bucket/cosPath. Each picture rule stores a copy under its fileId
     * (relative to the object's folder unless it starts with "/"); the stand-in does no image
     * processing, so the copy keeps the original bytes.
     */
    public CosXmlResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        // Credentials are only fetched here, so a provider failure surfaces as a client error; the
        // real SDK also signs each request with them, which this stub never does.
        checkCredentials();
        // The object becomes a local file under the stub's root folder, instead of being uploaded
        // to the COS server as in the real SDK.
        File target = objectFile(request.getBucket(), request.getCosPath());
        try (InputStream in = open(request.getUri())) {
            copy(in, target, length(request.getUri()), request.getProgressListener());
            if (request.getPicOperations() != null) {
                String folder = request.getCosPath().contains("/")
                        ? request.getCosPath().substring(0, request.getCosPath().lastIndexOf('/') + 1) : "";
                for (PicOperationRule rule : request.getPicOperations().getRules()) {
                    String key = rule.getFileId().startsWith("/") ? rule.getFileId() : folder + rule.getFileId();
                    File copy = objectFile(request.getBucket(), key);
                    copy.getParentFile().mkdirs();
                    Files.copy(target.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new CosXmlClientException("上传失败：" + e.getMessage(), e);
        }
        return result(request.getBucket(), request.getCosPath(), new CosXmlResult());
    }

    public CosXmlResult getObject(GetObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        checkCredentials();
        // Reads the local file that putObject wrote, where the real SDK downloads the object from
        // the COS server; a key never put here gives NoSuchKey.
        File source = objectFile(request.getBucket(), request.getCosPath());
        if (!source.isFile()) {
            throw new CosXmlServiceException("NoSuchKey", "The specified key does not exist.");
        }
        try (InputStream in = new FileInputStream(source)) {
            copy(in, new File(request.getSavePath(), request.getSaveFileName()), source.length(), request.getProgressListener());
        } catch (IOException e) {
            throw new CosXmlClientException("下载失败：" + e.getMessage(), e);
        }
        return result(request.getBucket(), request.getCosPath(), new CosXmlResult());
    }

    public void getObjectAsync(GetObjectRequest request, CosXmlResultListener listener) {
        EXECUTOR.execute(() -> {
            try {
                listener.onSuccess(request, getObject(request));
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
            }
        });
    }

    protected void checkCredentials() throws CosXmlClientException {
        try {
            credentialProvider.getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException(e.getMessage(), e);
        }
    }

    protected File objectFile(String bucket, String cosPath) {
        String root = System.getProperty("cos.root", new File(System.getProperty("java.io.tmpdir"), "cos").getPath());
        return new File(new File(root, bucket), cosPath.startsWith("/") ? cosPath.substring(1) : cosPath);
    }

    protected <T extends CosXmlResult> T result(String bucket, String cosPath, T result) {
        result.accessUrl = config.getProtocol() + "://" + bucket + ".cos." + config.getRegion() + ".myqcloud.com/"
                + (cosPath.startsWith("/") ? cosPath.substring(1) : cosPath);
        return result;
    }

    private InputStream open(Uri uri) throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取 " + uri);
        }
        return in;
    }

    /** Size of the Uri's content, or -1 when the provider does not tell it. */
    private long length(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }

    /** Writes into a temporary file next to target and renames it, so a half-written object is never seen. */
    private static void copy(InputStream in, File target, long total, CosXmlProgressListener listener) throws IOException {
        target.getParentFile().mkdirs();
        File part = new File(target.getPath() + ".part");
        long done = 0;
        try (OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgress(done, total);
                }
            }
        }
        Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        if (listener != null && total != done) {
            listener.onProgress(done, done);
        }
    }
}
