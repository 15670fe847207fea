/*
 * Shows a customer-service image loaded with Glide, and a long press saves that image to the
 * device gallery. onCreate shows the in-page loading view and starts the Glide load; its listener
 * hides that view on success or shows the error view on failure. A long press opens the saving
 * dialog and calls downLoad. downLoad stops at once when a file of the same name is already in the
 * gallery, and otherwise starts the download and registers a listener that closes the dialog. The
 * page loading view and the save dialog are separate indicators, each with its own show and hide
 * methods.
 */
package com.bridabex.nebulanotes.activity.member;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.util.network.HostSetting;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.util.ui.ImageDownloader;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CustomerServiceActivity extends BaseActivity {
    private static final String kfUrl = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";    // 企业客服的url
    private IWXAPI api; // 微信API
    /**
     * Used only while a long-press save is running.
     */
    private LoadingDialog progressDialog; // 保存等待

    private static final String FULL_IMAGE_URL = "https://cdn.notes-app.example/web/more/customer_service.jpg";
    /**
     * The saved image gets this name, and downLoad looks for this name to detect an earlier save.
     */
    private static final String FILE_NAME = "星云笔记客服.jpg";    // 保存到本地的文件名

    private ImageDownloader imageDownloader;

    private View mErrorView, mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.lighter_gray));
        autoSetStatusBarHeight();

        mErrorView = findViewById(R.id.error_view);
        mLoadingView = findViewById(R.id.loading_view);

        ImageView ivExit = findViewById(R.id.iv_exit);
        ivExit.setOnClickListener(v -> finish());
        progressDialog = new LoadingDialog(this,"正在保存");
        imageDownloader = new ImageDownloader();

        ImageView ivImage = findViewById(R.id.iv_about_us);
        ivImage.setOnLongClickListener(v -> {
            showLoading();
            downLoad();
            // Returning false leaves the long press unconsumed.
            return false;
        });

        // Shown before the load starts; the Glide listener hides it once the image is ready.
        showLoadingView();
        loadImageWithSmartCacheCheck(ivImage);
    }

    private void initWechat() {
        // IWXAPI是第三方app和微信通信的openApi接口
        api = WXAPIFactory.createWXAPI(this, "");
    }

    private void jumpToWeChat() {
        // 判断微信版本是否支持打开企业客服
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            // 客服的corpid
            req.corpId = "";
            // 客服URL
            req.url = kfUrl;
            api.sendReq(req);
        }
    }

    private void downLoad() {
        // 判断文件是否存在
        if (imageDownloader.isFileExistsInGallery(this, FILE_NAME)) {
            hideLoading();
            CustomToast.show(this, "文件已存在，请到相册查看");
            return;
        }

        imageDownloader.downloadToGallery(this, HostSetting.url(FULL_IMAGE_URL), FILE_NAME);

        // On success the dialog is closed and the toast is shown on the UI thread; on failure the
        // dialog is only closed, with no message.
        imageDownloader.setImageDownLoadListener(new ImageDownloader.ImageDownLoadListener() {
            @Override
            public void onImageDownloading(int bytes, int currentSize, boolean isWeb) {
                // 不需要实现进度更新
            }

            @Override
            public void onDownloadSuccess(String path) {
                // 确保在主线程执行
                runOnUiThread(() -> {
                    hideLoading();
                    CustomToast.show(CustomerServiceActivity.this, "已保存到相册");
                });
            }

            @Override
            public void onFailed(String reason) {
                hideLoading();
            }
        });
    }

    public void showLoading() {
        // The guards make repeated calls harmless: long presses in a row don't stack dialogs, and
        // hiding an already hidden dialog does nothing.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示加载中试图
     */
    public void showLoadingView() {
        LoadingUtils.show(mLoadingView);
    }

    /**
     * 隐藏加载中试图
     */
    public void hideLoadingView() {
        LoadingUtils.dismiss(mLoadingView);
    }

    /**
     * 显示加载失败试图
     */
    public void showErrorView() {
        ErrorViewUtils.show(mErrorView);
    }

    /**
     * 隐藏加载失败视图
     */
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
    }

    private void loadImageWithSmartCacheCheck(ImageView photoView) {
        // Uses the same address, passed through HostSetting.url, as the gallery download.
        Glide.with(this)
                .load(HostSetting.url(FULL_IMAGE_URL))
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存原图和转换后的图片
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 处理加载失败
                        showErrorView();
                        return false; // 返回false，允许Glide处理错误占位符
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 图片加载成功，隐藏loading并显示图片
                        hideLoadingView();
                        return false; // 返回false，继续设置Glide的资源到ImageView
                    }
                }).into(photoView);
    }
}
