/*
 * Ties the rich-text editor to the upload manager for a note's images and adds static helpers for
 * storage accounting and image bookkeeping. uploadImages waits through the editor's insert
 * callback until there have been as many insertions as images. It then hands the URI list and the
 * editor's current HTML to TencentCosManager and relays the outcome to an OnImageUploadListener.
 * The list passed to the constructor belongs to the caller: uploads append to it, and
 * getDeletedImages removes from it when given the same list.
 */
package com.bridabex.nebulanotes.util.cos;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.diary.ImageExtension;
import com.beldarex.library.wmview.WMEditText;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 *     封装图片上传
 *     计算图片大小
 *     获取已移除的图片key列表
 *     从HTML中移除图片
 */
public class ImageUploadHelper {


    private final Context context;

    private final WMEditText mEditText;

    private final TencentCosManager cosManager;


    /**
     * This is the caller's list. Each completed upload appends the htmlToCos string it receives,
     * even when no listener is set.
     */
    private final List<String> cosOriginalImageKey;

    /**
     * 构造函数
     * @param context Android上下文
     * @param weEditText 插入图片的编辑器
     */
    public ImageUploadHelper(Context context, WMEditText weEditText, TencentCosManager cosManager, List<String> originalImageKey) {
        this.context = context;
        this.mEditText = weEditText;
        this.cosManager = cosManager;
        this.cosOriginalImageKey = originalImageKey;
    }

    /**
     * 所有图片插入编辑器后上传图片
     */
    public void uploadImages(List<Uri> imageList, OnImageUploadListener listener) {
        // The manager must have initialised. Otherwise the user sees only a toast and the listener
        // is never called.
        if (!cosManager.hasInitSuccess()) {
            Toast.makeText(context, "获取服务器配置信息失败，请检查网络是否畅通", Toast.LENGTH_SHORT).show();
            return;
        }
        // 创建线程安全的计数器
        AtomicInteger counter = new AtomicInteger(0);

        // This must be registered before the images are inserted into the editor. With 3 images,
        // the first two insertions return early and the third starts the upload, and any later
        // insertion also passes the check and starts another upload. An empty list triggers on the
        // first insertion.
        mEditText.setImageInsertListener(() -> {
            if (counter.incrementAndGet() < imageList.size()) {
                return;
            }
            if (listener != null) {
                listener.onImageInserted();
            }
            // The listener is set on the manager just before the upload, so this upload's result
            // is delivered here.
            cosManager.setUpdateHtmlContentListener(new UpdateHtmlContentListener() {
                @Override
                public void onUpdateHtmlContent(Map<String, String> imageUriMap, String htmlToCos, List<ImageExtension> imageExtension, int successCount, int failCount) {
                    if (listener != null) {
                        Log.d("TencentCosManager", "图片上传完毕：" + imageUriMap.size());
                        listener.onImagesUploaded(imageUriMap, imageExtension, successCount, failCount);
                    }
                    cosOriginalImageKey.add(htmlToCos);
                }

                @Override
                public void onFailed(String message) {
                    if (listener != null) {
                        listener.onFailed(message);
                    }
                }
            });
            // The context must be an Activity, or the cast throws ClassCastException. getHtml is
            // read at this point, so it includes all the inserted images.
            cosManager.upload(imageList, (Activity) context, mEditText.getHtml(), false, 0L);
        });
    }

    /**
     * 计算图片大小
     */
    public long calculateImageSizeForSave(List<Uri> selectedMedia) {
        // URIs whose size is unknown add nothing to the total.
        long sizeToSave = FileUtils.calculateAllImageSizeInBytes(context, selectedMedia);
        Log.d("TencentCosManager", "图片大小：" + sizeToSave);
        return sizeToSave;
    }

