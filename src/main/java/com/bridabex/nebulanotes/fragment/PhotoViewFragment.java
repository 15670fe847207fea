/*
 * Displays one image in a zoomable pager page and saves that image to the device gallery when
 * asked. onCreate reads the values that newInstance put in the argument bundle and normalizes the
 * URL. onCreateView registers with EventBus and starts a Glide load whose listener hides or
 * replays the Lottie animation. A PhotoViewerMessage whose position matches this page starts the
 * save chain: permission check, then a background read on a shared single-thread executor, then a
 * MediaStore insert on Android 10+ or a direct file write below that. The EventBus registration in
 * onCreateView is undone in onDestroy.
 */
package com.bridabex.nebulanotes.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.folder.PhotoViewerMessage;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance shows one image; the position field decides which page answers a broadcast event.
 */
public class PhotoViewFragment extends Fragment {
    /**
     * These keys are the contract between newInstance and onCreate; renaming one side alone leaves
     * the field at its bundle default.
     */
    private static final String ARG_IMAGE_URL = "image_url";
    private static final String ARG_IMAGE_NAME = "image_name";
    private static final String ARG_IMAGE_ID = "image_id";
    private static final String ARG_POSITION = "position";
    private static final String ARG_IMAGE_COUNT = "image_count";
    /**
     * Only the MediaStore path uses this subfolder; the legacy path writes straight into the
     * public Pictures directory.
     */
    private static final String FOLDER_NAME = "xyDiary";
    private PhotoView photoView;
    private String imageUrl;
    private String imageName;
    private long imageId;
    /**
     * Every live page is registered on the bus and receives each event, so this index is the
     * filter that picks a single responder.
     */
    private int position;
    private int imageCount;
    private LottieAnimationView lottieAnimationView;

    // 请求码常量
    private static final int REQUEST_STORAGE_PERMISSION = 100;
    /**
     * Static, so all pages share one worker thread and concurrent save requests run strictly one
     * after another.
     */
    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Reassigned on every save; dismissLoadingDialog only closes the most recent one.
     */
    private LoadingDialog progressDialog;

