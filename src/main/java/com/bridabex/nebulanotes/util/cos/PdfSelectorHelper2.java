/*
 * Lets a fragment pick a PDF through the system document picker and reports the chosen content
 * Uri, or a failure message, to a listener supplied by the caller. One shared instance is kept per
 * fragment, and creating it registers two result launchers on that fragment: one for the picker
 * and one for the storage-read permission used below API 33. selectPdf stores the listener, then
 * either opens the picker directly or goes through the permission launcher, whose grant callback
 * opens the picker. A separate static method reads a display name and byte size for a picked Uri
 * from MediaStore, from the Uri's own provider, or from the Uri text.
 */
package com.bridabex.nebulanotes.util.cos;

import android.Manifest;
import android.app.Activity;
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

import com.bridabex.nebulanotes.entitys.folder.PdfFileInfo;

import java.lang.ref.WeakReference;

/**
 * PDF文件选择工具类
 * 特点：线程安全的双重检查锁拿实例；WeakReference持有Fragment
 */
public class PdfSelectorHelper2 {

    // 线程安全的单例实例（volatile保证可见性，双重检查锁避免重复创建）
    private static volatile PdfSelectorHelper2 INSTANCE;

    // WeakReference持有Fragment，避免内存泄漏
    private final WeakReference<Fragment> fragmentRef;

    // Activity Result 注册器
    private ActivityResultLauncher<Intent> pdfSelectLauncher;
    private ActivityResultLauncher<String> permissionLauncher;

    // PDF选择回调
    private OnPdfSelectedListener listener;

    /**
     * 绑定Fragment（WeakReference）并注册launcher
     */
    private PdfSelectorHelper2(Fragment fragment) {
        // Held weakly so the static INSTANCE does not keep the fragment alive; every use calls
        // get() and stops on null.
        this.fragmentRef = new WeakReference<>(fragment);
        initLaunchers(); // 在构造阶段完成注册，确保注册时机在STARTED之前
    }

