/*
 * Drives the diary detail screen: it looks up the activity's views, wires the rich-text editor and
 * the save, back and menu buttons, and forwards user actions to an OnViewActionListener the host
 * sets, while DiaryDetailManager does the work behind moving, copying and choosing backgrounds.
 * The host must construct it after the layout is inflated, then call setOnViewActionListener and
 * setupEventListeners. initTTS must run before togglePlayPause. Playback goes through
 * ExoStreamTtsPlayer, whose callbacks swap the read icon and start or pause the shared
 * TtsPlayTimerManager singleton. The save button, the back button and the menu's sync item all
 * share one debounce timestamp.
 */
package com.bridabex.nebulanotes.fragment.view;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.item.PageType;
import com.bridabex.nebulanotes.util.audio.ExoStreamTtsPlayer;
import com.bridabex.nebulanotes.util.cos.ImageUrlConverter;
import com.bridabex.nebulanotes.util.diary.DiaryDetailManager;
import com.bridabex.nebulanotes.util.folder.TtsPlayTimerManager;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.security.AESUtil;
import com.bridabex.nebulanotes.util.ui.AnimationUtil;
import com.bridabex.nebulanotes.util.ui.RichEditorHelper;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.MarkdownUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingDialog;
import com.bridabex.nebulanotes.widget.dialog.diary.DiaryDetailBottomSheetDialog;
import com.bridabex.nebulanotes.widget.dialog.diary.HomeBottomSheetListener;
import com.bridabex.nebulanotes.widget.dialog.diary.MarkdownAlertDialog;
import com.bridabex.nebulanotes.widget.dialog.folder.DiaryDeleteConfirmDialog;
import com.beldarex.library.util.HtmlToSpannedConverter;
import com.beldarex.library.wmview.WMEditText;
import com.beldarex.library.wmview.WMToolContainer;

/**
 * 日记详情视图管理器
 * 负责处理日记详情页面的UI交互和状态管理
 */
public class DiaryDetailViewManager {
    private static final String TAG = "DiaryDetailViewManager";
    private final Activity mActivity;
    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final DiaryDetailManager mDiaryDetailManager;

    // 点击操作限制时间间隔
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between accepted clicks, compared against
     * SystemClock.elapsedRealtime in isFastClick.
     */
    private static final long CLICK_INTERVAL = 1000;

    // UI组件引用
    private WMEditText mEditText; // 日记内容编辑器
    private RichEditorHelper mEditorHelper; // 日记内容编辑器工具类
    private ImageView ivSave; // 保存按钮
    private RelativeLayout rvMenu; // 菜单按钮
    private EditText etTitle; // 标题输入框
    private TextView tvTimeAndWord; // 时间和字数统计
    public ImageView iv_diary_detail_tts; // 朗读按钮
    private ImageView ivBack; // 返回按钮
    private ConstraintLayout clRoot; // 根布局 用于改变日记详情背景颜色
    private ImageView ivNetworkWarning; // 网络状态警告图标
    private LottieAnimationView lottie_uploading_view; // 加载动画
    private PageType pageType; // 页面类型
    private String mDefaultTimeText; // 默认时间文本
    private LoadingDialog mLoadingDialog; // 加载对话框
    private final AnimationUtil mAnimationUtil; // 动画工具类
    /**
     * Last content reported by the editor's change listener, updated only while a listener is set;
     * onCopyClick copies this value rather than re-reading the editor.
     */
    private String editorContent; // 日记内容字符串

    /**
     * Created only by initTTS; togglePlayPause needs it to exist.
     */
    public ExoStreamTtsPlayer exoStreamTtsPlayer;// 朗读播放器

    // 底部菜单相关
    private DiaryDetailBottomSheetDialog bottomSheetDialog;

    // 状态回调接口
    private OnViewActionListener mActionListener;
    private final SharedPreferencesUtil mSpUtil;

    /**
     * 构造函数
     *
     * @param activity           宿主Activity
     * @param fragmentManager    Fragment管理器
     * @param diaryDetailManager 日记详情管理器
     */
    public DiaryDetailViewManager(Activity activity, FragmentManager fragmentManager,
                                  DiaryDetailManager diaryDetailManager) {
        // Order matters: mDiaryDetailManager and mAnimationUtil are assigned before initViews
        // runs, because initViews calls setBackgroundColor on the manager. Views come from
        // mActivity.findViewById, so the activity's layout must already be set.
        this.mActivity = activity;
        this.mContext = activity;
        this.mFragmentManager = fragmentManager;
        this.mDiaryDetailManager = diaryDetailManager;
        this.mAnimationUtil = new AnimationUtil();
        mSpUtil = new SharedPreferencesUtil(activity);
        // 初始化视图
        initViews();
        //初始化加载对话框
        initLoadingDialog();
    }

