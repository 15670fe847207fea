/*
 * Uploads images and office documents to a COS bucket through one TransferManager and, for images,
 * can run a content check on the stored object. initTencentCos must run first: it builds the COS
 * and CI services from temporary credentials, creates the TransferManager, swaps in a
 * TencentCosUtil bound to those services and stores the flag that every upload method checks
 * before doing anything. Each upload builds a key from a type prefix, the current year-month and a
 * device-based unique name, then starts one upload task per file and reports through callbacks.
 * upload() reports through htmlListener or imageUploadListener, the LocalMedia uploadImage reports
 * through imageUploadListener with a failure count, and the task-based variants use their own
 * listener and also push progress and status to MultiUploadTaskManager. Per-batch results are
 * shared between callbacks through maps and counters created inside each call, while
 * moderationFail is an instance field shared across calls.
 */
package com.bridabex.nebulanotes.util.cos;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.diary.ImageExtension;
import com.bridabex.nebulanotes.entitys.folder.SaveImageEntity;
import com.bridabex.nebulanotes.entitys.folder.SaveOfficeRequest;
import com.bridabex.nebulanotes.util.folder.MultiUploadTaskManager;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cos.xml.CIService;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionRequest;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 腾讯云COS管理类
 * 提供腾讯云COS对象存储服务的初始化和文件上传功能
 *
 */
public class TencentCosManager {

    /**
     * Log tag used by every method in this class.
     */
    private final String TAG = "TencentCosManager";

    // 配置信息
    private TransferManager transferManager;
    /**
     * Set only by initTencentCos and used only by imageModeration, so moderation needs init to
     * have run.
     */
    private CIService ciService;
    /**
     * Every upload and moderation request in this class targets this one bucket name.
     */
    private static final String bucket = "diary-YOUR_APPID";
    // Reads image links from HTML before the keys arrive (an edit saved offline); uploads need init.
    public TencentCosUtil tencentCosUtil = new TencentCosUtil(null, null);

    /**
     * Holds whatever flag the caller passed to initTencentCos; no method here derives it from
     * whether the services were built. While false, every upload method returns early.
     */
    private boolean hasInitSuccess;
    // CDN基础URL
    private static final String COS_BASE_URL = "https://cdn.notesapp.example/";
    /**
     * Public and also settable through setImageUploadListener; callbacks read it when an upload
     * finishes, not when the upload starts, so a listener swapped mid-batch receives the rest.
     */
    public ImageUploadListener imageUploadListener;
    /**
     * Read by upload() and convertImagePathToCos at completion time; when null, batch completion
     * in upload() is silent.
     */
    public UpdateHtmlContentListener htmlListener;

    /**
     * Count of images in the current uploadImage batch that failed upload or content review; reset
     * at the start of that method and passed to imageUploadListener with each report.
     */
    private int moderationFail = 0;

    /**
     * 初始化腾讯云COS服务
     * 配置COS客户端参数，包括区域、密钥等信息
     *
     * @param activity 当前活动上下文
     */
    public void initTencentCos(CosTokenResponse cosTokenResponse, boolean hasInitSuccess, Activity activity) {
        // The flag is stored before the services are built and is not checked against them, so the
        // caller decides whether uploads are allowed.
        this.hasInitSuccess = hasInitSuccess;

        // 从服务器获取的临时密钥等信息
        MySessionCredentialProvider provider = new MySessionCredentialProvider(
                cosTokenResponse.getTmpSecretId(),
                cosTokenResponse.getTmpSecretKey(),
                cosTokenResponse.getSessionToken(),
                cosTokenResponse.getExpiredTime(),
                cosTokenResponse.getStartTime());
        // 创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion("ap-shanghai")
                .isHttps(true) // 使用 HTTPS 请求, 默认为 HTTP 请求
                .builder();

        // 初始化 COS 服务
        CosXmlService cosXmlService = new CosXmlService(activity, serviceConfig, provider);
        // 初始化 CI 服务
        CIService ciService = new CIService(activity, serviceConfig, provider);
        // Kept in a field so imageModeration can reach it later; the same credential provider
        // serves both services.
        this.ciService = ciService;
        // 初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder()
                .setDivisionForUpload(2 * 1024 * 1024) // 设置大于等于 2M 使用分片上传
                .setSliceSizeForUpload(1024 * 1024) // 设置默认分片大小 1M
                .setForceSimpleUpload(false)
                .build();

        // 初始化 TransferManager
        TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);

