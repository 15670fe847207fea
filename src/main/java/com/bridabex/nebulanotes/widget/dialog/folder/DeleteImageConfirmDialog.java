/*
 * Shows a centered confirm dialog before a delete, with the title and message picked by imageType.
 * onCreate inflates the layout and sets the texts, and onStart sizes the window. Confirm dismisses
 * and then calls OnButtonClickListener.onConfirm, while cancel only closes the dialog.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bridabex.nebulanotes.R;

/**
 * 删除项目确认弹窗
 */
public class DeleteImageConfirmDialog extends Dialog {
    /**
     * 妙记图片
     */
    public static int DIARY_IMAGE = 1;
    /**
     * 云文件夹图片
     */
    public static int CLOUD_IMAGE = 2;
    /**
     * 回收站图片
     */
    public static int RECYCLE_BIN_IMAGE = 3;
    /**
     * 回收站项目
     */
    public static int RECYCLE_BIN = 4;
    /**
     * 妙记本内的本地图片
     */
    public static int DIARY_LOCAL_IMAGE = 5;
    /**
     * 回收站清空弹窗
     */
    public static int RECYCLE_BIN_DELETE_ALL = 6;
    /**
     * 相册图片
     */
    public static int ALBUM_IMAGES = 7;

    /**
     * Changes only the title, so the message stays as the layout sets it.
     */
    public static int OFFICE_FILE = 8;

    /**
     * 回调接口
     */
    private OnButtonClickListener listener;

    /**
     * Holds one of the constants above. Any other value, such as DIARY_LOCAL_IMAGE, matches no
     * branch and leaves both layout texts unchanged.
     */
    private final int imageType;

    public DeleteImageConfirmDialog(Context context, int imageType) {
        super(context);
        // Taps outside don't close the dialog, so the user picks cancel or confirm, although back
        // can still cancel it.
        setCanceledOnTouchOutside(false);
        this.imageType = imageType;
    }

    /**
     * 设置接口回调
     *
     * @param listener 事件监听
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_image_confirm);

        TextView title = findViewById(R.id.tv_dialog_title);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView subTitle = findViewById(R.id.tv_confirm_message);

        // Every branch sets the message except OFFICE_FILE, which sets only the title. The recycle
        // bin, clear-all, album and office types also set the title, and the three recycle bin
        // types share one message.
        if (imageType == DIARY_IMAGE) {
            subTitle.setText(getContext().getString(R.string.diary_delete_confirm_sub_title_diary_image));
        } else if (imageType == CLOUD_IMAGE) {
            subTitle.setText(getContext().getString(R.string.diary_delete_confirm_sub_title));
        } else if (imageType == RECYCLE_BIN_IMAGE) {
            subTitle.setText(getContext().getString(R.string.delete_confirm_sub_title_recycle_bin_image));
        } else if (imageType == RECYCLE_BIN) {
            title.setText(getContext().getString(R.string.delete_confirm_title_recycle_bin));
            subTitle.setText(getContext().getString(R.string.delete_confirm_sub_title_recycle_bin_image));
        } else if (imageType == RECYCLE_BIN_DELETE_ALL) {
            title.setText(getContext().getString(R.string.delete_all_confirm_title_recycle_bin));
            subTitle.setText(getContext().getString(R.string.delete_confirm_sub_title_recycle_bin_image));
        } else if (imageType == ALBUM_IMAGES) {
            title.setText(getContext().getString(R.string.diary_delete_confirm_album_title));
            subTitle.setText(getContext().getString(R.string.diary_delete_confirm_sub_title));
        } else if (imageType == OFFICE_FILE) {
            title.setText(getContext().getString(R.string.delete_confirm_title_recycle_bin));
        }

        tvCancel.setOnClickListener(view -> dismiss());

        // Without a listener, confirm neither closes the dialog nor reports. With one, the dialog
        // is dismissed first and then onConfirm runs.
        tvConfirm.setOnClickListener(view -> {
            if (listener != null) {
                dismiss();
                listener.onConfirm();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the window background so the layout's own background shows, then spans the full
        // width, wraps the height and centers the window.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 接口，用于接收删除项目，确定操作监听
     */
    public interface OnButtonClickListener {
        /**
         * Called once for each confirm tap, after the dialog is dismissed.
         */
        void onConfirm();
    }
}
