/*
 * Asks the user for storage and camera permissions from an Activity and turns the platform's
 * answer into a granted or denied callback. The request methods first collect only the permissions
 * not yet held, request them together under one request code, and return true when nothing had to
 * be asked. The answer comes later: the Activity must pass its onRequestPermissionsResult data to
 * this helper's method of the same name, which checks the request code and calls the listener
 * given there.
 */
package com.bridabex.nebulanotes.util.cos;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限辅助类，负责动态权限申请，支持Android 13+适配
 */
public class PermissionHelper {
    /**
     * Both request methods use this code, so their results cannot be told apart in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 100; // 权限请求码
    private static final int REQUEST_CODE_FOR_OCR = 101; // OCR拍照权限请求码
    private final Activity activity; // 关联的Activity（用于申请权限）
    private OnPermissionResultListener listener;

    public void setOnPermissionResultListener(OnPermissionResultListener listener) {
        this.listener = listener;
    }

    // 构造方法，传入当前Activity
    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 申请上传所需的相机、相册权限
     * @return true：权限已授予；false：需要申请权限
     */
    public boolean requestPermissions(boolean needForCamera) {
        // Example: below API 33, with storage read held, storage write missing and needForCamera
        // true, the list becomes [WRITE_EXTERNAL_STORAGE, CAMERA], a request is sent and false is
        // returned.
        List<String> permissions = new ArrayList<>();

        // Android 13+ 替换READ_EXTERNAL_STORAGE为READ_MEDIA_IMAGES
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            addIfNotGranted(permissions, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            addIfNotGranted(permissions, Manifest.permission.READ_EXTERNAL_STORAGE);
            addIfNotGranted(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        //需要相机拍照时，申请相机权限
        if (needForCamera) {
            addIfNotGranted(permissions, Manifest.permission.CAMERA);
        }

        // 如果还有未授予的权限，发起请求
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(
                    activity,
                    permissions.toArray(new String[0]),
                    REQUEST_CODE
            );
        }

        return permissions.isEmpty(); // 所有权限已授予则返回true
    }

    /**
     * 写入相册所需权限
     * @return true：权限已授予；false：需要申请权限
     */
    public boolean requestPermissionsForWriteAlbum() {
        List<String> permissions = new ArrayList<>();

        // Android 13+ 无需申请写入权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Returns true at once, without checking any permission.
            return true;
        } else {
            addIfNotGranted(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 如果还有未授予的权限，发起请求
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(
                    activity,
                    permissions.toArray(new String[0]),
                    REQUEST_CODE
            );
        }

        return permissions.isEmpty(); // 所有权限已授予则返回true
    }

    // 辅助方法：添加未授予的权限
    private void addIfNotGranted(List<String> permissions, String permission) {
        // Granted permissions are left out, so an empty list means nothing needs requesting.
        if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
        }
    }

    // 权限申请结果回调
    public interface OnPermissionResultListener {
        void onPermissionGranted();
        void onPermissionDenied();
    }
    /**
     * 处理权限申请结果的回调方法
     * 在Activity的onRequestPermissionsResult中调用；非本类请求码直接忽略
     */
    public void onRequestPermissionsResult(int requestCode,
                                           int[] grantResults,
                                           OnPermissionResultListener listener) {
        // Codes 100 and 101 are handled; any other code returns without calling the listener.
        if (requestCode != REQUEST_CODE && requestCode != REQUEST_CODE_FOR_OCR) {
            return;
        }
        // An empty grantResults array counts as not granted.
        boolean allGranted = grantResults.length > 0;
        // One entry that is not granted is enough: [GRANTED, DENIED] gives denied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }

        if (allGranted) {
            // The listener argument, not the field set by setOnPermissionResultListener, receives
            // the outcome, and it must be non-null.
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }
}