        // With this config a file of 2 MB or more goes up in 1 MB parts, so a 5 MB file becomes
        // five parts, while a 1.5 MB file goes as one simple put.
        this.transferManager = transferManager;
        // Replaces the service-less instance created at field initialisation, so anyone who
        // fetched the earlier instance keeps the one without services.
        tencentCosUtil = new TencentCosUtil(cosXmlService, ciService);
    }

    /**
     * 上传文件到腾讯云COS
     * 使用TransferManager进行文件上传，支持进度回调和结果监听
     *
     */
    public void upload(List<Uri> imageUris,
                       Activity activity,
                       String htmlContent,
                       boolean cloudFileSaveState, long folderId) {
        // Before init nothing is uploaded and no listener is called; callers get only this log
        // line.
        if (!hasInitSuccess) {
            Log.e(TAG, "请先初始化TencentCosManager");
            return;
        }
        // 创建Map来存储Uri映射
        Map<String, String> uriMapping = new HashMap<>();

        // 存储结果的 map
        Map<String, SaveImageEntity> resultMap = new HashMap<>();
        // 构建图片列表
        List<ImageExtension> imageList = new ArrayList<>();
        // 添加 COS 文件夹路径
        String cosPath = "images/" + DateUtil.getCurrentYearMonth2() + "/";

        // The device id feeds the unique file name, keeping keys from different devices apart.
        String deviceId = GlobalSettingSafety.getInstance(activity).getUniqueId();
        // Shared by all callbacks of this batch; counts only successes in note mode, since the
        // cloud-save branch never increments it.
        AtomicInteger successCount = new AtomicInteger(0);
        // Every failed upload of this batch increments this, whichever mode is active.
        AtomicInteger failCount = new AtomicInteger(0);

        // A null list, like an empty one, starts no upload and fires no listener.
        if (imageUris != null) {
            // 遍历指定的图片Uri列表中的每个图片Uri
            for (int i = 0; i < imageUris.size(); i++) {
                Uri imageUri = imageUris.get(i);
                // 使用COS文件命名工具生成唯一的文件名
                String fileNameForCosUtil = COSFileNamingUtil.generateUniqueFileName(deviceId, imageUri, activity);
                Log.d(TAG, "fileNameForCosUtil: "+fileNameForCosUtil);

                // 生成COS中的存储路径和键名
                String cosKey = cosPath + fileNameForCosUtil;
                Log.d(TAG, "originalKey: "+cosKey);

                // The public URL is the CDN base plus the key, for example base +
                // images/<year-month>/<name>; it replaces the local Uri in the HTML mapping.
                String fullUrl = COS_BASE_URL + cosKey;

                // 初始化上传请求
                PutObjectRequest putObjectRequest =
                        new PutObjectRequest(bucket, cosKey, imageUri);
                // 生成并设置图片处理操作参数
                var picOperations = tencentCosUtil.generatePicOperations(fileNameForCosUtil);
                // The processing rules are attached to the upload request, so they are applied as
                // part of the same put.
                putObjectRequest.setPicOperations(picOperations);
                // 创建一个 COSXMLUploadTask 任务对象并把 COSXMLUploadTask.ResultListener 注册到任务上，
                // 在此对象上可以监听上传的成功失败，可以监听上传的进度并且能够进行任务的取消操作。
                COSXMLUploadTask cosxmiUploadTask = transferManager.upload(putObjectRequest, null);

                cosxmiUploadTask.setCosXmlProgressListener((long complete, long target) -> Log.d(TAG, "progress: " +complete +"/"+ target));

                cosxmiUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        Log.d(TAG, "上传成功: " + ((COSXMLUploadTask.COSXMLUploadTaskResult) result).printResult());

                        // Recorded in both modes, keyed by the Uri string, so two identical Uris
                        // in the list share one entry.
                        uriMapping.put(imageUri.toString(),fullUrl);

                        // Cloud-save mode needs both the flag and a listener; if either is missing
                        // the image is handled in note mode instead.
                        if (cloudFileSaveState && imageUploadListener != null) {
                            SaveImageEntity saveImageEntity = new SaveImageEntity();
                            saveImageEntity.setFilePath(cosKey);
                            saveImageEntity.setFileType(CosFileUtil.getFileExtension(cosKey));
                            // 计算图片文件大小（字节）
                            saveImageEntity.setFileSize(FileUtils.calculateImageSizeBytes(activity, imageUri));
                            saveImageEntity.setFileName(CosFileUtil.getFileName(cosKey, imageUri, activity));
                            saveImageEntity.setFolderId(folderId);
                            resultMap.put(imageUri.toString(), saveImageEntity);
                            // Each success reports the whole map built so far together with the
                            // current moderationFail value, so the listener sees it grow one entry
                            // at a time.
                            imageUploadListener.onImageUploading(resultMap, moderationFail);
                        }else{
                            Log.d(TAG, "笔记图片保存模式: ");
                            // Counted only here, so in cloud-save mode the completion check below
                            // never fires.
                            successCount.incrementAndGet();
                            // 创建图片扩展对象，存储图片的相对路径
                            ImageExtension imageExtension = new ImageExtension();
                            // Only the relative key is stored; the full URL goes into uriMapping.
                            imageExtension.setUrl(cosKey);
                            //计算图片文件大小（字节）
                            long imageSizeBytes = FileUtils.calculateImageSizeBytes(activity, imageUri);
                            imageExtension.setSize(imageSizeBytes);

                            imageList.add(imageExtension);

                            // 检查是否所有上传都已完成
                            if (successCount.get() + failCount.get() == imageUris.size()) {
                                // 所有上传完成，调用转换方法传递成功和失败次数及imageList
                                convertImagePathToCos(htmlContent, uriMapping, cosKey, imageList, successCount.get(), failCount.get());
                            }
                        }
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                        // 上传失败也计入失败次数
                        failCount.incrementAndGet();
                        // 检查是否全部上传都失败
                        if (failCount.get() == imageUris.size() && htmlListener != null) {
                            // 全部上传失败，通知监听器
                            htmlListener.onFailed(exception != null ? exception.getMessage() : "上传失败");
                        } else if (successCount.get() > 0 && successCount.get() + failCount.get() == imageUris.size()) {
                            // 部分上传成功且全部完成，传递成功和失败次数及imageList
                            convertImagePathToCos(htmlContent, uriMapping, cosKey, imageList, successCount.get(), failCount.get());
                        }
                        // Only the client exception is logged; a service exception is ignored
                        // here.
                        if (exception != null) {
                            Log.e(TAG, "upload: " + exception.getMessage());
                        } else {
                            Log.e(TAG, "upload: " + "clientException == null");
                        }
                    }
                });
            }
        }
    }

    /**
     * 上传选中的图片到腾讯云COS
     *
     * @param localMediaList  要上传的图片列表
     * @param context         当前活动上下文
     * @param folderId        文件夹ID
     * @param imageModeration 是否进行图片审核
     */
    public void uploadImage(List<LocalMedia> localMediaList,
                            Activity context,
                            long folderId, boolean imageModeration) {
        // Before init nothing is uploaded and imageUploadListener is never called.
        if (!hasInitSuccess) {
            Log.e(TAG, "请先初始化TencentCosManager");
            return;
        }

        // 存储结果的 map
        Map<String, SaveImageEntity> resultMap = new HashMap<>();
        // Reset per batch so the count passed to the listener covers only this call; an
        // overlapping batch on the same manager shares and resets it.
        moderationFail = 0;
        // 添加 COS 文件夹路径
        String cosPath = "images/" + DateUtil.getCurrentYearMonth2() + "/";

        // The device id feeds the unique file name generated for each media item.
        String deviceId = GlobalSettingSafety.getInstance(context).getUniqueId();

        // A null or empty list starts no upload and reports nothing.
        if (localMediaList != null) {
            // 遍历指定的媒体列表中的每一项
            for (int i = 0; i < localMediaList.size(); i++) {
                LocalMedia localMedia = localMediaList.get(i);
                // 使用COS文件命名工具生成唯一的文件名
                String fileNameForCosUtil = COSFileNamingUtil.generateUniqueFileName(deviceId, localMedia);
                Log.d(TAG, "fileNameForCosUtil: " + fileNameForCosUtil);

                // 生成COS中的存储路径和键名
                String cosKey = cosPath + fileNameForCosUtil;
                Log.d(TAG, "originalKey: " + cosKey);

                // 初始化上传请求
                PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosKey, Uri.parse(localMedia.getPath()));

                // 生成并设置图片处理操作参数
                var picOperations = tencentCosUtil.generatePicOperations(fileNameForCosUtil);
                // The same processing rules as in upload() are attached to each image put.
                putObjectRequest.setPicOperations(picOperations);
                // 创建一个 COSXMLUploadTask 任务对象并把 COSXMLUploadTask.ResultListener 注册到任务上，
                // 在此对象上可以监听上传的成功失败，可以监听上传的进度并且能够进行任务的取消操作。
                COSXMLUploadTask cosxmiUploadTask = transferManager.upload(putObjectRequest, null);

                cosxmiUploadTask.setCosXmlProgressListener((long complete, long target) -> Log.d(TAG, "progress: " + complete + "/" + target));

                cosxmiUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        Log.d(TAG, "上传成功: " + ((COSXMLUploadTask.COSXMLUploadTaskResult) result).printResult());
                        // Without a listener the image still uploads, but nothing is recorded or
                        // counted.
                        if (imageUploadListener != null) {

                            // Review runs only after the upload succeeds, because the request
                            // reads the stored object by its key in the bucket.
                            if (imageModeration) {
                                // 进行图片审核
                                imageModeration(cosKey, new ImageModerationCallback() {
                                    @Override
                                    public void onModerationResult(int result) {
                                        // Only a result of 0 is treated as passing; any other
                                        // value counts as rejected.
                                        if (result == 0) {
                                            // 审核通过
                                            SaveImageEntity saveImageEntity = new SaveImageEntity();
                                            saveImageEntity.setFilePath(cosKey);
                                            saveImageEntity.setFileType(CosFileUtil.getFileExtension(cosKey));
                                            saveImageEntity.setFileSize(localMedia.getSize());
                                            saveImageEntity.setFileName(localMedia.getFileName());
                                            saveImageEntity.setFolderId(folderId);
                                            // Status 1 is set on every saved entity in this
                                            // method.
                                            saveImageEntity.setStatus(1);
                                            // Keyed by local path, so two items with the same path
                                            // leave one entry and the map ends up shorter than the
                                            // list.
                                            resultMap.put(localMedia.getPath(), saveImageEntity);
                                            imageUploadListener.onImageUploading(resultMap, moderationFail);
                                        }else {
                                            // A rejected image is not added to resultMap; the
                                            // listener gets the unchanged map and the raised
                                            // count.
                                            moderationFail++;
                                            // 审核不通过
                                            imageUploadListener.onModerationFail(resultMap,moderationFail);
                                        }
                                    }

                                    @Override
                                    public void onModerationError(String errorMessage) {
                                        // 审核服务异常时仍按上传成功处理
                                        SaveImageEntity saveImageEntity = new SaveImageEntity();
                                        saveImageEntity.setFilePath(cosKey);
                                        saveImageEntity.setFileType(CosFileUtil.getFileExtension(cosKey));
                                        saveImageEntity.setFileSize(localMedia.getSize());
                                        saveImageEntity.setFileName(localMedia.getFileName());
                                        saveImageEntity.setFolderId(folderId);
                                        saveImageEntity.setStatus(1);
                                        resultMap.put(localMedia.getPath(), saveImageEntity);
                                        imageUploadListener.onImageUploading(resultMap, moderationFail);
                                    }
                                });
                            } else {
                                // Without review every uploaded image is saved straight away.
                                SaveImageEntity saveImageEntity = new SaveImageEntity();
                                saveImageEntity.setFilePath(cosKey);
                                saveImageEntity.setFileType(CosFileUtil.getFileExtension(cosKey));
                                saveImageEntity.setFileSize(localMedia.getSize());
                                saveImageEntity.setFileName(localMedia.getFileName());
                                saveImageEntity.setFolderId(folderId);
                                saveImageEntity.setStatus(1);
                                resultMap.put(localMedia.getPath(), saveImageEntity);
                                // With three images, one rejected and one failed, the listener
                                // ends with one entry and moderationFail of 2, so entries plus
                                // failures reach the list size once all three have reported.
                                imageUploadListener.onImageUploading(resultMap, moderationFail);
                            }
                        }
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                        // Only the client exception message is logged; a service exception is not
                        // read here.
                        if (exception != null) {
                            Log.e(TAG, "upload: " + exception.getMessage());
                        } else {
                            Log.e(TAG, "upload: " + "clientException == null");
                        }
                        // 上传失败同审核不通过一样计入未保存数，监听者仍能等到本批结束
                        if (imageUploadListener != null) {
                            // Counted only when a listener exists, matching the success branches,
                            // which also record nothing without one.
                            moderationFail++;
                            imageUploadListener.onImageUploading(resultMap, moderationFail);
                        }
                    }
                });
            }
        }
    }

    /**
     * 带任务管理器的上传单张图片方法（供MultiUploadTaskManager使用）
     * 上传进度和状态会同步到任务管理器
     *
     * @param taskId         任务ID
     * @param uri            要上传的图片Uri
     * @param context        上下文
     * @param folderId       文件夹ID
     * @param fileName       文件名
     * @param fileSize       文件大小
     * @param uploadListener 上传结果监听器
     */
    public void uploadImage(
            String taskId,
            Uri uri,
            Context context,
            long folderId,
            String fileName,
            long fileSize,
            MultiImageUploadListener uploadListener) {

        // Unlike the batch methods, this path reports null at once so the caller's task can
        // finish; the task status in MultiUploadTaskManager is left as it was.
        if (!hasInitSuccess) {
            Log.e(TAG, "请先初始化TencentCosManager");
            // 异常时不标记状态，直接回调失败
            uploadListener.onUploadFinished(null);
            return;
        }

        // 添加 COS 文件夹路径
        String cosPath = "images/" + DateUtil.getCurrentYearMonth2() + "/";
        // The device id feeds the unique file name.
        String deviceId = GlobalSettingSafety.getInstance(context).getUniqueId();

        // A null Uri starts nothing and the listener is never called.
        if (uri != null) {
            // 使用COS文件命名工具生成唯一的文件名
            String fileNameForCosUtil = COSFileNamingUtil.generateUniqueFileName(deviceId, uri, context);
            // 生成COS中的存储路径和键名
            String cosKey = cosPath + fileNameForCosUtil;

            // 初始化上传请求
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosKey, uri);
            // 生成并设置图片处理操作参数
            var picOperations = tencentCosUtil.generatePicOperations(fileNameForCosUtil);
            // Images uploaded through the task manager get the same processing rules as the other
            // image paths.
            putObjectRequest.setPicOperations(picOperations);
            // 创建一个 COSXMLUploadTask 任务对象并把 COSXMLUploadTask.ResultListener 注册到任务上，
            // 在此对象上可以监听上传的成功失败，可以监听上传的进度并且能够进行任务的取消操作。
            COSXMLUploadTask cosxmiUploadTask = transferManager.upload(putObjectRequest, null);

            // 将上传进度同步到任务管理器
            cosxmiUploadTask.setCosXmlProgressListener((long complete, long target) -> {
                // 更新任务管理器中的进度
                MultiUploadTaskManager.getInstance().updateProgress(taskId, complete, target);
                // Progress for this task is pushed to the task manager before it is logged.
                Log.d(TAG, "progress: " + complete + "/" + target);
            });

            cosxmiUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    // The status update below runs even when no listener was given.
                    Log.d(TAG, "上传成功: " + ((COSXMLUploadTask.COSXMLUploadTaskResult) result).printResult());

                    // 上传成功时更新状态为成功
                    MultiUploadTaskManager.getInstance().updateStatus(taskId, 2);
                    if (uploadListener != null) {
                        // File name and size come from the caller, not from the upload result or
                        // the Uri.
                        SaveImageEntity saveImageEntity = new SaveImageEntity();
                        saveImageEntity.setFolderId(folderId);// 文件夹id
                        saveImageEntity.setFilePath(cosKey); // 存储在 COS 中的路径
                        saveImageEntity.setFileName(fileName); // 文件名
                        saveImageEntity.setFileType(CosFileUtil.getFileExtension(cosKey)); // 文件类型
                        saveImageEntity.setFileSize(fileSize); // 文件大小（字节）
                        // Status 1 marks the saved entity the same way as the LocalMedia path
                        // does.
                        saveImageEntity.setStatus(1);
                        uploadListener.onUploadFinished(saveImageEntity);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    // The task is marked with status 3 before the listener is told, so a listener
                    // reading the task sees the failure.
                    Log.e(TAG, "上传失败");
                    // 上传失败时更新状态为失败
                    MultiUploadTaskManager.getInstance().updateStatus(taskId, 3);

                    // 记录客户端异常信息
                    if (exception != null) {
                        // Client and service exceptions are logged separately; either may be null.
                        Log.e(TAG, "upload image failed clientException: " + exception.getMessage());
                    }

                    // 记录服务端异常信息
                    if (serviceException != null) {
                        Log.e(TAG, "upload image failed serviceException: " + serviceException.getMessage());
                    }


                    // A null entity signals failure to the listener, the same signal as the
                    // uninitialised case.
                    if (uploadListener != null) {
                        uploadListener.onUploadFinished(null);
                    }
                }
            });
        }
    }

    /**
     * Uploads one office document under an office/ prefix and reports a SaveOfficeRequest on
     * success or null on failure. Before init it returns without calling the listener, and a null
     * Uri also starts nothing.
     */
    public void uploadOffice(Uri officeUri,
                             Activity context,
                             long folderId,
                             String fileName,
                             long fileSize,
                             OfficeUploadListener uploadListener) {
        // Unlike uploadOffice2, the listener is not called here, so a caller waiting on it gets no
        // result.
        if (!hasInitSuccess) {
            Log.e(TAG, "请先初始化TencentCosManager");
            return;
        }

        // 添加 COS 文件夹路径
        String cosPath = "office/" + DateUtil.getCurrentYearMonth2() + "/";

        // The device id feeds the unique file name.
        String deviceId = GlobalSettingSafety.getInstance(context).getUniqueId();

        if (officeUri != null) {
            // 使用COS文件命名工具生成唯一的文件名
            String fileNameForCosUtil = COSFileNamingUtil.generateUniqueFileName(deviceId, officeUri, context);
            // The generated name is logged before the key is built.
            Log.d(TAG, "fileNameForCosUtil: " + fileNameForCosUtil);

            // 生成COS中的存储路径和键名
            String cosKey = cosPath + fileNameForCosUtil;
            // The full key is logged before the upload request is made.
            Log.d(TAG, "originalKey: " + cosKey);

            // 初始化上传请求
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosKey, officeUri);

            // 创建一个 COSXMLUploadTask 任务对象并把 COSXMLUploadTask.ResultListener 注册到任务上，
            // 在此对象上可以监听上传的成功失败，可以监听上传的进度并且能够进行任务的取消操作。
            COSXMLUploadTask cosxmiUploadTask = transferManager.upload(putObjectRequest, null);

            // Progress is only logged here; no task manager is updated.
            cosxmiUploadTask.setCosXmlProgressListener((long complete, long target) -> Log.d(TAG, "progress: " + complete + "/" + target));

            cosxmiUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    // The listener check below comes after the log, so a success without a
                    // listener is only logged.
                    Log.d(TAG, "上传成功: " + ((COSXMLUploadTask.COSXMLUploadTaskResult) result).printResult());
                    if (uploadListener != null) {
                        // 创建文件信息对象
                        SaveOfficeRequest saveOfficeRequest = new SaveOfficeRequest();
                        // Name and size are the caller's values; only the type is derived from the
                        // key's extension.
                        saveOfficeRequest.setFileName(fileName);// 包括扩展名
                        saveOfficeRequest.setFilePath(cosKey); // 存储在 COS 中的路径
                        saveOfficeRequest.setFileSize(fileSize); // 文件大小（字节）
                        saveOfficeRequest.setFileType(CosFileUtil.getFileExtension(cosKey)); // 文件类型
                        saveOfficeRequest.setFolderId(folderId);
                        // Status 1 is set on every saved document record.
                        saveOfficeRequest.setStatus(1);
                        uploadListener.onUploadFinished(saveOfficeRequest);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    // The listener is told before the exception is logged.
                    if (uploadListener != null) {
                        uploadListener.onUploadFinished(null);
                    }
                    if (exception != null) {
                        Log.e(TAG, "upload: " + exception.getMessage());
                    } else {
                        // Logged when the client exception is null, for example when only a
                        // service exception is present.
                        Log.e(TAG, "upload: " + "clientException == null");
                    }
                }
            });
        }
    }

    /**
     * 带任务管理器的上传单个Office文件方法（供MultiUploadTaskManager使用）
     * 上传进度和状态会同步到任务管理器
     *
     * @param taskId         任务ID
     * @param officeUri      要上传的Office文件Uri
     * @param context        上下文
     * @param folderId       文件夹ID
     * @param fileName       文件名
     * @param fileSize       文件大小
     * @param uploadListener 上传结果监听器
     */
    public void uploadOffice2(
            String taskId,
            Uri officeUri,
            Context context,
            long folderId,
            String fileName,
            long fileSize,
            OfficeUploadListener uploadListener) {

        // Before init the listener gets null straight away and the task status is left unchanged.
        if (!hasInitSuccess) {
            Log.e(TAG, "请先初始化TencentCosManager");
            // This call is made without checking the listener for null, unlike the callbacks
            // below.
            uploadListener.onUploadFinished(null);
            return;
        }

        // 添加 COS 文件夹路径
        String cosPath = "office/" + DateUtil.getCurrentYearMonth2() + "/";
        // The device id feeds the unique file name.
        String deviceId = GlobalSettingSafety.getInstance(context).getUniqueId();

        // A null Uri starts nothing and the listener is never called.
        if (officeUri != null) {
            // 使用COS文件命名工具生成唯一的文件名
            String fileNameForCosUtil = COSFileNamingUtil.generateUniqueFileName(deviceId, officeUri, context);
            // 生成COS中的存储路径和键名
            String cosKey = cosPath + fileNameForCosUtil;

            // 初始化上传请求
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, cosKey, officeUri);

            // 创建上传任务
            COSXMLUploadTask cosxmiUploadTask = transferManager.upload(putObjectRequest, null);

            // 与任务管理器关联进度回调
            cosxmiUploadTask.setCosXmlProgressListener((long complete, long target) -> {
                // 更新任务管理器中的进度
                MultiUploadTaskManager.getInstance().updateProgress(taskId, complete, target);
                // Progress is pushed to the task manager first, then logged.
                Log.d(TAG, "progress: " + complete + "/" + target);
            });

            // 创建文件信息对象并与任务管理器关联结果回调
            cosxmiUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    // The task manager is marked with status 2 even when no listener was given.
                    Log.d(TAG, "上传成功: " + ((COSXMLUploadTask.COSXMLUploadTaskResult) result).printResult());

                    // 更新任务管理器中的任务状态为成功
                    MultiUploadTaskManager.getInstance().updateStatus(taskId, 2);

                    // The record matches the one uploadOffice builds, so both paths save documents
                    // alike.
                    if (uploadListener != null) {
                        SaveOfficeRequest saveOfficeRequest = new SaveOfficeRequest();
                        saveOfficeRequest.setFileName(fileName);// 包括扩展名
                        saveOfficeRequest.setFilePath(cosKey); // 存储在 COS 中的路径
                        saveOfficeRequest.setFileSize(fileSize); // 文件大小（字节）
                        saveOfficeRequest.setFileType(CosFileUtil.getFileExtension(cosKey)); // 文件类型
                        saveOfficeRequest.setFolderId(folderId);
                        saveOfficeRequest.setStatus(1);
                        // A record with status 1 is passed on to the listener.
                        uploadListener.onUploadFinished(saveOfficeRequest);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    // 更新任务管理器中的任务状态为失败
                    MultiUploadTaskManager.getInstance().updateStatus(taskId, 3);
                    // A null record signals failure, the same signal used before init.
                    if (uploadListener != null) {
                        uploadListener.onUploadFinished(null);
                    }
                    // Only the client exception is logged; a service exception is left unlogged.
                    if (exception != null) {
                        Log.e(TAG, "upload: " + exception.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 传输图片进行审核
     *
     * @param cosKey   图片在cos上的键名
     * @param callback 审核结果回调
     */
    private void imageModeration(String cosKey, ImageModerationCallback callback) {
        // 创建图片内容审核请求
        SensitiveContentRecognitionRequest request =
                new SensitiveContentRecognitionRequest(bucket, cosKey);

        // 发送请求
        ciService.sensitiveContentRecognitionAsync(request, new CosXmlResultListener() {

            // The result is cast to the recognition result type, the type this request returns on
            // success.
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                SensitiveContentRecognitionResult imageAuditingResult = (SensitiveContentRecognitionResult) result;
                // The raw result value is passed on unchanged; the caller decides what each value
                // means.
                int result1 = imageAuditingResult.recognitionResult.result;
                Log.d(TAG, "审核结果,result：" + result1);
                // With no callback the result is only logged.
                if (callback != null) {
                    callback.onModerationResult(result1);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // The fixed text is used unless the client exception carries a message; a service
                // exception's message is never used.
                String errorMessage = "审核服务异常";
                if (clientException != null && clientException.getMessage() != null) {
                    errorMessage = clientException.getMessage();
                    Log.e(TAG, errorMessage);
                }
                // Callers treat an error as a pass, so a failing review call still leads to the
                // image being saved.
                if (callback != null) {
                    callback.onModerationError(errorMessage);
                }
            }
        });
    }

    /**
     * 图片审核回调接口
     */
    public interface ImageModerationCallback {
        /**
         * Receives the raw recognition result; uploadImage treats 0 as passing and every other
         * value as rejected.
         */
        void onModerationResult(int result);

        /**
         * Called when the review request fails; uploadImage then saves the image as if it had
         * passed.
         */
        void onModerationError(String errorMessage);
    }

    /**
     * 将HTML内容中的本地图片路径转换为COS URI
     * 该方法将给定的HTML内容中的本地图片引用替换为对应的腾讯云COS存储URI
     *
     * @param htmlContent 要处理的HTML内容
     * @param uriMapping  Uri到COS URI的映射
     */
    public void convertImagePathToCos(String htmlContent,
                                      Map<String, String> uriMapping,
                                      String originalKey,
                                      List<ImageExtension> imageList,
                                      int successCount,
                                      int failCount) {
        // 使用ImageUrlConverter将本地图片路径转换为COS URI
        new ImageUrlConverter().convertLocalImagesToCos(htmlContent, uriMapping);
        // 通过监听器将上传结果通知调用者
        if (htmlListener != null) {
            // The listener gets the Uri-to-URL mapping, the key of the upload that completed the
            // batch, the relative-path image list and both counts.
            htmlListener.onUpdateHtmlContent(uriMapping, originalKey, imageList, successCount, failCount);
        }
    }

    /**
     * Reports the flag stored by initTencentCos; it stays false until that method has been called
     * with true.
     */
    public boolean hasInitSuccess() {
        return hasInitSuccess;
    }

    /**
     * 设置图片上传监听器
     *
     * @param imageUploadListener 要设置的图片上传监听器
     */
    public void setImageUploadListener(ImageUploadListener imageUploadListener) {
        // Set before starting uploads so their callbacks find it.
        this.imageUploadListener = imageUploadListener;
    }

    /**
     * 设置更新HTML内容监听器
     *
     * @param htmlListener 要设置的更新HTML内容监听器
     */
    public void setUpdateHtmlContentListener(UpdateHtmlContentListener htmlListener) {
        // Used by upload() to deliver batch results and the all-failed message.
        this.htmlListener = htmlListener;
    }

    /**
     * 获取腾讯云COS工具类实例
     *
     * @return TencentCosUtil 腾讯云COS工具类实例
     */
    public TencentCosUtil getTencentCosUtil() {
        // Returns the instance current at call time; before init it is the service-less one, so
        // callers should fetch it again after initTencentCos.
        return tencentCosUtil;
    }

}
