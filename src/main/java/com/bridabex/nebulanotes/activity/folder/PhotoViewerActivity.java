/*
 * Shows a swipeable full-screen pager of images passed in through the launching Intent, with a
 * page counter and bottom actions to save the current image to the gallery, run text recognition
 * on it, or delete it. startPhotoViewerActivity packs the list, start index, HTML and type flags
 * into extras; onCreate unpacks them through receiveData, copies the list into
 * photoViewerEntities, which backs the pager adapter, and asks the presenter for OCR
 * configuration. A diary-image delete rewrites the held HTML and posts it over EventBus, while a
 * cloud-image delete goes through the presenter and comes back in showSoftDeleteFilesSuccess.
 * Network callbacks between onResume and onPause keep isOffline current, which gates download and
 * delete.
 */
package com.bridabex.nebulanotes.activity.folder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.activity.base.OcrResultActivity;
import com.bridabex.nebulanotes.adapter.PhotoViewPagerAdapter;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.diary.UpdateHtmlMessage;
import com.bridabex.nebulanotes.entitys.folder.DeleteImageMessage;
import com.bridabex.nebulanotes.entitys.folder.PhotoViewerEntity;
import com.bridabex.nebulanotes.entitys.folder.SoftDeleteFileRequest;
import com.bridabex.nebulanotes.presenter.folder.PhotoViewerContract;
import com.bridabex.nebulanotes.presenter.folder.PhotoViewerPresenter;
import com.bridabex.nebulanotes.util.cos.FileUtils;
import com.bridabex.nebulanotes.util.cos.ImageUploadHelper;
import com.bridabex.nebulanotes.util.cos.PermissionHelper;
import com.bridabex.nebulanotes.util.network.NetworkUtil;
import com.bridabex.nebulanotes.util.ocr.BaiduOcrManager;
import com.bridabex.nebulanotes.util.ui.ImageDownloader;
import com.bridabex.nebulanotes.util.ui.SystemUiManager;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.SafeViewPager;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.folder.DeleteImageConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the View of the photo viewer contract, receiving OCR config and soft-delete results
 * from the presenter, and as a network state listener.
 */
public class PhotoViewerActivity extends BaseActivity implements PhotoViewerContract.View, NetworkUtil.NetworkStateListener {
    private static final String FOLDER_NAME = "xyDiary";

    /**
     * Extra keys shared by startPhotoViewerActivity and receiveData; both sides must use the same
     * key for each value.
     */
    public static final String EXTRA_IMAGE_URLS = "extra_image_urls";
    public static final String EXTRA_CURRENT_POSITION = "extra_current_position";
    public static final String EXTRA_ORIGINAL_HTML = "extra_original_html";
    public static final String EXTRA_VIEW_TYPE = "extra_view_type";
    public static final String EXTRA_RESOURCE_TYPE = "extra_resource_type";
    public static final String EXTRA_REFRESH_HARDLY = "extra_refresh_hardly";

    /**
     * Start page index from the Intent, default 0; used only for the first pager item and the
     * first counter text.
     */
    private int currentPosition;

    /**
     * Compared with the DeleteImageConfirmDialog constants to choose delete behaviour and hide
     * actions; 0, the Intent default, makes onCreate close the screen.
     */
    private int photoViewerType;// 图片展示类型

    private SafeViewPager viewPager;
    private TextView tv_image_position;

    private PhotoViewPagerAdapter adapter;

    /**
     * Live list behind the adapter; deletions remove from it, so every pager index refers into
     * this list rather than into receivedImageUrls.
     */
    private final List<PhotoViewerEntity> photoViewerEntities = new ArrayList<>();

    /**
     * Diary HTML from the Intent; each diary-image deletion rewrites it, so later deletions build
     * on earlier ones.
     */
    private String modifiedHtml = "";

    private PermissionHelper permissionHelper;

    private LoadingDialog progressDialog;

    private ImageDownloader imageDownloader;

    private PhotoViewerContract.Presenter presenter;

    private String resourceType;

    private List<PhotoViewerEntity> receivedImageUrls;

    // 标记删除图片是否需要刷新
    private boolean refreshHardly;
    /**
     * Ids from successful soft deletes, kept only when refreshHardly is set and posted once from
     * onDestroy.
     */
    private final List<Long> deletedImageIds = new ArrayList<>();

