/*
 * Lets a fragment pick one PDF through the system document picker and reports the chosen Uri
 * through a listener, plus a static helper that reads a file's display name and byte size. One
 * shared instance is bound to one fragment through a weak reference; asking for it with a
 * different fragment replaces it, and the constructor registers the picker and permission
 * launchers at once. selectPdf stores the listener, asks for storage read permission below Android
 * 13 when needed, then opens the picker, whose result has its read access persisted before the
 * listener is called. The fragment's ON_DESTROY clears the shared instance through release.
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
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.bridabex.nebulanotes.entitys.folder.PdfFileInfo;

import java.lang.ref.WeakReference;

/**
 * @ClassName PdfSelectorHelper
 * @Description PDF文件选择工具类（单例 + 弱引用）
 */
public class PdfSelectorHelper {

    // 单例实例（volatile保证多线程安全）
    private static volatile PdfSelectorHelper INSTANCE;

    // 弱引用绑定Fragment（避免Fragment销毁后无法释放）
    private final WeakReference<Fragment> fragmentRef;

    // PDF选择启动器（OpenDocument）
    private ActivityResultLauncher<String[]> pdfSelectLauncher;
    // 权限申请启动器
    private ActivityResultLauncher<String> permissionLauncher;

    // 回调接口
    private OnPdfSelectedListener listener;

    /**
     * Fragment回调接口：选择结果返回
     */
    public interface OnPdfSelectedListener {
        /**
         * Receives the Uri after read access has been persisted; file details are not resolved
         * here, so callers pass the Uri to getPdfFileInfo themselves.
         */
        void onPdfSelected(Uri pdfUri);
        // 失败回调
        void onPdfSelectFailed(String errorMsg);
    }

