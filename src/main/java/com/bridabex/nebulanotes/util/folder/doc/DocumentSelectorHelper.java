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
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridabex.nebulanotes.entitys.folder.DocumentFileInfo;
import com.bridabex.nebulanotes.entitys.folder.DocumentType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 文档选择器工具类
 * 支持 Word、Excel、PPT、PDF、TXT 格式，处理权限、选择和类型校验
 */
public class DocumentSelectorHelper {

    // 各类文档的 MIME 类型映射（用于精准识别文档类型）
    private static final Map<DocumentType, String[]> MIME_MAP = new HashMap<>();
    // 各类文档的后缀映射（用于 MIME 不匹配时的兜底识别）
    private static final Map<DocumentType, String[]> SUFFIX_MAP = new HashMap<>();

    // Activity 结果启动器（用于启动系统文档选择器）
    private ActivityResultLauncher<String[]> docSelectLauncher;

    // 权限请求启动器（用于申请存储读取权限）
    private ActivityResultLauncher<String> permissionLauncher;

    // 弱引用上下文（避免内存泄漏，同时支持 Context 获取）
    private final WeakReference<Context> contextRef;

    // 弱引用 Activity（避免内存泄漏，用于 Activity 场景）
    private WeakReference<FragmentActivity> activityRef;

    // 弱引用 Fragment（避免内存泄漏，用于 Fragment 场景）
    private WeakReference<Fragment> fragmentRef;

    // 目标文档类型（标记用户选择的类型，用于类型匹配校验）
    private DocumentType targetType;

    // 文档选择回调监听（处理选择结果和错误信息）
    private OnDocumentSelectedListener listener;

    // 初始化静态映射：MIME 类型与文档类型的对应关系
    static {
        // Matched by exact string equality against ContentResolver.getType, so a type carrying
        // parameters such as "; charset=..." misses here and falls back to the suffix map.
        MIME_MAP.put(DocumentType.WORD, new String[]{
                "application/msword", // .doc
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document" // .docx
        });
        MIME_MAP.put(DocumentType.EXCEL, new String[]{
                "application/vnd.ms-excel", // .xls
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" // .xlsx
        });
        MIME_MAP.put(DocumentType.PPT, new String[]{
                "application/vnd.ms-powerpoint", // .ppt
                "application/vnd.openxmlformats-officedocument.presentationml.presentation" // .pptx
        });
        MIME_MAP.put(DocumentType.PDF, new String[]{"application/pdf"});
        MIME_MAP.put(DocumentType.TXT, new String[]{"text/plain"}); // TXT 文档 MIME 类型
    }

    // 初始化静态映射：后缀与文档类型的对应关系（覆盖常用后缀）
    static {
        // Suffixes are lowercase with the dot and tested with endsWith on the lowercased name,
        // e.g. "Report.DOCX" ends in ".docx" and gives WORD, while "a.docx" does not match ".doc".
        SUFFIX_MAP.put(DocumentType.WORD, new String[]{".doc", ".docx"});
        SUFFIX_MAP.put(DocumentType.EXCEL, new String[]{".xls", ".xlsx"});
        SUFFIX_MAP.put(DocumentType.PPT, new String[]{".ppt", ".pptx"});
        SUFFIX_MAP.put(DocumentType.PDF, new String[]{".pdf"});
        SUFFIX_MAP.put(DocumentType.TXT, new String[]{".txt"}); // TXT 文档后缀
    }

    /**
     * 文档选择结果回调接口
     * 调用方需实现此接口，处理文档选择成功或失败的结果
     */
    public interface OnDocumentSelectedListener {
        /**
         * 文档选择成功回调
         * @param uri 选中文档的 URI
         * @param fileInfo 文档文件信息（名称、大小、类型等）
         */
        void onDocumentSelected(Uri uri, DocumentFileInfo fileInfo);

        /**
         * 文档选择失败回调（含错误原因）
         * @param reason 失败原因描述（如权限拒绝、类型不匹配、用户取消等）
         */
        void onDocumentSelectFailed(String reason);
    }