    /**
     * True from the config request until showOcrConfig runs; while true the OCR button only shows
     * a wait message.
     */
    private boolean isOcrConfigRequiring;


    private OcrConfigResponse ocrConfigResponse;

    // 网络状态
    private boolean isOffline;

    /**
     * OCR credentials, first read from GlobalSettingSafety; when either is empty, showOcrConfig
     * fills both from the server response and stores them.
     */
    private String ocr_ak = "";
    private String ocr_sk = "";


    /**
     * imageUrls must be an ArrayList, since it is cast to one before being stored as a Parcelable
     * list extra.
     */
    public static void startPhotoViewerActivity(Activity activity, List<PhotoViewerEntity> imageUrls,
                                                int currentPosition, String originalHtml, int photoViewerType,
                                                String resourceType, boolean refreshHardly) {
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_IMAGE_URLS, (ArrayList<PhotoViewerEntity>) imageUrls);
        intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
        intent.putExtra(EXTRA_ORIGINAL_HTML, originalHtml);
        intent.putExtra(EXTRA_VIEW_TYPE, photoViewerType);
        intent.putExtra(EXTRA_RESOURCE_TYPE, resourceType);
        intent.putExtra(EXTRA_REFRESH_HARDLY,refreshHardly);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);

        // Must run before the checks below and before initView, which reads resourceType and
        // photoViewerType.
        receiveData();

        // 图片加载失败
        if (receivedImageUrls == null || receivedImageUrls.isEmpty()) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 图片展示类型UNKNOWN
        if (photoViewerType == 0) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initView();

        autoSetNavigationBarHeight();

        // Created after initView; the click handlers set up there only reach presenter and
        // permissionHelper when clicked, by which point both are assigned.
        presenter = new PhotoViewerPresenter(this);

        imageDownloader = new ImageDownloader();

        permissionHelper = new PermissionHelper(this);

        progressDialog = new LoadingDialog(this, "正在下载");

        // Copies into the adapter's own list, so deletions never change receivedImageUrls.
        photoViewerEntities.addAll(receivedImageUrls);
        // The string resource gets a 1-based index and the total; with currentPosition 0 and five
        // images it receives 1 and 5.
        tv_image_position.setText(getString(R.string.image_position, currentPosition + 1,
                receivedImageUrls != null ? receivedImageUrls.size() : 0));

        initViewPager();

        ocr_ak = GlobalSettingSafety.getInstance(this).getOcrAk();
        ocr_sk = GlobalSettingSafety.getInstance(this).getOcrSk();

        // The argument is true when either stored key is empty; the reply arrives in
        // showOcrConfig, which clears the wait flag.
        presenter.getOcrConfig(ocr_ak.isEmpty() || ocr_sk.isEmpty());
        isOcrConfigRequiring = true;

        findViewById(R.id.delete_layout).setOnClickListener(view -> {
            if (isOffline) {
                Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
                return;
            }
            // Index captured at click time; the dialog callback uses it to pick which entity to
            // delete.
            int currentItem = viewPager.getCurrentItem();
            if (currentItem < 0 || currentItem >= photoViewerEntities.size()) {
                return;
            }

            DeleteImageConfirmDialog dialog = new DeleteImageConfirmDialog(this, photoViewerType);
            dialog.setOnButtonClickListener(() -> {
                if (photoViewerType == DeleteImageConfirmDialog.DIARY_IMAGE) {
                    // 日记中的图片
                    String imageUrl = photoViewerEntities.get(currentItem).getImageUrl();

                    // 从modified html中移除图片节点
                    modifiedHtml = ImageUploadHelper.removeImageFromHtml(modifiedHtml, imageUrl);

                    // The rewritten HTML is posted whole, and the page is removed locally right
                    // away without waiting for any reply.
                    EventBus.getDefault().post(new UpdateHtmlMessage(modifiedHtml, true));

                    updateDeleteImageUi();
                } else if (photoViewerType == DeleteImageConfirmDialog.CLOUD_IMAGE) {
                    // 云隙中的图片，发送软删除请求

                    List<Long> longList = new ArrayList<>();
                    // A one-id request; the page is removed only when showSoftDeleteFilesSuccess
                    // reports that id back.
                    SoftDeleteFileRequest request = new SoftDeleteFileRequest();

                    longList.add(photoViewerEntities.get(currentItem).getId());
                    request.setImageIds(longList);

                    presenter.softDeleteFiles(request);
                }
            });

            dialog.show();
        });

    }

    /**
     * Missing extras give position 0, type 0 and refresh false, and null for the strings and the
     * list; a null list is caught in onCreate.
     */
    private void receiveData() {
        currentPosition = getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0);
        modifiedHtml = getIntent().getStringExtra(EXTRA_ORIGINAL_HTML);
        photoViewerType = getIntent().getIntExtra(EXTRA_VIEW_TYPE, 0);
        resourceType = getIntent().getStringExtra(EXTRA_RESOURCE_TYPE);
        receivedImageUrls = getIntent().getParcelableArrayListExtra(EXTRA_IMAGE_URLS);
        refreshHardly = getIntent().getBooleanExtra(PhotoViewerActivity.EXTRA_REFRESH_HARDLY, false);
    }

    /**
     * Looks up viewPager and the counter, so it must run before initViewPager and before the
     * counter text is set.
     */
    private void initView() {
        updateStatusBar();

        findViewById(R.id.iv_exit).setOnClickListener(view -> {
            // 照旧关闭Activity
            onBackPressed();
        });

        viewPager = findViewById(R.id.view_pager);
        tv_image_position = findViewById(R.id.tv_image_position);

        LinearLayout layoutFunction = findViewById(R.id.ll_function);

        // 如果是回收站中的图片，则隐藏底部的功能全部按钮
        if (resourceType != null && resourceType.equals("RECYCLE_BIN")) {
            layoutFunction.setVisibility(View.GONE);
        }

        //如果是日记中未上传的图片，则隐藏底部的功能
        if (photoViewerType == DeleteImageConfirmDialog.DIARY_LOCAL_IMAGE) {
            layoutFunction.setVisibility(View.GONE);
        }

        findViewById(R.id.save_to_album_layout).setOnClickListener(view -> {
            // 有写入相册权限时直接下载，否则等待权限申请结果
            if (permissionHelper.requestPermissionsForWriteAlbum()) {
                downloadImage();
            }
        });

        findViewById(R.id.ll_ocr).setOnClickListener(view -> {
            // 如果配置尚未获取完成
            if (isOcrConfigRequiring) {
                Toast.makeText(this, "正在获取配置，请稍等", Toast.LENGTH_SHORT).show();
                return;
            }

            if (ocr_ak.isEmpty() || ocr_sk.isEmpty() || ocrConfigResponse == null) {
                Toast.makeText(this, "OCR配置获取失败", Toast.LENGTH_SHORT).show();
                return;
            }

            // Both branches refuse once callCount has reached callLimit, for example 10 of 10;
            // only the message differs, asking non-VIP users to subscribe.
            if (ocrConfigResponse.isVip()) {
                if (ocrConfigResponse.getCallCount() >= ocrConfigResponse.getCallLimit()) {
                    Toast.makeText(this, "本月OCR次数已用完", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else {
                if (ocrConfigResponse.getCallCount() >= ocrConfigResponse.getCallLimit()) {
                    Toast.makeText(this, "OCR体验次数已用完，请开通会员", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            int currentItem = viewPager.getCurrentItem();
            if (currentItem < 0 || currentItem >= photoViewerEntities.size()) {
                return;
            }

            // Recognition is given the full path FileUtils builds from the current entity's
            // imageUrl.
            String imagePath = FileUtils.buildOriginalFullPath(photoViewerEntities.get(currentItem).getImageUrl());

            LoadingDialog loadingDialog = new LoadingDialog(this, "正在识别中...");
            loadingDialog.show();

            // One-element array so the anonymous listener can read the start time; it feeds only
            // the timing log.
            final Long[] takeTime = {System.currentTimeMillis()};

            BaiduOcrManager.getInstance(this, ocr_ak, ocr_sk).recognizeOnlineImage(imagePath, new BaiduOcrManager.OcrResultListener() {
                @Override
                public void onSuccess(String ocrResult) {
                    loadingDialog.dismiss();

                    // A blank result is treated as no text found and neither saved as a record nor
                    // shown.
                    if (ocrResult == null || ocrResult.trim().isEmpty()) {
                        Toast.makeText(PhotoViewerActivity.this, "未识别到文字内容", Toast.LENGTH_LONG).show();
                        return;
                    }

                    Log.d("", "OCR耗时：" + (System.currentTimeMillis() - takeTime[0]) + "ms");

                    // 保存OCR记录
                    presenter.saveOcrRecord(true, getRemark(ocrResult));
                    // 跳转到OCR结果显示界面
                    OcrResultActivity.startOcrResultActivity(PhotoViewerActivity.this, ocrResult);
                }

                @Override
                public void onFail(String errorMessage) {
                    loadingDialog.dismiss();
                    Log.e("TAG", "OCR 识别失败：" + errorMessage);

                    presenter.saveOcrRecord(false, getRemark(errorMessage));
                    Toast.makeText(PhotoViewerActivity.this, "识别失败", Toast.LENGTH_LONG).show();
                }
            });

        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Example: a 250-character string returns its first 200 characters; null and shorter strings
     * come back unchanged.
     */
    private String getRemark(String remark) {
        if (remark != null && remark.length() > 200) {
            return remark.substring(0, 200);
        }
        return remark;
    }

    private void updateStatusBar() {
        SystemUiManager statusBarManager = new SystemUiManager(this);
        // Makes both bars transparent; the flags below then let the layout draw behind the status
        // and navigation bars.
        statusBarManager.updateStatusBarColor(
                ContextCompat.getColor(this, R.color.transparent),
                ContextCompat.getColor(this, R.color.transparent)
        );

        // 布局延伸到状态栏和导航栏下方
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A grant runs the download that the save button deferred; a denial does nothing, so no
        // download happens.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults, new PermissionHelper.OnPermissionResultListener() {
            @Override
            public void onPermissionGranted() {
                downloadImage();
            }

            @Override
            public void onPermissionDenied() {
                // 用户拒绝了一个或多个权限
            }
        });
    }

    private void initViewPager() {
        adapter = new PhotoViewPagerAdapter(getSupportFragmentManager(), photoViewerEntities);
        viewPager.setAdapter(adapter);

        // Jumps to the start page without animation; the listener added below only fires on later
        // changes, which is why onCreate sets the first counter text itself.
        viewPager.setCurrentItem(currentPosition, false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 不处理滚动事件
            }

            @Override
            public void onPageSelected(int position) {
                // 更新位置指示器文本
                tv_image_position.setText(getString(R.string.image_position, position + 1,
                        photoViewerEntities.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 不处理页面滚动状态变化
            }
        });
    }

    /**
     * Refuses while offline, otherwise saves the current page's image to the gallery under its
     * image name, showing progress in progressDialog.
     */
    private void downloadImage() {
        // 网络不可以，不可以下载图片
        if (isOffline) {
            Toast.makeText(this, "网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        String originalImageUrl = photoViewerEntities.get(viewPager.getCurrentItem()).getOriginalImageUrl();

        // Uses the original image URL and falls back to imageUrl when it is null or empty.
        String imagePath = FileUtils.buildOriginalFullPath((originalImageUrl == null || originalImageUrl.isEmpty()) ?
                photoViewerEntities.get(viewPager.getCurrentItem()).getImageUrl() : originalImageUrl);

        showLoadingDialog();

        imageDownloader.downloadToGallery(this, imagePath,
                photoViewerEntities.get(viewPager.getCurrentItem()).getImageName());

        // Each callback switches to the UI thread with runOnUiThread before touching the dialog or
        // showing a toast.
        imageDownloader.setImageDownLoadListener(new ImageDownloader.ImageDownLoadListener() {
            @Override
            public void onImageDownloading(int percentage, int max, boolean isFinish) {
                runOnUiThread(() -> {
                    if (percentage == 0) {
                        return;
                    }
                    // Example: percentage 512 with max 2048 gives 512 / 2048 × 100 = 25%; a
                    // percentage of 0 is skipped above.
                    progressDialog.updateMessage("下载中：" + (int) (percentage * 1.0f / max * 100) + "%");
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    Toast.makeText(PhotoViewerActivity.this, "下载失败", Toast.LENGTH_LONG).show();
                });
                Log.e("TAG", "on DownLoad Failed: " + errorMsg);
            }

            @Override
            public void onDownloadSuccess(String localFilePath) {
                runOnUiThread(() -> {
                    dismissLoadingDialog();
                    Toast.makeText(PhotoViewerActivity.this, "已保存到相册", Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    /**
     * Used by the diary path, removing whatever page the pager shows when the callback runs.
     */
    private void updateDeleteImageUi() {
        updateDeleteImageUi(viewPager.getCurrentItem());
    }

    /**
     * Removes the page at the given index after a deletion and keeps the pager and counter
     * consistent.
     */
    private void updateDeleteImageUi(int currentItem) {
        // Out-of-range indices are ignored, so a repeated or stale call removes nothing.
        if (currentItem < 0 || currentItem >= photoViewerEntities.size()) {
            return;
        }
        photoViewerEntities.remove(currentItem);
        // Notify right after removing so the adapter never serves an index past the shortened
        // list.
        adapter.notifyDataSetChanged();

        if (photoViewerEntities.isEmpty()) {
            // Deleting the last remaining image closes the viewer.
            finish();
        } else {
            // Keeps the same index unless it fell off the end; example: three images, deleting
            // index 2 leaves two and moves to min(2, 1) = 1.
            int newPosition = Math.min(currentItem, photoViewerEntities.size() - 1);
            viewPager.setCurrentItem(newPosition);
            updatePositionText(newPosition);
        }
    }

    /**
     * Same text format as onCreate and onPageSelected, always using the current list size as the
     * total.
     */
    private void updatePositionText(int position) {
        tv_image_position.setText(getString(R.string.image_position, position + 1,
                photoViewerEntities != null ? photoViewerEntities.size() : 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reuses the dialog made in onCreate and resets its text, since progress updates overwrite the
     * message.
     */
    private void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, "正在下载");
        } else {
            progressDialog.updateMessage("正在下载");
        }

        progressDialog.show();

    }

    private void dismissLoadingDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The contract's loading and error callbacks have no effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void hideErrorView() {

    }

    /**
     * Keeps the response for the quota checks in the OCR handler; keys stored earlier take
     * precedence over the response's keys.
     */
    @Override
    public void showOcrConfig(OcrConfigResponse response) {
        isOcrConfigRequiring = false;
        ocrConfigResponse = response;
        // 如果已经配置过，则无需重新配置（用户修改配置时应该修改全局配置）
        if (!ocr_ak.isEmpty() && !ocr_sk.isEmpty()) {
            return;
        }
        // 更新OCR配置
        ocr_ak = response.getOcrConfig().getAk();
        ocr_sk = response.getOcrConfig().getSk();

        // 保存到 GlobalSettingSafety
        GlobalSettingSafety.getInstance(this).setOcrAk(ocr_ak);
        GlobalSettingSafety.getInstance(this).setOcrSk(ocr_sk);
    }

    @Override
    public void showSoftDeleteFilesSuccess(List<Long> imageIds) {
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();

        // 如果需要强制刷新，则记录被删除的图片ID，退出时发送消息
        if (refreshHardly) {
            deletedImageIds.addAll(imageIds);

            // 删除图片成功，标记folder界面需要刷新
            GlobalSetting.getInstance(this).setFolderFragmentNeedRefreshHardly(true);
        } else {
            // 删除图片成功，标记folder界面需要刷新
            GlobalSetting.getInstance(this).setFolderFragmentNeedRefresh(true);
        }

        // Walks from the end so removing a page does not shift indices still to be checked; with
        // ids at 1 and 3 of 5, index 3 goes first, then 1.
        for (int i = photoViewerEntities.size() - 1; i >= 0; i--) {
            if (imageIds.contains(photoViewerEntities.get(i).getId())) {
                updateDeleteImageUi(i);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed; isOffline keeps its last value while the screen is
        // paused.
        NetworkUtil.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetworkUtil.getInstance().removeListener(this);
    }

    @Override
    protected void onDestroy() {
        // 发送需要删除的图片ID的集合
        if (!deletedImageIds.isEmpty()) {
            // Posts the collected ids once, as the screen is destroyed, and only when
            // refreshHardly led to ids being recorded.
            EventBus.getDefault().post(new DeleteImageMessage(deletedImageIds));
        }

        super.onDestroy();
    }

    @Override
    public void onNetworkStateChanged(NetworkUtil.NetworkState networkState) {
        handleNetworkState(networkState);
    }

    /**
     * 处理网络连接变化
     */
    private void handleNetworkState(NetworkUtil.NetworkState networkType) {
        // Only NO_INTERNET counts as offline; any other state re-enables download and delete.
        isOffline = networkType == NetworkUtil.NetworkState.NO_INTERNET;
    }
}
