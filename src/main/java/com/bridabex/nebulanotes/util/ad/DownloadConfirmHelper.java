/*
 * Supplies a download-confirm listener that shows a two-button dialog. Tapping Download calls
 * onConfirm, and tapping Cancel or cancelling the dialog calls onCancel, so the callback gets an
 * answer on each of these paths.
 */
package com.bridabex.nebulanotes.util.ad;

import android.app.AlertDialog;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * 广告触发下载前的确认。USE_CUSTOM_DIALOG 为 false 时由广告 SDK 自己弹窗确认。
 */
public class DownloadConfirmHelper {
    public static final boolean USE_CUSTOM_DIALOG = false;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = (context, scenes, infoUrl, callBack) ->
            new AlertDialog.Builder(context)
                    .setTitle("下载确认")
                    .setMessage("即将下载应用，是否继续？")
                    .setPositiveButton("下载", (dialog, which) -> callBack.onConfirm())
                    .setNegativeButton("取消", (dialog, which) -> callBack.onCancel())
                    .setOnCancelListener(dialog -> callBack.onCancel())
                    .show();
}