    // 设置页面类型
    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    /**
     * Decrypts both arguments with AESUtil and builds a new player from the results.
     */
    public void initTTS(String url, String key) {
        String decodedUrl = AESUtil.decrypt(url);
        String decodedApiKey = AESUtil.decrypt(key);
        exoStreamTtsPlayer = new ExoStreamTtsPlayer(decodedUrl, decodedApiKey);
    }

    /**
     * 初始化所有UI组件
     */
    private void initViews() {
        // 获取根视图
        clRoot = mActivity.findViewById(R.id.cl_diary_detail_root);
        // 获取内容编辑器
        mEditText = mActivity.findViewById(R.id.WMEditText);
        // 获取保存按钮
        ivSave = mActivity.findViewById(R.id.iv_diary_detail_save);
        // 获取标题编辑器
        etTitle = mActivity.findViewById(R.id.et_diary_detail_title);
        // 获取时间栏
        tvTimeAndWord = mActivity.findViewById(R.id.tv_diary_detail_time_and_word);
        // 获取朗读按钮
        iv_diary_detail_tts = mActivity.findViewById(R.id.iv_diary_detail_tts);
        // 获取返回按钮
        ivBack = mActivity.findViewById(R.id.iv_diary_detail_exit);
        // 获取网络警告图标
        ivNetworkWarning = mActivity.findViewById(R.id.iv_network_warning);
        // 获取菜单按钮
        rvMenu = mActivity.findViewById(R.id.rv_diary_detail_menu);
        // 获取加载中动画
        lottie_uploading_view = mActivity.findViewById(R.id.lottie_uploading_view);
        // 设置背景颜色
        mDiaryDetailManager.setBackgroundColor(mActivity, clRoot);
        // 初始化内容编辑器
        initWMEditText();
        // Format string that updateTimeAndWord later fills with a time string and an integer word
        // count.
        mDefaultTimeText = mContext.getResources().getString(R.string.diary_detail_time_and_word);
    }


    // 点击播放图标 播放 暂停 恢复交替
    public void togglePlayPause(String content) {
        // A prepared player toggles between pause and resume based on isPlaying. Otherwise
        // playback starts with the given content, so the first tap streams and later taps only
        // pause or resume.
        if (exoStreamTtsPlayer.exoPlayer != null && exoStreamTtsPlayer.isPlayerPrepared) {
            if (exoStreamTtsPlayer.exoPlayer.isPlaying()) {
                exoStreamTtsPlayer.pausePlay(mTtsCallback);
            } else {
                exoStreamTtsPlayer.resumePlay(mTtsCallback);
            }
        } else {
            exoStreamTtsPlayer.play(mContext, content, mTtsCallback);
        }
    }

    // 获取当前播放时长
    public long getTotalPlayDurationMs() {
        // Reads the process-wide timer singleton, which the TTS callbacks start and pause.
        return TtsPlayTimerManager.getInstance().getTotalPlayDurationMs();
    }

    //重置计时器
    public void resetPlayTimer() {
        TtsPlayTimerManager.getInstance().resetTimer();
    }

    //退出当前activity 销毁涉及的资源
    public void destroyPlayTimer() {
        // Releases the shared timer singleton when the activity is being left.
        TtsPlayTimerManager.getInstance().onDestroy();
    }

    // 停止播音
    public void stopPlayer() {
        // Null check because initTTS may not have run yet.
        if (exoStreamTtsPlayer != null) {
            exoStreamTtsPlayer.stopPlayer();
        }
    }