    /**
     * 线程安全的获取单例实例
     * 采用双重检查锁（DCL）：避免重复创建；Fragment变化时重新创建
     */
    public static PdfSelectorHelper2 getInstance(Fragment fragment) {
        // A new helper replaces the shared one when none exists or when the held fragment is not
        // the same object as the argument, which includes a cleared reference. The check repeats
        // inside the lock so that two threads passing the outer test create only one helper. Each
        // replacement registers fresh launchers on the given fragment.
        if (INSTANCE == null || INSTANCE.fragmentRef.get() != fragment) {
            synchronized (PdfSelectorHelper2.class) {
                if (INSTANCE == null || INSTANCE.fragmentRef.get() != fragment) {
                    INSTANCE = new PdfSelectorHelper2(fragment);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 初始化Result Launcher（在构造阶段注册）
     * 这样可以避免在 onStart()/onResume() 之后再调用 registerForActivityResult 的限制
     */
    private void initLaunchers() {
        Fragment fragment = fragmentRef.get();
        if (fragment == null) return;

        // PDF文件选择结果
        pdfSelectLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Success needs both RESULT_OK and a returned Intent; anything else, including
                    // a back press, goes to the cancel branch.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Uri pdfUri = result.getData().getData();
                        if (pdfUri != null) {
                            // 持久化授权（长期访问）
                            takePersistableUriPermission(fragment.requireContext(), pdfUri);
                            // The listener still receives the Uri when persisting the grant
                            // failed, because that failure is only logged.
                            if (listener != null) {
                                listener.onPdfSelected(pdfUri);
                            }
                            Log.d("PdfSelectorHelper", "选中PDF：" + pdfUri.toString());
                        } else {
                            if (listener != null) {
                                listener.onPdfSelectFailed("未获取到PDF文件Uri");
                            }
                        }
                    } else {
                        // 用户取消
                        if (listener != null) {
                            listener.onPdfSelectFailed("用户取消选择或未选中PDF文件");
                        }
                        Toast.makeText(fragment.requireContext(), "取消选择", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // 权限申请结果（Android 13 以下）
        permissionLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // The permission result can arrive after the fragment has been collected; in
                    // that case nothing is reported.
                    Fragment frag = fragmentRef.get();
                    if (frag == null) return;
                    if (isGranted) {
                        // On grant the picker opens straight away, continuing the flow that
                        // selectPdf started.
                        launchPdfSelector();
                    } else {
                        if (listener != null) {
                            listener.onPdfSelectFailed("需要存储读取权限才能选择PDF文件");
                        }
                        Toast.makeText(frag.requireContext(), "请授予存储读取权限", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * 对外：选择PDF文件（统一入口）
     */
    public void selectPdf(OnPdfSelectedListener listener) {
        // Stored before any check so that the launcher callbacks, which read this field, report to
        // the latest caller.
        this.listener = listener;
        Fragment fragment = fragmentRef.get();
        if (fragment == null) {
            if (listener != null) listener.onPdfSelectFailed("Fragment已销毁，无法选择PDF");
            return;
        }
        // From API 33 on, the picker opens without a runtime permission. Below that,
        // READ_EXTERNAL_STORAGE is checked and, if missing, requested, and the picker then opens
        // from the permission callback.
        if (Build.VERSION.SDK_INT >= 33) {
            launchPdfSelector();
        } else {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                launchPdfSelector();
            }
        }
    }

    /**
     * 启动系统文件选择器
     */
    private void launchPdfSelector() {
        Fragment fragment = fragmentRef.get();
        if (fragment == null) return;
        try {
            // 使用 GET_CONTENT
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Only PDF MIME types are offered, and CATEGORY_OPENABLE limits results to items that
            // can be opened as streams.
            intent.setType("application/pdf");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Wrapping the intent in a chooser shows a title over the list of apps that can handle
            // the request.
            Intent chooser = Intent.createChooser(intent, "选择PDF文件");
            // 使用在初始化时注册的launcher
            pdfSelectLauncher.launch(chooser);
        } catch (Exception e) {
            // Any exception from building or launching the intent is reported as a missing file
            // manager.
            if (listener != null) listener.onPdfSelectFailed("未找到文件管理器，请安装后重试");
            Toast.makeText(fragment.requireContext(), "未找到文件管理器", Toast.LENGTH_SHORT).show();
            Log.e("PdfSelectorHelper", "启动文件选择器失败：", e);
        }
    }

    /**
     * 持久化授权（确保Uri可持续访问）
     */
    private void takePersistableUriPermission(Context context, Uri uri) {
        try {
            // Only a read grant is requested; if the provider offered no persistable grant, the
            // SecurityException is logged and the method returns normally.
            context.getContentResolver().takePersistableUriPermission(
                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
            );
        } catch (SecurityException e) {
            Log.w("PdfSelectorHelper", "无法持久化授权：" + uri, e);
        }
    }

    /**
     * 释放资源（避免内存泄漏）：清理回调、弱引用和单例实例
     */
    public void release() {
        listener = null;
        fragmentRef.clear();
        // After this, the next getInstance call builds a new helper, and a caller still holding
        // this one gets the fragment-destroyed failure from selectPdf.
        INSTANCE = null;
    }

    /**
     * PDF选择回调接口
     */
    public interface OnPdfSelectedListener {
        void onPdfSelected(Uri pdfUri);
        void onPdfSelectFailed(String errorMsg);
    }

    /**
     * PDF信息
     */

    public static PdfFileInfo getPdfFileInfo(Context context, Uri pdfUri) {
        // Returns null only here; every other path ends with a PdfFileInfo.
        if (context == null || pdfUri == null) {
            Log.e("PdfSelectorHelper", "context或uri为空，解析失败");
            return null;
        }

        String displayName = null;
        // Stays 0 if no query supplies a size.
        long fileSize = 0;

        // 1. 如果是 "document" URI，先通过 DocumentId 在 MediaStore 中查询
        ContentResolver contentResolver = context.getContentResolver();

        // Only document Uris from the media documents provider take the MediaStore lookup; other
        // Uris go straight to querying the Uri itself.
        if (android.provider.DocumentsContract.isDocumentUri(context, pdfUri)
                && "com.android.providers.media.documents".equals(pdfUri.getAuthority())) {
            // 获取 Document ID（不同提供者格式不同，形如 "类型:标识"）
            String docId = android.provider.DocumentsContract.getDocumentId(pdfUri);
            // For a document id such as "type:42", the split gives ["type", "42"] and 42 becomes
            // the _id to match; an id without a colon yields one part and skips the lookup.
            String[] parts = docId.split(":");
            if (parts.length >= 2) {
                String type = parts[0]; // primary / raw / ...
                String idPart = parts[1];

                // 以冒号后的部分作为 _id，在 Files.getContentUri("external") 中查询
                Uri filesUri = MediaStore.Files.getContentUri("external");
                // The Images _ID constant names the _id column shared by all MediaStore Files
                // rows, so rows that are not images match too.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {idPart};

                Cursor c = contentResolver.query(filesUri,
                        new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE},
                        selection, selectionArgs, null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        int nameIdx = c.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                        if (nameIdx != -1) displayName = c.getString(nameIdx);
                        int sizeIdx = c.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                        if (sizeIdx != -1) fileSize = c.getLong(sizeIdx);
                    }
                    c.close();
                }
            }
        }

        // 2. 上面没获取到，直接查询该Uri兜底
        if (displayName == null || fileSize <= 0) {
            Cursor cursor = context.getContentResolver().query(
                    pdfUri,
                    new String[]{
                            MediaStore.Files.FileColumns.DISPLAY_NAME,
                            MediaStore.Files.FileColumns.SIZE
                    },
                    null, null, null
            );

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
                    if (nameIndex != -1) {
                        displayName = cursor.getString(nameIndex);
                    }
                    int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
                    if (sizeIndex != -1) {
                        fileSize = cursor.getLong(sizeIndex);
                    }
                }
                cursor.close();
            }
        }

        // 3. 最后兜底：从uri解析
        if (displayName == null) {
            String uriStr = pdfUri.toString();
            displayName = uriStr.substring(uriStr.lastIndexOf("/") + 1);
            // 去除可能的参数（如 xxx.pdf?open=xxx → xxx.pdf）
            if (displayName.contains("?")) {
                displayName = displayName.split("\\?")[0];
            }
            // 补齐.pdf后缀
            if (!displayName.endsWith(".pdf")) {
                displayName = displayName + ".pdf";
            }
        }

        // 组装封装类（此处必返回，不为null）
        return new PdfFileInfo(displayName, fileSize);
    }
}
