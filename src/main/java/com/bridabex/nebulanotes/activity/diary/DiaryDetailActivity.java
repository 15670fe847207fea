/*
 * Runs the screen for creating, editing or viewing one diary entry. The intent supplies the diary,
 * page type and origin, and the view manager owns the editor widgets and reports edits back
 * through listener callbacks. The presenter answers network requests through the View contract
 * methods. Leaving by the back key, the back button or sync calls startContentModeration, which
 * finishes at once, asks for text moderation, or goes straight to saveDiary; saving writes nothing
 * itself but posts a DiaryMessage on EventBus and finishes. The shared image fields (imageUriMap,
 * imageExtensions, upload flags) decide how a save rewrites image URLs, which storage keys it
 * lists for deletion and what size it records.
 */
package com.bridabex.nebulanotes.activity.diary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.activity.base.FingerprintVerificationActivity;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.diary.DiaryMessage;
import com.bridabex.nebulanotes.entitys.diary.DiaryResult;
import com.bridabex.nebulanotes.entitys.diary.ImageExtension;
import com.bridabex.nebulanotes.entitys.diary.MoveDiaryMessage;
import com.bridabex.nebulanotes.entitys.diary.UpdateHtmlMessage;
import com.bridabex.nebulanotes.entitys.folder.TtsCallRecordRequest;
import com.bridabex.nebulanotes.entitys.folder.TtsConvertConfigDTO;
import com.bridabex.nebulanotes.entitys.folder.UserStorageEntity;
import com.bridabex.nebulanotes.entitys.item.PageType;
import com.bridabex.nebulanotes.entitys.moderation.ContentModerationResponseDetails;
import com.bridabex.nebulanotes.entitys.moderation.UserForIms;
import com.bridabex.nebulanotes.entitys.qwen.AiConfigSetting;
import com.bridabex.nebulanotes.fragment.view.DiaryDetailViewManager;
import com.bridabex.nebulanotes.presenter.diary.DiaryDetailContract;
import com.bridabex.nebulanotes.presenter.diary.DiaryDetailPresenter;
import com.bridabex.nebulanotes.util.PdfExtractUtil;
import com.bridabex.nebulanotes.util.ShareFileManager;
import com.bridabex.nebulanotes.util.audio.TextToSpeechRequest;
import com.bridabex.nebulanotes.util.cos.ImageUploadHelper;
import com.bridabex.nebulanotes.util.cos.ImageUrlConverter;
import com.bridabex.nebulanotes.util.cos.PermissionHelper;
import com.bridabex.nebulanotes.util.cos.TencentCosManager;
import com.bridabex.nebulanotes.util.diary.DiaryDataManager;
import com.bridabex.nebulanotes.util.diary.DiaryDetailManager;
import com.bridabex.nebulanotes.util.diary.HyperlinkUtils;
import com.bridabex.nebulanotes.util.folder.CloudFileManager;
import com.bridabex.nebulanotes.util.format.HtmlToMarkdownUtil;
import com.bridabex.nebulanotes.util.network.NetworkUtil;
import com.bridabex.nebulanotes.util.security.AESUtil;
import com.bridabex.nebulanotes.util.security.BiometricUtil;
import com.bridabex.nebulanotes.util.statistic.StringSizeCalculator;
import com.bridabex.nebulanotes.util.statistic.UMEventUtil;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.util.time.TimeUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.util.ui.DiaryUiHelper;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.MarkdownUtils;
import com.bridabex.nebulanotes.widget.dialog.AddLockResultDialog;
import com.bridabex.nebulanotes.widget.dialog.SaveHyperTextDialog;
import com.bridabex.nebulanotes.widget.dialog.folder.TTSDialog;
import com.beldarex.library.span.HyperTextClickListener;
import com.beldarex.library.span.ImageClickListener;
import com.beldarex.library.util.OpenAlbumEvent;
import com.beldarex.library.wmview.WMEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencentcloudapi.common.AbstractModel;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;
import com.tencentcloudapi.ims.v20200713.ImsClient;
import com.tencentcloudapi.ims.v20200713.models.ImageModerationRequest;
import com.tencentcloudapi.ims.v20200713.models.ImageModerationResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日记详情页
 */