    /**
     * 单例获取方式（绑定到指定Fragment，弱引用避免泄漏）
     */
    public static PdfSelectorHelper getInstance(Fragment fragment) {
        // 实例不存在或绑定的Fragment已变化时重新创建
        if (INSTANCE == null || INSTANCE.fragmentRef.get() != fragment) {
            // Double-checked locking: the outer test skips the lock in the common case, and the
            // inner test keeps two threads from both building an instance for the same fragment.
            synchronized (PdfSelectorHelper.class) {
                if (INSTANCE == null || INSTANCE.fragmentRef.get() != fragment) {
                    // Comparison is by identity, so a new fragment object gets a fresh instance
                    // with its own launchers, and the old instance just drops out of the static
                    // field.
                    INSTANCE = new PdfSelectorHelper(fragment);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 私有构造：初始化弱引用和系统启动器
     */
    private PdfSelectorHelper(Fragment fragment) {
        // initLaunchers reads this reference, so it has to be set first.
        this.fragmentRef = new WeakReference<>(fragment);
        // 创建实例时即注册启动器
        initLaunchers();
    }

    /**
     * 初始化系统回调启动器
     */
    private void initLaunchers() {
        Fragment fragment = fragmentRef.get();
        // Launchers are registered on the fragment itself, and AndroidX accepts that only while
        // the fragment is at most in its created state, so getInstance has to be called early,
        // such as in onCreate.
        if (fragment == null) return;

        // Drop the shared instance when its fragment is destroyed
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // The INSTANCE == this test keeps the destroy of an older fragment from clearing an
            // instance already rebuilt for a newer one.
            if (event == Lifecycle.Event.ON_DESTROY && INSTANCE == this) {
                release();
            }
        });

        // 1. 初始化PDF选择启动器
        pdfSelectLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.OpenDocument(),
                result -> {
                    // OpenDocument yields null when the picker is dismissed without a choice.
                    if (result != null) {
                        // 持久化URI读取权限
                        takePersistableUriPermission(fragment.requireContext(), result);
                        // 回调结果给业务层
                        if (listener != null) {
                            listener.onPdfSelected(result);
                        }
                        Log.d("PdfSelectorHelper", "选中PDF：" + result.toString());
                    } else {
                        // 取消选择：失败回调
                        if (listener != null) {
                            listener.onPdfSelectFailed("用户取消选择或未选中PDF文件");
                        }
                        Toast.makeText(fragment.requireContext(), "取消选择", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // 2. 初始化权限申请启动器
        permissionLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // The permission answer can arrive after release cleared the reference; then
                    // nothing is reported.
                    Fragment currentFragment = fragmentRef.get();
                    if (currentFragment == null) return;

                    if (isGranted) {
                        // A grant goes straight on to the picker, so one selectPdf call can show
                        // two system screens in turn.
                        launchPdfSelector(); // 授权成功，重试启动选择器
                    } else {
                        // 权限拒绝：失败回调
                        if (listener != null) {
                            listener.onPdfSelectFailed("需要存储读取权限才能选择PDF文件");
                        }
                        Toast.makeText(currentFragment.requireContext(), "请授予存储读取权限", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * 核心方法：启动PDF选择器（自动判断权限）
     * @param listener 选择结果回调
     */
    public void selectPdf(OnPdfSelectedListener listener) {
        // The listener is stored before any check because the picker and permission callbacks read
        // this field later; each call replaces the previous listener.
        this.listener = listener;
        Fragment fragment = fragmentRef.get();
        if (fragment == null) {
            if (listener != null) {
                listener.onPdfSelectFailed("Fragment已销毁，无法选择PDF");
            }
            return;
        }

        // TIRAMISU is API 33; from there no permission is requested and the picker alone grants
        // access to the chosen file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+：无需显式权限（OpenDocument自动提供），直接启动选择器
            launchPdfSelector();
        } else {
            // Android 12及以下：检查并申请读取外部存储权限
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                launchPdfSelector(); // 已有权限，直接启动
            }
        }
    }

    /**
     * 启动底层PDF选择器
     */
    private void launchPdfSelector() {
        Fragment fragment = fragmentRef.get();
        if (fragment == null) return;

        // launch throws when no activity handles the open-document intent; that case is reported
        // as a missing file manager instead of crashing.
        try {
            // Launch with an array of accepted MIME types
            pdfSelectLauncher.launch(new String[] { "application/pdf" });
        } catch (Exception e) {
            if (listener != null) {
                listener.onPdfSelectFailed("未找到文件管理器，请安装后重试");
            }
            Toast.makeText(fragment.requireContext(), "未找到文件管理器", Toast.LENGTH_SHORT).show();
            Log.e("PdfSelectorHelper", "启动文件选择器失败：", e);
        }
    }

    /**
     * 持久化URI权限，确保URI后续能稳定使用
     */
    private void takePersistableUriPermission(Context context, Uri uri) {
        // Keeps the read grant across process restarts so the Uri can be reopened later; the call
        // throws if the provider offers no persistable grant.
        ContentResolver resolver = context.getContentResolver();
        // 授予读取权限（FLAG_GRANT_READ_URI_PERMISSION）
        resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * 释放资源（业务层手动调用，如Fragment最终销毁时）
     */
    public void release() {
        // After this the static field is empty, so the next getInstance builds a new instance, and
        // the old callbacks find no listener to report to.
        listener = null;
        fragmentRef.clear();
        INSTANCE = null;
    }

    /**
     * 解析PDF文件信息（文件名+大小）
     * @param context 上下文
     * @param uri 选中的PDF URI
     * @return PdfFileInfo 解析结果，参数为空时返回null
     */
    public static PdfFileInfo getPdfFileInfo(Context context, Uri uri) {
        // 空值校验，避免空指针
        if (context == null || uri == null) {
            // Null here means bad arguments, so callers must check the result.
            Log.e("PdfSelectorHelper", "context或uri为空，解析失败");
            return null;
        }

        ContentResolver resolver = context.getContentResolver();
        String fileName = null;
        long fileSize = 0L;

        // 文档URI：按文档ID到MediaStore中查询
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // A document id such as "x:42" splits into two parts and _id 42 is looked up. Only the
            // second part is used, so "a:b:c" queries "b". Ids without a colon, and documents from
            // other providers, skip this step.
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if (split.length >= 2) {
                String type = split[0];
                String id = split[1];
                Uri externalUri = MediaStore.Files.getContentUri("external");
                String selection = "_id=?";
                String[] selectionArgs = new String[]{id};

                // 查询文件信息
                Cursor cursor = resolver.query(externalUri,
                        new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE},
                        selection,
                        selectionArgs,
                        null);

                // query may return null, and an empty cursor leaves the name null and size 0,
                // which sends control to the direct query below.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // 获取文件名
                        int nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        // getColumnIndex returns -1 for a missing column, so a missing column
                        // keeps the default instead of throwing.
                        if (nameIdx != -1) fileName = cursor.getString(nameIdx);
                        // 获取文件大小（字节）
                        int sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE);
                        if (sizeIdx != -1) fileSize = cursor.getLong(sizeIdx);
                    }
                    cursor.close();
                }
            }
        }

        // 通用URI：直接查询OpenableColumns
        if (fileName == null || fileSize <= 0) {
            // Runs when the MediaStore step was skipped or left no name or a size of 0 or less;
            // columns found here overwrite the earlier values.
            Cursor cursor = resolver.query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE},
                    null,
                    null,
                    null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIdx != -1) fileName = cursor.getString(nameIdx);

                    int sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (sizeIdx != -1) fileSize = cursor.getLong(sizeIdx);
                }
                cursor.close();
            }
        }

        // 兜底：提取URI最后一段作为文件名
        if (fileName == null) {
            String uriString = uri.toString();
            fileName = uriString.substring(uriString.lastIndexOf("/") + 1);

            // 去掉 "?" 之后的查询参数
            if (fileName.contains("?")) {
                fileName = fileName.split("\\?")[0];
            }

            // 确保文件名含.pdf后缀（原文件名可能无后缀）
            if (!fileName.endsWith(".pdf")) {
                // The check is case-sensitive, so a name ending in .PDF still gets .pdf appended.
                fileName += ".pdf";
            }
        }

        // 封装结果（文件名+字节大小）
        return new PdfFileInfo(fileName, fileSize);
    }
}