    /**
     * 构造方法（Fragment 场景）
     * 获取 Fragment 关联的 Context，初始化启动器
     * @param fragment 调用方 Fragment 实例（不能为 null，否则会抛异常）
     */
    public DocumentSelectorHelper(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment); // 弱引用 Fragment（避免内存泄漏）
        // requireContext throws if the fragment is not attached, so the helper can only be built
        // after attachment.
        this.contextRef = new WeakReference<>(fragment.requireContext()); // 非空获取 Context
        // Launchers are registered here, so the helper must be created before the Fragment or
        // Activity reaches STARTED, e.g. in onCreate or as a field; registering later throws
        // IllegalStateException.
        initLaunchers(); // 初始化 Activity 结果启动器
    }

    /**
     * 构造方法（Activity 场景）
     * 以 Activity 作为 Context，初始化启动器
     * @param activity 调用方 Activity 实例（不能为 null）
     */
    public DocumentSelectorHelper(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity); // 弱引用 Activity（避免内存泄漏）
        this.contextRef = new WeakReference<>(activity); // Activity 本身是 Context 实例
        initLaunchers(); // 初始化 Activity 结果启动器
    }

    /**
     * 初始化 Activity 结果启动器
     * 优先使用 Fragment 的结果启动器，其次使用 Activity 的
     * 包含文档选择结果回调和权限请求结果回调
     */
    private void initLaunchers() {
        // fragmentRef is only set by the Fragment constructor, so this branch follows which
        // constructor was used.
        if (fragmentRef != null && fragmentRef.get() != null) {
            // Fragment 场景：通过 registerForActivityResult 注册启动器
            docSelectLauncher = fragmentRef.get().registerForActivityResult(
                    new ActivityResultContracts.OpenDocument(), // 使用系统提供的文档打开契约
                    this::handleDocumentResult // 方法引用（等价于 uri -> handleDocumentResult(uri)）
            );

            // 权限请求结果启动器
            permissionLauncher = fragmentRef.get().registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(), // 权限请求契约
                    this::handlePermissionResult
            );
        } else if (activityRef != null && activityRef.get() != null) {
            // Activity 场景
            docSelectLauncher = activityRef.get().registerForActivityResult(
                    new ActivityResultContracts.OpenDocument(),
                    this::handleDocumentResult // 处理文档选择结果
            );

            // 初始化权限申请启动器
            permissionLauncher = activityRef.get().registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(), // 权限申请契约
                    this::handlePermissionResult // 处理权限申请结果
            );
        }
    }

    /**
     * 启动文档选择流程（入口方法）
     * 先校验 Android 版本和权限，再启动系统选择器
     * @param targetType 目标文档类型（如 WORD、PDF）
     * @param listener 选择结果回调（实现 OnDocumentSelectedListener 接口）
     */
    public void selectDocument(DocumentType targetType, OnDocumentSelectedListener listener) {
        // Kept in fields for the asynchronous result; a second call before the picker returns
        // replaces both, and the pending result is then checked against the newer type and sent to
        // the newer listener.
        this.targetType = targetType; // 记录用户选择的目标类型
        this.listener = listener;     // 记录回调监听器

        Context context = getContext(); // 获取当前 Context
        if (context == null) {
            // Context 已销毁，触发失败回调
            if (listener != null) {
                listener.onDocumentSelectFailed("上下文已销毁");
            }
            return;
        }

        // Android 13+ 无需申请 READ_EXTERNAL_STORAGE 权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            launchDocSelector(); // 直接启动文档选择器
            return;
        }

        // Android 12 及以下（需申请存储读取权限）
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 权限未授予，发起申请
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            // The flow continues in handlePermissionResult, which launches the picker only when
            // granted.
            return;
        }

        // 权限已授予，直接启动文档选择器
        launchDocSelector();
    }

    /**
     * 启动系统文档选择器（核心逻辑）
     * 使用通用 MIME 类型(*\/*)，由系统返回所有文档，再手动校验
     * 捕获异常：未找到文件管理器时触发失败回调并提示用户
     */
    private void launchDocSelector() {
        try {
            // 使用通用 MIME 类型，允许选择所有文档（PPT 等 MIME 类型不统一，手动校验更可靠）
            docSelectLauncher.launch(new String[]{"*/*"});
        } catch (Exception e) {
            // 捕获启动异常（如设备未安装文件管理器）
            if (listener != null) {
                listener.onDocumentSelectFailed("未找到文件管理器");
            }
            showToast("未找到文件管理器"); // 提示用户
            Log.e("DocumentSelector", "启动选择器失败", e); // 记录日志（便于排查问题）
        }
    }

    /**
     * 处理文档选择结果（回调方法）
     * 检查 URI 是否为空（用户取消选择），或直接处理有效 URI
     * @param uri 选中文档的 URI（为 null 表示用户取消）
     */
    private void handleDocumentResult(Uri uri) {
        // OpenDocument delivers null when the picker is dismissed without a choice.
        if (uri == null) {
            // 用户取消选择，触发失败回调
            if (listener != null) {
                listener.onDocumentSelectFailed("用户取消选择");
            }
            return;
        }

        // 持久保存 URI 读权限（支持应用重启后继续访问）
        takePersistableUriPermission(getContext(), uri);
        // The persistable read grant is taken before parsing, so it is kept even when the file is
        // then rejected as the wrong type.
        handleSelectedDocument(uri); // 处理选中的有效文档
    }

    /**
     * 处理权限申请结果（回调方法）
     * 权限授予则启动选择器，否则触发失败回调并提示用户
     * @param isGranted 是否授予权限（true=授予，false=拒绝）
     */
    private void handlePermissionResult(boolean isGranted) {
        if (isGranted) {
            launchDocSelector(); // 权限授予，启动选择器
        } else {
            // 权限拒绝，触发失败回调
            if (listener != null) {
                listener.onDocumentSelectFailed("请授予存储读取权限");
            }
            showToast("权限拒绝，无法选择文件"); // 提示用户
        }
    }

    /**
     * 处理选中的文档（核心校验逻辑）
     * 1. 解析文档信息；2. 校验是否与目标类型匹配；3. 触发对应回调
     * @param uri 选中文档的 URI
     */
    private void handleSelectedDocument(Uri uri) {
        // 获取文档详细信息（名称、大小、类型）
        DocumentFileInfo fileInfo = getDocumentFileInfo(getContext(), uri);

        // getDocumentFileInfo returns null only for a null context or URI; the URI is non-null
        // here, so this means the Context has been collected.
        if (fileInfo == null) {
            // 文档解析失败，触发失败回调
            if (listener != null) {
                listener.onDocumentSelectFailed("文件解析失败");
            }
            return;
        }

        // 获取目标类型的名称（如 "word"、"txt"）
        String targetTypeName = getFileTypeName(targetType);

        // 校验选中文档类型是否与目标类型一致（目标类型无效时视为不匹配）
        if (!targetTypeName.isEmpty() && fileInfo.getType().equals(targetTypeName)) {
            // 类型匹配，触发成功回调
            if (listener != null) {
                listener.onDocumentSelected(uri, fileInfo);
            }
            Log.d("DocumentSelector", "选择成功：" + fileInfo.getFileName());
        } else {
            // 类型不匹配，拼接错误信息并反馈（回调 + Toast）
            String errorMsg = "请选择正确的" + getTypeName(targetType) + "文件";
            if (listener != null) {
                listener.onDocumentSelectFailed(errorMsg);
            }
            // 再次校验 Context，避免空指针
            Context context = getContext();
            // 仅当 Context 非空时才执行 Toast，使用 ApplicationContext
            if (context != null) {
                Toast.makeText(
                        context.getApplicationContext(), // 用 ApplicationContext 避免内存泄漏
                        errorMsg,
                        Toast.LENGTH_LONG
                ).show();
            }
        }
    }

    /**
     * 获取文档的详细信息（工具方法，可外部直接调用）
     * 解析流程：
     * 1. DocumentsContract 类型 URI：按文档 ID 查询 MediaStore 的名称和大小
     * 2. 仍未获取到名称时：直接查询 URI 的名称和大小
     * 3. 仍未获取到名称时：从 URI 路径截取文件名
     * 4. 结合 MIME 类型和后缀确定文档类型
     * @param context 上下文（用于 ContentResolver）
     * @param uri 文档 URI
     * @return DocumentFileInfo 文档信息实体类；参数为空返回 null
     */
    public static DocumentFileInfo getDocumentFileInfo(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null; // 参数为空，直接返回 null
        }

        // 初始化临时变量：文件名（默认 null）和文件大小（默认 0）
        String fileName = null;
        // Stays 0 when neither query returns a row, e.g. when the name comes from the path
        // fallback.
        long fileSize = 0;
        // 获取 ContentResolver（用于与数据源交互）
        ContentResolver resolver = context.getContentResolver();

        // -------------------------- 场景1：DocumentsContract 类型 URI --------------------------
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Media provider document IDs take the form "type:id", e.g. "document:123" gives "123",
            // used as the MediaStore _id. IDs without a colon or from other providers skip this lookup.
            String documentId = DocumentsContract.getDocumentId(uri); // 提取文档 ID（格式如 "document:123"）
            String[] split = documentId.split(":");
            if (split.length >= 2 && "com.android.providers.media.documents".equals(uri.getAuthority())) {
                // 按 ID 查询 MediaStore 外部文件表
                Cursor cursor = resolver.query(
                        MediaStore.Files.getContentUri("external"),
                        new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE},
                        "_id=?",
                        new String[]{split[1]},
                        null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // A NULL DISPLAY_NAME comes back as null and lets the next step try.
                        fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                        fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                    }
                    cursor.close(); // 关闭 Cursor（避免资源泄漏）
                }
            }
        }

        // -------------------------- 场景2：直接查询 URI --------------------------
        if (fileName == null) {
            // Reached when the URI is not a media provider document URI, the ID had no colon, or
            // the MediaStore lookup gave no row or no name.
            Cursor cursor = resolver.query(
                    uri,
                    new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE},
                    null,
                    null,
                    null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                    fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE));
                }
                cursor.close(); // 关闭 Cursor（避免资源泄漏）
            }
        }

        // -------------------------- 兜底：从 URI 路径提取文件名 --------------------------
        // 若查询均失败，直接从 URI 路径截取文件名（如 "content://.../test.pdf" → "test.pdf"）
        if (fileName == null) {
            String uriStr = uri.toString(); // URI 转字符串
            int lastSlash = uriStr.lastIndexOf("/"); // 找最后一个 "/"
            // uri.toString() is the encoded form, so names keep escapes, e.g. "my%20notes.pdf";
            // suffix matching still works on them.
            fileName = uriStr.substring(lastSlash + 1); // 截取文件名

            // 进一步清理：移除 URI 参数（如 "test.pdf?id=11" → "test.pdf"）
            if (fileName.contains("?")) {
                fileName = fileName.split("\\?")[0]; // 取 "?" 前的部分
            }
        }
        // -------------------------- 确定文档类型（综合 MIME 类型和文件名后缀） --------------------------
        DocumentType documentType = getDocumentType(context, uri, fileName);

        // 构建并返回文档信息实体类（不支持的类型名称为空字符串）
        return new DocumentFileInfo(
                fileName,
                fileSize,
                getFileTypeName(documentType) // 获取文档类型名称（如 "pdf"、"word"）
        );
    }

    /**
     * 确定文档类型（私有工具方法）
     * 对每种类型先尝试 MIME 类型匹配（如 application/pdf → PDF），
     * 再尝试文件名后缀匹配（如 .doc → WORD）
     * @param context 上下文（用于 ContentResolver）
     * @param uri 文档 URI
     * @param fileName 文档名称（用于后缀识别）
     * @return DocumentType 枚举值；无匹配返回 null
     */
    private static DocumentType getDocumentType(Context context, Uri uri, String fileName) {
        ContentResolver resolver = context.getContentResolver();
        // 通过 ContentResolver 获取文档 MIME 类型（可能为空）
        String mimeType = resolver.getType(uri);
        String lowerName = fileName.toLowerCase(); // 文件名转小写（避免大小写问题，如 .DOC → .doc）

        // 遍历所有支持的文档类型，逐一匹配
        for (DocumentType type : DocumentType.values()) {
            // 第一步：尝试通过 MIME 类型匹配
            if (mimeType != null) {
                // Types are tried in DocumentType declaration order, MIME then suffix for each, so
                // a suffix hit for an earlier type beats a MIME hit for a later one. Every
                // constant needs an entry in both maps.
                String[] mimes = MIME_MAP.get(type); // 获取当前类型的 MIME 列表
                for (String mime : mimes) {
                    if (mimeType.equals(mime)) // MIME 匹配成功
                        return type; // 直接返回当前类型
                }
            }

            // 第二步：通过文件名后缀匹配
            String[] suffixes = SUFFIX_MAP.get(type);
            for (String suffix : suffixes) {
                if (lowerName.endsWith(suffix)) // 文件名以目标后缀结尾
                    return type; // 直接返回当前类型
            }
        }

        // null becomes "" through getFileTypeName, which never matches a target.
        return null; // 遍历所有类型都无匹配
    }

    /**
     * 获取文档类型名称（小写，用于内部存储和比较）
     * @param type 文档类型枚举
     * @return 小写类型名称；未知类型返回空字符串
     */
    private static String getFileTypeName(DocumentType type) {
        // handleSelectedDocument rejects an empty target name, so two unknown types never count as
        // a match.
        if (type == null) return ""; // 类型为 null 时，返回空字符串

        switch (type) {
            case WORD:  return "word";
            case EXCEL: return "excel";
            case PPT:   return "ppt";
            case PDF:   return "pdf";
            case TXT:   return "txt";
            default:    return ""; // 其他未处理的类型
        }
    }

    /**
     * 获取文档类型的友好显示名称（用于 UI 提示）
     * @param type 文档类型枚举
     * @return 友好显示名称（如 "Word"、"PDF"）；未知类型返回默认值
     */
    private String getTypeName(DocumentType type) {
        switch (type) {
            case WORD:  return "Word";
            case EXCEL: return "Excel";
            case PPT:   return "PPT";
            case PDF:   return "PDF";
            case TXT:   return "TXT";
            default:    return "未知类型";
        }
    }

    /**
     * 持久保存 URI 读权限（适配应用重启场景）
     * 避免应用重启后因权限失效导致无法重新访问已选文档
     * @param context 上下文（用于获取 ContentResolver）
     * @param uri 需要持久保存权限的 URI
     */
    private void takePersistableUriPermission(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // Only read access is persisted, not write.
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION; // 读权限标志
        // 持久保存权限（参数：URI 和权限标志）
        resolver.takePersistableUriPermission(uri, flag);
    }

    /**
     * 从 Context 弱引用获取 Context
     * @return 有效的 Context 实例；已回收返回 null
     */
    private Context getContext() {
        // Null once the Context has been collected.
        return contextRef.get();
    }

    /**
     * 显示 Toast 提示
     * @param msg 提示信息
     */
    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 释放资源（销毁工具类时调用，避免内存泄漏）
     * 1. 置空回调监听；2. 清空 Fragment/Activity 弱引用
     */
    public void release() {
        // Launchers stay registered with the lifecycle owner; a result arriving after release is
        // still processed but reaches no listener.
        listener = null; // 置空回调，避免持有外部引用
        if (fragmentRef != null) {
            fragmentRef.clear(); // 清空 Fragment 弱引用
        }
        if (activityRef != null) {
            activityRef.clear(); // 清空 Activity 弱引用
        }
    }
}