    // Fragment实例化方法
    public static PhotoViewFragment newInstance(String imageUrl, String imageName, long imageId, int position, int imageCount) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, imageUrl);
        args.putString(ARG_IMAGE_NAME, imageName);
        args.putLong(ARG_IMAGE_ID, imageId);
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_IMAGE_COUNT, imageCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageUrl = getArguments().getString(ARG_IMAGE_URL);
            // Normalization runs immediately so that both the Glide load and the save path see the
            // completed URL.
            checkUrl();
            imageName = getArguments().getString(ARG_IMAGE_NAME);
            imageId = getArguments().getLong(ARG_IMAGE_ID);
            position = getArguments().getInt(ARG_POSITION);
            imageCount = getArguments().getInt(ARG_IMAGE_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 加载布局
        View view = inflater.inflate(R.layout.fragment_photo_view, container, false);
        // 初始化视图
        photoView = view.findViewById(R.id.photo_view);
        lottieAnimationView = view.findViewById(R.id.lottie_loading_view);
        // Registered once the view exists because event handling reads view-dependent state;
        // paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadImageWithSmartCacheCheck();
        return view;
    }

    /**
     * 检查url属于哪个存储库，添加一些拼接操作
     */
    private void checkUrl() {
        if (imageUrl == null || imageUrl.isEmpty() || !imageUrl.startsWith("https://thirdwx.qlogo.cn/")) {
            // 非头像图片，补全存储地址前缀
            if (imageUrl != null && !imageUrl.startsWith("https://cdn.notesapp.example/") &&
                    !imageUrl.startsWith("content://")) {
                imageUrl = "https://cdn.notesapp.example/" + imageUrl;
            }
        }
    }

    /**
     * 加载图片
     */
    private void loadImageWithSmartCacheCheck() {
        Log.d("PhotoViewFragment", "开始加载图片:" + imageUrl);
        // The URL is passed through HostSetting.url only for display. DiskCacheStrategy.ALL keeps
        // both the fetched data and the decoded resource, so a reopened page can skip the network.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this)
                .load(HostSetting.url(imageUrl))
                .diskCacheStrategy(DiskCacheStrategy.ALL); // 启用所有磁盘缓存
        requestBuilder.addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean first) {
                        // Failure hides the loading animation and then immediately replays it
                        // through showErrorState; the animation doubles as the error indicator.
                        hideLoadingAnimation();
                        showErrorState();
                        // Returning false lets Glide still apply its own error handling to the
                        // target.
                        return false; // 让 Glide 处理错误图或默认行为
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean first) {
                        // Each branch hides the animation; the branches differ only in the log
                        // line that records where the image came from.
                        if (dataSource == DataSource.MEMORY_CACHE) {
                            hideLoadingAnimation();
                            Log.d("PhotoViewFragment", "loadImageWithSmartCacheCheck: 命中内存缓存");
                        } else if (dataSource == DataSource.LOCAL) {
                            hideLoadingAnimation();
                            Log.d("PhotoViewFragment", "loadImageWithSmartCacheCheck: 命中本地缓存");
                        } else if (dataSource == DataSource.DATA_DISK_CACHE) {
                            hideLoadingAnimation();
                            Log.d("PhotoViewFragment", "loadImageWithSmartCacheCheck: 命中磁盘缓存");
                        } else if (dataSource == DataSource.REMOTE) {
                            hideLoadingAnimation();
                            Log.d("PhotoViewFragment", "loadImageWithSmartCacheCheck: 远程加载");
                        } else if (dataSource == DataSource.RESOURCE_DISK_CACHE) {
                            hideLoadingAnimation();
                            Log.d("PhotoViewFragment", "loadImageWithSmartCacheCheck: 命中本地资源缓存");
                        } else {
                            hideLoadingAnimation();
                            Log.d("PhotoViewFragment", "loadImageWithSmartCacheCheck: 网络加载");
                        }
                        // False means Glide still sets the drawable on photoView itself.
                        return false; // 返回 false 以继续处理占位符和目标显示
                    }
                })
                .into(photoView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Listeners are attached here because photoView was assigned in onCreateView, which runs
        // first.
        super.onViewCreated(view, savedInstanceState);
        // 配置PhotoView功能 - 只需允许图片缩放
        photoView.setZoomable(true);
        // 单击监听
        photoView.setOnPhotoTapListener((photoView, x, y) -> {
            // 单击事件处理
            if (this.photoView.getScale() < this.photoView.getMediumScale()) {
                // 还能继续放大，执行放大动画
                this.photoView.setScale(this.photoView.getMaximumScale(), true);
            } else {
                // 已达最大缩放或接近最大缩放，恢复原状
                this.photoView.setScale(this.photoView.getMinimumScale(), true);
            }
        });
        // 设置双击缩放 - 实现双击在最小和最大缩放值之间切换
        photoView.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击事件处理
                float currentScale = photoView.getScale();
                float targetScale;

                // 当前缩放小于中等缩放值，双击放大到最大值
                if (currentScale < photoView.getMediumScale()) {
                    targetScale = photoView.getMaximumScale();
                } else {
                    // 否则双击恢复到最小缩放值
                    targetScale = photoView.getMinimumScale();
                }

                // 应用目标缩放值，启用平滑动画效果
                photoView.setScale(targetScale, true);

                // True consumes the gesture so no other double-tap handling runs.
                return true;
            }
        });
    }

    /**
     * 响应图片预览页面视图的EventBus事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoViewerMessage event) {
        if (event.getPosition() == position) {
            switch (event.getType()) {
                case 1: // 保存图片操作
                    Log.d("PhotoViewFragment", "保存图片");
                    // When permission is missing, the save resumes later from
                    // onRequestPermissionsResult rather than here.
                    if (checkStoragePermission()) {
                        // 已有权限，直接保存
                        saveImageToGallery();
                    } else {
                        // 请求权限
                        requestStoragePermission();
                    }
                    break;
                case 2: // 删除图片操作
                    Log.d("PhotoViewFragment", "删除图片");
                    break;
                default:
                    // 未知操作
                    break;
            }

        }
    }

    // 注销EventBus
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops a destroyed page from reacting to later broadcasts.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 检查存储权限
     */
    private boolean checkStoragePermission() {
        Log.d("PhotoViewFragment", "检查存储权限");
        // On Android 11+ this returns true without asking, because MediaStore inserts into the
        // app's own media need no write permission. Below that, it reports the current runtime
        // grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11及以上使用MediaStore API，不需要WRITE_EXTERNAL_STORAGE权限
            Log.d("PhotoViewFragment", "Android 11及以上使用MediaStore API，不需要WRITE_EXTERNAL_STORAGE权限");
            return true;
        } else {
            // Android 11以下需要WRITE_EXTERNAL_STORAGE权限
            Log.d("PhotoViewFragment", "Android 11以下使用WRITE_EXTERNAL_STORAGE权限");
            return ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        // Mirrors checkStoragePermission so no dialog is raised on versions where the check
        // already passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return;
        }
        // The user's answer comes back through onRequestPermissionsResult under
        // REQUEST_STORAGE_PERMISSION.
        requestPermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_STORAGE_PERMISSION);
    }

    /**
     * 处理权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // An empty result array, which occurs when the request is interrupted, is treated the
            // same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已被授予，执行保存操作
                saveImageToGallery();
            } else {
                Toast.makeText(requireContext(), "需要存储权限才能保存图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 解析文件名和扩展名
     *
     * @param url 图片URL
     * @return 包含核心文件名和扩展名的Map
     */
    private Map<String, String> parseFileNameAndExtension(String url) {
        // 提取文件名（不带路径）
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        // 提取核心数字文件名
        final String coreName = extractCoreNumberFromFileName(fileName);
        // 获取文件扩展名并转换为小写
        final String extension = getFileExtension(fileName);
        // Double-brace initialization creates an anonymous HashMap subclass holding exactly these
        // two keys, which the getters below look up.
        return new HashMap<String, String>() {{
            put("coreName", coreName);
            put("extension", extension);
        }};
    }

    /**
     * 从文件名中提取最长的连续数字作为核心文件名
     *
     * @param fileName 完整文件名
     * @return 最长的数字序列，没有数字时返回原文件名
     */
    private String extractCoreNumberFromFileName(String fileName) {
        // 查找最长的连续数字序列
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(fileName);
        String longestNumber = "";

        // The strict comparison keeps the first of equal-length runs: "a12b34.jpg" gives "12".
        while (matcher.find()) {
            String currentNumber = matcher.group();
            if (currentNumber.length() > longestNumber.length()) {
                longestNumber = currentNumber;
            }
        }

        // 如果没找到数字，返回原文件名
        return longestNumber.isEmpty() ? fileName : longestNumber;
    }

    private String getFileExtension(String fileName) {
        // 查找最后一个点的位置
        int dotIndex = fileName.lastIndexOf(".");
        // dotIndex > 0 rejects names like ".png", and the upper bound rejects a trailing dot; both
        // give "". Everything after the last dot counts, so "x.JPG?v=1" gives "jpg?v=1", which
        // later falls through to the JPEG defaults.
        if (dotIndex > 0 && dotIndex < fileName.length() - 1) {
            return fileName.substring(dotIndex + 1).toLowerCase();
        }
        return "";
    }

    /**
     * 保存图片到相册
     */
    private void saveImageToGallery() {
        // The dialog is shown on the calling main thread before the work is queued; the finally
        // block below dismisses it.
        showLoadingDialog();
        Log.d("PhotoViewFragment", "imageUrl:" + imageUrl);
        // The activity is captured up front so the background task never calls requireActivity
        // itself.
        final Activity activity = requireActivity();
        SAVE_EXECUTOR.execute(() -> {
            try {
                Bitmap bitmap;
                // Content URIs are read through the resolver; every other URL is fetched over
                // HTTP.
                if (imageUrl.startsWith("content://")) {
                    try (InputStream input = activity.getContentResolver().openInputStream(Uri.parse(imageUrl))) {
                        bitmap = BitmapFactory.decodeStream(input);
                    }
                } else {
                    // 从URL获取图片数据
                    URL url = new URL(imageUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        connection.setDoInput(true);
                        connection.connect();
                        // 获取输入流并解码为Bitmap
                        try (InputStream input = connection.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(input);
                        }
                    } finally {
                        connection.disconnect();
                    }
                }
                // decodeStream returns null for data it cannot decode; turning that into an
                // IOException routes it to the same failure toast.
                if (bitmap == null) {
                    throw new IOException("图片解码失败");
                }

                // 生成文件名和扩展名
                String fileName = getFileName();
                // getExtension never returns empty: it substitutes "jpg".
                String extension = getExtension();
                final Bitmap.CompressFormat FORMAT = getCompressFormatByExtension(extension);
                // The name is aligned with the encoder actually used. "gif" maps to JPEG, so the
                // extension becomes "jpg" and the MIME type image/jpeg. "jpeg" keeps its spelling,
                // and "png" and "webp" pass through.
                if (FORMAT == Bitmap.CompressFormat.JPEG && !"jpeg".equals(extension)) {
                    extension = "jpg";
                }
                final String MIME_TYPE = getMimeTypeByExtension(extension);
                // 保存图片到相册
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImageToGalleryWithMediaStore(activity, bitmap, fileName, extension, MIME_TYPE, FORMAT);
                } else {
                    saveImageToGalleryLegacy(activity, bitmap, fileName, extension, MIME_TYPE, FORMAT);
                }
            } catch (IOException e) {
                Log.e("PhotoViewFragment", "保存图片时发生错误: ", e);
                activity.runOnUiThread(() ->
                        Toast.makeText(activity, "保存失败，请重试", Toast.LENGTH_SHORT).show());
            } finally {
                // Runs on success and on a caught failure alike, so the non-cancelable dialog is
                // always released on the UI thread.
                activity.runOnUiThread(this::dismissLoadingDialog);
            }
        });

    }

    /**
     * 获取文件名
     */
    private String getFileName() {
        // Each getter re-parses imageUrl, so the name and extension always come from the same
        // normalized URL.
        final String coreName = parseFileNameAndExtension(imageUrl).get("coreName");
        return coreName;
    }


    private String getExtension() {
        final String extension = parseFileNameAndExtension(imageUrl).get("extension");
        return extension == null || extension.isEmpty() ? "jpg" : extension;
    }

    /**
     * Returns imageName with a leading slash when it is non-empty, otherwise the full URL.
     */
    private String getName() {
        if (!imageName.isEmpty()) {
            return "/" + imageName;
        }
        return imageUrl;
    }

    /**
     * 使用传统文件系统保存图片（Android 10以下）
     */
    private void saveImageToGalleryLegacy(Activity activity, Bitmap bitmap, String fileName, String extension,
                                          String mimeType, Bitmap.CompressFormat format) throws IOException {
        // Falls back to ".jpg" when the extension is empty.
        String fullFileName = extension.isEmpty() ? fileName + ".jpg" : fileName + "." + extension;
        // Files land directly in the public Pictures folder; an existing file with the same name
        // is truncated and overwritten by FileOutputStream.
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // 确保目录存在
        if (!picturesDir.exists()) {
            if (!picturesDir.mkdirs()) {
                throw new IOException("无法创建存储目录");
            }
        }
        File imageFile = new File(picturesDir, fullFileName);
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // 使用合适的压缩质量
            boolean success = bitmap.compress(format, 100, fos);
            if (!success) {
                throw new IOException("压缩失败");
            }
            // 通知媒体扫描器
            MediaScannerConnection.scanFile(activity, new String[]{imageFile.getAbsolutePath()},
                    new String[]{mimeType}, (path, uri) -> activity.runOnUiThread(() ->
                            Toast.makeText(activity, "图片已保存至相册", Toast.LENGTH_SHORT).show()));
        }

    }

    /**
     * 使用MediaStore API保存图片（Android 10及以上）
     */
    private void saveImageToGalleryWithMediaStore(Activity activity, Bitmap bitmap, String fileName, String extension,
                                                  String mimeType, Bitmap.CompressFormat format) {
        Log.d("PhotoViewFragment", "saveImageToGalleryWithMediaStore");
        // Builds the display name from the core number and the normalized extension, for example
        // "34567.png".
        String fullFileName = extension.isEmpty() ? fileName + ".jpg" : fileName + "." + extension;
        Log.d("PhotoViewFragment", "fullFileName: " + fullFileName);
        // 创建媒体内容信息
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fullFileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        // RELATIVE_PATH places the entry under Pictures/FOLDER_NAME/, and MediaStore creates that
        // directory as needed.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + FOLDER_NAME + "/");

        ContentResolver resolver = activity.getContentResolver();
        // insert returns null when the provider refuses the row; that case and a null stream both
        // produce the "create file failed" toast.
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (imageUri != null) {
            try (OutputStream out = resolver.openOutputStream(imageUri)) {
                if (out != null) {
                    // 压缩并保存图片
                    bitmap.compress(format, 100, out);
                    // 通知媒体扫描器
                    MediaScannerConnection.scanFile(activity, new String[]{imageUri.getPath()},
                            new String[]{mimeType}, null);
                    activity.runOnUiThread(() ->
                            Toast.makeText(activity, "图片已保存至相册", Toast.LENGTH_SHORT).show());
                } else {
                    activity.runOnUiThread(() ->
                            Toast.makeText(activity, "创建文件失败", Toast.LENGTH_SHORT).show());
                }
            } catch (IOException e) {
                Log.e("PhotoViewFragment", "保存失败:" + e);
                activity.runOnUiThread(() ->
                        Toast.makeText(activity, "保存失败，请重试", Toast.LENGTH_SHORT).show());
            }
        } else {
            activity.runOnUiThread(() ->
                    Toast.makeText(activity, "创建文件失败", Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * 根据扩展名获取MIME类型
     */
    private String getMimeTypeByExtension(String extension) {
        // Anything unrecognized, including query-tainted extensions, is labeled image/jpeg,
        // matching the JPEG encoder chosen for it.
        switch (extension) {
            case "png":
                return "image/png";
            case "webp":
                return "image/webp";
            case "gif":
                return "image/gif";
            case "bmp":
                return "image/bmp";
            case "jpg":
            case "jpeg":
            default:
                return "image/jpeg";
        }
    }

    /**
     * 根据扩展名获取压缩格式
     */
    private Bitmap.CompressFormat getCompressFormatByExtension(String extension) {
        // Only PNG and WEBP get their own encoders; every other extension is re-encoded as JPEG.
        switch (extension) {
            case "png":
                return Bitmap.CompressFormat.PNG;
            case "webp":
                return Bitmap.CompressFormat.WEBP;
            default:
                return Bitmap.CompressFormat.JPEG;
        }
    }

    /**
     * 显示加载对话框
     */
    private void showLoadingDialog() {
        // A new non-cancelable dialog per save, so the user cannot dismiss it before the worker's
        // finally block does.
        progressDialog = new LoadingDialog(requireContext());
        progressDialog.setCancelable(false); // 设置为不可取消
        progressDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    private void dismissLoadingDialog() {
        // The guard makes the call a no-op when no dialog was created or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void hideLoadingAnimation() {
        // Glide callbacks can arrive off the main thread, so view changes are posted to the UI
        // thread.
        requireActivity().runOnUiThread(() -> {
            lottieAnimationView.setVisibility(View.GONE);
            lottieAnimationView.cancelAnimation();
        });
    }

    private void showErrorState() {
        // Making the animation visible and playing it again is the only error feedback the page
        // shows.
        requireActivity().runOnUiThread(() -> {
            lottieAnimationView.setVisibility(View.VISIBLE);
            lottieAnimationView.playAnimation();
        });

    }

}
