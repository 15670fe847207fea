/*
 * Shows a bottom sheet of actions for one cloud item and reports the chosen action to a
 * CloudBottomSheetListener. The constructor fixes the item type and starred state and works out
 * the sheet height from the type. onViewCreated then wires each row and hides the rows that the
 * type doesn't offer, and the show listener applies the height. Each action row calls the listener
 * if one is set and then dismisses, while cancel only dismisses. The listener is read at tap time,
 * so it only has to be set before the user taps.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.folder.FolderItem;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 云文件底部操作弹窗
 */
public class CloudFileBottomDialog extends BottomSheetDialogFragment {

    /**
     * 弹窗高度，按项目类型调整
     */
    private int height;

    /**
     * 单个的弹窗项高度
     */
    private final int singleItemHeight;

    /**
     * 重命名控件与其底线
     */
    private TextView tvRename;
    private View lineRename;

    /**
     * setType shows this row only for IMAGE and hides it for DIARY, FOLDER and OFFICE.
     */
    private TextView tv_ocr;

    /**
     * 云文件下载控件与其底线
     */
    private TextView tvDownload;
    private View lineDownload;

    /**
     * 云文件收藏控件与其底线
     */
    private TextView tvFavorite;
    private View lineFavorite;

    /**
     * 回调接口
     */
    private CloudBottomSheetListener listener;

    /**
     * 弹窗适用的项目类别
     */
    private final FolderItem.Type type;

    /**
     * 选中文件是否收藏了
     */
    private final boolean isStarred;

    /**
     * Used when the system re-creates the fragment, and onCreate then closes such a sheet.
     */
    public CloudFileBottomDialog() {
        type = null;
        isStarred = false;
        singleItemHeight = 0;
    }

    /**
     * The Context is needed only to convert dp to pixels. The height is settled once setHeight has
     * run, because nothing else changes it.
     */
    public CloudFileBottomDialog(Context context, boolean isStared, FolderItem.Type type) {
        this.type = type;
        this.isStarred = isStared;
        // 基础高度：310dp
        height = DensityUtil.dip2px(context, 310f);
        // 单个弹窗项高度：60dp
        singleItemHeight = DensityUtil.dip2px(context, 60f);
        // Must come after singleItemHeight is assigned, because setHeight reads it.
        setHeight(type);
    }

