/*
 * Displays OCR text passed in the "ocr_result" extra and lets the user copy it or save it as a
 * local Diary. startOcrResultActivity is the entry point that puts the extra. onCreate reads the
 * extra in initData before the presenter exists and before initView binds the text to the views.
 * Saving goes through SaveAiResultDialog: confirming either saves directly or, when the COS token
 * config enables content moderation, asks the presenter first and saves in
 * showContentModerationResult. The diary is posted as an EventBus DiaryMessage rather than written
 * here, and the network state tracked between onResume and onPause only affects the version
 * stamped on it.
 */
package com.bridabex.nebulanotes.activity.base;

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
import com.bridabex.nebulanotes.activity.folder.MoveFileActivity;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.diary.CosTokenResponse;
import com.bridabex.nebulanotes.entitys.diary.DiaryMessage;
import com.bridabex.nebulanotes.entitys.diary.ReservedField;
import com.bridabex.nebulanotes.entitys.folder.AiSelectedFolder;
import com.bridabex.nebulanotes.entitys.qwen.AiTokenRecord;
import com.bridabex.nebulanotes.presenter.ai.AiAssistantResultContract;
import com.bridabex.nebulanotes.presenter.ai.AiAssistantResultPresenter;
import com.bridabex.nebulanotes.util.cos.ImageUploadHelper;
import com.bridabex.nebulanotes.util.network.NetworkUtil;
import com.bridabex.nebulanotes.util.statistic.StringSizeCalculator;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.widget.CustomToast;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.GlobalSettingSafety;
import com.bridabex.nebulanotes.widget.dialog.SaveAiResultDialog;
import com.beldarex.library.util.WMHtml;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * OCR 结果界面
 */
public class OcrResultActivity extends BaseActivity implements AiAssistantResultContract.View, NetworkUtil.NetworkStateListener {
    /**
     * Replaced by the intent extra in initData; it stays empty only when there is no intent, in
     * which case the activity finishes.
     */
    private String resultContent = "";
    private AiAssistantResultContract.Presenter mPresenter;
    private ScrollView scrollView;
    private SaveAiResultDialog saveAiResultDialog;
    /**
     * Taken from the globally selected AI folder each time the dialog opens; it stays 0 if none is
     * selected, and is written into the diary.
     */
    private long folderId;
    /**
     * Set once a save is dispatched, so that showSaveDialog refuses a second save.
     */
    private boolean isSaved;
    /**
     * Refreshed each time the dialog opens; it keeps its previous value when no COS token is
     * stored.
     */
    private boolean contentModeration;
    /**
     * Set when the user leaves to pick a folder; onResume then reopens the dialog (which onPause
     * dismissed) so that it shows the newly selected folder.
     */
    private boolean needShowSaveDialog;

    /**
     * 是否处于离线状态（无互联网连接）
     */
    private boolean isOffline;

    /**
     * Builds the intent with the "ocr_result" extra that initData expects.
     */
    public static void startOcrResultActivity(Context activity, String result) {
        Intent intent = new Intent(activity, OcrResultActivity.class);
        intent.putExtra("ocr_result", result);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_result);
        initStatusBar();
        autoSetNavigationBarHeightOnlyThreeKey(true);
        initData();

