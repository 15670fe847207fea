/*
 * Lets a Fragment or FragmentActivity pick several documents through the system document picker,
 * and reports back only those that match one requested DocumentType. The constructor registers two
 * result launchers. selectDocument stores the target type and listener, then opens the picker
 * directly on API 33+ or first requests READ_EXTERNAL_STORAGE; when that permission is granted,
 * the permission callback opens the picker. handleDocumentResult takes persistable read access on
 * each returned Uri, resolves name, size and type through getDocumentFileInfo, and passes the
 * matching Uris and infos to the listener. The type is found by checking the resolver's MIME type
 * and then the file-name suffix against the two static tables.
 */
package com.bridabex.nebulanotes.util.folder.doc;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridabex.nebulanotes.entitys.folder.DocumentFileInfo;
import com.bridabex.nebulanotes.entitys.folder.DocumentType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多类型文档选择辅助类
 * 支持：Word/Excel/PDF/PPT/TXT
 * 适配 Fragment/Activity，规避内存泄漏
 */
public class MultiDocumentSelectorHelper {
    // 不同类型文档对应的MIME类型
    private static final Map<DocumentType, String[]> MIME_MAP = new HashMap<>();
    /**
     * Set by selectDocument and read later in handleDocumentResult, where it is compared as the
     * lowercase name from getFileTypeName.
     */
    private DocumentType targetType;
    // 不同类型文档对应的后缀名
    private static final Map<DocumentType, String[]> SUFFIX_MAP = new HashMap<>();
    /**
     * In the Fragment case this holds the context taken at construction, not the fragment, so it
     * can outlive a detach of the fragment.
     */
    private final WeakReference<Context> contextRef; // 弱引用
    /**
     * Both launchers are assigned once, in initLaunchers; no other method reassigns them.
     */
    private ActivityResultLauncher<String[]> docSelectLauncher;
    private ActivityResultLauncher<String> permissionLauncher;
    private OnDocumentSelectedListener listener;
    /**
     * Only one of fragmentRef and activityRef is set, depending on which constructor ran; the
     * other stays null, and initLaunchers branches on that.
     */
    private WeakReference<Fragment> fragmentRef; // Fragment弱引用
    private WeakReference<FragmentActivity> activityRef; // Activity弱引用
    static {
        // 初始化MIME映射
        MIME_MAP.put(DocumentType.WORD, new String[]{
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        });
        // Each type maps to its legacy binary MIME type and its Office Open XML MIME type.
        MIME_MAP.put(DocumentType.EXCEL, new String[]{
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        });
        MIME_MAP.put(DocumentType.PPT, new String[]{
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        });
        MIME_MAP.put(DocumentType.PDF, new String[]{
                "application/pdf"
        });
        MIME_MAP.put(DocumentType.TXT, new String[]{
                "text/plain"
        });
        // 初始化后缀映射
        SUFFIX_MAP.put(DocumentType.WORD, new String[]{".doc", ".docx"});
        // Every DocumentType constant needs an entry in both maps, because getDocumentType loops
        // over each value's arrays without a null check.
        SUFFIX_MAP.put(DocumentType.EXCEL, new String[]{".xls", ".xlsx"});
        SUFFIX_MAP.put(DocumentType.PPT, new String[]{".ppt", ".pptx"});
        SUFFIX_MAP.put(DocumentType.PDF, new String[]{".pdf"});
        SUFFIX_MAP.put(DocumentType.TXT, new String[]{".txt"});
    }

    /**
     * 构造方法（适用于 Fragment）
     */
    public MultiDocumentSelectorHelper(Fragment fragment) {
        // ========== 关键：Fragment 弱引用 ==========
        this.fragmentRef = new WeakReference<>(fragment);
        // requireContext throws if the fragment is not attached, so this constructor must run
        // after attach.
        this.contextRef = new WeakReference<>(fragment.requireContext());
        // Called after the references are set, because initLaunchers picks its branch by which
        // reference is non-null.
        initLaunchers();
    }

    /**
     * 构造方法（适用于 Activity）
     */
    public MultiDocumentSelectorHelper(FragmentActivity activity) {
        // ========== 关键：Activity 弱引用 ==========
        this.activityRef = new WeakReference<>(activity);
        // The activity is itself the context.
        this.contextRef = new WeakReference<>(activity);
        initLaunchers();
    }