    /**
     * 找出移除的图片key列表
     * @param originalImageKeys 原始图片key
     * @param currentImageUrls 当前图片URL列表
     * @return key列表
     */
    public static List<String> getDeletedImages(List<String> originalImageKeys, List<String> currentImageUrls, List<String> cosOriginalImageKeys) {
        // 找出被删除的key（存在于 imageKeys 但不存在于 currentKeys）
        List<String> deletedImages = new ArrayList<>();
        // Both lists are reduced to ids by the same CosFileUtil call, so an original key counts as
        // present when its id equals the id of some current URL.
        List<String> imageIds = new ArrayList<>();

        for (String key : originalImageKeys) {
            String fileNameWithoutExtension = CosFileUtil.getFileNameWithoutExtension(key);
            imageIds.add(fileNameWithoutExtension);
        }
        List<String> currentImageIds = new ArrayList<>();
        for (String url : currentImageUrls) {
            String fileNameWithoutExtension = CosFileUtil.getFileNameWithoutExtension(url);
            currentImageIds.add(fileNameWithoutExtension);
        }

        // For each missing id, every original key that contains it as a substring adds the webp
        // and thumbnail keys CosFileUtil derives from it. Entries of cosOriginalImageKeys
        // containing the id are moved into the result and removed from that list.
        for (String imageId : imageIds) {
            if (!currentImageIds.contains(imageId)) {
                // 图片已被删除
                for (String key : originalImageKeys) {
                    if (key.contains(imageId)) {
                        String webpCosUrl = CosFileUtil.getCosFileKeyForWebp(key);
                        String thumbnailCosUrl = CosFileUtil.getCosFileKeyForThumbnail(key);
                        deletedImages.add(webpCosUrl);
                        deletedImages.add(thumbnailCosUrl);
                        // Removing through the iterator is what allows deletion during the walk.
                        // Calling list.remove inside a for-each would throw
                        // ConcurrentModificationException.
                        Iterator<String> iterator = cosOriginalImageKeys.iterator();
                        while (iterator.hasNext()) {
                            String nextKey = iterator.next();
                            if (nextKey.contains(imageId)) {
                                deletedImages.add(nextKey);
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        }
        return deletedImages;
    }

    /**
     * For example, ["a", "b"] gives "a,b", and an empty list gives "".
     */
    public static String imageKeyListToString(List<String> imageKeyList) {
        String imageKeys = TextUtils.join(",", imageKeyList);
        Log.d("DiaryDetailActivity", "imageExtension: " + imageKeys);
        return imageKeys;
    }

    /**
     * Serialises the list as a JSON array with a default Gson instance.
     */
    public static String convertImageExtensionToString(List<ImageExtension> imageExtensions) {
        Gson gson = new Gson();
        String imageExtension = gson.toJson(imageExtensions);
        Log.d("DiaryDetailActivity", "imageExtension: " + imageExtension);
        return imageExtension;
    }

    /**
     * 获取空间差值
     */
    public static long getChangedSpace(long sizeToSave, Diary orignalDiary) {
        Log.d("DiaryDetailActivity", "sizeToSave: " + sizeToSave);
        // A negative result means the edit frees space, for example 500 - 800 = -300.
        long consumedSpace = sizeToSave - orignalDiary.getSize();
        Log.d("DiaryDetailActivity", "新增占用空间: " + consumedSpace);
        return consumedSpace;
    }

    /**
     * 创建笔记，不存在原始模型
     */
    public static long getSpaceForAdd(long sizeToSave) {
        // A new note has no earlier size, so the whole size counts as added.
        Log.d("DiaryDetailActivity", "创建笔记占用空间: " + sizeToSave);
        return sizeToSave;
    }

    /**
     * Rounds to three decimals with HALF_UP, so 0.0625 gives 0.063.
     */
    public static double getSizeToSave(double sizeToSaveLong) {
        BigDecimal decimal = new BigDecimal(sizeToSaveLong);
        decimal = decimal.setScale(3, RoundingMode.HALF_UP);
        // 处理后的结果
        return decimal.doubleValue();
    }

    /**
     * 从HTML内容中移除指定的图片元素
     *
     * @param htmlContent 原始HTML内容
     * @param imageUrl    需要移除的图片URL
     * @return 移除图片后的HTML内容
     */
    public static String removeImageFromHtml(String htmlContent, String imageUrl) {
        // 解析HTML内容
        Document document = Jsoup.parse(htmlContent);

        // 查找所有图片元素
        Elements imgElements = document.select("img");

        // 遍历图片元素，找到并移除指定的图片
        for (Element img : imgElements) {
            // Matches on exact src equality, and the break means only the first matching image is
            // removed.
            if (imageUrl.equals(img.attr("src"))) {
                // 检查图片是否被<p>标签包围
                Element parentP = img.closest("p");
                if (parentP != null) {
                    // 如果图片被<p>标签包围，则移除整个<p>元素
                    // 同时检查<p>元素前后的<br>标签
                    Element previousSibling = parentP.previousElementSibling();
                    if (previousSibling != null && previousSibling.tagName().equals("br")) {
                        previousSibling.remove();
                    }

                    Element nextSibling = parentP.nextElementSibling();
                    if (nextSibling != null && nextSibling.tagName().equals("br")) {
                        nextSibling.remove();
                    }

                    parentP.remove();
                } else {
                    // 如果图片不被<p>标签包围，则直接移除图片元素
                    img.remove();
                }

                Log.d("DiaryDetailActivity", "已移除图片: " + imageUrl);
                break;
            }
        }

        // Returns the whole parsed document, so an HTML fragment comes back wrapped in html, head
        // and body elements.
        return document.html();
    }

    /**
     * onImageInserted fires once all the images are in the editor. After that, either
     * onImagesUploaded or onFailed reports the upload outcome.
     */
    public interface OnImageUploadListener {
        void onImageInserted();

        void onImagesUploaded(Map<String, String> imageUriAndKeyMap, List<ImageExtension> imageExtension, int successCount, int failCount);

        void onFailed(String failedMessage);

    }

}
