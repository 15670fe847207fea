/*
 * Lets the user pick one of nine diary background colors from a three-column grid and returns the
 * chosen color value on save. onViewCreated reads the last saved color from shared preferences and
 * falls back to the first palette color when none is stored. It then marks the matching swatch and
 * hands the list to BackgroundSelectorAdapter. The adapter's callback records a pick in
 * backgroundColor, and Save passes it to OnColorSelectedListener only when a pick was made. The
 * back key and outside taps cannot close the sheet, so only the close icon or Save can.
 */
package com.bridabex.nebulanotes.widget.dialog.diary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.adapter.BackgroundSelectorAdapter;
import com.bridabex.nebulanotes.entitys.item.ColorSelectorItem;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.common.widget.util.SharedPreferencesUtil;
import com.bridabex.nebulanotes.util.ui.GridSpacingItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ChoseDiaryBackgroundDialog extends BottomSheetDialogFragment {
    /**
     * Filled in onViewCreated with one entry per palette slot, in palette order, each flagged as
     * selected or not.
     */
    private final List<ColorSelectorItem> colorItems = new ArrayList<>();
    private OnColorSelectedListener listener;
    /**
     * Stays 0 until the adapter reports a pick, so 0 means nothing was chosen when Save is tapped.
     */
    private int backgroundColor = 0;
    /**
     * Index of the swatch that matches the stored color; it stays 0 when none matches.
     */
    private int selectedPosition = 0;

    /**
     * Palette size, matching cases 0 to 8 of getColorByPosition; with three columns it fills three
     * rows.
     */
    private static final int COLOR_ITEM_SIZE = 9;

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks the back key, so the sheet closes only through its own close icon or Save button.
        this.setCancelable(false);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_diary_bg_dialog, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@androidx.annotation.Nullable Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.select_diary_bg_dialog, null);
        dialog.setContentView(view);
        View parent = (View) view.getParent();
        parent.setTag(parent);
        if (getContext() != null) {
            ((View) parent.getTag()).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(dialogInterface -> {
            View bottomSheet = dialog.findViewById(com.tencent.cos.xml.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                // Once the sheet is shown, its height is fixed at 500 dp, converted to pixels.
                params.height = DensityUtil.dip2px(view.getContext(), 500.0f);
                bottomSheet.setLayoutParams(params);
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivSheetClose = view.findViewById(R.id.iv_sheet_close);
        ivSheetClose.setOnClickListener(v -> {
            dismiss();
        });

        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(view.getContext());
        int currentBackgroundColor = ContextCompat.getColor(view.getContext(), R.color.diary_bg_1);
        // A stored 0 counts as unset, so the default diary_bg_1 stays as the current color.
        int bgColor = sharedPreferencesUtil.getInt("diary_detail_background_color", 0);
        if (bgColor != 0) {
            currentBackgroundColor = bgColor;
        }
        // Compares each palette color with the current color. For example, if the stored value
        // equals diary_bg_4, index 3 matches, selectedPosition becomes 3 and only item 3 is
        // flagged. If no palette color matches, no item is flagged and selectedPosition keeps 0.
        // If two slots resolve to the same value, both are flagged and the later index wins
        // selectedPosition.
        for (int i = 0; i < COLOR_ITEM_SIZE; i++) {
            int position = getColorByPosition(view.getContext(), i);
            if (position == currentBackgroundColor) {
                selectedPosition = i;
            }
            colorItems.add(new ColorSelectorItem(currentBackgroundColor == position));
        }

        RecyclerView rvSelectBg = view.findViewById(R.id.rv_select_bg);
        rvSelectBg.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int spacing = getResources().getDimensionPixelSize(R.dimen.select_bg_grid_spacing);
        // The 3 here repeats the grid's span count set just above.
        rvSelectBg.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
        Log.d("TAG", "selectedPosition: " + selectedPosition);
        BackgroundSelectorAdapter adapter = new BackgroundSelectorAdapter(colorItems, selectedPosition);
        rvSelectBg.setAdapter(adapter);
        adapter.setOnColorSelectedListener(color -> {
            backgroundColor = color;
        });
        TextView tvSave = view.findViewById(R.id.tv_save);
        tvSave.setOnClickListener(v -> {
            // Saving without tapping any swatch just closes the sheet. The listener is not told,
            // and this class writes no preference.
            if (this.backgroundColor == 0) {
                dismiss();
                return;
            }
            if (listener != null) {
                // Passes the color value itself, not an index.
                listener.onColorSelected(this.backgroundColor);
            }
            dismiss();
        });
    }

    /**
     * Maps a slot index to its resource color; index 0 and any index outside 1 to 8 fall to
     * diary_bg_1.
     */
    private int getColorByPosition(Context content, int item) {
        switch (item) {
            case 1:
                return ContextCompat.getColor(content, R.color.diary_bg_2);
            case 2:
                return ContextCompat.getColor(content, R.color.diary_bg_3);
            case 3:
                return ContextCompat.getColor(content, R.color.diary_bg_4);
            case 4:
                return ContextCompat.getColor(content, R.color.diary_bg_5);
            case 5:
                return ContextCompat.getColor(content, R.color.diary_bg_6);
            case 6:
                return ContextCompat.getColor(content, R.color.diary_bg_7);
            case 7:
                return ContextCompat.getColor(content, R.color.diary_bg_8);
            case 8:
                return ContextCompat.getColor(content, R.color.diary_bg_9);
            default:
                return ContextCompat.getColor(content, R.color.diary_bg_1); // 默认颜色
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int position);
    }
}