    /**
     * 初始化结果启动器（Fragment/Activity 自适应）
     */
    private void initLaunchers() {
        // 适配 Fragment 生命周期的 RegisterForActivityResult
        if (fragmentRef != null && fragmentRef.get() != null) {
            // Fragment 场景：用 registerForActivityResult(Contract, Callback)
            Fragment fragment = fragmentRef.get();
            // registerForActivityResult must be called before the host reaches STARTED, which is
            // why it happens in the constructor; build the helper in onCreate or earlier.
            docSelectLauncher = fragment.registerForActivityResult(
                    new ActivityResultContracts.OpenMultipleDocuments(),
                    this::handleDocumentResult
            );
            // RequestPermission delivers a single boolean, which goes to handlePermissionResult.
            permissionLauncher = fragment.registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    this::handlePermissionResult
            );
        } else if (activityRef != null && activityRef.get() != null) {
            // Activity 场景：用 registerForActivityResult(Contract, Callback)
            FragmentActivity activity = activityRef.get();
            docSelectLauncher = activity.registerForActivityResult(
                    new ActivityResultContracts.OpenMultipleDocuments(),
                    this::handleDocumentResult
            );
            permissionLauncher = activity.registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    this::handlePermissionResult
            );
        }
    }

    /**
     * 启动文档选择（入口）
     */
    public void selectDocument(DocumentType type, OnDocumentSelectedListener listener) {
        // Both are kept in fields because the result arrives later in a callback. A second call
        // before the first result arrives overwrites them, so the earlier listener never hears
        // back.
        this.targetType = type;
        this.listener = listener;

        Context context = contextRef.get();
        if (context == null) {
            // This uses the parameter listener, and it fails at once without opening any UI.
            listener.onDocumentSelectFailed("上下文已销毁");
            return;
        }

        // Android 13+ 直接选择，无需存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // TIRAMISU is API 33.
            launchDocSelector();
            return;
        }

        // Android 12 及以下：检查存储权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // On grant, the picker is opened from handlePermissionResult instead of here.
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            launchDocSelector();
        }
    }

    /**
     * 启动文档选择界面
     */
    private void launchDocSelector() {
        try {
            // 使用通用的 OpenMultipleDocuments 接口，不限制文件类型
            docSelectLauncher.launch(new String[]{"*/*"});
        } catch (Exception e) {
            // 捕获异常，防止崩溃
            listener.onDocumentSelectFailed("未找到文件管理器");
            showToast("未找到文件管理器");
        }
    }

    /**
     * 处理文档选择结果
     */
    private void handleDocumentResult(List<Uri> uriList) {
        // A helper recreated with its host has no listener until selectDocument is called again.
        if (listener == null) {
            return;
        }
        // OpenMultipleDocuments returns an empty list when the picker is cancelled.
        if (uriList == null || uriList.isEmpty()) {
            listener.onDocumentSelectFailed("用户取消选择");
            return;
        }

        // 持久化权限（关键：避免重启后无法访问）
        for (Uri uri : uriList) {
            // Read access is persisted for every picked Uri, including ones later skipped for
            // their type, before any metadata query runs.
            takePersistableUriPermission(getContext(), uri);
        }
        // 只保留与目标类型一致的文档
        List<DocumentFileInfo> docFileInfoList = new ArrayList<>();
        List<Uri> finalUriList = new ArrayList<>();
        for (Uri uri : uriList) {
            // 获取文档文件信息
            DocumentFileInfo docFileInfo = getDocumentFileInfo(getContext(), uri);
            // Both sides are lowercase names from getFileTypeName. For example, with target PDF
            // ("pdf"), a picked notes.txt resolves to "txt" and is skipped, and an unrecognised
            // file resolves to "", which matches none of the five names.
            boolean isExpectedType = docFileInfo != null && docFileInfo.getType().equals(getFileTypeName(targetType));
            if (!isExpectedType) {
                // This fires once per skipped file, so a listener can receive several failure
                // calls and then still get onDocumentSelected for the remaining files.
                listener.onDocumentSelectFailed("存在不支持的文件类型，已跳过");
                continue;
            }
            docFileInfoList.add(docFileInfo);
            finalUriList.add(uri);
        }
        // 没有符合类型的文件时回调失败
        if (finalUriList.isEmpty()) {
            // When every file was skipped, the listener gets this call after the per-file
            // messages.
            listener.onDocumentSelectFailed("未选择有效文件");
            return;
        }
        // The two lists are parallel: index i in each describes the same document.
        listener.onDocumentSelected(finalUriList, docFileInfoList);
    }

    /**
     * 权限申请结果处理
     */
    private void handlePermissionResult(boolean isGranted) {
        if (isGranted) {
            launchDocSelector();
        } else {
            if (listener != null) {
                // The listener may already have been cleared by release.
                listener.onDocumentSelectFailed("请授予存储权限");
            }
            showToast("权限拒绝，无法选择文件");
        }
    }

    /**
     * 获取文档文件信息（文件名、大小、类型）
     */
    public static DocumentFileInfo getDocumentFileInfo(Context context, Uri uri) {
        // Static, so callers can resolve metadata for any Uri without a helper instance.
        if (context == null || uri == null) return null;

        ContentResolver resolver = context.getContentResolver();
        String fileName = null;
        long fileSize = 0;

        // ==============================================
        // 第一步：优先尝试 MediaStore 查询（兼容 Document Provider）
        // ==============================================
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A document ID such as "document:42" yields id "42", which is used as a MediaStore
            // _ID. IDs without a colon, and documents from other providers, skip this step.
            String[] split = docId.split(":");
            if (split.length >= 2) {
                String id = split[1];
                // Looks up the row in MediaStore's external files table by _ID to read its display
                // name and size.
                Uri contentUri = MediaStore.Files.getContentUri("external");
                String selection = MediaStore.Files.FileColumns._ID + "=?";
                String[] selectionArgs = {id};
                String[] projection = {MediaStore.Files.FileColumns.DISPLAY_NAME,
                        MediaStore.Files.FileColumns.SIZE};

                // A missing row leaves fileName null, so step two runs.
                Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                        fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    }
                    cursor.close();
                }
            }
        }

        // ==============================================
        // 第二步：Document 查询
        // ==============================================
        if (fileName == null) {
            // The OpenableColumns query goes against the document Uri itself. If neither query
            // finds a row, fileSize stays 0.
            String[] projection = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            Cursor cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                    fileName = cursor.getString(nameIndex);
                    int sizeIndex = cursor.getColumnIndexOrThrow(OpenableColumns.SIZE);
                    fileSize = cursor.getLong(sizeIndex);
                }
                cursor.close();
            }
        }

        // ==============================================
        // 第三步：最后兜底
        // ==============================================
        if (fileName == null) {
            String uriStr = uri.toString();
            fileName = uriStr.substring(uriStr.lastIndexOf("/") + 1);
            if (fileName.contains("?")) {
                fileName = fileName.split("\\?")[0];
            }
        }

        // 识别文档类型
        DocumentType documentType = getDocumentType(context, uri, fileName);

        // An unrecognised type is stored as "", from getFileTypeName(null).
        return new DocumentFileInfo(fileName, fileSize, getFileTypeName(documentType));
    }

    /**
     * 辅助方法：根据 Uri 和文件名识别 DocumentType
     */
    private static DocumentType getDocumentType(Context context, Uri uri, String fileName) {
        // getType can return null; in that case only the suffix check runs for each type.
        String mimeType = context.getContentResolver().getType(uri);
        // Lowercasing lets "REPORT.PDF" match ".pdf".
        String lowerFileName = fileName.toLowerCase();

        // 优先通过 MIME 类型识别
        for (DocumentType type : DocumentType.values()) {
            if (mimeType != null) {
                String[] mimeTypes = MIME_MAP.get(type);
                for (String mime : mimeTypes) {
                    if (mimeType.equals(mime)) {
                        return type;
                    }
                }
            }
            // 通过文件扩展名兜底
            String[] suffixes = SUFFIX_MAP.get(type);
            for (String suffix : suffixes) {
                if (lowerFileName.endsWith(suffix)) {
                    return type;
                }
            }
        }

        // Neither the MIME type nor the suffix matched any table entry.
        return null;
    }
    /**
     * 获取类型显示名称
     */
    private String getTypeName(DocumentType type) {
        // Gives display names. A null type would throw here, because switching on a null enum
        // throws.
        switch (type) {
            case WORD: return "Word";
            case EXCEL: return "Excel";
            case PPT: return "PPT";
            case PDF: return "PDF";
            case TXT: return "TXT";
            default: return "未知类型";
        }
    }

    private static String getFileTypeName(DocumentType type) {
        // The null guard is needed because getDocumentType returns null for unknown files.
        if(type==null){
            return "";
        }
        switch (type) {
            // These lowercase strings are what DocumentFileInfo stores and what
            // handleDocumentResult compares.
            case WORD: return "word";
            case EXCEL: return "excel";
            case PPT: return "ppt";
            case PDF: return "pdf";
            case TXT: return "txt";
            default: return "";
        }
    }

    // ---------------------- 工具方法 ----------------------
    /**
     * 持久化权限（避免重启后无法访问）
     */
    private void takePersistableUriPermission(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // The resolver throws SecurityException when the Uri's grant was not persistable; picker
        // results from OpenMultipleDocuments carry that flag.
        resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
    /**
     * 获取上下文（避免内存泄漏）
     */
    private Context getContext() {
        // Returns null once the host has been garbage-collected.
        return contextRef.get();
    }

    /**
     * 显示Toast
     */
    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    // ---------------------- 生命周期管理 ----------------------
    /**
     * 释放资源（Fragment/Activity 销毁时调用）
     */
    public void release() {
        // With the listener cleared, a late picker result returns early and a denied permission
        // only shows the toast.
        listener = null;
        if (fragmentRef != null) {
            fragmentRef.clear(); // 清空弱引用
        }
        if (activityRef != null) {
            activityRef.clear(); // 清空弱引用
        }
    }
    /**
     * 文档选择监听器
     */
    public interface OnDocumentSelectedListener {
        /**
         * Called at most once per result, with non-empty parallel lists.
         */
        void onDocumentSelected(List<Uri> docUri, List<DocumentFileInfo> documentFileInfoList);

        /**
         * Can be called several times for one selection: once per skipped file, then possibly
         * again if nothing was valid.
         */
        void onDocumentSelectFailed(String reason);
    }
}