public class DiaryDetailActivity extends BaseActivity implements DiaryDetailContract.View,
        NetworkUtil.NetworkStateListener, ImageClickListener, HyperTextClickListener, 
        DiaryDetailViewManager.OnViewActionListener {

    private static final String TAG = "DiaryDetailActivity";
    
    // 成员变量
    private DiaryDetailPresenter presenter;
    /**
     * Built in initContent from the loaded diary and kept in step with the star and lock toggles;
     * it supplies the Diary objects that saves post. It stays null when the intent carried no
     * diary outside ADD mode, because initContent then returns early.
     */
    private DiaryDataManager dataManager;
    private DiaryUiHelper uiHelper;
    private PermissionHelper permissionHelper;
    private TencentCosManager cosManager;
    private CloudFileManager cloudFileManager;
    private ShareFileManager shareFileManager;
    private DiaryDetailManager diaryDetailManager;
    private DiaryDetailViewManager mViewManager;
    
    /**
     * Latest editor text, pushed in by onContentChanged; it starts empty, so the TTS button and
     * the save checks see an empty string until the view manager first reports content.
     */
    private String editorContent = "";
    private boolean isLocked;
    private boolean isStarred;
    /**
     * Snapshot taken before any editing; equals against it tells whether anything changed, and its
     * size and folder id are reused when building updates and checking space.
     */
    private Diary orignalDiary;
    private Diary mDiary;
    /**
     * Set by handleNetworkState; while true, sync, starring, locking and opening the album are
     * refused with a toast, and the TTS button is hidden.
     */
    private boolean isOffline;
    /**
     * Default used only until initData reads the intent's page type.
     */
    private PageType mPageType = PageType.EDIT;

    /**
     * Maps local image URIs inserted into the editor to their uploaded storage URLs; filled after
     * each successful upload and read by ImageUrlConverter when a save rewrites the HTML.
     */
    private final Map<String, String> imageUriMap = new HashMap<>();
    /**
     * True from the moment picked images go to the editor until onImageInserted; meanwhile the
     * editor is disabled and every exit path refuses to save.
     */
    private boolean isImageInserting;
    /**
     * True between insertion and the upload or moderation outcome; like isImageInserting it blocks
     * exits and image clicks.
     */
    private boolean isImageUploading;
    /**
     * Set once any upload batch succeeds and never cleared; in ADD mode it alone decides whether
     * saveDiary rewrites image URLs and computes deletions, in EDIT mode it is one of two
     * triggers.
     */
    private boolean isImageUploadSuccess;
    /**
     * Intent extra "from"; the value RecycleBin makes the screen read-only and makes saveDiary
     * just finish.
     */
    private String pageFlag = "";
    /**
     * Read from the intent only when a new diary is created in ADD mode; otherwise 0.
     */
    private long folderId = 0;
    /**
     * Becomes true only after showTtsConfigs gets a positive remaining quota; afterwards the TTS
     * button toggles playback without fetching config again.
     */
    private boolean ttsInit;
    /**
     * Running total of image sizes uploaded on this screen, added to the snapshot size when
     * checking whether the diary has room for more images.
     */
    private long uploadedImageSize = 0;
    /**
     * Keeps the lock result dialog to a single showing per screen instance.
     */
    private boolean lockResultShowed;

    // 内容审核
    private String secretId;
    /**
     * Together with secretId, decrypted in showAiConfigs; both must be non-empty before
     * startImageModeration submits any image check.
     */
    private String secretKey;
    /**
     * Read from the cached token response; when true, leaving the page sends title and text to the
     * presenter for moderation before saving, and it stays false when no response is cached.
     */
    private boolean contentModeration;
    /**
     * A single worker thread, so image moderation requests run one after another and off the main
     * thread; shut down in onDestroy.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Handed to every ImageUploadHelper, so uploads from separate picks on this screen share one
     * list.
     */
    private final List<String> cosOriginalImageKey = new ArrayList<>();
    /**
     * Per-image URL and size records: parsed from the diary's JSON, appended after uploads, pruned
     * by the save paths when an image no longer appears in the HTML, then serialized back into the
     * saved diary.
     */
    private List<ImageExtension> imageExtensions = new ArrayList<>();
    /**
     * Keeps the TTS quota dialog to one showing per screen instance.
     */
    private boolean ttsDialogShowed;
    private TTSDialog ttsDialog;
    private boolean isVip;
    /**
     * Remaining TTS quota in milliseconds from the last config response; zero or less stops
     * playback from starting.
     */
    private long remainMs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_detail);

        // 设置状态栏颜色为白色
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

        // 初始化各种依赖
        setupDependencies();

        // 最后初始化视图管理器和数据
        initViewManager();
        // Order matters: initViewManager needs diaryDetailManager from setupDependencies and must
        // run before initData, which may call mViewManager.setPageType; initContent needs the
        // diary from initData.
        initData();
        initContent();
        // Runs last; it starts storage with a cached token or asks the presenter, whose answer
        // arrives in showCosTokenSuccess.
        initTencentCos();
    }

    /**
     * 初始化各种依赖
     */
    private void setupDependencies() {
        // The presenter is created first because initData, initContent and initTencentCos all call
        // it later in onCreate.
        presenter = new DiaryDetailPresenter(this);
        // Matched by unregister in onDestroy; without it the OpenAlbumEvent, UpdateHtmlMessage and
        // MoveDiaryMessage subscribers would never fire.
        EventBus.getDefault().register(this);

        permissionHelper = new PermissionHelper(this);
        uiHelper = new DiaryUiHelper(this);
        cosManager = new TencentCosManager();
        cloudFileManager = new CloudFileManager();
        shareFileManager = new ShareFileManager();
        diaryDetailManager = new DiaryDetailManager();

        // 上报日记详情页事件
        UMEventUtil.reportEvent(this, "DIARY_DETAIL");
    }

    /**
     * 初始化视图管理器
     */
    private void initViewManager() {
        // Takes diaryDetailManager, so setupDependencies must already have run.
        mViewManager = new DiaryDetailViewManager(this, getSupportFragmentManager(), diaryDetailManager);
        mViewManager.setOnViewActionListener(this);
        // The activity is set as listener first so the events wired here reach its
        // OnViewActionListener methods.
        mViewManager.setupEventListeners();

        // 处理返回键
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The key is swallowed while images are inserted or uploaded, because imageUriMap
                // and imageExtensions are filled only when an upload finishes, so a save now would
                // miss them.
                if (isImageUploading || isImageInserting) {
                    CustomToast.show(DiaryDetailActivity.this, "图片正在上传，请稍等片刻");
                    return;
                }
                // Otherwise the normal exit path runs, which may finish at once, moderate or save.
                startContentModeration();
            }
        });
    }

    /**
     * Reads the diary, page type, origin flag and, for new diaries, target folder from the intent,
     * then loads the moderation switch; nothing is read when there is no intent.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mDiary = intent.getParcelableExtra("diary");

            // 安全获取pageType，防止未传递时崩溃
            int restoredPageType = intent.getIntExtra("pageType", -1);
            // -1 marks a missing extra; PageType.fromValue decides what that maps to.
            mPageType = PageType.fromValue(restoredPageType);

            pageFlag = intent.getStringExtra("from");
            // A fresh Diary, stamped with the current time for both created and updated, is made
            // only in ADD mode; in EDIT mode a missing extra leaves mDiary null and initContent
            // skips all setup.
            if (mDiary == null && mPageType == PageType.ADD) {
                mDiary = new Diary();
                mDiary.setCreatedAt(TimeUtil.timestampToDate(System.currentTimeMillis()));
                mDiary.setUpdatedAt(mDiary.getCreatedAt());
                folderId = intent.getLongExtra("folderId", 0);
                mViewManager.setPageType(mPageType);
            }

            // 获取内容审核配置
            this.initContentModerationConfig();
        }
    }

    /**
     * Takes only the moderation switch from the cached token response; with no cache the switch
     * stays false and saves skip text moderation.
     */
    private void initContentModerationConfig() {
        // 从缓存中获取token信息
        CosTokenResponse cosTokenResponse = GlobalSettingSafety.getInstance(this).getCosToken();
        if (cosTokenResponse != null) {
            // 获取内容审核配置
            contentModeration = cosTokenResponse.getContentModeration();
        }
    }

    /**
     * Fills the views from mDiary, takes the change-detection snapshot, parses image records, sets
     * read-only mode for the recycle bin, wires the data and UI helpers, and installs the TTS
     * button handler.
     */
    private void initContent() {
        if (mDiary == null) return;

        // A null content becomes empty, so the later isEmpty check, word count and snapshot all
        // work on a string.
        if (mDiary.getContent() == null) {
            mDiary.setContent("");
        }

        // Taken before any editing, so a later equals against the diary being saved tells whether
        // the user changed anything.
        orignalDiary = diaryDetailManager.generateOriginalDiary(mDiary);
        isStarred = mDiary.isStarred();
        isLocked = mDiary.isPrivate();

        // 更新视图
        mViewManager.updateTitle(mDiary.getTitle());
        mViewManager.updateContent(mDiary.getContent());

        // 更新时间和字数信息
        String currentDate = TimeUtil.timestampToDate(System.currentTimeMillis());
        String date = DateUtil.getDateFromDateTime(mDiary.getUpdatedAt());
        mViewManager.updateTimeAndWord(mDiary.getContent(), mPageType, currentDate, date);

        // 检查Markdown对话框
        mViewManager.checkAndShowMarkdownDialog(mDiary.getContent());

        // Records are stored as a JSON array string; if parsing throws, the list keeps its initial
        // empty value and saving goes on without records.
        if (mDiary.getImageExtension() != null && !mDiary.getImageExtension().isEmpty()) {
            try {
                Gson gson = new Gson();
                imageExtensions = gson.fromJson(
                        mDiary.getImageExtension(),
                        new TypeToken<List<ImageExtension>>() {}.getType()
                );
                Log.d(TAG, "图片扩展解析成功：" + new Gson().toJson(imageExtensions));

                // 防御空列表
                if (imageExtensions == null) {
                    imageExtensions = new ArrayList<>();
                    Log.w(TAG, "为空：Image extensions parsed as null, using empty list");
                }
            } catch (Exception e) {
                Log.e(TAG, "解析异常：Failed to parse image extensions, using empty list: " + e.getMessage());
            }
        }

        // 处理回收站页面
        if (pageFlag != null && pageFlag.equals("RecycleBin")) {
            mViewManager.showLoading();
            presenter.getRemoteDiaryById(orignalDiary.getId());
            mViewManager.getEditor().setEditable(false);
            mViewManager.getTitleEditText().setEnabled(false);
            findViewById(R.id.iv_diary_detail_save).setVisibility(View.GONE);
            findViewById(R.id.WMToolContainer).setVisibility(View.GONE);
            findViewById(R.id.rv_diary_detail_menu).setVisibility(View.GONE);
        }

        // 初始化数据管理器
        dataManager = new DiaryDataManager(mDiary, isLocked, isStarred);

        // 初始化UI
        dataManager.initUi(mViewManager.getEditor(), mViewManager.getTitleEditText());

        // 初始化ui辅助工具
        uiHelper.initView(mViewManager.getEditor(), mViewManager.getTimeAndWordTextView(), cosManager);

        // 处理编辑器焦点
        if (mDiary.getContent().isEmpty()) {
            // An empty diary gets focus so typing can start at once; a non-empty one has its focus
            // cleared after layout instead.
            requestFocusForEmptyEditor();
        } else {
            // 非空编辑器停用焦点
            WMEditText editor = mViewManager.getEditor();
            // Posted so the check runs after layout, when any automatic focus has already been
            // given.
            editor.post(() -> {
                if (editor.hasFocus()) {
                    editor.clearFocus();
                }
            });
        }

        // 处理现有链接
        mViewManager.getEditor().post(() ->
                HyperlinkUtils.processExistingLinks(mViewManager.getEditor())
        );

        // TTS button: the first tap fetches config and showTtsConfigs starts playback; later taps
        // just start or pause.
        mViewManager.iv_diary_detail_tts.setOnClickListener(v -> {
            // Blank text or a lone zero-width space counts as empty, so nothing is sent for
            // speech.
            if (editorContent.trim().isEmpty() || editTextIsEmpty(editorContent)) {
                CustomToast.showLong(this, "笔记内容为空");
                return;
            }

            // Each tap rebuilds the request from the current editorContent, so edits made since
            // the last tap are spoken.
            if (ttsInit) {
                TextToSpeechRequest textToSpeechRequest = new TextToSpeechRequest();
                textToSpeechRequest.setText(PdfExtractUtil.cleanTextForTTS(editorContent));
                String jsonBody = textToSpeechRequest.toJson();
                Log.d(TAG, "jsonBody: " + jsonBody);
                // 语音播放
                mViewManager.togglePlayPause(jsonBody);
                return;
            }
            // Loading stays visible until showTtsConfigs or showTtsConfigsError hides it.
            mViewManager.showLoading();
            // 获取TTS配置，获取账号密码
            presenter.getTtsConfigs();
        });


    }

    /**
     * TTS对话框
     */
    private void showTTSDialog(String duration) {
        // The dialog shows at most once per screen; the duration text is fixed when it is first
        // built, so later quota values do not change it.
        if (ttsDialogShowed)  return;
        if (ttsDialog == null) {
            ttsDialog = new TTSDialog(this, duration);
        }
        ttsDialog.show();
        ttsDialogShowed = true;
    }

    private void hideTTSDialog() {
        if (ttsDialog != null && ttsDialog.isShowing()) {
            ttsDialog.dismiss();
        }
    }

    /**
     * Posted to the editor so hint, focusability and focus are applied after layout.
     */
    private void requestFocusForEmptyEditor() {
        WMEditText editor = mViewManager.getEditor();
        editor.post(() -> {
            editor.setHint("内容...");
            editor.setFocusable(true);
            editor.setFocusableInTouchMode(true);
            editor.requestFocus();
        });
    }

    /**
     * Turns the current state into a save event: recycle bin entries just close, ADD builds a new
     * diary and posts SAVE_TO_LOCAL, EDIT goes through handleUpdate; the DiaryMessage subscriber
     * does the actual storing.
     */
    private void saveDiary() {
        if (pageFlag != null && pageFlag.equals("RecycleBin")) {
            finish();
            return;
        }

        // Byte size of the editor text, passed to the data manager as part of the new diary's
        // size.
        long sizeInBytes = StringSizeCalculator.calculateStringSizeInBytes(editorContent);
        switch (mPageType) {
            case ADD:
                int editorSize = editorContent.length();
                // A new diary whose text is empty, blank or a single zero-width space and whose
                // title is blank is dropped without posting anything.
                if ((editTextIsEmpty(editorContent) || editorSize == 0 || editorContent.trim().isEmpty()) && mViewManager.getTitleEditText().getText().toString().trim().isEmpty()) {
                    finish();
                } else {
                    Diary diary = dataManager.getDiaryForSave(editorContent.length(), isOffline, sizeInBytes, folderId, ImageUploadHelper.convertImageExtensionToString(imageExtensions));
                    List<String> needDeleteImages = new ArrayList<>(); // 图片异常删除的图片URL列表（包括webp与缩略图格式）
                    long currentSize = 0; // 当前的总图片大小
                    // Only after at least one successful upload are local image URIs swapped for
                    // storage URLs, then for their WebP form, and the records checked against the
                    // final HTML; otherwise needDeleteImages stays empty and the size is what the
                    // data manager gave.
                    if (isImageUploadSuccess) {
                        // 将本地图片URL转换为腾讯云URL
                        ImageUrlConverter converter = new ImageUrlConverter();
                        String convertToCosImageUrl = converter.convertLocalImagesToCos(diary.getContent(), imageUriMap);
                        // 将腾讯云URL转换为WebP格式
                        String globalWebpHtml = converter.convertImagesToWebp(convertToCosImageUrl);
                        diary.setContent(globalWebpHtml);
                        List<String> originalWebpUrl = new ArrayList<>(); // 原webp图片URL列表
                        Map<String, String> webpToOriginal = new HashMap<>();  // 新webp -> 原webp
                        // Each record adds its size, and its WebP URL is mapped back to the stored
                        // URL so a removed WebP key can be traced to its original.
                        for (int i = 0; i < imageExtensions.size(); i++) {
                            currentSize += imageExtensions.get(i).getSize();
                            String webpUrl = converter.convertToWebpFormat(imageExtensions.get(i).getUrl());
                            originalWebpUrl.add(webpUrl);
                            webpToOriginal.put(webpUrl, imageExtensions.get(i).getUrl());
                        }
                        // Example: records of 300 and 200 with a data manager size of 1000 give
                        // 1500 before deletions.
                        diary.setSize(currentSize + diary.getSize());
                        // 获取图片URL列表
                        List<String> newImageUrlList = cosManager.getTencentCosUtil().getImageUrlList(globalWebpHtml);
                        // 判断是否存在差集，原URL已被删除的图片
                        originalWebpUrl.forEach(original -> {
                            // A WebP URL counts as kept when any URL found in the final HTML
                            // contains it as a substring; AtomicBoolean is used because a lambda
                            // cannot assign a local variable.
                            AtomicBoolean contains = new AtomicBoolean(false);
                            newImageUrlList.forEach(newPath -> {
                                if (newPath.contains(original)) {
                                    contains.set(true);
                                }
                            });
                            if (!contains.get()) {
                                needDeleteImages.add(original);
                            }
                        });
                        // Keyed by stored URL so the bytes of removed images can be summed below.
                        Map<String, Long> sizeMap = new HashMap<>();
                        for (ImageExtension ext : imageExtensions) {
                            sizeMap.put(ext.getUrl(), ext.getSize());
                        }
                        // 处理缩略图和原始图片，处理srcList和imageURLlist的数据
                        List<String> otherUrl = new ArrayList<>();
                        long removedSize = 0;
                        // Extra keys go into otherUrl rather than needDeleteImages, because adding
                        // to the list being looped over would throw
                        // ConcurrentModificationException.
                        for (String url : needDeleteImages) {
                            // Thumbnail key by path swap, e.g. .../webp/a.webp becomes
                            // .../thumbnail/a.webp.
                            String thumbnailUrl = url.replace("/webp/", "/thumbnail/");
                            otherUrl.add(thumbnailUrl); // 添加到另一组
                            // 处理原始图片
                            String originalUrl = webpToOriginal.get(url);
                            if (originalUrl != null) {
                                // Dropping the record keeps the removed image out of the saved
                                // JSON.
                                imageExtensions.removeIf(extension -> {
                                    if (extension.getUrl().equals(originalUrl)) {
                                        return true;
                                    }
                                    return false;
                                });
                                otherUrl.add(originalUrl);
                                // 记录删除的大小
                                Long size = sizeMap.get(originalUrl);
                                if (size != null) {
                                    removedSize += size;
                                }
                            }
                        }
                        // 添加到主列表
                        needDeleteImages.addAll(otherUrl);
                        Log.d(TAG, "需要删除的全部key:" + new Gson().toJson(needDeleteImages));
                        Log.d(TAG, "释放空间:" + removedSize);
                        Log.d(TAG, "最终的扩展列表:" + new Gson().toJson(imageExtensions));
                        diary.setImageExtension(ImageUploadHelper.convertImageExtensionToString(imageExtensions));
                        // Continuing the example, if the 200 image was deleted, 1500 becomes 1300.
                        diary.setSize(diary.getSize() - removedSize);
                    }
                    // 发送新增事件
                    EventBus.getDefault().post(new DiaryMessage(DiaryMessage.SAVE_TO_LOCAL, needDeleteImages, 0, diary));
                    // 结束保存流程
                    finish();
                }
                break;
            case EDIT:
                handleUpdate();
                break;
        }
    }

    /**
     * True only for the one-character string U+200B, the zero-width space; null and every other
     * string give false, so callers test real emptiness separately.
     */
    private boolean editTextIsEmpty(String text) {
        if (text == null) {
            return false;
        }
        if (text.length() == 1 && text.equals("\u200B")) {
            return true;
        }
        return false;
    }

    /**
     * Without a snapshot there is nothing to compare against, so the screen closes without saving.
     */
    private void handleUpdate() {
        if (orignalDiary == null) {
            finish();
            return;
        }

        updateDiary();
    }

    /**
     * Builds the updated diary and, when images were uploaded or the image URL lists differ,
     * rewrites URLs, finds removed images and recomputes the image size before checkAndSaveDiary
     * decides whether to post.
     */
    private void updateDiary() {
        // 初始化diary对象
        Diary diary = getDiaryForSave();
        List<String> needDeleteImages = new ArrayList<>(); // 图片异常删除的图片URL列表（包括webp与缩略图格式）
        long currentSize = 0; // 当前的总图片大小
        long changeSize = 0; // 图片大小的变化量
        // 判断图片列表是否发生变化
        List<String> originalImageUrlList = cosManager.getTencentCosUtil().getImageUrlList(mViewManager.getContent());
        List<String> newImageUrlList = cosManager.getTencentCosUtil().getImageUrlList(orignalDiary.getContent());
        boolean isEqual = originalImageUrlList.equals(newImageUrlList);
        // 图片上传完成或者图片列表不同
        if (isImageUploadSuccess || !isEqual) {
            // 将本地图片URL转换为腾讯云URL
            ImageUrlConverter converter = new ImageUrlConverter();
            String convertToCosImageUrl = converter.convertLocalImagesToCos(diary.getContent(), imageUriMap);
            // 将腾讯云URL转换为WebP格式
            String globalWebpHtml = converter.convertImagesToWebp(convertToCosImageUrl);
            diary.setContent(globalWebpHtml);
            List<String> originalWebpUrl = new ArrayList<>(); // 原webp图片URL列表
            Map<String, String> webpToOriginal = new HashMap<>();  // 新webp -> 原webp
            // Same WebP-to-stored-URL mapping as the ADD path, without summing sizes, since the
            // size is recomputed below.
            for (int i = 0; i < imageExtensions.size(); i++) {
                String webpUrl = converter.convertToWebpFormat(imageExtensions.get(i).getUrl());
                originalWebpUrl.add(webpUrl);
                webpToOriginal.put(webpUrl, imageExtensions.get(i).getUrl());
            }
            // Fills needDeleteImages with WebP URLs no longer in the final HTML.
            calculateDeletedKeys(globalWebpHtml, originalWebpUrl, needDeleteImages);
            // 处理缩略图和原始图片，处理srcList和imageURLlist的数据
            ArrayList<String> otherDeleteUrlList = new ArrayList<>();
            // Adds thumbnail and stored keys for those and prunes their records from
            // imageExtensions.
            generateDeletedKeys(needDeleteImages, otherDeleteUrlList, webpToOriginal);
            Log.d("PhotoViewerActivity", "原大小: " + orignalDiary.getSize());
            // Size is recomputed from the pruned records rather than adjusted, so it counts
            // exactly the images left.
            currentSize = imageExtensions.stream().mapToLong(ImageExtension::getSize).sum();
            Log.d("PhotoViewerActivity", "新大小: " + currentSize);
            // Example: records summing to 500 against a snapshot size of 800 give a change of
            // -300, sent with the UPDATE_TO_LOCAL event.
            changeSize = currentSize - orignalDiary.getSize();
            Log.d("PhotoViewerActivity", "变化的空间: " + changeSize);
            needDeleteImages.addAll(otherDeleteUrlList);
            Log.d(TAG, "需要删除的全部key:" + new Gson().toJson(needDeleteImages));
            Log.d(TAG, "最终的扩展列表:" + new Gson().toJson(imageExtensions));
            diary.setImageExtension(ImageUploadHelper.convertImageExtensionToString(imageExtensions));
            // Without either trigger, needDeleteImages stays empty, changeSize stays 0 and the
            // diary keeps the size the data manager gave it.
            diary.setSize(currentSize);
        }
        checkAndSaveDiary(diary, needDeleteImages, changeSize);
    }

    /**
     * Appends every record's WebP URL that no URL in the HTML contains; e.g. records A and B with
     * only A still in the HTML add B.
     */
    private void calculateDeletedKeys(String html, List<String> originalWebpUrl, List<String> needDeleteImages) {
        // 获取所有图片URL列表
        List<String> newImageUrlList = cosManager.getTencentCosUtil().getImageUrlList(html);
        // 判断是否存在差集，原URL已被删除的图片
        originalWebpUrl.forEach(original -> {
            AtomicBoolean contains = new AtomicBoolean(false);
            newImageUrlList.forEach(newPath -> {
                if (newPath.contains(original)) {
                    contains.set(true);
                }
            });
            if (!contains.get()) {
                needDeleteImages.add(original);
            }
        });
    }

    /**
     * For each removed WebP URL, adds its thumbnail key and, when known, the stored URL it came
     * from, and drops that record; the caller merges otherThumbnailUrl in afterwards because the
     * loop still walks needDeleteImages.
     */
    private void generateDeletedKeys(List<String> needDeleteImages, List<String> otherThumbnailUrl, Map<String, String> webpToOriginalWebp) {
        for (String url : needDeleteImages) {
            String thumbnailUrl = url.replace("/webp/", "/thumbnail/");
            otherThumbnailUrl.add(thumbnailUrl); // 添加到另一组
            // 处理原始图片
            String originalUrl = webpToOriginalWebp.get(url);
            if (originalUrl != null) {
                imageExtensions.removeIf(extension -> {
                    if (extension.getUrl().equals(originalUrl)) {
                        return true;
                    }
                    return false;
                });
                otherThumbnailUrl.add(originalUrl);
            }
        }
    }

    /**
     * An unchanged diary closes without an event, so the stored copy and its images are left
     * untouched.
     */
    private void checkAndSaveDiary(Diary diary, List<String> needDeleteImages, long changedSize) {
        if (orignalDiary.equals(diary)) {
            finish();
            return;
        }
        EventBus.getDefault().post(new DiaryMessage(DiaryMessage.UPDATE_TO_LOCAL, needDeleteImages, changedSize, diary));
        finish();
    }

    /**
     * 获取日记以保存
     *
     * @return 日记对象
     */
    private Diary getDiaryForSave() {
        // Size and folder come from the snapshot, so a move recorded by onMoveDiaryMessage is
        // carried into the save; also used by startContentModeration for its no-change check.
        return dataManager.getDiaryForUpdate(editorContent.length(), orignalDiary.getSize(), orignalDiary.getFolderId(), ImageUploadHelper.convertImageExtensionToString(imageExtensions));
    }

    /**
     * Token expiry is compared in epoch seconds: with expiry 5000 and a clock of 4,000,000 ms
     * (4000 s) the cached token is used, otherwise a new one is requested.
     */
    private void initTencentCos() {
        // 从缓存中获取token信息
        CosTokenResponse cosTokenResponse = GlobalSettingSafety.getInstance(this).getCosToken();
        if (cosTokenResponse != null && cosTokenResponse.getExpiredTime() > System.currentTimeMillis() / 1000) {
            cosManager.initTencentCos(cosTokenResponse, true, this);
        } else {
            presenter.getCosToken();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so cursor and link handling are set once the editor is ready; LinkMovementMethod
        // makes clickable spans respond to taps.
        mViewManager.getEditor().post(() -> {
            mViewManager.getEditor().setCursorVisible(true);
            mViewManager.getEditor().setMovementMethod(LinkMovementMethod.getInstance());
        });

        // The listener is removed in onPause, so changes are tracked only while visible;
        // checkNetworkState applies the current state right away instead of waiting for a
        // callback.
        NetworkUtil.getInstance().addListener(this);
        checkNetworkState();

        // The flag is consumed: after one check the album is not reopened on later resumes until
        // something sets it again.
        if (GlobalSetting.getInstance(this).diaryDetailRefreshPermission()) {
            checkAndRefreshMediaPermission();
            GlobalSetting.getInstance(this).setDiaryDetailRefreshPermission(false);
        }
    }

    /**
     * Android 13 (TIRAMISU) and later check READ_MEDIA_IMAGES, earlier versions
     * READ_EXTERNAL_STORAGE; with access the album opens with a limit of 100 when the cached user
     * space is active and 10 otherwise, including when none is cached.
     */
    private void checkAndRefreshMediaPermission() {
        // 检查是否已经拥有图片访问权限
        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            hasPermission = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_MEDIA_IMAGES) ==
                    android.content.pm.PackageManager.PERMISSION_GRANTED;
        } else {
            hasPermission = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    android.content.pm.PackageManager.PERMISSION_GRANTED;
        }

        if (hasPermission) {
            // 如果有权限，重新打开相册
            UserStorageEntity userSpace = GlobalSettingSafety.getInstance(this).getUserSpace();
            int maxSelectNum = (userSpace != null && userSpace.isActive()) ? 100 : 10;
            openAlbum(maxSelectNum);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetworkUtil.getInstance().removeListener(this);

        // A diary that was private when opened and is now unlocked flags the private list for
        // refresh.
        if (orignalDiary.isPrivate() && !isLocked) {
            GlobalSetting.getInstance(this).setPrivateDiaryNeedRefresh(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback time is read before the timer and player are stopped and reset, and sent as a
        // TtsCallRecordRequest event only when some audio played.
        long totalPlayDurationMs = mViewManager.getTotalPlayDurationMs();
        if (totalPlayDurationMs > 0) {
            TtsCallRecordRequest ttsCallRecordRequest = new TtsCallRecordRequest();
            ttsCallRecordRequest.setDuration(totalPlayDurationMs);
            EventBus.getDefault().post(ttsCallRecordRequest);
            Log.d(TAG, "总播放时间: " + totalPlayDurationMs);
        }
        mViewManager.destroyPlayTimer();
        // 重置
        mViewManager.resetPlayTimer();
        mViewManager.stopPlayer();

        // Matches the register in setupDependencies; shutdown refuses new moderation tasks but
        // lets queued ones finish.
        EventBus.getDefault().unregister(this);
        executorService.shutdown();
        presenter.detachView();
    }

    /**
     * 检查网络状态
     */
    private void checkNetworkState() {
        NetworkUtil.NetworkState networkState = NetworkUtil.getCurrentNetworkType(this);
        handleNetworkState(networkState);
    }

    /**
     * 网络状态变化回调
     */
    @Override
    public void onNetworkStateChanged(NetworkUtil.NetworkState networkState) {
        handleNetworkState(networkState);
    }

    /**
     * 处理网络状态
     */
    private void handleNetworkState(NetworkUtil.NetworkState networkState) {
        // Both the startup check and network callbacks land here, so isOffline, the TTS button and
        // the warning always change together.
        if (networkState == NetworkUtil.NetworkState.NO_INTERNET) {
            isOffline = true;
            mViewManager.iv_diary_detail_tts.setVisibility(View.GONE);
            mViewManager.showNoInternetWarning();
        } else {
            isOffline = false;
            mViewManager.iv_diary_detail_tts.setVisibility(View.VISIBLE);
            mViewManager.hideNoInternetWarning();
        }
    }

    /**
     * 更新时间和字数信息
     */
    private void updateTimeAndWord(String content) {
        // Recomputes the footer from the given text, today's date and the diary's last update
        // date.
        String currentDate = TimeUtil.timestampToDate(System.currentTimeMillis());
        String date = DateUtil.getDateFromDateTime(mDiary.getUpdatedAt());
        mViewManager.updateTimeAndWord(content, mPageType, currentDate, date);
    }

    // ==================== DiaryDetailViewManager.OnViewActionListener 接口实现 ====================

    @Override
    public void onContentChanged(String content) {
        // Called on each edit; editorContent is the value later read by save, TTS and moderation.
        updateTimeAndWord(content);
        editorContent = content;
    }

    @Override
    public void onSyncClick(boolean needToFinish) {
        // Offline sync is refused before the upload check, so nothing else runs without network.
        if (isOffline) {
            CustomToast.show(getApplicationContext(), "网络不可用");
            return;
        }

        if (isImageUploading || isImageInserting) {
            CustomToast.show(getApplicationContext(), "图片正在上传，请稍等片刻");
        } else {
            startContentModeration();
        }
    }

    @Override
    public void onBackClick() {
        // Empty content and title close without saving or moderation.
        if (mViewManager.getContent().isEmpty() && mViewManager.getTitle().isEmpty()) {
            finish();
            return;
        }

        if (isImageUploading || isImageInserting) {
            CustomToast.show(getApplicationContext(), "图片正在上传，请稍等片刻");
        } else {
            startContentModeration();
        }
    }

    @Override
    public void onShareClick(WMEditText editor, int selectFontSize) {
        shareFileManager.checkPermissionAndShare(editor, selectFontSize, this);
    }

    @Override
    public void onStarChanged(boolean isStar) {
        Log.d(TAG, "笔记HTML内容: " + mViewManager.getEditor().getHtml());
        // Offline toggles are refused before any state changes, so the star is not recorded.
        if (isOffline) {
            CustomToast.show(getApplicationContext(), "网络不可用");
            return;
        }

        isStarred = isStar;
        dataManager.setStarred(isStar);
    }

    @Override
    public void onLockChanged(boolean isPrivate) {
        if (isOffline) {
            CustomToast.show(getApplicationContext(), "网络不可用");
            return;
        }

        // Locking requires usable biometrics, since private diaries open through fingerprint
        // verification; the util writes the reason into errorMessage for the toast.
        StringBuilder errorMessage = new StringBuilder();
        if (!BiometricUtil.isBiometricUsable(this, errorMessage)) {
            CustomToast.showLong(this, errorMessage.toString());
            return;
        }

        isLocked = isPrivate;
        dataManager.setLocked(isPrivate);
        // 确保只显示一次弹窗
        if (isPrivate && !lockResultShowed) {
            lockResultShowed = true;
            // Confirming saves at once and then opens fingerprint verification with
            // PrivateDiaryActivity as the destination; saveDiary has already posted its event and
            // finished this screen.
            new AddLockResultDialog(this, () -> {
                mViewManager.dismissBottomSheetDialog();
                saveDiary();
                // 跳转到私密日记页
                Intent intent = new Intent(this, FingerprintVerificationActivity.class);
                intent.putExtra("destination", "PrivateDiaryActivity");
                startActivity(intent);
            }).show();
        }
    }

    @Override
    public void onReadingModeClick() {
        // Markdown detection runs on the plain text; when it matches, the HTML is converted with
        // images kept and processed into Markdown, otherwise the raw HTML is passed on.
        boolean isMarkdown = MarkdownUtils.isMarkdown(editorContent);
        String markdownHtml = MarkdownUtils.convertToMarkdownWithImages(mViewManager.getContent());
        String markdown = HtmlToMarkdownUtil.processText(markdownHtml);
        diaryDetailManager.readingMode(orignalDiary, mViewManager.getEditor(), mViewManager.getTitle(), !isMarkdown ? mViewManager.getContent() : markdown, editorContent.length(), isMarkdown, this);
    }

    @Override
    public void onDeleteClick() {
        // 执行删除逻辑
        Diary diary = dataManager.getDiaryForUpdate(mViewManager.getContent().length(), orignalDiary.getSize(), orignalDiary.getFolderId(), orignalDiary.getImageExtension());
        EventBus.getDefault().post(new DiaryMessage(DiaryMessage.DELETE_FROM_LOCAL, null, 0, diary));

        if (orignalDiary.isPrivate()) {
            GlobalSetting.getInstance(this).setPrivateDiaryNeedRefresh(true);
        }

        mViewManager.dismissBottomSheetDialog();
        finish();
    }

    @Override
    public Diary getOriginalDiary() {
        return orignalDiary;
    }

    // ==================== DiaryDetailContract.View 接口实现 ====================

    @Override
    public void showCosTokenSuccess(CosTokenResponse response) {
        // The response is also cached, so initTencentCos on a later screen can skip the request
        // while it is unexpired.
        cosManager.initTencentCos(response, true, this);

        // 缓存Token
        GlobalSettingSafety.getInstance(this).setCosToken(response);
        Log.d("cosToken", "cosToken设置成功");
    }

    @Override
    public void showCosTokenError(String error) {
        Log.d("cosToken", "get cosToken error:" + error);
    }

    @Override
    public void showDeleteSuccess() {
        Log.d("cosToken", "删除成功");
    }

    @Override
    public void showDeleteError(String error) {
        Log.d("cosToken", "删除失败:" + error);
    }

    @Override
    public void showMessageOnUiThread(String message, boolean isFinish) {
        // The toast is posted to the UI thread, while finish runs on the caller's thread.
        runOnUiThread(() -> {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        });
        if (isFinish) {
            finish();
        }
    }

    // ==================== EventBus事件处理 ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenAlbumEvent event) {
        // Album requests arriving offline stop here, before any space lookup or presenter call.
        if (isOffline) {
            Toast.makeText(getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        getUserSpace();
    }

    /**
     * With cached space info, two checks gate the album: checkSpace on the account, then
     * checkDiarySpace on snapshot size plus images uploaded here (2,000 plus 3,000 uploaded checks
     * 5,000). Without a cache, the presenter fetches it and showUserSpace continues the same way.
     */
    private void getUserSpace() {
        // 从缓存中获取用户空间信息
        UserStorageEntity userStorageEntity = GlobalSettingSafety.getInstance(this).getUserSpace();

        if (userStorageEntity != null) {
            if (cloudFileManager.checkSpace(userStorageEntity, this, getSupportFragmentManager())) {
                // 计算当前差值，选出的图片总大小+目前图片大小
                long currentSize = orignalDiary.getSize() + uploadedImageSize;
                if (cloudFileManager.checkDiarySpace(currentSize, userStorageEntity.isActive(), this, getSupportFragmentManager())) {
                    int maxSelectNum = userStorageEntity.isActive() ? 100 : 10;
                    openAlbum(maxSelectNum);
                }
            }
        } else {
            // 获取用户空间信息
            mViewManager.showLoading();
            presenter.getUserSpace(true);
        }
    }

    @Override
    public void showUserSpace(UserStorageEntity storageEntity, boolean isConfig) {
        // The result is cached first, so later album requests take the cached branch of
        // getUserSpace.
        mViewManager.hideLoading();
        GlobalSettingSafety.getInstance(this).setUserSpace(storageEntity);
        if (cloudFileManager.checkSpace(storageEntity, this, getSupportFragmentManager())) {
            // 计算当前差值，选出的图片总大小+目前图片大小
            long currentSize = orignalDiary.getSize() + uploadedImageSize;
            if (cloudFileManager.checkDiarySpace(currentSize, storageEntity.isActive(), this, getSupportFragmentManager())) {
                int maxSelectNum = storageEntity.isActive() ? 100 : 10;
                openAlbum(maxSelectNum);
            }
        }
    }

    /**
     * 打开相册选择图片
     *
     * @param maxSelectNum 最大选择数量
     */
    private void openAlbum(int maxSelectNum) {
        // 使用CloudFileManager打开相册
        cloudFileManager.openAlbum(this, maxSelectNum, false, selectedMedia -> {
            if (!cosManager.hasInitSuccess()) {
                // Nothing could upload them: inserted, they would keep the editor waiting for ever.
                Toast.makeText(this, "获取服务器配置信息失败，请检查网络是否畅通", Toast.LENGTH_SHORT).show();
                return;
            }
            List<Uri> selectedUris = new ArrayList<>();
            for (LocalMedia media : selectedMedia) {
                // Each picked path is parsed into a Uri, used both for editor insertion and for
                // upload.
                selectedUris.add(Uri.parse(media.getPath()));
            }

            // Images are inserted into the editor first; the upload is started right after with
            // the same URIs.
            mViewManager.getEditorHelper().onActivityResult(selectedUris);

            // Editing is locked while insertion runs; an empty pick leaves the flags and editor
            // alone.
            if (!selectedUris.isEmpty()) {
                mViewManager.getEditor().setEnabled(false);
                isImageInserting = true;
            }

            // Each pick gets its own helper, while the shared cosOriginalImageKey list collects
            // keys across picks.
            new ImageUploadHelper(this, mViewManager.getEditor(), cosManager, cosOriginalImageKey).uploadImages(
                    selectedUris, new ImageUploadHelper.OnImageUploadListener() {
                        @Override
                        public void onImageInserted() {
                            // Insertion done: the editor is unlocked and the state moves from
                            // inserting to uploading.
                            mViewManager.getEditor().setEnabled(true);
                            isImageInserting = false;
                            isImageUploading = true;
                            mViewManager.showUploadingView();
                        }

                        @Override
                        public void onImagesUploaded(Map<String, String> imageUriMap,
                                                     List<ImageExtension> imageExtension, int successCount, int failedCount) {
                            // State and views are changed inside runOnUiThread, so the listener
                            // may call back from any thread.
                            runOnUiThread(() -> {
                                isImageUploading = false;
                                isImageUploadSuccess = true;
                                mViewManager.hideUploadingView();
                                // Results are merged, not replaced, so several picks add up in
                                // imageUriMap and imageExtensions.
                                DiaryDetailActivity.this.imageUriMap.putAll(imageUriMap);
                                imageExtensions.addAll(imageExtension);
                                long sum = imageExtension.stream().mapToLong(ImageExtension::getSize).sum();
                                // Adds this batch to the total used by space checks; 1,200 then
                                // 800 gives 2,000.
                                uploadedImageSize = uploadedImageSize + sum;
                                Log.d("cosToken", "成功次数：" + successCount + "，失败次数：" + failedCount + "，图片总大小：" + uploadedImageSize);
                            });
                        }

                        @Override
                        public void onFailed(String errorMessage) {
                            runOnUiThread(() -> {
                                // Clears the uploading flag so the user can leave, but leaves
                                // isImageUploadSuccess as it was.
                                isImageUploading = false;
                                mViewManager.hideUploadingView();
                                Log.d("cosToken", "图片上传失败：" + errorMessage);
                            });
                        }
                    }
            );
        });
    }

// ==================== 其他回调方法 ====================

    @Override
    public void showUserSpaceError(String error) {
        mViewManager.hideLoading();
        // Loading is hidden and the album stays closed; a later pick tries the request again
        // because nothing was cached.
        Toast.makeText(this, "获取用户空间信息失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showRemoteDiaryById(DiaryResult result) {
        mViewManager.hideLoading();
        // Replaces the editor content with the server copy for the recycle bin view.
        mViewManager.getEditor().fromHtml(result.getContent());
    }

    @Override
    public void showRemoteDiaryError(String result) {
        // On failure the locally passed content stays in the editor.
        mViewManager.hideLoading();
    }

    @Override
    public void showDiaryByLocalId(Diary diary) {
        // Only logs version numbers; nothing on screen changes.
        Log.d(TAG, "version: " + diary.getVersion() + " localVersion:" + diary.getLocalVersion());
    }

    /**
     * 开始内容审核
     */
    public void startContentModeration() {
        // In EDIT mode an unchanged diary closes without moderation or saving; ADD always goes on.
        if (mPageType == PageType.EDIT && orignalDiary.equals(getDiaryForSave())) {
            finish();
            return;
        }

        if (contentModeration) {
            // 文字审核由服务端完成，不需要 secretId/secretKey（仅图片审核使用）
            mViewManager.showLoading();
            // Title and text are joined with a comma; the answer returns in
            // showContentModerationResult, which saves only when everything passed.
            presenter.contentModeration(mViewManager.getTitle() + "," + editorContent);
        } else {
            saveDiary();
        }
    }

    @Override
    public void showAiConfigs(AiConfigSetting aiConfigSetting) {
        // 将密钥解密
        secretId = AESUtil.decrypt(aiConfigSetting.getPlatformId());
        secretKey = AESUtil.decrypt(aiConfigSetting.getPlatformKey());
    }

    @Override
    public void showContentModerationResult(boolean isAllSafe, String message) {
        // A failed check keeps the screen open with the message so the user can edit and try
        // again.
        if (isAllSafe) {
            mViewManager.hideLoading();
            saveDiary();
        } else {
            mViewManager.hideLoading();
            CustomToast.show(getApplicationContext(), message);
        }
    }

    /**
     * 开始图片内容审核
     *
     * @param uri            图片URI
     * @param imageUrl       图片URL
     * @param imageUriMap    图片URI映射
     * @param imageExtension 图片扩展信息
     * @param successCount   成功次数
     * @param failedCount    失败次数
     */
    public void startImageModeration(String uri, String imageUrl, Map<String, String> imageUriMap,
                                     List<ImageExtension> imageExtension, int successCount, int failedCount) {
        // Credentials come from showAiConfigs; without both, no request is made and the user is
        // told the check failed.
        if (secretId != null && secretKey != null && !secretId.isEmpty() && !secretKey.isEmpty()) {
            // Submitted to the worker thread because the SDK call below waits for its response.
            executorService.submit(() -> {
                initTencentForImage(uri, imageUrl, imageUriMap, imageExtension, successCount, failedCount);
            });
        } else {
            runOnUiThread(() -> {
                CustomToast.show(this, "内容审核失败，暂时无法保存");
            });
            Log.d("cosToken", "内容审核失败，暂时无法保存");
        }
    }

    private void initTencentForImage(String uri, String imageUrl, Map<String, String> imageUriMap,
                                     List<ImageExtension> imageExtension, int successCount, int failedCount) {
        try {
            // 实例化一个认证对象，入参需要传入腾讯云账户 SecretId 和 SecretKey
            Credential cred = new Credential(secretId, secretKey);
            // 实例化一个http选项
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setEndpoint("ims.tencentcloudapi.com");

// 实例化一个client选项
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);


// 实例化要请求产品(以ims为例)的client对象
            ImsClient client = new ImsClient(cred, "ap-shanghai", clientProfile);


// 实例化一个请求对象
            ImageModerationRequest req = new ImageModerationRequest();
            Log.d("TAG", "图片地址: " + imageUrl);
            // The image is checked by its URL, so it must already be uploaded.
            req.setFileUrl(imageUrl);
            UserForIms user = new UserForIms();
            // The device's unique id is attached as the request's user.
            user.setUserId(GlobalSettingSafety.getInstance(this).getUniqueId());
            req.setUser(user);

// 返回的resp是一个ImageModerationResponse的实例，与请求对象对应
            ImageModerationResponse resp = client.ImageModeration(req);
            // 输出json格式的字符串回包
            String toJsonString = AbstractModel.toJsonString(resp);
            Log.d("TAG", "审核返回的json: " + toJsonString);
            // The SDK response is serialized to JSON and read back into the app's own details
            // class to get the suggestion.
            ContentModerationResponseDetails responseDetails = new Gson().fromJson(toJsonString, ContentModerationResponseDetails.class);
            String suggestion = responseDetails.getSuggestion();
            Log.d("TAG", "审核结果: " + suggestion);
            // Anything but exactly Pass rejects the image: the uploading view closes and the image
            // is removed from the editor HTML by its local uri, without touching imageUriMap or
            // imageExtensions.
            if (!suggestion.equals("Pass")) {
                runOnUiThread(() -> {
                    mViewManager.hideUploadingView();
                    isImageUploading = false;
                    CustomToast.showLong(this, "内容包含违规信息，无法保存");
                    String html = ImageUploadHelper.removeImageFromHtml(mViewManager.getContent(), uri);
                    mViewManager.getEditor().fromHtml(html);
                });
                return;
            }
            // A pass merges the upload results the same way onImagesUploaded does.
            runOnUiThread(() -> {
                isImageUploading = false;
                isImageUploadSuccess = true;
                mViewManager.hideUploadingView();
                DiaryDetailActivity.this.imageUriMap.putAll(imageUriMap);
                imageExtensions.addAll(imageExtension);
                long sum = imageExtension.stream().mapToLong(ImageExtension::getSize).sum();
                uploadedImageSize = uploadedImageSize + sum;
                Log.d("cosToken", "成功次数：" + successCount + "，失败次数：" + failedCount + "，图片总大小：" + uploadedImageSize);
            });
        } catch (TencentCloudSDKException e) {
            Log.e("TAG", "TencentCloudSDKException: " + e.getMessage());
        }
    }

    @Override
    public void showTtsConfigs(TtsConvertConfigDTO ttsConvertConfigDTO) {
        // The player is set up with the returned credentials before the quota is checked.
        mViewManager.initTTS(ttsConvertConfigDTO.getUsername(), ttsConvertConfigDTO.getPassword());
        isVip = ttsConvertConfigDTO.isVip();
        remainMs = ttsConvertConfigDTO.getRemainDuration();
        // Milliseconds to minutes rounded to one decimal: 95,000 ms is 1.583 min, times 10 is
        // 15.83, rounded 16, so 1.6; 120,000 ms gives 2.0.
        double remainMins = (double) Math.round((ttsConvertConfigDTO.getRemainDuration() / 60000.0) * 10) / 10;
        if (remainMins < 0){
            remainMins = 0;
        }
        // Whole values drop the decimal, so 2.0 shows as 2 while 1.6 stays 1.6.
        String formatted = (remainMins == Math.floor(remainMins))
                ? String.format(Locale.getDefault(), "%.0f", remainMins)
                : String.format(Locale.getDefault(), "%.1f", remainMins);
        // No quota left: VIP users are told the monthly amount is used up, others are pointed to
        // membership, and ttsInit stays false so the next tap fetches config again.
        if (remainMs<=0){
            if (isVip){
                CustomToast.showLong(this,"本月可用额度已用完");
            }else {
                CustomToast.showLong(this,"暂无免费可用额度，请开通会员");
            }
            mViewManager.hideLoading();
            return;
        }
        // From here on, taps on the TTS button skip the config request.
        ttsInit = true;
        TextToSpeechRequest textToSpeechRequest = new TextToSpeechRequest();
        textToSpeechRequest.setText(PdfExtractUtil.cleanTextForTTS(editorContent));
        String jsonBody = textToSpeechRequest.toJson();
        Log.d(TAG, "jsonBody: " + jsonBody);
        // 语音播放
        mViewManager.togglePlayPause(jsonBody);
        mViewManager.hideLoading();

        // 显示对话框
        showTTSDialog(formatted);
    }

    @Override
    public void onTTSStart() {
        Log.d(TAG, "开始播放---onTTSStart");
        // The dialog title switches to the playing text once audio starts.
        ttsDialog.setTitle(getString(R.string.audio_player_tts_top));
    }

    @Override
    public void showTtsConfigsError(String error) {
        CustomToast.showLong(this, error);
        mViewManager.hideLoading();
    }

    // ==================== EventBus事件处理 ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateHtmlMessage event) {
        // Only HTML flagged for refresh and non-empty replaces the editor content.
        if (event.isNeedRefresh() && !event.getModifiedHtml().isEmpty()) {
            mViewManager.updateContent(event.getModifiedHtml());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveDiaryMessage(MoveDiaryMessage event) {
        if (event != null) {
            long folderId = event.getFolderId();
            // The snapshot's folder is updated, so the next save built by getDiaryForSave keeps
            // the moved folder.
            orignalDiary.setFolderId(folderId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Granted permission opens the album with the same 100 or 10 limit as elsewhere; denial is
        // handed to diaryDetailManager.
        permissionHelper.onRequestPermissionsResult(
                requestCode, grantResults, new PermissionHelper.OnPermissionResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        UserStorageEntity userStorageEntity = GlobalSettingSafety.getInstance(DiaryDetailActivity.this).getUserSpace();
                        int maxSelectNum = (userStorageEntity != null && userStorageEntity.isActive()) ? 100 : 10;
                        openAlbum(maxSelectNum);
                    }

                    @Override
                    public void onPermissionDenied() {
                        diaryDetailManager.handlePermissionDenial(permissions, DiaryDetailActivity.this, permissionHelper, getSupportFragmentManager());
                    }
                }
        );
    }

    // ==================== 图片点击事件 ====================

    @Override
    public void onImageClick(int position, String imageUrl) {
        // Image clicks wait until no insertion or upload is running.
        if (isImageUploading || isImageInserting) {
            Toast.makeText(this, "图片正在上传中，请稍等片刻", Toast.LENGTH_SHORT).show();
            return;
        }

        // 将editor的光标移到末尾
        WMEditText editor = mViewManager.getEditor();
        // A selection of -1 means no cursor; it is moved to the end before the click goes to
        // uiHelper.
        if (editor.getSelectionStart() < 0 || editor.getSelectionEnd() < 0) {
            Log.e(TAG, "Invalid cursor position detected");
            // 安全移动光标
            if (editor.getText() != null) {
                int textLength = editor.getText().length();
                editor.setSelection(Math.max(0, textLength));
                Log.d("TAG", "光标已移到末尾");
            }
        }

        Log.d("TAG", "图片被点击了: " + position);
        // uiHelper gets the clicked position, the current HTML and the image records.
        uiHelper.handleCursor(position, mViewManager.getEditor().getHtml(), imageExtensions);
    }

    @Override
    public void onLocalImageClick(String imageUrl) {
        // Local images are resolved by URL against the same records.
        uiHelper.handleCursor(imageUrl, imageExtensions);
    }

    // ==================== 超链接点击事件 ====================

    @Override
    public void onHyperTextClick(int start, int end) {
        // Opens the link dialog, which asks for display text and URL.
        showHyperTextDialog();
    }

    private void showHyperTextDialog() {
        SaveHyperTextDialog dialog = new SaveHyperTextDialog(this, (text, url) -> {
            // The URL is normalized by formatUrl before the link is inserted into the editor.
            String formattedUrl = HyperlinkUtils.formatUrl(url);
            HyperlinkUtils.insertHyperlink(mViewManager.getEditor(), formattedUrl, text);
        });
        dialog.show();
    }

    // ==================== 其他回调方法 ====================

    @Override
    public Context getContext() {
        // Lets contract callers use the activity as Context.
        return this;
    }

    @Override
    public void onEditorWidthReady(int width) {
    }

}
