/*
 * Shows the shared upload queue and, when started with an "upload_file" request, opens a picker
 * for documents, audio or images and feeds the chosen files into that queue. Documents and
 * converted audio take a two-step presenter round trip: getOcrConfig answers in showOcrConfig,
 * which stores the VIP flag, the size limits and the OCR keys. It then either enqueues the file
 * straight away or first calls getCosToken and enqueues in showCosTokenSuccess. Images skip the
 * presenter and go from the album picker straight into addImageBatchTasks. The singleton task
 * manager reports progress through a listener that redraws the list and the filter counters.
 * Temporary converted audio files are tracked in needDeleteUris and deleted after a successful
 * save.
 */
package com.bridabex.nebulanotes.activity.folder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.folder.UploadTaskAdapter;
import com.bridabex.nebulanotes.entitys.OcrConfigResponse;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.folder.AudioFileInfo;
import com.bridabex.nebulanotes.entitys.folder.DocumentFileInfo;
import com.bridabex.nebulanotes.entitys.folder.DocumentType;
import com.bridabex.nebulanotes.entitys.folder.RefreshByFolderId;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.presenter.folder.FileTransferContract;
import com.bridabex.nebulanotes.presenter.folder.FileTransferPresenter;
import com.bridabex.nebulanotes.util.audio.AudioConvertUtil;
import com.bridabex.nebulanotes.util.audio.NativeAudioConvert;
import com.bridabex.nebulanotes.util.cos.PermissionHelper;
import com.bridabex.nebulanotes.util.cos.TencentCosManager;
import com.bridabex.nebulanotes.util.diary.DiaryDetailManager;
import com.bridabex.nebulanotes.util.folder.CloudFileManager;
import com.bridabex.nebulanotes.util.folder.MultiUploadTaskManager;
import com.bridabex.nebulanotes.util.folder.TencentCosManagerHolder;
import com.bridabex.nebulanotes.util.folder.audio.AudioFileValidator;
import com.bridabex.nebulanotes.util.folder.audio.AudioSelectorHelper;
import com.bridabex.nebulanotes.util.folder.doc.DocumentSelectorHelper;
import com.bridabex.nebulanotes.util.folder.doc.MultiDocumentSelectorHelper;
import com.bridabex.nebulanotes.util.memory.UploadProgressBean;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's view. showOcrConfig and showCosTokenSuccess each come in an audio
 * overload and a document overload, so the selected Uri and its file info travel through both
 * network round trips unchanged.
 */
public class FileTransferActivity extends BaseActivity implements View.OnClickListener, FileTransferContract.View {
    /**
     * Values of the "open_file_type" extra read in onCreate. Values 1 to 4 map to document types
     * in getDocumentType, 5 opens the audio picker and 6 opens the album.
     */
    public static final int OPEN_PDF = 1;
    public static final int OPEN_WORD = 2;
    public static final int OPEN_PPT = 3;
    public static final int OPEN_TXT = 4;
    public static final int OPEN_AUDIO = 5;
    public static final int OPEN_IMAGE = 6;
    private final static String TAG = "FileTransferActivity";
    /**
     * Comes from MultiUploadTaskManager.getInstance(), so the list shown here outlives this
     * activity and can already hold tasks from earlier visits.
     */
    private MultiUploadTaskManager taskManager;
    private UploadTaskAdapter adapter;
    private DiaryDetailManager diaryDetailManager;
    private CloudFileManager cloudFileManager;
    /**
     * Set to true only by initTencentCos, and only when the stored token has not expired. While it
     * is false, every config result requests a fresh token before the file is enqueued.
     */
    private boolean cosTokenIsValid;
    private FileTransferContract.Presenter presenter;
    private TencentCosManager cosManager;
    private DocumentSelectorHelper documentSelectorHelper;
    private MultiDocumentSelectorHelper multiDocumentSelectorHelper;
    private AudioSelectorHelper audioSelectorHelper;
    private PermissionHelper permissionHelper;
    private View mLoadingView;
    private View mErrorView;
    private LoadingDialog loadingDialog;
    private TextView tvFilterAll, tvFilterIng, tvFilterComplete, tvFilterFail, tvEmpty, tv_title_clear;
    private RecyclerView rvUploadList;
    private int currentFilter = -1; // 当前筛选类型 -1=全部 1=上传中 2=成功 3=失败
    //是否是vip用户
    private boolean isVip;
    // 默认pdf大小
    private long wordSizeForVip = 200 * 1024 * 1024;
    /**
     * Byte limits: 200 × 1024 × 1024 = 209,715,200 for VIP users and 20 × 1024 × 1024 = 20,971,520
     * otherwise. showOcrConfig replaces both with server values, and the same limit applies to
     * documents and to converted audio.
     */
    private long wordSizeForNonVip = 20 * 1024 * 1024;
    /**
     * Filled from intent extras in onCreate. If an extra is missing, these stay false, 0 and 0;
     * folderId is sent with every enqueued batch and with the refresh marker.
     */
    private boolean isOpenFile;
    private long folderId;
    private int openFileType;
    /**
     * Keyed by Uri string, so registering the same converted file twice keeps one entry. Only
     * entries in this map are ever deleted, which keeps the user's original files untouched.
     */
    private final Map<String, Uri> needDeleteUris = new HashMap<>();

