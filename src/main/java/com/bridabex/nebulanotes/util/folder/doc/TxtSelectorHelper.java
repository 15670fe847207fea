/*
 * Lets a fragment pick a plain-text file through the system document picker, persists read access
 * to it, and hands the Uri with its resolved name and size to a listener. One shared instance is
 * tied to one fragment through a weak reference; the constructor registers the picker and
 * permission launchers, and storage permission is asked for only below Android 13. File details
 * are resolved inside the picker callback by getTxtFileInfo, which always returns an object, even
 * when nothing can be read.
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

import com.bridabex.nebulanotes.entitys.folder.TxtFileInfo;

import java.lang.ref.WeakReference;

/**
 * @ClassName TxtSelectorHelper
 * @Description TXT文件选择工具
 */
public class TxtSelectorHelper {

    // 单例（volatile保证多线程安全）
    private static volatile TxtSelectorHelper INSTANCE;
    // Fragment弱引用（避免内存泄漏）
    private final WeakReference<Fragment> fragmentRef;

    // 文件选择启动器
    private ActivityResultLauncher<String[]> txtSelectLauncher;
    // 权限申请启动器
    private ActivityResultLauncher<String> permissionLauncher;

    // 回调接口
    private OnTxtSelectedListener listener;

    // TXT选择回调接口
    public interface OnTxtSelectedListener {
        /**
         * info is never null; when no name can be read it carries the default name and a size of
         * 0.
         */
        void onTxtSelected(Uri txtUri, TxtFileInfo info);
        void onTxtSelectFailed(String errorMsg);
    }

    // 单例获取
    public static TxtSelectorHelper getInstance(Fragment fragment) {
        // Identity check: another fragment object replaces the shared instance, and the
        // synchronized recheck keeps two threads from both creating one.
        if (INSTANCE == null || INSTANCE.fragmentRef.get() != fragment) {
            synchronized (TxtSelectorHelper.class) {
                if (INSTANCE == null || INSTANCE.fragmentRef.get() != fragment) {
                    INSTANCE = new TxtSelectorHelper(fragment);
                }
            }
        }
        return INSTANCE;
    }

    // 私有构造
    private TxtSelectorHelper(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        // Registration works only while the fragment is at most in its created state, so
        // getInstance has to be called early, such as in onCreate.
        initLaunchers();
        // The INSTANCE == this test stops an older fragment's destroy from clearing an instance
        // already built for a newer one.
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && INSTANCE == this) {
                release();
            }
        });
    }

    // 初始化启动器
    private void initLaunchers() {
        Fragment fragment = fragmentRef.get();
        if (fragment == null) return;

        // 文件选择启动器
        txtSelectLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.OpenDocument(),
                uri -> {
                    // Persisting access and the provider queries in getTxtFileInfo both run here
                    // on the main thread before the listener hears of the result.
                    if (uri != null) {
                        // 持久化权限，防止后续失效
                        takePersistableUriPermission(fragment.requireContext(), uri);
                        // 解析文件信息
                        TxtFileInfo fileInfo = getTxtFileInfo(fragment.requireContext(), uri);
                        // 回调
                        if (listener != null) {
                            listener.onTxtSelected(uri, fileInfo);
                        }
                        Log.d("TxtSelectorHelper", "选中TXT：" + uri.toString());
                    } else {
                        if (listener != null) {
                            listener.onTxtSelectFailed("用户取消选择TXT文件");
                        }
                        Toast.makeText(fragment.requireContext(), "取消选择", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // 权限申请启动器
        permissionLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // The permission answer may arrive after release cleared the reference; then
                    // nothing is reported.
                    Fragment current = fragmentRef.get();
                    if (current == null){
                        return;
                    }
                    if (isGranted) {
                        launchTxtSelector();
                    } else {
                        if (listener != null) {
                            listener.onTxtSelectFailed("需要文件读取权限才能选择文件");
                        }
                        Toast.makeText(current.requireContext(), "请授予文件读取权限", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    // 对外暴露的选择方法
    public void selectTxt(OnTxtSelectedListener listener) {
        // Each call replaces the stored listener, and the picker and permission callbacks report
        // to whichever listener was stored last.
        this.listener = listener;
        Fragment fragment = fragmentRef.get();
        if (fragment == null) {
            if (listener != null) {
                listener.onTxtSelectFailed("Fragment已销毁，无法选择TXT");
            }
            return;
        }

        // TIRAMISU is API 33; from there no permission is requested and the picker grants access
        // to the chosen file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ 无需权限，直接启动
            launchTxtSelector();
        } else {
            // 低版本检查读取权限
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                launchTxtSelector();
            }
        }
    }

    // 启动文件选择器（仅TXT格式）
    private void launchTxtSelector() {
        Fragment fragment = fragmentRef.get();
        if (fragment == null) return;

        try {
            // The three strings are passed as the picker's accepted types; a launch failure, such
            // as no app handling the intent, is reported as a missing file manager.
            txtSelectLauncher.launch(new String[]{"text/plain", "text/txt", ".txt"});
        } catch (Exception e) {
            if (listener != null) {
                listener.onTxtSelectFailed("未找到文件管理器");
            }
            Toast.makeText(fragment.requireContext(), "未找到文件管理器", Toast.LENGTH_SHORT).show();
            Log.e("TxtSelectorHelper", "启动选择器失败：", e);
        }
    }

    // 持久化权限
    private void takePersistableUriPermission(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // Keeps read access across process restarts so the Uri can be reopened later.
        resolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    // 释放资源
    public void release() {
        // After this the shared field is empty, so the next getInstance builds a new instance with
        // new launchers.
        listener = null;
        fragmentRef.clear();
        INSTANCE = null;
    }

    /**
     * 核心解析方法：获取TXT文件信息（名称+大小）
     * @param context 上下文
     * @param uri 文件URI
     * @return 文件信息（非空，默认值兜底）
     */
    public static TxtFileInfo getTxtFileInfo(Context context, Uri uri) {
        String fileName = null;
        long fileSize = 0L;

        // 1. 基础参数校验
        if (context == null || uri == null) {
            Log.e("TxtSelectorHelper", "context/uri 为空");
            // Bad input yields a placeholder object rather than null.
            return new TxtFileInfo("未知文件", 0L);
        }

        ContentResolver resolver = context.getContentResolver();

        // 2. 第一步：文档URI按文档ID到MediaStore中查询
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if (split.length >= 2) {
                // For a document id such as x:42 the query looks up _id 42; ids without a colon
                // skip this step.
                String id = split[1]; // 简化：只要id，无需验证类型
                Uri externalUri = MediaStore.Files.getContentUri("external");
                String selection = "_id=?";
                String[] selectionArgs = new String[]{id};
                Cursor cursor = resolver.query(externalUri,
                        new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE},
                        selection, selectionArgs, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException when the provider
                        // lacks a column, and nothing in this method catches it.
                        fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                        fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
                    }
                    cursor.close(); // 确保游标关闭
                }
            }
        }

        // 3. 第二步：直接查询URI本身
        if (fileName == null) { // 仅在第一步失败时执行
            // The direct query runs only when no name was found, so a name with size 0 from the
            // first step is kept as it is.
            Cursor cursor = resolver.query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                    fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE));
                }
                cursor.close(); // 确保游标关闭
            }
        }

        // 返回最终结果（必返回非null对象）
        return new TxtFileInfo(fileName != null ? fileName : "未知文件", fileSize);
    }
}
