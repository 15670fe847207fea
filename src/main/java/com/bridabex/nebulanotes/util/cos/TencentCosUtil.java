/*
 * Builds image-processing rules for uploads, reads img src values out of HTML, sends image paths
 * for moderation, and downloads objects into local storage before copying them into the gallery.
 * Download progress, completion and failure all go through the one imageDownLoadListener field, so
 * it has to be set before download is called. A download's file name comes from the caller's name
 * when one is given. Otherwise it is derived from the COS path through getDefaultName and
 * extractMiddleValue, with webp as the fallback extension.
 */
package com.bridabex.nebulanotes.util.cos;

import android.content.Context;
import android.util.Log;

import com.tencent.cos.xml.CIService;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.ci.audit.PostImagesAuditRequest;
import com.tencent.cos.xml.model.ci.audit.PostImagesAuditResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.tag.audit.post.PostImagesAudit;
import com.tencent.cos.xml.model.tag.pic.PicOperationRule;
import com.tencent.cos.xml.model.tag.pic.PicOperations;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TencentCosUtil {
    private final String TAG = "TencentCosUtil";
    /**
     * Client used for downloads. It is injected, and this class neither creates nor closes it.
     */
    private final CosXmlService cosXmlService;
    private final CIService ciService;
    /**
     * Bucket used by both the moderation request and every download request.
     */
    private final static String bucket = "diary-YOUR_APPID";
    private final static String COS_BASE_URL = "https://cdn.notes-app.example/";
    /**
     * Public, but also assigned through setImageDownLoadListener. Every download callback calls it
     * without a null check.
     */
    public ImageDownLoadListener imageDownLoadListener;
    /**
     * endsWith is case-sensitive, which is why the lower- and upper-case forms are both listed. A
     * mixed-case suffix such as .Jpg is not matched.
     */
    private final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".wbmp", ".webp", ".JPG", ".JPEG", ".PNG", ".GIF", ".BMP", ".WBMP", ".WEBP",};

    public TencentCosUtil(CosXmlService cosXmlService, CIService ciService) {
        this.cosXmlService = cosXmlService;
        this.ciService = ciService;
    }

    /**
     * Adds two rules for the name returned by FileUtils.changeExtension. The first is a quality-50
     * webp copy under webp/. The second is a quality-60 webp thumbnail, 800 wide, under
     * thumbnail/.
     */
    public PicOperations generatePicOperations(String fileNameForCosUtil) {
        List<PicOperationRule> rules = new LinkedList<>();
        String newFileName = FileUtils.changeExtension(fileNameForCosUtil);
        PicOperationRule rule = new PicOperationRule("webp/"+ newFileName, "imageMogr2/quality/50/format/webp/interlace/0");
        rules.add(rule);
        PicOperationRule rule2 = new PicOperationRule("thumbnail/"+ newFileName, "imageMogr2/quality/60/format/webp/interlace/0/thumbnail/800x");
        rules.add(rule2);
        return new PicOperations(true, rules);
    }

    /**
     * Returns the src of every img element in document order and keeps duplicates. An img with no
     * src adds an empty string, because Jsoup's attr returns empty for a missing attribute.
     */
    public List<String> getImageUrlList(String htmlContent) {
        List<String> imgList = new ArrayList<>();
        // 解析 HTML 内容
        Document document = Jsoup.parse(htmlContent);
        Elements imgElements = document.select("img");
        for (Element imgElement : imgElements) {
            String imgUrl = imgElement.attr("src");
            imgList.add(imgUrl);
        }
        return imgList;
    }

    /**
     * True for any img element, including one with no src.
     */
    public boolean isExistImage(String htmlContent) {
        List<String> list = getImageUrlList(htmlContent);
        return !list.isEmpty();
    }

    /**
     * Adds one audit input per path, in list order. Every input gets the same data id, interval
     * and frame limit.
     */
    private void addImageToRequest(List<String> list, PostImagesAuditRequest postImagesAuditRequest) {
        for (int index = 0; index < list.size(); index++) {
            PostImagesAudit.ImagesAuditInput imagesAuditInput = new PostImagesAudit.ImagesAuditInput();
            imagesAuditInput.object = list.get(index); // 需要审核的图片文件在存储桶中的路径
            imagesAuditInput.dataId = "DataId1"; // 审核数据标识符
            imagesAuditInput.interval = 2;
            imagesAuditInput.maxFrames = 5;
            postImagesAuditRequest.addImage(imagesAuditInput);
        }
    }
    /**
     * Sends the whole list as one asynchronous moderation request. The outcome is only logged;
     * nothing is returned or passed to a listener.
     */
    private void imagesModeration(List<String> list) {
        PostImagesAuditRequest postImagesAuditRequest = new PostImagesAuditRequest(bucket);
        addImageToRequest(list, postImagesAuditRequest);

        ciService.postImagesAuditAsync(postImagesAuditRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult cosResult) {
                PostImagesAuditResult result = (PostImagesAuditResult) cosResult;// 日志打印
                Log.e(TAG, "审核结果：" + result.printResult());
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                Log.e(TAG, "审核失败");
                // The client message is preferred. The service message is logged only when the
                // client exception is absent or has no message.
                if (clientException != null && clientException.getMessage() != null) {
                    Log.e(TAG, clientException.getMessage());
                } else if (serviceException != null && serviceException.getMessage() != null) {
                    Log.e(TAG, serviceException.getMessage());
                }
            }
        });
    }

    /**
     * Works out a local name, fetches the object asynchronously into savedFilePath, and on success
     * copies it into the gallery. For example, if newFileName yields no name and no extension, and
     * cosPath yields the name x_123_y, the file is saved as IMG123.webp.
     */
    public void download(final Context context, String cosPath, String savedFilePath, String newFileName) {
        Map<String, String> map = CosFileUtil.extractFileNameAndExtension(newFileName);
        String fileName = map.get("fileName");
        final String finalFileName;
        if (fileName == null || fileName.isEmpty()) {
            finalFileName = getDefaultName(cosPath);
        } else {
            finalFileName = fileName;
        }
        final String extension = map.get("fileExtension");
        final String finalExtension;
        if (extension == null || extension.isEmpty()) {
            finalExtension = "webp";
        } else {
            finalExtension = extension;
        }
        // This one name serves as the on-disk file name, the MIME type lookup and the gallery
        // entry.
        final String newName = finalFileName + "." + finalExtension;
        Log.d(TAG, "newName:" + newName);
        File directory = new File(savedFilePath);
        // Creates any missing parent folders so the SDK has a place to write the file.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File localFile = new File(directory, newName);
        // 获取文件的绝对路径
        String absolutePath = localFile.getAbsolutePath();
        Log.d(TAG, "localFilePath:" + absolutePath);
        // The SDK writes to savedFilePath/newName, which is the same file as absolutePath above.
        GetObjectRequest getObjectRequest = new GetObjectRequest(bucket, cosPath, savedFilePath, newName);
        // Raw completed and total values are forwarded with the done flag false.
        getObjectRequest.setProgressListener((complete, target) -> {
            imageDownLoadListener.onImageDownloading(complete, target, false);
        });

        cosXmlService.getObjectAsync(getObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                // The gallery copy runs first, so the listener hears of completion only after the
                // save call returns. The 100/100 values mark the end; they are not real byte
                // counts.
                CosFileUtil.saveImageToGalleryWithMediaStore(context, finalFileName, finalExtension, CosFileUtil.getFileMimeType(newName), absolutePath);
                imageDownLoadListener.onImageDownloading(100L,100L,true);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                // Only a client exception's message is passed on. A service-only failure reports
                // the fixed failure text.
                if (e != null) {
                    imageDownLoadListener.onFailed(e.getMessage());
                } else {
                    imageDownLoadListener.onFailed("下载失败");
                }
            }
        });

    }
    /**
     * Prefixes IMG to the middle part of the name taken from cosPath. For example, a_42_b gives
     * IMG42, and abc (fewer than two underscores) gives IMGabc. With no name at all, it falls back
     * to the current time in milliseconds.
     */
    public String getDefaultName(String cosPath) {
        Map<String, String> map1 = CosFileUtil.extractFileNameAndExtension(cosPath);
        String fileName1 = map1.get("fileName");
        String defaultName;
        if (fileName1 == null || fileName1.isEmpty()) {
            long timestamp = System.currentTimeMillis();
            defaultName = "IMG" + timestamp;
        } else {
            defaultName = "IMG" + extractMiddleValue(fileName1);
        }
        return defaultName;
    }

    /**
     * Returns the text between the first and second underscores: note_77_v2 gives 77, a_b_c_d
     * gives b, and a__b gives an empty string. With no underscore, the second search starts at 0
     * and also returns -1, so the input comes back unchanged.
     */
    public String extractMiddleValue(String input) {
        // 找到第一个下划线的位置
        int firstUnderscore = input.indexOf('_');
        // 找到第二个下划线的位置
        int secondUnderscore = input.indexOf('_', firstUnderscore + 1);

        // 如果找到两个下划线
        if (firstUnderscore != -1 && secondUnderscore != -1) {
            // 提取两个下划线之间的内容
            return input.substring(firstUnderscore + 1, secondUnderscore);
        } else {
            // 如果没有找到两个下划线，返回原输入
            return input;
        }
    }

    /**
     * Uses fileName, or the derived default when it is blank, and appends fileExtension only if no
     * listed suffix already ends the name. For example, cat.png with webp stays cat.png, and cat
     * with webp becomes cat.webp.
     */
    public String generateFileNameWithExtension(String cosPath, String fileName, String fileExtension) {
        // 如果 fileName 为空或为 null，获取默认名称
        String newFileName;
        if (fileName == null || fileName.isEmpty()) {
            newFileName = getDefaultName(cosPath);
        } else {
            newFileName = fileName;
        }

        // 检查 newFileName 是否以图片扩展名结尾
        for (String extension : IMAGE_EXTENSIONS) {
            if (newFileName.endsWith(extension)) {
                // 如果已经以图片扩展名结尾，直接返回 newFileName
                return newFileName;
            }
        }

        // 如果不以图片扩展名结尾，拼接 newFileName 和 fileExtension
        return newFileName + "." + fileExtension;
    }

    public void setImageDownLoadListener(ImageDownLoadListener imageDownLoadListener) {
        this.imageDownLoadListener = imageDownLoadListener;
    }
}