    // 初始化内容编辑器
    public void initWMEditText() {
        // Tapping an empty editor resets it to an empty string, puts the cursor at 0, sets the
        // hint and requests focus so typing can begin. A non-empty editor is left alone.
        mEditText.setOnClickListener(v -> {
            if (TextUtils.isEmpty(mEditText.getText())) {
                mEditText.setText("");
                mEditText.setSelection(0);
                mEditText.setHint("内容...");
                mEditText.setCursorVisible(true);
                mEditText.requestFocus();
            }
        });
        // The toolbar is looked up in the activity layout and bound to the editor through
        // RichEditorHelper before change listeners are added.
        WMToolContainer container = mActivity.findViewById(R.id.WMToolContainer);
        mEditorHelper = new RichEditorHelper(mEditText, container);
        mEditorHelper.initToolContainer();
        //初始化图片加载计数器
        HtmlToSpannedConverter.setImageCounter(0);
        // Content changes are cached in editorContent and forwarded only when a listener is set;
        // ivSave is passed to the helper along with the callback.
        mEditorHelper.addTextChangeListener(ivSave, content -> {
            if (mActionListener != null) {
                this.editorContent = content;
                mActionListener.onContentChanged(content);
            }
        });
    }

    public RichEditorHelper getEditorHelper() {
        return mEditorHelper;
    }

    // 获取时间文本
    public TextView getTimeAndWordTextView() {
        return tvTimeAndWord;
    }


    /**
     * Starts the Lottie animation and shows the view; hideUploadingView cancels the animation and
     * hides the view.
     */
    public void showUploadingView() {
        lottie_uploading_view.playAnimation();
        lottie_uploading_view.setVisibility(View.VISIBLE);
    }

    public void hideUploadingView() {
        lottie_uploading_view.cancelAnimation();
        lottie_uploading_view.setVisibility(View.GONE);
    }

    /**
     * The host must call this after construction, because the constructor wires only the editor.
     * Save and back are debounced through isFastClick, and save asks the host to sync with
     * showDialog set to true.
     */
    public void setupEventListeners() {
        // 设置保存按钮点击事件
        ivSave.setOnClickListener(v -> {
            if (!isFastClick()) {
                if (mActionListener != null) {
                    mActionListener.onSyncClick(true);
                }
            }
        });

        // 设置返回功能
        ivBack.setOnClickListener(v -> {
            if (!isFastClick()) {
                if (mActionListener != null) {
                    mActionListener.onBackClick();
                }
            }
        });

        // Menu taps are not debounced; each tap animates the button and builds a fresh bottom
        // sheet.
        rvMenu.setOnClickListener(v -> {
            mAnimationUtil.addAnimToView(rvMenu);
            showBottomSheetDialog();
        });
    }

