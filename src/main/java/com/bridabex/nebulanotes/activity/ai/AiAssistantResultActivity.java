/*
 * Shows an AI generation result as it streams in from the presenter and lets the user copy it or
 * save it as a diary. onCreate reads the instruction entity from the intent, builds the presenter
 * and a Markwon renderer with HTML and table plugins, then initView starts generation. The
 * presenter's callbacks update the deep-thinking and answer views on the UI thread. aiResult is
 * set only when a finished answer arrives, and both copy and save refuse to run until then. Saving
 * goes through a dialog and optional content moderation, then posts a DiaryMessage on EventBus;
 * the network state tracked between onResume and onPause decides the saved diary's version.
 */
package com.bridabex.nebulanotes.activity.ai;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.activity.folder.MoveFileActivity;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.diary.DiaryMessage;
import com.bridabex.nebulanotes.entitys.diary.ReservedField;
import com.bridabex.nebulanotes.entitys.folder.AiSelectedFolder;
import com.bridabex.nebulanotes.entitys.qwen.AiTokenRecord;
import com.bridabex.nebulanotes.entitys.qwen.GenerateInstructionsEntity;
import com.bridabex.nebulanotes.presenter.ai.AiAssistantResultContract;
import com.bridabex.nebulanotes.presenter.ai.AiAssistantResultPresenter;
import com.bridabex.nebulanotes.util.cos.ImageUploadHelper;
import com.bridabex.nebulanotes.util.network.NetworkUtil;
import com.bridabex.nebulanotes.util.statistic.StringSizeCalculator;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.widget.AiThinkingAnimation;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.SaveAiResultDialog;
import com.beldarex.library.util.WMHtml;
import com.google.gson.Gson;

import io.noties.markwon.Markwon;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.html.HtmlPlugin;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * AI 生成结果处理
 * 生成结束后提供保存的功能
 */
public class AiAssistantResultActivity extends BaseActivity implements AiAssistantResultContract.View, NetworkUtil.NetworkStateListener {
    private TextView tv_result;
    private TextView tv_ai_assistant_deep_thinking_title;
    private TextView tv_ai_assistant_deep_thinking;
    private ImageView iv_deep;
    private ScrollView scrollView;
    private LinearLayout ll_ai_assistant_warning;
    private AiThinkingAnimation aiThinkingAnimation;
    /**
     * Holds only the finished answer; it stays "" while text is still streaming.
     */
    private String aiResult = "";

    /**
     * Set once a save has been posted, so showSaveDialog blocks a second save.
     */
    private boolean isSaved;
    private boolean deepThinkingShowed;
    private boolean resultShowed;
    /**
     * Updated by handleNetworkState and read by getDiaryForSave to choose version 0 (offline) or
     * 1.
     */
    private boolean isOffline;

    private GenerateInstructionsEntity instructionsEntity;

    private AiAssistantResultContract.Presenter mPresenter;

    /**
     * Copied from the globally stored AI folder choice; if none is stored it keeps its previous
     * value, starting at 0.
     */
    private long folderId;
    /**
     * Re-read from the cached COS token each time the save dialog opens; when true, confirming
     * goes through the presenter's moderation before saving.
     */
    private boolean contentModeration;