    /**
     * The order of the setup calls matters. initView must run before initRecyclerView, which needs
     * rvUploadList. initTaskManager must run before initRecyclerView, because updateTaskList reads
     * taskManager and the selector helpers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_transfer);
        Intent intent = getIntent();
        if (intent != null) {
            openFileType = intent.getIntExtra("open_file_type", 0);
            isOpenFile = intent.getBooleanExtra("upload_file", false);
            folderId = intent.getLongExtra("folder_id", 0);
        }
        presenter = new FileTransferPresenter(this);
        cosManager = new TencentCosManager();
        cloudFileManager = new CloudFileManager();
        permissionHelper = new PermissionHelper(this);
        diaryDetailManager = new DiaryDetailManager();
        // Registers this activity's cosManager instance in the shared holder before any upload can
        // start.
        TencentCosManagerHolder.setCosManager(cosManager);
        initView();
        initTaskManager();
        initRecyclerView();
        initTencentCos();
        // Opening a picker is skipped when "upload_file" is absent, leaving a plain view of the
        // queue. An openFileType outside 1 to 6, such as the default 0, reaches openDocument with
        // null and only shows a toast.
        if (isOpenFile) {
            if (openFileType == OPEN_AUDIO) {
                onOpenAudio();
            } else if (openFileType == OPEN_IMAGE) {
                onCreateImageClick();
            } else {
                DocumentType documentType = getDocumentType();
                openDocument(documentType);
            }
        }
    }

    /**
     * Wires the views. The clear action empties the whole shared queue, not just the rows of the
     * current filter, and then redraws the list.
     */
    private void initView() {
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        autoSetStatusBarHeight();
        ImageView ivExit = findViewById(R.id.iv_file_transfer_exit);
        ivExit.setOnClickListener(v -> finish());
        // 初始化加载中和错误界面
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);
        tvFilterAll = findViewById(R.id.tv_filter_all);
        tvFilterIng = findViewById(R.id.tv_filter_ing);
        tvFilterComplete = findViewById(R.id.tv_filter_complete);
        tvFilterFail = findViewById(R.id.tv_filter_fail);
        tvEmpty = findViewById(R.id.tv_empty);
        tv_title_clear = findViewById(R.id.tv_title_clear);
        tvFilterAll.setOnClickListener(this);
        tvFilterIng.setOnClickListener(this);
        tvFilterComplete.setOnClickListener(this);
        tvFilterFail.setOnClickListener(this);
        rvUploadList = findViewById(R.id.rv_upload_list);
        tv_title_clear.setOnClickListener(v -> {
            taskManager.clearTaskList();
            updateTaskList();
        });
    }

    /**
     * Builds the three picker helpers and subscribes to queue progress. Each progress event
     * redraws both the list and the counters.
     */
    private void initTaskManager() {
        documentSelectorHelper = new DocumentSelectorHelper(this);
        multiDocumentSelectorHelper = new MultiDocumentSelectorHelper(this);
        audioSelectorHelper = new AudioSelectorHelper(this);
        taskManager = MultiUploadTaskManager.getInstance();
        // The pause argument is ignored. Views may only be touched on the main thread, so the
        // refresh is posted with runOnUiThread whichever thread reports progress.
        taskManager.setOnProgressChangeListener(pause -> runOnUiThread(() -> {
            updateTaskList();
            updateFilterCount();
        }));
    }

    private void initRecyclerView() {
        adapter = new UploadTaskAdapter(this);
        rvUploadList.setLayoutManager(new LinearLayoutManager(this));
        rvUploadList.setAdapter(adapter);
        // Only failed tasks, status 3 or 4 (the same pair the fail filter groups), respond to a
        // tap.
        adapter.setOnItemClickListener(task -> {
            // 失败任务点击重试
            if (task.getStatus() == 3 || task.getStatus() == 4) {
                retryUpload(task);
            }
        });
        // First render happens here, so tasks left in the singleton from earlier visits appear
        // immediately.
        updateTaskList();
        updateFilterCount();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission request that ends here is raised by other code for the album. A grant
        // opens the album with the same 10-or-100 limit as checkAndRefreshMediaPermission.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults, new PermissionHelper.OnPermissionResultListener() {
            @Override
            public void onPermissionGranted() {
                int maxCount = 10;
                UserStorageEntity userSpace = GlobalSettingSafety.getInstance(FileTransferActivity.this).getUserSpace();
                // 会员
                if (userSpace != null && userSpace.isActive()) {
                    // An active storage plan raises the album selection limit from 10 to 100
                    // items.
                    maxCount = 100;
                }
                cloudFileManager.openAlbum(FileTransferActivity.this, maxCount, false,
                        FileTransferActivity.this::loadToUploadTaskManager);
            }

            @Override
            public void onPermissionDenied() {
                // Denial is passed to the diary manager's shared handler together with the
                // requested permission names.
                diaryDetailManager.handlePermissionDenial(permissions, FileTransferActivity.this, permissionHelper,
                        FileTransferActivity.this.getSupportFragmentManager());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        GlobalSetting globalSetting = GlobalSetting.getInstance(this);
        // The flag is a one-shot request set elsewhere. It is cleared right after use, so
        // returning to this screen again does not reopen the album.
        if (globalSetting.fileTransferRefreshPermission()) {
            checkAndRefreshMediaPermission();
            globalSetting.setFileTransferRefreshPermission(false);
        }
    }

    // 检查并刷新媒体权限
    private void checkAndRefreshMediaPermission() {
        // 1. 获取当前生效的媒体权限（根据系统版本）
        String permission;
        // Android 13 (TIRAMISU) and later use the per-media image permission; older versions use
        // the storage read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        // 2. 检查权限是否已获取
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // 未获取权限，忽略开启相册
            return;
        }

        // 3. 权限已获取，走开启相册流程
        int maxCount = 10;
        UserStorageEntity userSpace = GlobalSettingSafety.getInstance(this).getUserSpace();
        if (userSpace != null && userSpace.isActive()) {
            maxCount = 100;
        }
        cloudFileManager.openAlbum(this, maxCount, false,
                this::loadToUploadTaskManager);
    }

    /**
     * Rebuilds the visible rows for currentFilter. For example, with filter 3, two status-3 tasks
     * and one status-4 task give three rows, matching the fail counter.
     */
    private void updateTaskList() {
        List<UploadProgressBean> filterList = taskManager.getTaskList(currentFilter);
        if (currentFilter == 3) {
            filterList.addAll(taskManager.getTaskList(4));
        }
        adapter.setTaskList(filterList);
        adapter.setFilterStatus(currentFilter);
        // An empty result hides both the list and the clear action and shows the empty label
        // instead.
        if (filterList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            tv_title_clear.setVisibility(View.GONE);
            rvUploadList.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            tv_title_clear.setVisibility(View.VISIBLE);
            rvUploadList.setVisibility(View.VISIBLE);
        }
        // 自动滚动到底部
        if (adapter.getItemCount() > 0) {
            // Scrolls to the last row so the newest task is visible.
            rvUploadList.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Counts are taken from the full queue regardless of the active filter. The "all" tab shows no
     * number.
     */
    private void updateFilterCount() {
        int ingCount = taskManager.getTaskList(1).size();
        int completeCount = taskManager.getTaskList(2).size();
        int failCount = taskManager.getTaskList(3).size() +
                taskManager.getTaskList(4).size();
        tvFilterIng.setText(getString(R.string.file_transfer_filter_ing, ingCount));
        tvFilterComplete.setText(getString(R.string.file_transfer_filter_complete, completeCount));
        tvFilterFail.setText(getString(R.string.file_transfer_filter_fail, failCount));
    }

    /**
     * Uses the cached token only while its expiry, in seconds, is strictly later than now. An
     * expiry of 5000 with a current time of 4999 s passes; 5000 against 5000 does not.
     */
    public void initTencentCos() {
        CosTokenResponse cosToken = GlobalSettingSafety.getInstance(this).getCosToken();
        if (cosToken != null && ((cosToken.getExpiredTime() > (System.currentTimeMillis() / 1000)))) {
            cosManager.initTencentCos(cosToken, true, this);
            cosTokenIsValid = true;
        }
    }

    /**
     * Every tap first greys all four tabs, then highlights the tapped one and sets its status
     * code, so exactly one tab looks selected.
     */
    @Override
    public void onClick(View v) {
        resetFilterStyle();
        if (v.getId() == R.id.tv_filter_all) {
            currentFilter = -1;
            tvFilterAll.setBackgroundResource(R.drawable.bg_blue_14dp);
            tvFilterAll.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (v.getId() == R.id.tv_filter_ing) {
            currentFilter = 1;
            tvFilterIng.setBackgroundResource(R.drawable.bg_blue_14dp);
            tvFilterIng.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (v.getId() == R.id.tv_filter_complete) {
            currentFilter = 2;
            tvFilterComplete.setBackgroundResource(R.drawable.bg_blue_14dp);
            tvFilterComplete.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (v.getId() == R.id.tv_filter_fail) {
            // Status 3 is set here; updateTaskList adds status 4 to match the fail counter.
            currentFilter = 3;
            tvFilterFail.setBackgroundResource(R.drawable.bg_blue_14dp);
            tvFilterFail.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        // 更新列表
        updateTaskList();
    }

    // 重置筛选样式
    private void resetFilterStyle() {
        tvFilterAll.setBackgroundResource(R.drawable.bg_gray_14dp);
        tvFilterAll.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        tvFilterIng.setBackgroundResource(R.drawable.bg_gray_14dp);
        tvFilterIng.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        tvFilterComplete.setBackgroundResource(R.drawable.bg_gray_14dp);
        tvFilterComplete.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        tvFilterFail.setBackgroundResource(R.drawable.bg_gray_14dp);
        tvFilterFail.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
    }

    // 选择文档并上传
    private void openDocument(DocumentType documentType) {
        // A null type means openFileType was not 1 to 4.
        if (documentType == null) {
            CustomToast.showLong(this, "暂不支持该文件类型");
            return;
        }
        documentSelectorHelper.selectDocument(documentType, new DocumentSelectorHelper.OnDocumentSelectedListener() {
            @Override
            public void onDocumentSelected(Uri uri, DocumentFileInfo documentFileInfo) {
                // The loading dialog stays up across the config request, and the token request if
                // one is needed. Each success and error path closes it.
                showLoadingDialog();
                presenter.getOcrConfig(needConfig(), uri, documentFileInfo);
            }

            @Override
            public void onDocumentSelectFailed(String message) {
                Log.e(TAG, " ---- 文件选择失败 ----" + message);
                // A cancelled or failed pick closes the activity, because it was opened only to
                // upload.
                finish();
            }
        });
    }

    // 选择音频并上传
    public void onOpenAudio() {
        // Audio is first converted to a new file. The original Uri is kept only for validation,
        // while the converted Uri is what gets uploaded.
        audioSelectorHelper.selectAudio(new AudioSelectorHelper.OnAudioSelectedListener() {
            @Override
            public void onAudioSelected(Uri uri, AudioFileInfo audioInfo) {
                showLoadingDialog();
                Uri finalUri = uri;
                NativeAudioConvert.convertToAliStandardNative(FileTransferActivity.this, uri, new AudioConvertUtil.OnConvertListener() {
                    @Override
                    public void onSuccess(Uri newUri) {
                        Log.d(TAG, "转码成功：" + newUri.toString());
                        // The conversion callback can arrive off the main thread, so the next
                        // step, which shows toasts and calls the presenter, is posted to the UI
                        // thread.
                        runOnUiThread(() ->
                                uploadAndStartAsr(finalUri, audioInfo, newUri)
                        );
                    }

                    @Override
                    public void onFailed(String msg) {
                        Log.e(TAG, " ---- 转码失败 ----" + msg);
                        // On conversion failure the dialog closes and the activity finishes, with
                        // nothing enqueued.
                        runOnUiThread(() -> {
                            dismissLoadingDialog();
                            CustomToast.show(FileTransferActivity.this, "音频转码失败");
                            finish();
                        });
                    }
                });
            }

            @Override
            public void onAudioSelectFailed(String message) {
                Log.e(TAG, " ---- 文件选择失败 ----" + message);
                runOnUiThread(() -> {
                    CustomToast.show(FileTransferActivity.this, message);
                    finish();
                });
            }
        });
    }

    /**
     * Checks the original file rather than the converted copy. If the check fails, the converted
     * copy is deleted right away because it was never registered for cleanup.
     */
    private void uploadAndStartAsr(Uri originalUri, AudioFileInfo audioInfo, Uri convertUri) {
        // 需要再次判断是否为音频文件
        if (!AudioFileValidator.isValidPlayableAudio(FileTransferActivity.this, originalUri)) {
            CustomToast.showLong(this, "请选择正确的音频文件");
            AudioConvertUtil.deleteFileByUri(convertUri);
            dismissLoadingDialog();
            finish();
            return;
        }
        // 音频上传
        needDeleteUris.put(convertUri.toString(), convertUri);
        // Uploads the converted Uri, not the original one, so size checks and task entries refer
        // to the temporary file.
        presenter.getOcrConfig(needConfig(), convertUri, audioInfo);
    }

    /**
     * Returns true when either stored OCR key is empty. The result is passed to getOcrConfig with
     * each request.
     */
    private boolean needConfig() {
        String ak = GlobalSettingSafety.getInstance(this).getOcrAk();
        String sk = GlobalSettingSafety.getInstance(this).getOcrSk();
        return ak.isEmpty() || sk.isEmpty();
    }

    // 选择文档并上传
    private void openMultiDocument(DocumentType documentType) {
        multiDocumentSelectorHelper.selectDocument(documentType, new MultiDocumentSelectorHelper.OnDocumentSelectedListener() {
            @Override
            public void onDocumentSelected(List<Uri> uris, List<DocumentFileInfo> documentFileInfos) {
                // 获取pdf文件大小限制
                long wordSize = wordSizeForVip;
                if (!isVip) {
                    wordSize = wordSizeForNonVip;
                }
                // 过滤超出大小的文件
                List<Uri> validUris = new ArrayList<>();
                List<DocumentFileInfo> validDocumentFileInfos = new ArrayList<>();
                for (int i = 0; i < documentFileInfos.size(); i++) {
                    DocumentFileInfo documentFileInfo = documentFileInfos.get(i);
                    // uris and documentFileInfos are paired by index. For example, with a non-VIP
                    // limit of 20,971,520 bytes, a 26,214,400-byte file at index 1 is announced
                    // and skipped, while indexes 0 and 2 are kept with their matching Uris.
                    if (documentFileInfo.getFileSize() > wordSize) {
                        CustomToast.showLong(FileTransferActivity.this, documentFileInfo.getFileName() + " 超出大小限制");
                        continue;
                    }
                    validUris.add(uris.get(i));
                    validDocumentFileInfos.add(documentFileInfo);
                }
                // If every file was too large, nothing is enqueued and the toasts are the only
                // feedback.
                if (validUris.isEmpty()) {
                    return;
                }
                // 添加批量任务
                taskManager.addBatchTasks(validUris, validDocumentFileInfos, folderId, presenter);
            }

            @Override
            public void onDocumentSelectFailed(String message) {
                CustomToast.showLong(FileTransferActivity.this, message);
            }
        });
    }

    /**
     * Single-file document path called after config and token are ready. An oversized file is
     * announced and dropped; nothing is deleted because document Uris are never registered as
     * temporary.
     */
    private void loadToUploadTaskManager(Uri uri, DocumentFileInfo documentFileInfo) {
        // 获取pdf文件大小限制
        long wordSize = wordSizeForVip;
        if (!isVip) {
            wordSize = wordSizeForNonVip;
        }
        // 过滤超出大小的文件
        List<Uri> validUris = new ArrayList<>();
        List<DocumentFileInfo> validDocumentFileInfos = new ArrayList<>();
        if (documentFileInfo.getFileSize() > wordSize) {
            CustomToast.showLong(FileTransferActivity.this, documentFileInfo.getFileName() + " 超出大小限制");
            return;
        }
        validUris.add(uri);
        validDocumentFileInfos.add(documentFileInfo);
        if (validUris.isEmpty()) {
            return;
        }
        // 添加任务
        taskManager.addBatchTasks(validUris, validDocumentFileInfos, folderId, presenter);
    }

    /**
     * Audio counterpart that checks the converted file's size against the same document limit.
     */
    private void loadToUploadTaskManager(Uri uri, AudioFileInfo audioFileInfo) {
        // 获取pdf文件大小限制
        long wordSize = wordSizeForVip;
        if (!isVip) {
            wordSize = wordSizeForNonVip;
        }
        // 过滤超出大小的文件
        List<Uri> validUris = new ArrayList<>();
        List<AudioFileInfo> validAudioFileInfos = new ArrayList<>();
        if (audioFileInfo.getFileSize() > wordSize) {
            CustomToast.showLong(FileTransferActivity.this, audioFileInfo.getFileName() + " 超出大小限制");
            // Deletes the rejected file only if it was registered as a temporary conversion, then
            // drops it from the map so saveOfficeSuccess does not try again.
            if (needDeleteUris.remove(uri.toString()) != null) {
                AudioConvertUtil.deleteFileByUri(uri);
            }
            return;
        }
        validUris.add(uri);
        validAudioFileInfos.add(audioFileInfo);
        if (validUris.isEmpty()) {
            return;
        }
        // 添加任务
        taskManager.addAudioBatchTasks(validUris, validAudioFileInfos, folderId, presenter);
    }

    private void retryUpload(UploadProgressBean task) {
    }

    /**
     * On a successful save, marks folderId for refresh and deletes every registered converted
     * audio file, then empties the map.
     */
    @Override
    public void saveOfficeSuccess() {
        CustomToast.showLong(this, "上传成功");
        GlobalSetting globalSetting = GlobalSetting.getInstance(this);
        // 设置刷新的文件夹id
        globalSetting.setRefreshByFolderId(new RefreshByFolderId(true, folderId));
        // 删除临时文件
        if (needDeleteUris != null && !needDeleteUris.isEmpty()) {
            needDeleteUris.forEach((path, uri) -> {
                AudioConvertUtil.deleteFileByUri(uri);
            });
            needDeleteUris.clear();
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(mLoadingView);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss(mLoadingView);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showErrorView() {
        ErrorViewUtils.show(mErrorView);
    }

    @Override
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
    }

    /**
     * Closes the dialog and shows the inline error view; the activity stays open.
     */
    @Override
    public void showOcrConfigError(String errorMsg) {
        dismissLoadingDialog();
        showErrorView();
    }

    /**
     * Overwrites the VIP flag and both limits with server values before the size check runs. The
     * check in loadToUploadTaskManager therefore always uses the latest config.
     */
    @Override
    public void showOcrConfig(OcrConfigResponse ocrConfigResponse, Uri uri, AudioFileInfo audioInfo) {
        isVip = ocrConfigResponse.isVip();
        wordSizeForVip = ocrConfigResponse.getPdfSizeVip();
        wordSizeForNonVip = ocrConfigResponse.getPdfSizeNonVip();
        setUpLocalData(ocrConfigResponse);
        // With no valid cached token, enqueueing waits for showCosTokenSuccess, which carries the
        // same Uri and info.
        if (!cosTokenIsValid) {
            Log.e(TAG, " ---- cosToken 无效 ----");
            // 获取CosToken
            presenter.getCosToken(uri, audioInfo);
        } else {
            // 关闭loading
            dismissLoadingDialog();
            // 上传到任务管理器
            loadToUploadTaskManager(uri, audioInfo);
        }
    }

    /**
     * Document overload of the same sequence. The limits stored here also govern any later
     * multi-document selection.
     */
    @Override
    public void showOcrConfig(OcrConfigResponse ocrConfigResponse, Uri uri, DocumentFileInfo documentFileInfo) {
        isVip = ocrConfigResponse.isVip();
        wordSizeForVip = ocrConfigResponse.getPdfSizeVip();
        wordSizeForNonVip = ocrConfigResponse.getPdfSizeNonVip();
        setUpLocalData(ocrConfigResponse);
        if (!cosTokenIsValid) {
            Log.e(TAG, " ---- cosToken 无效 ----");
            // 获取CosToken
            presenter.getCosToken(uri, documentFileInfo);
        } else {
            // 关闭loading
            dismissLoadingDialog();
            // 上传到任务管理器
            loadToUploadTaskManager(uri, documentFileInfo);
        }
    }

    /**
     * Initialises the storage client with the new token and persists it, so a later initTencentCos
     * call can reuse it until it expires. Then it enqueues the audio.
     */
    @Override
    public void showCosTokenSuccess(CosTokenResponse cosTokenResponse, Uri uri, AudioFileInfo audioInfo) {
        // 关闭弹窗
        dismissLoadingDialog();
        // 初始化腾讯云ｃｏｓ中间层
        cosManager.initTencentCos(cosTokenResponse, true, this);
        GlobalSettingSafety.getInstance(this).setCosToken(cosTokenResponse);
        Log.d("cosToken", "文件传输页cosToken设置成功");
        // 上传到任务管理器
        loadToUploadTaskManager(uri, audioInfo);
    }

    /**
     * Document overload that follows the same sequence as the audio one.
     */
    @Override
    public void showCosTokenSuccess(CosTokenResponse cosTokenResponse, Uri uri, DocumentFileInfo documentFileInfo) {
        // 关闭弹窗
        dismissLoadingDialog();
        // 初始化腾讯云ｃｏｓ中间层
        cosManager.initTencentCos(cosTokenResponse, true, this);
        GlobalSettingSafety.getInstance(this).setCosToken(cosTokenResponse);
        Log.d("cosToken", "文件传输页cosToken设置成功");
        // 上传到任务管理器
        loadToUploadTaskManager(uri, documentFileInfo);

    }

    /**
     * A failed token request ends the whole flow. The activity finishes and the selected file is
     * not enqueued.
     */
    @Override
    public void showCosTokenError(String errorMsg) {
        dismissLoadingDialog();
        CustomToast.showLong(this, "获取配置失败，请稍后再试");
        finish();
    }

    /**
     * After images are saved, raises three independent refresh flags for other screens to read.
     */
    @Override
    public void showSaveImagesSuccess() {
        Log.d("saveImages", "保存图片成功");
        GlobalSetting globalSetting = GlobalSetting.getInstance(this);
        // 设置我的刷新
        globalSetting.setMeNeedRefresh(true);
        // 设置相册刷新
        globalSetting.setAlbumNeedRefresh(true);
        // 设置文件页刷新
        globalSetting.setFolderFragmentNeedRefreshHardly(true);
    }

    /**
     * The task manager is a singleton that would keep holding this activity's listener. Clearing
     * it stops progress events from redrawing views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        taskManager.setOnProgressChangeListener(null);
        super.onDestroy();
    }

    // 显示加载弹窗
    private void showLoadingDialog() {
        // Created on first use and reused, so repeated calls show the same dialog instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    // 关闭加载弹窗
    private void dismissLoadingDialog() {
        // The guard lets error paths call this even when no dialog was ever shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Maps 1 to 4 onto document types. Any other value returns null, which openDocument reports as
     * unsupported.
     */
    private DocumentType getDocumentType() {
        // 打开文件类型
        if (openFileType == OPEN_PDF) {
            return DocumentType.PDF;
        } else if (openFileType == OPEN_WORD) {
            return DocumentType.WORD;
        } else if (openFileType == OPEN_PPT) {
            return DocumentType.PPT;
        } else if (openFileType == OPEN_TXT) {
            return DocumentType.TXT;
        }
        return null;
    }

    /**
     * Stores the OCR keys only when both are non-empty, so a response with a blank key keeps the
     * previously stored pair. The whole response is saved either way.
     */
    private void setUpLocalData(OcrConfigResponse ocrConfigResponse) {
        String ak = ocrConfigResponse.getOcrConfig().getAk();
        String sk = ocrConfigResponse.getOcrConfig().getSk();
        if (ak != null && !ak.isEmpty() && sk != null && !sk.isEmpty()) {
            GlobalSettingSafety.getInstance(this).setOcrAk(ak);
            GlobalSettingSafety.getInstance(this).setOcrSk(sk);
        }
        GlobalSettingSafety.getInstance(this).setOcrConfigResponse(ocrConfigResponse);
    }

    /**
     * Opens the album only once storage info is cached; otherwise it just asks the user to wait.
     */
    public void onCreateImageClick() {
        // 获取空间信息
        UserStorageEntity userSpace = GlobalSettingSafety.getInstance(this).getUserSpace();
        if (userSpace != null) {
            // 已有空间信息，直接打开相册
            openAlbum(userSpace);
        } else {
            CustomToast.show(this, "正在加载配置，请稍候");
        }
    }

    /**
     * Needs a non-null userSpace, which onCreateImageClick guarantees. A failed space check stops
     * here before the album opens.
     */
    public void openAlbum(UserStorageEntity userSpace) {
        // 校验空间如果不足，弹出提示框
        Context context = this;
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean checkSpace = cloudFileManager.checkSpace(userSpace, this, fragmentManager);
        if (!checkSpace) {
            return;
        }
        Log.d(TAG, "打开相册,folderId: " + folderId);
        int maxCount = 10;
        // 会员
        if (userSpace.isActive()) {
            // An active plan allows 100 items per pick instead of 10.
            maxCount = 100;
        }
        // 打开相册
        cloudFileManager.openAlbum(this, maxCount, false,
                this::loadToUploadTaskManager);
    }

    //添加到任务管理器
    private void loadToUploadTaskManager(List<LocalMedia> localMediaList) {
        Log.d(TAG, "loadToUploadTaskManager localMediaList");
        List<Uri> validUris = new ArrayList<>();
        localMediaList.forEach(localMedia -> validUris.add(Uri.parse(localMedia.getPath())));
        // An empty selection logs and returns without touching the queue.
        if (validUris.isEmpty()) {
            Log.e(TAG, "validUris isEmpty");
            return;
        }
        taskManager.addImageBatchTasks(validUris, localMediaList, folderId, presenter);
    }
}