    /**
     * Does nothing without a listener, because the diary snapshot comes from it. Star, private,
     * size, update time and VIP state are read once here, so the sheet reflects the state at the
     * moment it opens.
     */
    public void showBottomSheetDialog() {
        if (mActionListener == null) {
            return;
        }
        // 获取原始数据
        Diary originalDiary = mActionListener.getOriginalDiary();
        // 获取当前编辑的标题
        String title = mDiaryDetailManager.getTitle(etTitle);
        //获取该笔记已使用空间
        String usedSpaceString = mDiaryDetailManager.getUsedSpaseString(originalDiary.getSize());
        //获取该笔记上次编辑时间
        String updatedAt = originalDiary.getUpdatedAt();
        //获取vip情况
        boolean isVip = GlobalSettingSafety.getInstance(mContext).isVip();
        // 创建底部菜单
        bottomSheetDialog = new DiaryDetailBottomSheetDialog(
                originalDiary.isStarred(),// 是否收藏
                originalDiary.isPrivate(),//是否私有
                title,                  // 日记标题
                usedSpaceString,        // 笔记空间
                updatedAt,              // 上次编辑时间
                isVip                   //vip情况
        );
        // Share, background and reading mode close the sheet. Move and delete close it only after
        // their guards pass. Copy, sync, favorite and lock leave it open.
        bottomSheetDialog.setHomeBottomSheetListener(new HomeBottomSheetListener() {
            @Override
            public void onShareClick() {
                mActionListener.onShareClick(mEditText, mEditText.getWidth());
                // 关闭底部菜单
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onMoveClick() {
                // Moving needs the network and a saved diary. If the warning icon is visible, or
                // the page is an ADD page, the handler stops here with a toast before the server
                // id is used.
                if (ivNetworkWarning.getVisibility() == View.VISIBLE) {
                    CustomToast.show(mActivity, "网络不可用");
                    return;
                }
                if (pageType == PageType.ADD) {
                    CustomToast.show(mActivity, "请先保存笔记");
                    return;
                }
                mDiaryDetailManager.moveDiary(mActivity, originalDiary.getServerId(), originalDiary.getId());
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onCopyClick() {
                // Copies the cached editorContent, which stays null until the first reported
                // content change.
                mDiaryDetailManager.copyTextToClipboard(mActivity, editorContent);
            }

            @Override
            public void onSyncClick() {
                // Uses the same debounce timestamp as the save and back buttons, and asks the host
                // to sync without a dialog.
                if (!isFastClick()) {
                    if (mActionListener != null) {
                        mActionListener.onSyncClick(false);
                    }
                }
            }

            @Override
            public void onFavoriteClick(boolean isFavorite) {
                if (mActionListener != null) {
                    mActionListener.onStarChanged(isFavorite);
                }
            }

            @Override
            public void onLockClick(boolean isLock) {
                // A non-VIP user gets the VIP prompt when the diary is public. If the diary is
                // already private, the change passes to the listener. Both flags were captured
                // when the sheet opened.
                if (!isVip && !originalDiary.isPrivate()) {
                    mDiaryDetailManager.showOpenVipDialog(mActivity);
                    return;
                }
                if (mActionListener != null) {
                    mActionListener.onLockChanged(isLock);
                }
            }

            @Override
            public void onBackGroundClick() {
                // 关闭底部菜单
                bottomSheetDialog.dismiss();
                // Dismisses first, then passes clRoot, the same layout whose background initViews
                // set, to the background chooser.
                mDiaryDetailManager.chooseBackground(mActivity,
                        mFragmentManager, clRoot);
            }

            @Override
            public void onReadingModeClick() {
                //回调处理阅读模式切换
                if (mActionListener != null) {
                    mActionListener.onReadingModeClick();
                }
                // 关闭底部菜单
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onDeleteClick() {
                // Applies the same network and saved-diary guards as move; only after both pass is
                // the confirmation dialog shown.
                if (ivNetworkWarning.getVisibility() == View.VISIBLE) {
                    CustomToast.show(mActivity, "网络不可用");
                    return;
                }
                if (pageType == PageType.ADD) {
                    CustomToast.show(mActivity, "请先保存笔记");
                    return;
                }
                showDeleteConfirmationDialog();
                bottomSheetDialog.dismiss();
            }
        });
        // 显示底部菜单
        bottomSheetDialog.show(mFragmentManager, "DiaryDetailBottomSheetDialog");
    }

    /**
     * Does nothing if no sheet was ever opened; otherwise dismisses the last one built.
     */
    public void dismissBottomSheetDialog() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * 显示删除确认对话框
     */
    public void showDeleteConfirmationDialog() {
        // The confirm dialog only relays to onDeleteClick. The listener is checked again inside
        // the lambda, since setOnViewActionListener can change it before the user confirms.
        if (mActionListener == null) {
            return;
        }
        DiaryDeleteConfirmDialog deleteConfirmDialog = new DiaryDeleteConfirmDialog(mActivity);
        deleteConfirmDialog.setOnButtonClickListener(() -> {
            // 删除操作由回调处理
            if (mActionListener != null) {
                mActionListener.onDeleteClick();
            }
        });
        deleteConfirmDialog.show();
    }


    /**
     * 初始化加载对话框
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(mActivity);
    }

    /**
     * 显示加载对话框
     */
    public void showLoading() {
        // The isShowing checks keep repeated calls from showing or dismissing the dialog twice.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    //更新标题显示
    public void updateTitle(String title) {
        etTitle.setText(title);
    }

    //更新内容显示
    public void updateContent(String content) {
        // Posted to the editor's message queue, so conversion and loading run on the UI thread
        // after pending view work. Image URLs are rewritten to WebP before fromHtml.
        mEditText.post(() -> {
            String WEBP = convertImagePathToWebp(content);
            Log.d("TAG", "转webp后的html: "+WEBP);
            mEditText.fromHtml(WEBP);
        });
    }


    /**
     * 将所有图片标签转为 WebP 格式
     *
     * @param html 原始 HTML 内容
     * @return 替换后的 HTML
     */
    public String convertImagePathToWebp(String html) {
        // Creates a fresh ImageUrlConverter on every call and returns its output.
        ImageUrlConverter converter = new ImageUrlConverter();
        html = converter.convertImagesToWebp(html);
        return html;
    }

    /**
     * 更新时间和字数显示
     *
     * @param content  内容
     * @param pageType 页面类型
     */
    public void updateTimeAndWord(String content, PageType pageType, String timeAt, String diaryUpdateAt) {
        int wordCount = content.length();
        if (editTextIsEmpty(content)) {
            wordCount = 0;
        }
        // 更新时间展示
        String timeAndWordNew;
        if (pageType == PageType.ADD) {
            timeAndWordNew = String.format(
                    mDefaultTimeText, timeAt, wordCount);
        } else {
            timeAndWordNew = String.format(
                    mDefaultTimeText, diaryUpdateAt, wordCount);
        }
        tvTimeAndWord.setText(timeAndWordNew);
    }

    /**
     * wmeditor 无内容时默认字符串为0个字符
     */
    private boolean editTextIsEmpty(String content) {
        // True only for exactly one U+200B character; null returns false.
        return content != null && content.length() == 1 && content.equals("\u200b");
    }

    // 显示无网状态
    public void showNoInternetWarning() {
        ivNetworkWarning.setVisibility(View.VISIBLE);
    }

    // 隐藏无网状态
    public void hideNoInternetWarning() {
        ivNetworkWarning.setVisibility(View.GONE);
    }

    //防抖设置
    private boolean isFastClick() {
        // Example: a tap at 5000 ms is accepted and recorded. A tap at 5600 is rejected without
        // updating the timestamp, and a tap at 6100, 1100 ms after the last accepted one, is
        // accepted. Rejected taps never extend the window.
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - mLastClickTime < CLICK_INTERVAL) {
            return true;
        } else {
            mLastClickTime = currentTime;
            return false;
        }
    }

    //获取日记标题
    public String getTitle() {
        // Returns the title with surrounding whitespace trimmed.
        return etTitle.getText().toString().trim();
    }

    //获取日记内容
    public String getContent() {
        // Returns the editor content as HTML, the same format updateContent loads.
        return mEditText.getHtml();
    }

    public WMEditText getEditor() {
        return mEditText;
    }

    public EditText getTitleEditText() {
        return etTitle;
    }

    // 检查内容并显示弹框
    public void checkAndShowMarkdownDialog(String content) {
        // Shows the Markdown notice at most once while the preference persists: the flag is stored
        // right after the dialog is shown, so later Markdown content skips it.
        boolean isMarkdown = MarkdownUtils.isMarkdown(content);
        boolean sp = mSpUtil.getBoolean("is_markdown_dialog_showed", false);
        if (isMarkdown && !sp) {
            MarkdownAlertDialog dialog = new MarkdownAlertDialog(mActivity);
            dialog.show();
            mSpUtil.putBoolean("is_markdown_dialog_showed", true);
        }
    }

    public void setOnViewActionListener(OnViewActionListener listener) {
        this.mActionListener = listener;
    }

    /**
     * 视图操作回调接口
     */
    public interface OnViewActionListener {
        void onReadingModeClick();

        void onEditorWidthReady(int width);

        void onContentChanged(String editorContent);//内容改变

        void onBackClick();

        /**
         * showDialog is true from the save button and false from the sheet's sync item.
         */
        void onSyncClick(boolean showDialog);

        void onStarChanged(boolean isStarred);

        void onLockChanged(boolean isLocked);

        void onDeleteClick();

        /**
         * Receives the editor and its current width from the sheet's share item.
         */
        void onShareClick(WMEditText editor, int screenWidth);

        /**
         * Supplies the diary snapshot that the bottom sheet reads when it opens.
         */
        Diary getOriginalDiary();

        void onTTSStart();

    }

    /**
     * Keeps the read icon and the shared play timer in step with playback. Start switches to the
     * stop icon, notifies the listener and starts timing. Pause and error restore the read icon
     * and pause timing, and an error is also shown as a toast.
     */
    private final ExoStreamTtsPlayer.TtsPlayCallback mTtsCallback = new ExoStreamTtsPlayer.TtsPlayCallback() {

        @Override
        public void onPlayStart() {
            Log.d(TAG, "onPlayStart");
            mActionListener.onTTSStart();
            iv_diary_detail_tts.setImageResource(R.drawable.ic_stop_reading);
            TtsPlayTimerManager.getInstance().startPlayTimer();
        }

        @Override
        public void onPlayPause() {
            Log.d(TAG, "onPlayPause");
            iv_diary_detail_tts.setImageResource(R.drawable.ic_read);
            TtsPlayTimerManager.getInstance().pausePlayTimer();
        }

        @Override
        public void onPlayError(String error) {
            Log.d(TAG, "onPlayError: " + error);
            CustomToast.show(mContext, error);
            iv_diary_detail_tts.setImageResource(R.drawable.ic_read);
            TtsPlayTimerManager.getInstance().pausePlayTimer();
        }
    };
}
