/*
 * Opens the photo viewer for a tapped diary image, after hiding the caret, clearing editor focus
 * and closing the soft keyboard. Both handleCursor overloads feed one internal routine. The index
 * form collects the editor's remote image URLs, and the URL form previews one local image. A
 * preview URL is paired with an original-image URL when it equals the webp preview form of an
 * entry in the supplied list. initView must run before either overload, because the routine uses
 * the injected editor, label and COS manager.
 */
package com.bridabex.nebulanotes.util.ui;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.bridabex.nebulanotes.activity.folder.PhotoViewerActivity;
import com.bridabex.nebulanotes.entitys.diary.ImageExtension;
import com.bridabex.nebulanotes.entitys.folder.PhotoViewerEntity;
import com.bridabex.nebulanotes.util.cos.CosFileUtil;
import com.bridabex.nebulanotes.util.cos.ImageUrlConverter;
import com.bridabex.nebulanotes.util.cos.TencentCosManager;
import com.bridabex.nebulanotes.widget.dialog.folder.DeleteImageConfirmDialog;
import com.beldarex.library.wmview.WMEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手帐编辑页的 UI 辅助逻辑（图片预览、键盘等）。
 * <p>
 * 通过构造参数 Activity 启动 {@link PhotoViewerActivity} 和获取系统服务；
 * 其余视图与依赖在 {@link #initView} 时由宿主注入。
 */
public class DiaryUiHelper {
    private final Activity activity;
    private final ImageUrlConverter imageUrlConverter;

    private WMEditText editText;
    private TextView tv_time_and_word;
    private TencentCosManager cosManager;

    /**
     * Only the Activity and the URL converter are set here; the views and the COS manager stay
     * null until initView is called.
     */
    public DiaryUiHelper(Activity activity) {
        this.activity = activity;
        this.imageUrlConverter = new ImageUrlConverter();
    }

    public void initView(WMEditText editText, TextView tv_time_and_word, TencentCosManager cosManager) {
        this.editText = editText;
        this.tv_time_and_word = tv_time_and_word;
        this.cosManager = cosManager;
    }

    /**
     * 处理手帐 HTML 里的图片点击，打开 {@link PhotoViewerActivity}。
     * <p>
     * 云端图片与本地图片通过传入的 imageType 常量区分。
     */
    public void handleCursor(int index, String html, List<ImageExtension> originalImageList) {
        handleCursorInternal(index, html, DeleteImageConfirmDialog.DIARY_IMAGE, originalImageList);
    }

    /**
     * Previews a single image: the URL becomes a one-element list shown at index 0, with the mode
     * string fixed to "html" and the local-image type.
     */
    public void handleCursor(String url, List<ImageExtension> originalImageList) {
        handleCursorInternal(url, "html", DeleteImageConfirmDialog.DIARY_LOCAL_IMAGE, originalImageList);
    }

    private void handleCursorInternal(Object target, String diaryMode, int imageType,
                                      List<ImageExtension> originalImageList) {
        editText.setCursorVisible(false);
        editText.clearFocus();
        hideKeyboard();
        tv_time_and_word.requestFocus();

        int index = 0;
        List<String> urls = new ArrayList<>();
        if (target instanceof Integer) {
            index = (int) target;
            urls = cosManager.getTencentCosUtil().getImageUrlList(editText.getHtml());
            urls.removeIf(s -> s.startsWith("content://") || s.startsWith("file://"));
            // When no remote image is left the viewer is not opened, although the focus and
            // keyboard changes above have already happened.
            if (urls.isEmpty()) return;
        } else if (target instanceof String) {
            urls.add((String) target);
        }

        List<String> realPaths = new ArrayList<>();
        for (ImageExtension imageExtension : originalImageList) {
            realPaths.add(imageExtension.getUrl());
        }
        String baseUrl = "https://cdn.notesapp.example/";
        // webp 预览地址 -> 原图地址
        Map<String, String> pathMap = new HashMap<>();
        for (int i = 0; i < realPaths.size(); i++) {
            String webpFileName = imageUrlConverter.convertToWebpFormat(realPaths.get(i));
            // Only originals whose webp preview URL is among the collected URLs are mapped, so the
            // preview at baseUrl plus the webp name resolves to baseUrl plus the original name.
            if (urls.contains(baseUrl + webpFileName)) {
                pathMap.put(baseUrl + webpFileName, baseUrl + realPaths.get(i));
            }
        }

        List<PhotoViewerEntity> list = new ArrayList<>();
        for (String url : urls) {
            // A URL with no mapped original falls back to itself, so the viewer gets the same
            // address as both preview and path.
            String path = pathMap.getOrDefault(url, url);
            PhotoViewerEntity entity = new PhotoViewerEntity(
                    url,
                    path,
                    getDefaultName(path) + "." + getExtension(path),
                    0
            );
            list.add(entity);
        }
        // Copied into an effectively final local so the delayed lambda can capture it.
        int finalIndex = index;
        // 延迟 100ms 启动图片预览
        editText.postDelayed(() -> PhotoViewerActivity.startPhotoViewerActivity(
                activity,
                list,
                finalIndex,
                diaryMode,
                imageType,
                "",
                false
        ), 100);
    }

    /**
     * Builds "IMG" plus the middle underscore segment of the parsed file name, so a name "a_42_b"
     * gives "IMG42". Without a file name a millisecond timestamp is used instead.
     */
    public String getDefaultName(String url) {
        Map<String, String> pathMap = CosFileUtil.extractFileNameAndExtension(url);
        String fileName = pathMap.get("fileName");
        if (fileName == null || fileName.isEmpty()) {
            return "IMG" + System.currentTimeMillis();
        }
        return "IMG" + extractMiddleValue(fileName);
    }

    public String getExtension(String url) {
        Map<String, String> pathMap = CosFileUtil.extractFileNameAndExtension(url);
        String fileExtension = pathMap.get("fileExtension");
        if (fileExtension == null || fileExtension.isEmpty()) {
            return "jpg";
        }
        return fileExtension;
    }

    /**
     * Returns the text between the first two underscores, so "x_42_y" gives "42". With fewer than
     * two underscores the whole name is returned, and adjacent underscores as in "a__b" give an
     * empty string.
     */
    public String extractMiddleValue(String filename) {
        int firstUnderscore = filename.indexOf('_');
        int secondUnderscore = filename.indexOf('_', firstUnderscore + 1);
        if (firstUnderscore == -1 || secondUnderscore == -1) {
            return filename;
        }
        return filename.substring(firstUnderscore + 1, secondUnderscore);
    }

    /**
     * Hides the soft keyboard only while the editor still reports focus; a null InputMethodManager
     * is skipped.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText.isFocused()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
