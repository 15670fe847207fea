/*
 * Shows a set of background swatches in a RecyclerView, tracks which one is selected, and reports
 * the chosen color resource to a listener. The adapter works directly on the caller's
 * ColorSelectorItem list and flips each item's selected flag, while selectedPosition remembers
 * which index is on. Binding reads that flag to set the view's selected state. A click moves the
 * selection and asks RecyclerView to rebind the old and new rows so their drawables refresh. Both
 * the swatch drawables and the reported colors follow list position, so the list order must match
 * the nine resource slots.
 */
package com.bridabex.nebulanotes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.item.ColorSelectorItem;

import java.util.List;

public class BackgroundSelectorAdapter extends RecyclerView.Adapter<BackgroundSelectorAdapter.ViewHolder> {

    /**
     * This list is shared with the caller, and selection flags are written into its items, so the
     * caller's list reflects the current choice.
     */
    private final List<ColorSelectorItem> colorItems;
    /**
     * Index of the selected item. It must be a valid index into colorItems before the first click,
     * because the click handler reads the item at this index to clear it.
     */
    private int selectedPosition;
    /**
     * Color resource id last sent to the listener; only the click handler sets it.
     */
    private int backgroundColor;
    private OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(int colorResId);
    }

    public void
    setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public BackgroundSelectorAdapter(List<ColorSelectorItem> colorItems, int initialSelected) {
        this.colorItems = colorItems;
        this.selectedPosition = initialSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_background_selector, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The selected state comes from the item's own flag rather than from selectedPosition, so
        // the two must agree when the adapter is built.
        ColorSelectorItem item = colorItems.get(position);
        // 设置选中状态
        holder.itemView.setSelected(item.isSelected());
        // 设置背景资源
        switch (position) {
            // Positions 0 to 8 each get their own swatch drawable, and any later position falls
            // back to ai_config_selector.
            case 0:
                holder.itemView.setBackgroundResource(R.drawable.bg_selector_1);
                break;
            case 1:
                holder.itemView.setBackgroundResource(R.drawable.bg_selector_2);
                break;
            case 2:
                holder.itemView.setBackgroundResource(R.drawable.bg_selector_3);
                break;
            case 3:
                holder.itemView.setBackgroundResource(R.drawable.bg_selector_4);
                break;
            case 4:
                holder.itemView.setBackgroundResource(R.drawable.bg_selector_5);
                break;
            case 5:
                holder.itemView.setBackgroundResource(R.drawable.bg_selector_6);
                break;
            case 6:
                holder.itemView.setBackgroundResource(R.drawable.bg_selector_7);
                break;
            case 7:
                holder.itemView.setBackgroundResource(R.drawable.bg_selector_8);
                break;
            case 8:
                holder.itemView.setBackgroundResource(R.drawable.bg_selector_9);
                break;
            default:
                holder.itemView.setBackgroundResource(R.drawable.ai_config_selector);
                break;
        }

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            // Clicking the swatch that is already selected does nothing and sends no callback.
            if (selectedPosition != position) {
                colorItems.get(selectedPosition).setSelected(false);

                // Rebinding the previous row redraws it as unselected; without this the old swatch
                // would stay highlighted.
                notifyItemChanged(selectedPosition);

                // For example, with index 2 selected and a tap on 5, item 2 is cleared and
                // rebound, then item 5 is flagged and rebound, and the listener receives
                // diary_bg_6.
                selectedPosition = position;
                colorItems.get(selectedPosition).setSelected(true);

                notifyItemChanged(selectedPosition);

                if (listener != null) {
                    // Positions map to colors the same way the drawable switch above maps them,
                    // with resource names one higher than the index. A position past 8 matches no
                    // case, so backgroundColor keeps its last value.
                    switch (position) {
                        case 0:
                            backgroundColor = R.color.diary_bg_1;
                            break;
                        case 1:
                            backgroundColor = R.color.diary_bg_2;
                            break;
                        case 2:
                            backgroundColor = R.color.diary_bg_3;
                            break;
                        case 3:
                            backgroundColor = R.color.diary_bg_4;
                            break;
                        case 4:
                            backgroundColor = R.color.diary_bg_5;
                            break;
                        case 5:
                            backgroundColor = R.color.diary_bg_6;
                            break;
                        case 6:
                            backgroundColor = R.color.diary_bg_7;
                            break;
                        case 7:
                            backgroundColor = R.color.diary_bg_8;
                            break;
                        case 8:
                            backgroundColor = R.color.diary_bg_9;
                            break;
                    }
                    listener.onColorSelected(backgroundColor);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorItems.size();
    }

    /**
     * Holds only the item view; all per-item work is done on itemView in onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
