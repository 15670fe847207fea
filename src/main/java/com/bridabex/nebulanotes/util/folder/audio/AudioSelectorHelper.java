/*
 * Lets a Fragment or FragmentActivity pick one file through the system document picker and reports
 * its Uri, name, size and duration to a listener. Both constructors register two launchers on the
 * host: a document-open launcher and a single-permission launcher. selectAudio stores the listener
 * and launches the picker at once when the version-specific read permission is held; otherwise it
 * requests that permission first, and a grant then launches the picker. A picked Uri gets a
 * persistable read grant, after which getAudioFileInfo2 fills the info from MediaStore, the Uri
 * itself, the byte stream and the path. The host is held through a weak reference, which release
 * clears.
 */
package com.bridabex.nebulanotes.util.folder.audio;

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
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridabex.nebulanotes.entitys.folder.AudioFileInfo;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * 音频选择器工具类：支持Fragment/Activity使用，轻量无UI
 * 核心功能：权限检查（自动适配多版本Android）、Document文件选择器、选择结果回调
 */
public class AudioSelectorHelper {
    // ========== 常量定义 ==========
    private static final String TAG = "AudioSelectorHelper";

    // ========== 成员变量（使用弱引用，防止内存泄漏） ==========
    // 音频选择结果回调接口
    private OnAudioSelectedListener selectedListener;
    // 注册的文件选择器
    private ActivityResultLauncher<String[]> fileSelectorLauncher;
    // 注册的存储权限请求器
    private ActivityResultLauncher<String> permissionLauncher;
    // 弱引用Fragment/Activity（适配调用方页面生命周期，避免内存泄漏）
    private final WeakReference<Fragment> fragmentRef;
    /**
     * Exactly one of fragmentRef and activityRef is non-null, set by whichever constructor ran.
     * Every later lookup tries the fragment first.
     */
    private final WeakReference<FragmentActivity> activityRef;

    // ========== 核心回调接口 ==========

    /**
     * 音频选择结果回调接口
     */
    public interface OnAudioSelectedListener {
        /**
         * 音频文件选择成功
         * @param audioUri 音频文件Uri
         * @param fileInfo 音频文件信息
         */
        void onAudioSelected(Uri audioUri, AudioFileInfo fileInfo);

        /**
         * 音频文件选择失败
         * @param errorMsg 失败原因
         */
        void onAudioSelectFailed(String errorMsg);
    }

    // ========== 构造方法（支持Fragment/Activity接入） ==========
    public AudioSelectorHelper(@NonNull Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.activityRef = null;
        // registerForActivityResult must run before the host reaches STARTED, so this helper has
        // to be built early, for example in onCreate or as a field initializer.
        initLaunchers();
    }

    public AudioSelectorHelper(@NonNull FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = null;
        initLaunchers();
    }

    // ========== 初始化方法（注册启动器） ==========

    /**
     * 初始化所有启动器
     */
    private void initLaunchers() {
        // 注册文件选择器
        initFileSelector();
        // 注册权限请求器
        initPermissionLauncher();
    }

    /**
     * 注册Document File文件选择器
     */
    private void initFileSelector() {
        // If the host has already been collected, no launcher is registered here and the field
        // stays null.
        if (fragmentRef != null && fragmentRef.get() != null) {
            fileSelectorLauncher = fragmentRef.get().registerForActivityResult(
                    new ActivityResultContracts.OpenDocument(),
                    this::handleFileResult
            );
        } else if (activityRef != null && activityRef.get() != null) {
            fileSelectorLauncher = activityRef.get().registerForActivityResult(
                    new ActivityResultContracts.OpenDocument(),
                    this::handleFileResult
            );
        }
    }