    private SaveAiResultDialog saveAiResultDialog;
    private Markwon markwon;
    // 从文件夹选择界面返回后是否需要重新展示保存日记的对话框
    private boolean needShowSaveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_assistant_result);
        View statusBarGradient = findViewById(R.id.status_bar_gradient);
        int statusBarHeight = getStatusBarHeight();
        statusBarGradient.setLayoutParams(
            new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                statusBarHeight
            )
        );

        // Lets the layout draw under the status bar, where the gradient view sized to the status
        // bar height sits.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        autoSetNavigationBarHeightOnlyThreeKey(true);

        // Must run before initView, which starts generation only if initData loaded
        // instructionsEntity.
        initData();

        mPresenter = new AiAssistantResultPresenter(this);

        markwon = Markwon.builder(this)
            .usePlugin(HtmlPlugin.create())
            .usePlugin(TablePlugin.create(this))
            .build();

        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // On failure showErrorMessage calls finish(), but onCreate still goes on; initView then
        // runs without starting generation because instructionsEntity stays null.
        if (intent == null) {
            showErrorMessage();
            return;
        }

        instructionsEntity = intent.getParcelableExtra("instructions");
        if (instructionsEntity == null) {
            showErrorMessage();
        }
    }

    private void initView() {
        Window window = getWindow();
        // ORs in the light-status-bar flag so the existing system UI flags are kept.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // 退出
        ImageView iv_ai_assistant_result_exit = findViewById(R.id.iv_ai_assistant_result_exit);
        iv_ai_assistant_result_exit.setOnClickListener(v -> {
            finish();
        });
        // AI生成结果
        tv_result = findViewById(R.id.tv_ai_assistant_result);
        // 深度思考标题
        tv_ai_assistant_deep_thinking_title = findViewById(R.id.tv_ai_assistant_deep_thinking_title);
        // 深度思考
        tv_ai_assistant_deep_thinking = findViewById(R.id.tv_ai_assistant_deep_thinking);
        // 深度思考动画
        iv_deep = findViewById(R.id.iv_deep);
        // 滚动视图
        scrollView = findViewById(R.id.ai_result_scrollView);
        // AI 警告
        ll_ai_assistant_warning = findViewById(R.id.ll_ai_assistant_warning);
        aiThinkingAnimation = new AiThinkingAnimation(iv_deep);
        aiThinkingAnimation.start();

        // 复制
        LinearLayout ll_ai_assistant_copy = findViewById(R.id.ai_assistant_copy);
        ll_ai_assistant_copy.setOnClickListener(v -> {
            if (aiResult.isEmpty()) {
                Toast.makeText(this, "请等待片刻", Toast.LENGTH_SHORT).show();
                return;
            }
            copyText(aiResult);
        });

        // 保存
        LinearLayout ll_ai_assistant_save = findViewById(R.id.ai_assistant_save);
        ll_ai_assistant_save.setOnClickListener(v -> showSaveDialog());

        // 停止回答
        ConstraintLayout cl_ai_assistant_stop = findViewById(R.id.ai_assistant_stop);
        cl_ai_assistant_stop.setOnClickListener(v -> {
            stopPrinting();
        });

        if (instructionsEntity != null) {
            // Starts generation; the null and "" arguments are passed as they stand.
            mPresenter.generateInstructions(instructionsEntity, null, "");
        }
        tv_result.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showSaveDialog() {
        if (isSaved) {
            Toast.makeText(this, "不可重复操作哦", Toast.LENGTH_SHORT).show();
            return;
        }
        // Refreshed on every dialog open, so a changed token setting takes effect on the next save
        // attempt.
        initContentModerationConfig();
        String folderName = "";
        AiSelectedFolder aiSelectedFolder = GlobalSetting.getInstance(this).getAiSelectedFolder();
        if (aiSelectedFolder != null) {
            folderName = aiSelectedFolder.getFolderName();
            folderId = aiSelectedFolder.getFolderId();
        }
        saveAiResultDialog = new SaveAiResultDialog(this, getDefaultTitle(), folderName);
        saveAiResultDialog.setOnButtonClickListener(new SaveAiResultDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(String title) {
                // getLastContent returns "" while aiResult is empty, so confirming before the
                // answer finishes is refused.
                if (getLastContent().isEmpty()) {
                    Toast.makeText(AiAssistantResultActivity.this, "请等待片刻", Toast.LENGTH_SHORT).show();
                    return;
                }
                // isSaved is not set on this path; showContentModerationResult sets it only if
                // moderation passes.
                if (contentModeration) {
                    mPresenter.contentModeration(title);
                    return;
                }
                saveResult(title);
                isSaved = true;
            }

            @Override
            public void selectFolder() {
                // onPause dismisses this dialog when the folder picker opens; this flag makes
                // onResume build it again with the newly chosen folder.
                needShowSaveDialog = true;
                Intent intent = new Intent(AiAssistantResultActivity.this, MoveFileActivity.class);
                intent.putExtra("select_folder", true);
                startActivity(intent);
            }
        });
        saveAiResultDialog.show();
    }

    /**
     * 初始化内容审核配置
     */
    private void initContentModerationConfig() {
        CosTokenResponse cosToken = GlobalSettingSafety.getInstance(this).getCosToken();
        if (cosToken != null) {
            contentModeration = cosToken.getContentModeration();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetworkUtil.getInstance().addListener(this);
        checkNetworkState();
        if (needShowSaveDialog) {
            // Cleared before showSaveDialog so the dialog is reopened only once per return.
            needShowSaveDialog = false;
            showSaveDialog();
        }
    }

    /**
     * 停止打印
     */
    private void stopPrinting() {
        mPresenter.stopAiAssistantNow();
    }

    @Override
    public void onAiMessageFinished(AiTokenRecord tokenRecord) {
    }

    /**
     * 滚动到最底部
     */
    private void scrollToBottom() {
        // Posting waits until the new text has been laid out, so fullScroll reaches the real
        // bottom.
        scrollView.post(() -> {
            scrollView.fullScroll(View.FOCUS_DOWN);
        });
    }

    /**
     * 保存结果
     * @param title 标题
     */
    private void saveResult(String title) {
        // The diary is handed off as a SAVE_TO_LOCAL message instead of being written here; null
        // and 0L are passed as they stand.
        EventBus.getDefault().post(
            new DiaryMessage(
                DiaryMessage.SAVE_TO_LOCAL,
                null,
                0L,
                getDiaryForSave(title)
            )
        );
    }

    /**
     * 复制文本
     * @param textToCopy 文本
     */
    private void copyText(String textToCopy) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text label", textToCopy);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getApplicationContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also runs when the folder picker is opened; needShowSaveDialog brings the dialog back on
        // resume.
        if (saveAiResultDialog != null && saveAiResultDialog.isShowing()) {
            saveAiResultDialog.dismiss();
        }
        // Pairs with addListener in onResume, so state changes are only received while this screen
        // is in the foreground.
        NetworkUtil.getInstance().removeListener(this);
    }

    private void checkNetworkState() {
        NetworkUtil.NetworkState networkType = NetworkUtil.getCurrentNetworkType(this);
        handleNetworkState(networkType);
    }

    @Override
    public void onNetworkStateChanged(NetworkUtil.NetworkState state) {
        handleNetworkState(state);
    }

    private void handleNetworkState(NetworkUtil.NetworkState networkType) {
        // Only NO_INTERNET counts as offline; every other state leaves isOffline false.
        isOffline = networkType == NetworkUtil.NetworkState.NO_INTERNET;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Makes the same stop call as the stop button, so generation ends when the screen is
        // destroyed.
        mPresenter.stopAiAssistantNow();
    }

    @Override
    public void showDeepThinkingResult(String result) {
        // View updates are wrapped in runOnUiThread, so this callback can be made from any thread.
        runOnUiThread(() -> {
            // The thinking title, text and animation are revealed on the first callback only.
            if (!deepThinkingShowed) {
                tv_ai_assistant_deep_thinking_title.setVisibility(View.VISIBLE);
                tv_ai_assistant_deep_thinking.setVisibility(View.VISIBLE);
                iv_deep.setVisibility(View.VISIBLE);
                deepThinkingShowed = true;
            }
            // Each call replaces the rendered text, so the view shows only the latest string
            // passed in.
            markwon.setMarkdown(tv_ai_assistant_deep_thinking, result);
            scrollToBottom();
        });
    }

    @Override
    public void showGenerationResult(String result, boolean finished) {
        runOnUiThread(() -> {
            if (!resultShowed) {
                Log.d("showGenerationResult", "正文开始: " + result);
                tv_result.setVisibility(View.VISIBLE);
                resultShowed = true;
            }
            // While streaming, the text is shown raw; it is rendered as Markdown only once
            // finished is true.
            tv_result.setText(result);

            if (finished) {
                // This is the only place aiResult is set, which enables copy and save.
                aiResult = result;
                markwon.setMarkdown(tv_result, result);
                ll_ai_assistant_warning.setVisibility(View.VISIBLE);
                tv_ai_assistant_deep_thinking_title.setText("已完成");
                aiThinkingAnimation.stop();
            }

            scrollToBottom();
        });
    }

    @Override
    public void showContentModerationResult(boolean pass, String message, String title) {
        // On failure the moderation message is shown and isSaved stays false, so the user can try
        // saving again.
        if (pass) {
            saveResult(title);
            isSaved = true;
        } else {
            CustomToast.showLong(requireContext(), message);
        }
    }

    /**
     * 显示错误信息并退出
     */
    private void showErrorMessage() {
        Toast.makeText(this, "服务器开小差了，请稍后再试", Toast.LENGTH_SHORT).show();
        Log.e("AiAssistantResultActivity", "配置错误：服务器开小差了，请稍后再试");
        finish();
    }

    /**
     * 获取日记实体
     * @param title 标题
     */
    public Diary getDiaryForSave(String title) {
        Diary diary = new Diary();
        diary.setTitle(title);
        diary.setContent(getLastContent());
        diary.setLabel("");
        // 创建时间为当前时间
        diary.setCreatedAt(DateUtil.getCurrentTime());
        diary.setUpdatedAt(DateUtil.getCurrentTime());
        diary.setSynced(false);
        diary.setPrivate(false);
        diary.setStarred(false);
        diary.setFolderId(folderId);
        diary.setImageExtension(getImageExtension());
        diary.setLocalVersion(1);
        // The local version is always 1, while the server version is 0 when the device was offline
        // at the last check.
        diary.setVersion(isOffline ? 0 : 1);
        // 字数统计
        diary.setWordCount(aiResult.length());
        // Size is measured on the HTML-wrapped content that is actually stored.
        diary.setSize(StringSizeCalculator.calculateStringSizeInBytes(getLastContent()));
        // 保存预留字段
        diary.setReservedFields(new Gson().toJson(new ReservedField(true)));
        return diary;
    }

    /**
     * Needs instructionsEntity to be non-null; showSaveDialog calls this without checking it.
     */
    private String getDefaultTitle() {
        String articleTheme = instructionsEntity.getArticleTheme();
        // Cuts to at most 15 characters, e.g. a 20-character theme keeps its first 15 and an
        // 8-character theme stays whole.
        return articleTheme.length() <= 15 ? articleTheme : articleTheme.substring(0, 15);
    }

    private String getImageExtension() {
        // An empty list is encoded, as the saved diary has no images.
        return ImageUploadHelper.convertImageExtensionToString(new ArrayList<>());
    }

    // 处理可能存在的第一行 --- 导致的排版问题
    // 获取 html 格式
    private String getLastContent() {
        if (aiResult.isEmpty()) {
            return "";
        }
        String lastContent;
        
        // For example, "\n---\nBody" becomes "\n\nBody"; only an exact leading "\n---\n" is
        // handled.
        if (aiResult.startsWith("\n---\n")) {
            lastContent = aiResult.replaceFirst("---", "");
        } else {
            lastContent = aiResult;
        }
        // A SpannedString built from a plain String has no spans, so the HTML carries the raw
        // answer text, not the Markdown styling shown in tv_result.
        SpannedString spannedText = new SpannedString(lastContent);
        Log.d("getLastContent", "spannedText: " + spannedText);
        return getHtml(spannedText);
    }

    /**
     * 获取日记内容 html 数据
     *
     * @param text 内容
     * @return html
     */
    public String getHtml(Spanned text) {
        Log.d("TAG", "getHtml: " + text.length());
        // The second argument, 1, is passed to WMHtml.toHtml as it stands.
        return "<html><body>" + WMHtml.toHtml(text, 1) + "</body></html>";
    }

    private Context requireContext() {
        return this ;
    }
}