    /**
     * Kept in a plain field, so a sheet re-created by the system has no listener and its rows then
     * only dismiss.
     */
    public void setBottomSheetListener(CloudBottomSheetListener cloudBottomSheetListener) {
        listener = cloudBottomSheetListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // Re-created by the system (rotation, process restore), the sheet has lost its caller's
        // state and listener, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cloud_file_bottom_dialog, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Puts the layout into the dialog and clears the background of the view that wraps it, so
        // only the layout's own background shows.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.cloud_file_bottom_dialog, null);
        dialog.setContentView(view);
        View vParent = (View) (view.getParent());
        vParent.setTag(vParent);
        View parentOne = (View) vParent.getTag();

        if (getContext() != null) {
            // 透明设置
            parentOne.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }

        // The pixel height from the constructor is applied when the dialog shows, on the
        // design_bottom_sheet view. For example, a FOLDER sheet gets 310 − 60 = 250dp.
        dialog.setOnShowListener(dialogInterface -> {
            View bt = dialog.findViewById(com.bridabex.nebulanotes.R.id.design_bottom_sheet);
            if (bt != null && getContext() != null) {
                ViewGroup.LayoutParams layoutParams = bt.getLayoutParams();
                layoutParams.height = height;
                bt.setLayoutParams(layoutParams);
            }
        });

        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The favorite row's text, star icon and colour follow isStarred: a starred item shows the
        // icon and the starred colour, and an unstarred one hides the icon.
        TextView tvMove = view.findViewById(R.id.tv_move);
        tvRename = view.findViewById(R.id.tv_rename);
        tv_ocr = view.findViewById(R.id.tv_ocr);
        tvFavorite = view.findViewById(R.id.tv_favorite);
        lineFavorite = view.findViewById(R.id.view_favorite);
        lineRename = view.findViewById(R.id.view_rename);
        tvDownload = view.findViewById(R.id.tv_download);
        lineDownload = view.findViewById(R.id.view_download);
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        ConstraintLayout clFavorite = view.findViewById(R.id.cl_favorite);
        ImageView ivFavorite = view.findViewById(R.id.iv_favorite);

        // 收藏项更新
        tvFavorite.setText(isStarred ? "已收藏" : "收藏");
        ivFavorite.setVisibility(isStarred ? View.VISIBLE : View.GONE);
        tvFavorite.setTextColor(ContextCompat.getColor(view.getContext(), isStarred ? R.color.color_stared_diary : R.color.member_card_line));
        // The whole favorite row takes the tap, not just its text. It passes the new state, so a
        // starred item reports onFavoriteClick(false).
        clFavorite.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onFavoriteClick(!isStarred); // 取非操作
            }
            dismiss();
        });

        // Every action row keeps the same order, callback first and then dismiss. With no
        // listener, a tap only closes the sheet.
        tvMove.setOnClickListener(view12 -> {
            if (listener != null) {
                listener.onMoveClick();
            }
            dismiss();
        });

        tvRename.setOnClickListener(view13 -> {
            if (listener != null) {
                listener.onRenameClick();
            }
            dismiss();
        });
        tv_ocr.setOnClickListener(view13 -> {
            if (listener != null) {
                listener.onOcrClick();
            }
            dismiss();
        });

        tvDownload.setOnClickListener(view14 -> {
            if (listener != null) {
                listener.onDownloadClick();
            }
            dismiss();
        });

        tvDelete.setOnClickListener(view15 -> {
            if (listener != null) {
                listener.onDeleteClick();
            }
            dismiss();
        });

        tvCancel.setOnClickListener(view16 -> dismiss());

        // Must run after all views are bound, because setType changes their visibility. The
        // favorite container then copies tvFavorite's visibility, so hiding the text also hides
        // the row and its icon.
        setType(type);
        clFavorite.setVisibility(tvFavorite.getVisibility());
    }

    /**
     * 设置弹窗项的可见性，根据项目的类型进行对应设置
     *
     * @param type 项目类型
     */
    private void setType(FolderItem.Type type) {
        // Only DIARY keeps the favorite row. FOLDER and OFFICE show rename but hide download,
        // favorite and OCR, and IMAGE shows rename, download and OCR. Move and delete are never
        // hidden, and a type not listed keeps the layout's own visibility.
        switch (type) {
            case DIARY:
                tvRename.setVisibility(View.GONE);
                lineRename.setVisibility(View.GONE);
                tvDownload.setVisibility(View.GONE);
                lineDownload.setVisibility(View.GONE);
                tv_ocr.setVisibility(View.GONE);
                break;
            case FOLDER:
            case OFFICE:
                tvRename.setVisibility(View.VISIBLE);
                lineRename.setVisibility(View.VISIBLE);
                tvDownload.setVisibility(View.GONE);
                lineDownload.setVisibility(View.GONE);
                tvFavorite.setVisibility(View.GONE);
                lineFavorite.setVisibility(View.GONE);
                tv_ocr.setVisibility(View.GONE);
                break;
            case IMAGE:
                tvRename.setVisibility(View.VISIBLE);
                lineRename.setVisibility(View.VISIBLE);
                tvDownload.setVisibility(View.VISIBLE);
                lineDownload.setVisibility(View.VISIBLE);
                tvFavorite.setVisibility(View.GONE);
                lineFavorite.setVisibility(View.GONE);
                tv_ocr.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置弹窗的高度，根据项目的类型进行对应设置
     *
     * @param type 项目类型
     */
    private void setHeight(FolderItem.Type type) {
        // The 310dp base shrinks by one 60dp item for DIARY, FOLDER and OFFICE, giving 250dp, and
        // grows by one for IMAGE, giving 370dp. Any type not listed keeps 310dp. All values are in
        // pixels after conversion.
        switch (type) {
            case DIARY:
            case FOLDER:
            case OFFICE:
                height = height - singleItemHeight;
                break;
            case IMAGE:
                height = height + singleItemHeight;
                break;
        }
    }

}