        mPresenter = new AiAssistantResultPresenter(this);

        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent there is no text to show: a toast is shown, the error is logged and
        // the activity finishes.
        if (intent == null) {
            showErrorMessage();
            return;
        }
        resultContent = intent.getStringExtra("ocr_result");
        // A null or empty result is treated as an error; finish() only schedules closing, so
        // onCreate still goes on to build the views.
        if (resultContent == null || resultContent.isEmpty()) {
            showErrorMessage();
        }
    }

    private void initStatusBar() {
        // 获取状态栏高度
        View statusBarView = findViewById(R.id.status_bar_gradient);
        int statusBarHeight = getStatusBarHeight();
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        // 设置渐变View的高度
        statusBarView.setLayoutParams(layoutParams);

        // FLAG_LAYOUT_NO_LIMITS lets the content draw under the status bar, and the gradient view
        // sized to the status bar height fills that strip.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void initView() {
        // 恢复深色图标
        Window window = getWindow();
        // The light-status-bar flag is OR-ed in so that the existing UI visibility flags are kept
        // while the icons turn dark.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ImageView iv_exit = findViewById(R.id.iv_ai_assistant_result_exit);
        iv_exit.setOnClickListener(v -> finish());
        TextView tvAnswer = findViewById(R.id.tv_ai_assistant_result);
        scrollView = findViewById(R.id.ai_result_scrollView);

        ConstraintLayout copyButton = findViewById(R.id.ai_assistant_copy);
        copyButton.setOnClickListener(v -> copyText(resultContent));

        LinearLayout saveButton = findViewById(R.id.ai_assistant_save);
        saveButton.setOnClickListener(v -> showSaveDialog());

        tvAnswer.setMovementMethod(LinkMovementMethod.getInstance()); // 设置链接可点击
        tvAnswer.setText(resultContent);
        scrollToBottom();
    }

    private void showSaveDialog() {
        if (isSaved) {
            Toast.makeText(this, "不可重复操作哦", Toast.LENGTH_SHORT).show();
            return;
        }
        // The moderation setting is reread on every open so that the confirm handler uses the
        // current token config.
        initContentModerationConfig();
        AiSelectedFolder aiSelectedFolder = GlobalSetting.getInstance(this).getAiSelectedFolder();
        String folderName = "";
        if (aiSelectedFolder != null) {
            folderName = aiSelectedFolder.getFolderName();
            folderId = aiSelectedFolder.getFolderId();
        }
        saveAiResultDialog = new SaveAiResultDialog(this, getDefaultTitle(), folderName);
        saveAiResultDialog.setOnButtonClickListener(new SaveAiResultDialog.OnButtonClickListener() {
            @Override
            public void onConfirm(String title) {
                // With moderation on, isSaved is not set here; it is set only when
                // showContentModerationResult reports a pass.
                if (contentModeration) {
                    mPresenter.contentModeration(title);
                } else {
                    saveResult(title);
                    isSaved = true;
                }
            }

            @Override
            public void selectFolder() {
                // The dialog is dismissed in onPause, so this flag makes onResume rebuild it; the
                // rebuild rereads the selected folder from GlobalSetting.
                needShowSaveDialog = true;
                Intent intent = new Intent(OcrResultActivity.this, MoveFileActivity.class);
                intent.putExtra("select_folder", true);
                startActivity(intent);
            }
        });
        saveAiResultDialog.show();
    }

    private void initContentModerationConfig() {
        CosTokenResponse cosTokenResponse = GlobalSettingSafety.getInstance(this).getCosToken();
        if (cosTokenResponse != null) {
            contentModeration = cosTokenResponse.getContentModeration();
        }
    }
    @Override
    public void showGenerationResult(String result, boolean isFinished) {

    }

    @Override
    public void showDeepThinkingResult(String result) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开始监听网络变化
        NetworkUtil.getInstance().addListener(this);
        // Sets isOffline from the current state right away instead of waiting for a change
        // callback.
        checkNetworkState();
        if (needShowSaveDialog) {
            // Cleared before reopening so that the dialog comes back only once per folder
            // selection.
            needShowSaveDialog = false;
            showSaveDialog();
        }
    }

    private void scrollToBottom() {
        // 使用 post 确保布局已经完成
        scrollView.post(() -> {
            scrollView.fullScroll(View.FOCUS_DOWN);  // 滚动到底部
        });
    }

    private void saveResult(String title) {
        // This activity only posts the diary with SAVE_TO_LOCAL; whichever EventBus subscriber
        // receives the DiaryMessage does the storing.
        EventBus.getDefault().post(new DiaryMessage(DiaryMessage.SAVE_TO_LOCAL, null, 0L, getDiaryForSave(title)));
    }

    private void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text label", text);
        clipboard.setPrimaryClip(clip);
        // 显示提示，告诉用户文本已复制
        Toast.makeText(getApplicationContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is not left showing over a paused activity; needShowSaveDialog brings it back
        // when the user returns from folder selection.
        if (saveAiResultDialog != null && saveAiResultDialog.isShowing()) {
            saveAiResultDialog.dismiss();
        }
        // 移除网络监听器
        NetworkUtil.getInstance().removeListener(this);
    }

    /**
     * 检查当前网络状态
     */
    private void checkNetworkState() {
        NetworkUtil.NetworkState currentState = NetworkUtil.getCurrentNetworkType(this);
        handleNetworkState(currentState);
    }

    /**
     * 网络状态变化回调
     */
    @Override
    public void onNetworkStateChanged(NetworkUtil.NetworkState state) {
        handleNetworkState(state);
    }

    /**
     * 处理网络状态
     * @param state 网络状态
     */
    private void handleNetworkState(NetworkUtil.NetworkState state) {
        // 更新离线状态
        isOffline = (state == NetworkUtil.NetworkState.NO_INTERNET);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showContentModerationResult(boolean pass, String message, String content) {
        if (pass) {
            // The content returned by moderation is used as the diary title, and the save is then
            // locked against repeats.
            saveResult(content);
            isSaved = true;
        } else {
            CustomToast.showLong(requireContext(), "内容包含违规信息，请调整后保存");
        }
    }

    @Override
    public void onAiMessageFinished(AiTokenRecord aiTokenRecord) {

    }

    /**
     * 提示错误并关闭界面
     */
    private void showErrorMessage() {
        Toast.makeText(this, "服务器开小差了，请稍后再试", Toast.LENGTH_SHORT).show();
        Log.e("AiAssistantResultActivity", "配置错误：服务器开小差了，请稍后再试");
        finish();
    }

    /**
     * 构建用于保存的日记
     */
    public Diary getDiaryForSave(String title) {
        Diary diary = new Diary();
        diary.setTitle(title);
        // The content is stored as HTML built from the raw text, not as the plain string.
        diary.setContent(getLastContent());
        diary.setLabel("");
        diary.setCreatedAt(DateUtil.getCurrentTime());
        diary.setUpdatedAt(DateUtil.getCurrentTime());
        diary.setSynced(false);
        diary.setPrivate(false);
        diary.setStarred(false);
        diary.setFolderId(folderId);
        diary.setImageExtension(getImageExtension());
        diary.setLocalVersion(1);
        // The version is 1 XOR the offline bit: online gives 1 ^ 0 = 1, and offline gives 1 ^ 1 =
        // 0.
        diary.setVersion(1 ^ (isOffline ? 1 : 0));
        // The word count is the raw text's char count (for example "abc" gives 3), while the size
        // is measured on the HTML content.
        diary.setWordCount(resultContent.length());
        diary.setSize(StringSizeCalculator.calculateStringSizeInBytes(getLastContent()));
        diary.setReservedFields(new Gson().toJson(new ReservedField(false)));
        return diary;
    }

    private String getDefaultTitle() {
        String title = resultContent;
        // The title is cut to the first 10 chars; for example, a 25-char result gives its first 10
        // chars, and a 6-char result is used whole.
        if (title.length() > 10) {
            title = resultContent.substring(0, 10);
        }
        return title;
    }

    /**
     * 获取图片后缀名字符串，OCR 结果不含图片，故传入空列表
     */
    private String getImageExtension() {
        // An empty list is converted because OCR results carry no images.
        ArrayList extensions = new ArrayList<>();
        return ImageUploadHelper.convertImageExtensionToString(extensions);
    }

    private String getLastContent() {
        CharSequence spannableText = resultContent;
        // Wrapped in a SpannedString because getHtml and WMHtml.toHtml take a Spanned.
        SpannedString spannedText = new SpannedString(spannableText);
        Log.d("getLastContent", "spannedText: " + spannedText);
        return getHtml(spannedText);
    }

    public String getHtml(Spanned sp) {
        Log.d("TAG", "getHtml: " + sp.length());
        // The converted spans are wrapped in html and body tags to form the stored document.
        String content = "<html><body>" + WMHtml.toHtml(sp, 1) + "</body></html>";
        return content;
    }

    /**
     * Returns the activity itself as the Context used for the moderation toast.
     */
    private Context requireContext() {
        return this;
    }
}
