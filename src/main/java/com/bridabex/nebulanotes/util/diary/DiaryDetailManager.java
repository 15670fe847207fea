/*
 * Groups the diary-screen actions that need an Activity: reading mode, size formatting, background
 * color, moving, copying, snapshotting a diary, and camera and gallery permission prompts. It
 * holds no fields. The only shared state is the background color in SharedPreferences, which
 * chooseBackground writes and setBackgroundColor reads. On denial, handlePermissionDenial chooses
 * between two dialogs. One re-requests through PermissionHelper. The other sets a GlobalSetting
 * flag for the calling screen and then opens the app's system settings.
 */
package com.bridabex.nebulanotes.util.diary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.common.widget.dialog.CommonDialog;
import com.common.widget.dialog.ConfirmDialogListener;
import com.common.widget.dialog.DialogEntity;
import com.bridabex.nebulanotes.activity.diary.DiaryDetailActivity;
import com.bridabex.nebulanotes.activity.diary.ReadingActivity;
import com.bridabex.nebulanotes.activity.folder.FileTransferActivity;
import com.bridabex.nebulanotes.activity.folder.MoveFileActivity;
import com.bridabex.nebulanotes.activity.member.MyMembersActivity;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.folder.MoveFileRequest;
import com.bridabex.nebulanotes.util.cos.PermissionHelper;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.MarkdownUtils;
import com.bridabex.nebulanotes.widget.dialog.LockVipConfirmDialog;
import com.bridabex.nebulanotes.widget.dialog.diary.ChoseDiaryBackgroundDialog;
import com.beldarex.library.wmview.WMEditText;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DiaryDetailManager {
    /**
     * These are 1024-based units. oneGB is 1073741824, which still fits in an int before it is
     * widened to long.
     */
    private static final long oneKB = 1024;
    private static final long oneMB = 1024 * 1024;
    private static final long oneGB = 1024 * 1024 * 1024;

    /**
     * Starts ReadingActivity with title, body, time, word count and markdown-flag extras. The body
     * is editorContent as it stands when MarkdownUtils judges it markdown, and otherwise the
     * editor's HTML. The time falls back to now when there is no original diary or its update time
     * is null or empty.
     */
    public void readingMode(Diary orignalDiary, WMEditText editText, String title, String editorContent, int word, boolean isMarkDown, Activity activity) {
        Intent intent = new Intent(activity, ReadingActivity.class);
        intent.putExtra("title", title);
        String content = getReadingContent(editText, editorContent);
        intent.putExtra("content", content);
        String updatedAt;
        if (orignalDiary == null || orignalDiary.getUpdatedAt() == null || orignalDiary.getUpdatedAt().isEmpty()) {
            updatedAt = DateUtil.getCurrentTime();
        } else {
            updatedAt = orignalDiary.getUpdatedAt();
        }
        intent.putExtra("time", updatedAt);
        intent.putExtra("word", word);
        intent.putExtra("isMarkDown", isMarkDown);
        activity.startActivity(intent);
    }

    /**
     * Anything under 1 KB, including negative values, shows as 1 KB. GB keeps up to two decimals,
     * while MB and KB round to whole numbers. For example, 1536 gives 2 KB, 1,048,575 gives 1024
     * KB, 5,500,000 (about 5.25 MB) gives 5 MB, and 1,610,612,736 gives 1.5 GB.
     */
    public String getUsedSpaseString(long usedSpace) {
        // 创建 DecimalFormat 对象
        DecimalFormat df = new DecimalFormat("#.##");
        if (usedSpace < oneKB) {
            usedSpace = oneKB; // 如果小于 1 KB，则显示为 1 KB
        }
        if (usedSpace >= oneGB) {
            // 如果大于 1 GB，则以 GB 为单位
            float sizeInGB = usedSpace / (float) oneGB;
            return df.format(sizeInGB) + " GB";
        } else if (usedSpace >= oneMB) {
            // 如果大于 1 MB，则以 MB 为单位，四舍五入
            return Math.round(usedSpace / (float) oneMB) + " MB"; // 四舍五入并转换为 MB
        } else {
            // 如果小于 1 MB，则以 KB 为单位，四舍五入
            return Math.round(usedSpace / (float) oneKB) + " KB"; // 四舍五入并转换为 KB
        }
    }

    /**
     * Falls back to 无标题 only when the text is empty. A title made only of spaces is kept as typed.
     */
    public String getTitle(EditText et_title) {
        String title = et_title.getText().toString();
        if (title.isEmpty()) {
            title = "无标题";
        }
        return title;
    }
    /**
     * On confirm, opens the membership screen and finishes this activity, so Back does not return
     * to it.
     */
    public void showOpenVipDialog(Activity activity) {
        new LockVipConfirmDialog(activity, LockVipConfirmDialog.SMALL, () -> {
            Intent intent = new Intent(activity, MyMembersActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }).show();
    }

    /**
     * Each pick is a color resource id. It is resolved to a color int, applied to the status bar
     * and the root view, and saved under the key that setBackgroundColor reads.
     */
    public void chooseBackground(Activity activity, FragmentManager supportFragmentManager, View cl_diary_detail_root) {
        SharedPreferencesUtil util = new SharedPreferencesUtil(activity);
        ChoseDiaryBackgroundDialog dialog = new ChoseDiaryBackgroundDialog();
        dialog.show(supportFragmentManager, dialog.getTag());
        dialog.setOnColorSelectedListener((color) -> {
            DeviceUtil.changeStatusBarColor(activity, ContextCompat.getColor(activity,color));
            cl_diary_detail_root.setBackgroundColor(ContextCompat.getColor(activity,color));
            util.putInt("diary_detail_background_color", ContextCompat.getColor(activity,color));
        });
    }

    /**
     * Passes MoveFileActivity a request with a one-item diary id list, plus the local id as a
     * separate extra. The move itself happens in that activity.
     */
    public void moveDiary(Activity activity, long mDiaryId, int mDiaryLocalId) {
        Intent intent = new Intent(activity, MoveFileActivity.class);
        MoveFileRequest moveFileRequest = new MoveFileRequest();

        List<Long> diaryIds = new ArrayList<>();
        diaryIds.add(mDiaryId);
        moveFileRequest.setDiaryIds(diaryIds);
        intent.putExtra("move_file", moveFileRequest);
        intent.putExtra("local_diary_id", mDiaryLocalId);
        activity.startActivity(intent);
    }

    /**
     * Replaces the primary clip with plain text and confirms with a short toast.
     */
    public void copyTextToClipboard(Activity activity, String textToCopy) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text label", textToCopy);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    private String getReadingContent(WMEditText mEditText, String editorContent) {
        String content;
        if (isMarkDown(editorContent)) {
            content = editorContent;
        } else {
            content = getContent(mEditText);
        }
        return content;
    }

    /**
     * A null editor gives an empty body instead of an error.
     */
    private String getContent(WMEditText mEditText) {
        // 获取编辑器内容的逻辑
        if (mEditText != null) {
            return mEditText.getHtml();
        }else {
            return "";
        }
    }

    private boolean isMarkDown(String editorContent) {
        return MarkdownUtils.isMarkdown(editorContent);
    }
    /**
     * 设置背景颜色
     * @param activity activity
     */
    public void setBackgroundColor(Activity activity, View cl_diary_detail_root) {
        // Restores the color that chooseBackground saved. A value of 0 means nothing was saved, so
        // a stored fully transparent color (also 0) leaves the default background in place.
        SharedPreferencesUtil util = new SharedPreferencesUtil(activity);
        int diaryDetailBackgroundColor = util.getInt("diary_detail_background_color", 0);
        if (diaryDetailBackgroundColor == 0) {
            return;
        }
        cl_diary_detail_root.setBackgroundColor(diaryDetailBackgroundColor);
        DeviceUtil.changeStatusBarColor(activity, diaryDetailBackgroundColor);
    }

    /**
     * Copies only id, title, content, the lock and star flags, size, folder, server id, update
     * time and reserved fields. Every other field keeps whatever a new Diary holds.
     */
    public Diary generateOriginalDiary(Diary diary) {
        // 创建新的 Diary 对象，只复制关键的字段
        Diary originalDiary = new Diary();
        originalDiary.setId(diary.getId());
        originalDiary.setTitle(diary.getTitle());
        originalDiary.setContent(diary.getContent());
        originalDiary.setPrivate(diary.isPrivate());
        originalDiary.setStarred(diary.isStarred());
        originalDiary.setSize(diary.getSize());
        originalDiary.setFolderId(diary.getFolderId());
        originalDiary.setServerId(diary.getServerId());
        originalDiary.setUpdatedAt(diary.getUpdatedAt());
        originalDiary.setReservedFields(diary.getReservedFields());
        return originalDiary;
    }

    /**
     * The positive button re-requests permissions through the helper with true. Cancel does
     * nothing.
     */
    public void showPermissionRationaleDialog(PermissionHelper mPermissionHelper, FragmentManager supportFragmentManager) {
        CommonDialog dialog = CommonDialog.newInstance(new DialogEntity("权限说明", "拍照，选择相册照片需要使用此权限，请授予此权限。", "同意", "取消"));
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                mPermissionHelper.requestPermissions(true);
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
        dialog.show(supportFragmentManager, "CommonDialog");
    }

    /**
     * Opens this app's system details page, without setting any GlobalSetting flag.
     */
    public void showGoToSettingsDialog2(Activity activity, FragmentManager supportFragmentManager) {
        CommonDialog dialog = CommonDialog.newInstance(new DialogEntity("权限未授予", "请手动前往设置页面授予摄像头，照片和视频权限。", "去设置", "取消"));
        dialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
            }

            @Override
            public void onNegativeButtonClick() {

            }
        });
        dialog.show(supportFragmentManager, "CommonDialog");
    }

    /**
     * The dialog cannot be cancelled, so the user has to tap a button. Before opening settings, it
     * sets a refresh flag when the caller is a FileTransferActivity or a DiaryDetailActivity; any
     * other activity sets no flag.
     */
    public void showGoToSettingsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("权限未授予")
                .setMessage("当前应用缺少必要的权限，请前往设置页面手动授予摄像头、照片和视频权限，否则将无法正常使用图片选择功能。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Log.d("DiaryDetailManager", "点击了去设置");
                    if (activity instanceof FileTransferActivity) {
                        GlobalSetting.getInstance(activity).setFileTransferRefreshPermission(true);
                    } else if (activity instanceof DiaryDetailActivity) {
                        GlobalSetting.getInstance(activity).setDiaryDetailRefreshPermission(true);
                    }
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setCancelable(false)
                .show();
    }
    /**
     * 处理权限被拒绝后的逻辑
     */
    public void handlePermissionDenial(String[] missingPermissions, Activity activity,PermissionHelper mPermissionHelper, FragmentManager supportFragmentManager) {
        // The first permission that still allows a rationale shows the rationale dialog and ends
        // the method. The settings dialog appears only when none qualifies, which includes an
        // empty array.
        for (String permission : missingPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // 用户之前拒绝过权限，但可以再次请求
                // 显示权限说明对话框
                showPermissionRationaleDialog(mPermissionHelper, supportFragmentManager);
                return;
            }
        }
        // 如果所有缺失的权限都被永久拒绝，则引导用户到应用设置页面
        showGoToSettingsDialog(activity);
    }
}
