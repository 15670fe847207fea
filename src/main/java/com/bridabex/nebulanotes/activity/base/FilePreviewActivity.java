/*
 * Shows a remote page in a WebView and lets the user save a separate file through a popup menu.
 * onCreate reads three extras: "url" is passed through HostSetting.url and loaded, while "fileUrl"
 * and "fileName" are kept in fields until a download starts. A loading view is shown until the
 * first onPageFinished. A menu tap runs checkPermissionAndDownLoad, which starts the download at
 * once on Android 10+. Below that it waits for the storage grant in onRequestPermissionsResult.
 * startDownload then shows progressDialog and moves every DownloadUtil callback onto the UI thread
 * to update or close it.
 */
package com.bridabex.nebulanotes.activity.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.common.widget.popwindow.OfficePopupWindow;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.util.network.DownloadCallback;
import com.bridabex.nebulanotes.util.network.DownloadUtil;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.util.ui.AnimationUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;

public class FilePreviewActivity extends BaseActivity {

    /**
     * Created in onCreate and reused for every download; showLoadingDialog only resets its text.
     */
    private LoadingDialog progressDialog;
    private static final String TAG = "FilePreviewActivity";
    private WebView webView;
    private View mLoadingView;
    /**
     * Replaced in onCreate by getStringExtra, which gives null when the extra is missing, so these
     * may be null when the download starts.
     */
    private String fileUrl = "";
    private String fileName = "";
    /**
     * Matched in onRequestPermissionsResult to tell this activity's storage request apart from
     * others.
     */
    private static final int PERMISSION_CODE = 1001; // 权限请求码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_preview);

        // 设置状态栏颜色
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(FilePreviewActivity.this, R.color.white));
        // 设置状态栏高度
        autoSetStatusBarHeight();

        // Made before any listener is wired, so the progress callbacks can call updateMessage
        // without a null check.
        progressDialog = new LoadingDialog(FilePreviewActivity.this, "正在下载");
        ImageView ivExit = findViewById(R.id.iv_exit);
        ivExit.setOnClickListener(v -> finish());

        // 初始化WebView
        mLoadingView = findViewById(R.id.loading_view);
        webView = findViewById(R.id.file_view_web_view);
        // One AnimationUtil is shared by every tap on the more icon.
        AnimationUtil animationUtil = new AnimationUtil();
        // 更多菜单
        ImageView ivMoreIcon = findViewById(R.id.iv_more_icon);
        ivMoreIcon.setOnClickListener(v -> {
            // 增添点击动画弹窗
            animationUtil.addAnimToView(ivMoreIcon);
            // A new popup is built on each tap rather than reused.
            initPopupWindow(ivMoreIcon);
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); // 允许DOM存储
        // 允许访问本地文件
        webSettings.setAllowFileAccess(true);
        // 缓存模式：默认
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 允许存储数据库和表单数据
        webSettings.setDatabaseEnabled(true);
        webSettings.setSaveFormData(true);
        // 优化视频播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Android 11+特定设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 禁用内容访问
            webSettings.setAllowContentAccess(false);
        }
        // Android 9+特定设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 禁止混合内容（HTTPS页面不加载HTTP资源）
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // 返回键优先回退网页
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back first steps through the WebView's own history and closes the screen only
                // when there is nothing left to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        // 设置浏览器UA
        String browserUA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36";
        // Every request identifies as a desktop browser instead of carrying the default WebView
        // agent.
        webSettings.setUserAgentString(browserUA);

        // 获取传递过来的Intent
        Intent parentIntent = getIntent();
        if (parentIntent == null) {
            CustomToast.show(this, "参数错误");
            finish(); // 关闭当前Activity
            return;
        }
        // 加载远程URL
        fileUrl = parentIntent.getStringExtra("fileUrl");
        // Neither file extra is checked here; missing values are passed unchanged to DownloadUtil.
        fileName = parentIntent.getStringExtra("fileName");
        String url = parentIntent.getStringExtra("url");
        // With a missing or empty url the screen toasts and calls finish, but finish only
        // schedules the close, so the lines below still run.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(HostSetting.url(url));
        } else {
            CustomToast.show(this, "路径参数错误");
            finish();
        }
        // The WebViewClient is set after loadUrl, but page callbacks arrive later on the main
        // thread, so this client still receives the first onPageFinished that hides the view.
        LoadingUtils.show(mLoadingView);

        // 设置WebViewClient，用于处理页面加载事件
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This fires again for later navigations; dismiss hides the loading view each
                // time.
                LoadingUtils.dismiss(mLoadingView);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Load errors are only logged; the user is shown nothing.
                Log.e("WebView", "加载失败: " + error.getDescription() + "路径：" + request.getUrl());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Returning false lets this WebView load every link itself instead of passing it
                // to another app.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // 销毁WebView
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }

    // 展示弹窗
    private void initPopupWindow(View view) {
        OfficePopupWindow officePopupWindow = new OfficePopupWindow(this);
        officePopupWindow.showPopupWindow(view);
        // The method reference has no parameters, so every item click in the popup starts the same
        // download.
        officePopupWindow.setOnItemClickListener(this::checkPermissionAndDownLoad);
    }


    // 判断是否有保存权限
    private void checkPermissionAndDownLoad() {
        // From Android 10 the download starts without any storage permission check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 直接进行下载（Android 10+ 无需手动申请存储权限）
            startDownload();
        } else {
            // Android 9及以下：检查存储权限
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The request is answered asynchronously, so this returns and the download resumes
                // in onRequestPermissionsResult if the permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CODE);
                return;
            }
            startDownload();
        }
    }

    // 开始下载
    private void startDownload() {
        // 显示下载中
        runOnUiThread(() -> {
            // This also runs immediately when called from a click, since that is already on the UI
            // thread.
            showLoadingDialog();
        });

        // Every callback posts its UI work through runOnUiThread, so the dialog works whichever
        // thread DownloadUtil calls back on.
        DownloadUtil.startDownload(fileUrl, fileName, new DownloadCallback() {
            @Override
            public void onProgress(int progress, long downloadedLength, long totalLength) {
                runOnUiThread(() -> {
                    // Shows the integer percent, for example 42 becomes a message ending in 42%.
                    progressDialog.updateMessage("下载中："+ progress + "%"); // 更新下载进度
                });
            }

            @Override
            public void onSuccess(String savePath) {

                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    // The toast shows a fixed folder text; the real savePath is only written to
                    // the log.
                    Toast.makeText(FilePreviewActivity.this, "已保存到:Documents/nebulanotes/", Toast.LENGTH_LONG).show();
                });

                Log.d(TAG, "下载完成,文件保存路径：" + savePath);
            }

            @Override
            public void onFailed(String errMsg) {
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    Toast.makeText(FilePreviewActivity.this, "下载失败", Toast.LENGTH_LONG).show();
                });
                Log.e("TAG", "pdf DownLoad Failed: " + errMsg);
            }
        });
    }

    // 权限请求结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            // An empty result array, as when the request is cancelled, is treated the same as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload();
            } else {
                Toast.makeText(this, "存储权限被拒绝，无法下载", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 显示加载动画
    private void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(FilePreviewActivity.this, "正在下载");
        } else {
            // The text is reset because a previous download left its last percent in the message.
            progressDialog.updateMessage("正在下载");
        }
        progressDialog.show();
    }

    // 隐藏加载动画
    private void dismissLoadingDialog() {
        // isShowing avoids calling dismiss on a dialog that was never shown or is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