    /**
     * 注册存储权限请求器
     */
    private void initPermissionLauncher() {
        if (fragmentRef != null && fragmentRef.get() != null) {
            permissionLauncher = fragmentRef.get().registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    this::handlePermissionResult
            );
        } else if (activityRef != null && activityRef.get() != null) {
            permissionLauncher = activityRef.get().registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    this::handlePermissionResult
            );
        }

    }

    // ========== 核心公开方法（对外调用） ==========

    /**
     * 启动音频选择（对外统一调用入口）
     * @param listener 选择结果回调
     */
    public void selectAudio(OnAudioSelectedListener listener) {
        // The listener is stored before the checks, so a later permission or picker result reports
        // to the most recent caller. A null listener makes the call return with no callback at
        // all.
        this.selectedListener = listener;
        Context context = getContext();
        // After release(), getContext returns null, so a new selectAudio call reports "页面已销毁或回调为空"
        // to the new listener.
        if (context == null || selectedListener == null) {
            if (selectedListener != null) {
                selectedListener.onAudioSelectFailed("页面已销毁或回调为空");
            }
            return;
        }
        // 权限检查，无权限则请求，有权限则直接打开选择器
        if (checkStoragePermission()) {
            openFileSelector();
        } else {
            requestStoragePermission();
        }
    }

    // ========== 权限相关方法（多版本Android适配） ==========

    /**
     * 检查存储权限（自动适配Android版本）
     * @return true=有权限，false=无权限
     */
    private boolean checkStoragePermission() {
        Context context = getContext();
        if (context == null) return false;

        // API 33 (TIRAMISU) and later use READ_MEDIA_AUDIO, and older versions use
        // READ_EXTERNAL_STORAGE. requestStoragePermission picks the same permission, so the check
        // and the request agree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 请求存储权限（自动适配Android版本）
     */
    private void requestStoragePermission() {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        // With no registered launcher, the request is dropped and the listener gets no callback.
        if (permissionLauncher != null) {
            permissionLauncher.launch(permission);
        }
    }

    // ========== 文件选择器启动方法 ==========

    /**
     * 启动Document按所有文件类型进行选择
     */
    private void openFileSelector() {
        try {
            // 支持所有文件类型
            String[] mimeTypes = new String[]{"*/*"};

            fileSelectorLauncher.launch(mimeTypes);
        } catch (Exception e) {
            // 处理异常、展示提示
            String errorMsg = "未找到可用的文件管理器";
            // Reached when launch throws, for example an ActivityNotFoundException when no app
            // handles the open-document request. The user gets a short toast, and the listener
            // gets the exception message.
            showToast(errorMsg);
            notifyFailed("未找到文件管理器：" + e.getMessage());
        }
    }

    // 不做格式校验，直接接受用户选择
    private void handleFileResult(Uri audioUri) {
        // OpenDocument delivers null when the picker is closed without a choice.
        if (audioUri == null) {
            notifyFailed("用户取消选择");
            return;
        }

        // A persistable grant keeps read access to the Uri across process restarts. If it can't be
        // taken, the failure is only logged and the selection still succeeds.
        takePersistableUriPermission(audioUri);
        //直接解析文件信息并返回给上层调用者
        notifySuccess(audioUri, getAudioFileInfo2(getContext(),audioUri));
    }

    // ========== 结果回调与外部操作方法 ==========

    /**
     * 处理存储权限申请结果
     */
    private void handlePermissionResult(boolean isGranted) {
        // A grant re-enters the same path as an already-held permission. A denial reports failure
        // and shows a toast, and the picker is not opened.
        if (isGranted) {
            // 权限通过，直接执行打开文件选择器的操作
            openFileSelector();
        } else {
            // 通知没有权限
            notifyFailed("权限被拒绝，无法选择音频文件");
            // 给用户提示
            showToast("请授予文件读取权限");
        }
    }

    /**
     * 持久化Document file Uri权限
     */
    private void takePersistableUriPermission(Uri uri) {
        Context context = getContext();
        if (context == null) return;

        try {
            // Only Uris from the document picker that carry a persistable grant accept this call.
            // Others throw SecurityException, which the catch below absorbs.
            context.getContentResolver().takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
            );
        } catch (Exception e) {
            Log.w(TAG, "持久化Uri权限失败：" + e.getMessage());
        }
    }

    /**
     * 获取弱引用的Context（防空）
     */
    private Context getContext() {
        if (fragmentRef != null && fragmentRef.get() != null) {
            // Fragment.getContext returns null once the fragment is detached, so callers of this
            // method still null-check.
            return fragmentRef.get().getContext();
        } else if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * 显示Toast提示（辅助方法）
     */
    private void showToast(String content) {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 成功回调分发
     */
    private void notifySuccess(Uri uri, AudioFileInfo fileInfo) {
        // Both notifiers do nothing after release, because release sets the listener to null.
        if (selectedListener != null) {
            selectedListener.onAudioSelected(uri, fileInfo);
        }
    }

    /**
     * 失败回调分发
     */
    private void notifyFailed(String errorMsg) {
        if (selectedListener != null) {
            selectedListener.onAudioSelectFailed(errorMsg);
        }
    }

    /**
     * 资源释放（避免内存泄漏）
     */
    public void release() {
        // The launchers stay registered with the host; only the listener and the host references
        // are dropped.
        selectedListener = null;
        if (fragmentRef != null) {
            fragmentRef.clear();
        }
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    // ========== 核心：获取音频文件信息 ==========
    public static AudioFileInfo getAudioFileInfo(Context context, Uri audioUri) {
        // 1. 初始化默认值（防止空指针/获取失败）
        String name = "未知音频";
        // The name starts as the "未知音频" placeholder, and later steps compare against it to tell
        // whether a query found a name.
        long size = 0L;
        long duration = 0L;

        // 空值保护
        if (context == null || audioUri == null) {
            return new AudioFileInfo(name, size, duration);
        }

        ContentResolver contentResolver = context.getContentResolver();
        // 判断是否是Document File模式的Uri
        boolean isDocumentUri = DocumentsContract.isDocumentUri(context, audioUri);

        // 2. 第一步：通过MediaStore获取基础信息
        if (isDocumentUri) { //Document File Uri需按文件ID到MediaStore中查询
            // A media-provider document id looks like "audio:42": split gives ["audio", "42"], and
            // "42" becomes the MediaStore _ID. An id such as "primary:Music/a.mp3" fails the
            // "audio" check below and goes straight to step 3.
            String documentId = DocumentsContract.getDocumentId(audioUri); //根据Uri获取文件ID
            String[] split = documentId.split(":");

            if (split.length >= 2 && "com.android.providers.media.documents".equals(audioUri.getAuthority())
                    && "audio".equals(split[0])) {
                // The external volume's audio table is queried by _ID, with the id passed as a
                // selection argument rather than spliced into the selection text.
                Uri mediaStoreUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                String selection = MediaStore.Audio.Media._ID + "=?";
                String[] selectionArgs = new String[]{split[1]};

                String[] projection = new String[]{
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DURATION
                };

                // getColumnIndexOrThrow throws when a column is absent. Nothing here catches that
                // error or a failing query, so both reach the caller; getAudioFileInfo2 is the
                // variant that tolerates them.
                try (Cursor cursor = contentResolver.query(mediaStoreUri, projection, selection, selectionArgs, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                        size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                        duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    }
                }
            }
        }

        // 3. 第二步：MediaStore没取到数据时，直接查询原Uri
        if (name.equals("未知音频")) {
            // This runs whenever the name is still the placeholder, including for non-document
            // Uris and when no MediaStore row was found.
            try (Cursor cursor = contentResolver.query(audioUri, new String[]{
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DURATION
            }, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                }
            }
        }
        // 4. 封装返回JavaBean
        return new AudioFileInfo(name, size, duration);
    }

    /**
     * Uses the same lookup order as getAudioFileInfo, but every query is guarded and missing
     * columns are skipped. Two further fallbacks fill in size and name. This is the variant
     * handleFileResult uses.
     */
    public static AudioFileInfo getAudioFileInfo2(Context context, Uri audioUri) {
        // 初始化默认值（防止空指针/获取失败）
        String name = "未知音频";
        long size = 0L;
        // Duration stays 0 unless a queried row supplies DURATION; there is no stream fallback for
        // it.
        long duration = 0L;

        // 空值保护
        if (context == null || audioUri == null) {
            return new AudioFileInfo(name, size, duration);
        }

        ContentResolver contentResolver = context.getContentResolver();
        // 判断是否是Document File模式的Uri
        boolean isDocumentUri = DocumentsContract.isDocumentUri(context, audioUri);

        // 第一步：通过MediaStore获取基础信息，异常时静默降级
        if (isDocumentUri) {
            // Errors from getDocumentId or the MediaStore query are logged, and the method
            // continues to step two with the defaults.
            try {
                String documentId = DocumentsContract.getDocumentId(audioUri);
                String[] split = documentId.split(":");
                // 直接使用字符串ID查询，不做数字解析
                if (split.length >= 2 && "com.android.providers.media.documents".equals(audioUri.getAuthority())
                        && "audio".equals(split[0])) {
                    Uri mediaStoreUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    String selection = MediaStore.Audio.Media._ID + "=?";
                    String[] selectionArgs = new String[]{split[1]};

                    String[] projection = new String[]{
                            MediaStore.Audio.Media.DISPLAY_NAME,
                            MediaStore.Audio.Media.SIZE,
                            MediaStore.Audio.Media.DURATION
                    };

                    try (Cursor cursor = contentResolver.query(mediaStoreUri, projection, selection, selectionArgs, null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            // 列不存在时跳过，保留默认值
                            int nameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                            int sizeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
                            int durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

                            // getColumnIndex returns -1 for an absent column, so each field keeps
                            // its default independently. For example, a row without DURATION still
                            // yields name and size.
                            if (nameIndex >= 0) name = cursor.getString(nameIndex);
                            if (sizeIndex >= 0) size = cursor.getLong(sizeIndex);
                            if (durationIndex >= 0) duration = cursor.getLong(durationIndex);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "解析异常静默降级: " + e.getMessage());
            }
        }

        // 第二步：MediaStore没取到数据时，直接查询原Uri
        if ("未知音频".equals(name)) {
            String[] projection = new String[]{
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DURATION
            };
            // 字段缺失、权限异常均捕获
            try (Cursor cursor = contentResolver.query(audioUri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                    int sizeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
                    int durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

                    if (nameIndex >= 0) name = cursor.getString(nameIndex);
                    if (sizeIndex >= 0) size = cursor.getLong(sizeIndex);
                    if (durationIndex >= 0) duration = cursor.getLong(durationIndex);
                }
            } catch (Exception e) {
                Log.e(TAG, "私有Provider字段缺失、权限异常全部捕获，不再闪退: " + e.getMessage());
            }
        }

        // 兜底：未取到大小时，通过输入流读取
        if (size <= 0L) {
            // Counts bytes by reading the whole stream in 8192-byte chunks, so a 5 MB file
            // (5,242,880 bytes) takes 640 reads. This also runs when a provider reports a size of
            // 0. Any failure leaves size at its earlier value.
            try (InputStream is = contentResolver.openInputStream(audioUri)) {
                if (is != null) {
                    long total = 0L;
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = is.read(buffer)) != -1) {
                        total += read;
                    }
                    size = total;
                }
            } catch (Exception ignore) {
            }
        }

        // 最终兜底：拿不到文件名时截取Uri路径最后一段
        if ("未知音频".equals(name)) {
            // Takes the text after the last '/' of the decoded path, e.g.
            // "/document/primary:Music/a.mp3" gives "a.mp3". A path with no '/' keeps the
            // placeholder.
            String path = audioUri.getPath();
            if (path != null && path.lastIndexOf("/") != -1) {
                name = path.substring(path.lastIndexOf("/") + 1);
            }
        }

        // 封装返回JavaBean
        return new AudioFileInfo(name, size, duration);
    }
}
