/*
 * Single-choice list of labels where tapping a row selects it and tapping the selected row again
 * clears the choice. The choice lives only in selectedPosition, which starts at the first item
 * flagged selected. Clicks never write back into the items, so callers read the result through
 * getSelectedPosition.
 */
package com.bridabex.nebulanotes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.item.SelectLabelItem;

import java.util.List;

public class SelectLabelAdapter extends RecyclerView.Adapter<SelectLabelAdapter.ViewHolder> {
    private List<SelectLabelItem> items;
    /**
     * -1 means nothing is selected; it stays -1 when no item starts selected or the list is empty.
     */
    private int selectedPosition = -1; // 默认为没有选中任何项

    public SelectLabelAdapter(List<SelectLabelItem> items) {
        this.items = items;
        // Only the first flagged item counts; the break ignores any later ones.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selectedPosition = i;
                break;
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelectLabelItem item = items.get(position);
        holder.textView.setText(item.getLabelName());
        holder.radioButton.setChecked(item.isSelected());

        // 设置当前点击的RadioButton为选中状态
        holder.radioButton.setChecked(selectedPosition == position);

        // The radio button only displays state, so every change goes through the row's click
        // handler below.
        holder.radioButton.setClickable(false); // 禁用单选按钮的直接点击

        holder.cl_item.setOnClickListener(v -> {
            // 更新选中状态
            int previousPosition = selectedPosition;
            // Example: with row 2 selected, tapping row 5 sets selectedPosition to 5 and redraws
            // rows 2 and 5. Tapping row 5 again sets it to -1 and redraws row 5 unchecked.
            if (previousPosition == position) {
                // 如果当前项已经被选中，则取消选中
                selectedPosition = -1;
            } else {
                // 更新为当前选中项
                selectedPosition = position;
            }
            // 刷新之前选中的项和当前选中的项
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RadioButton radioButton;
        ConstraintLayout cl_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            radioButton = itemView.findViewById(R.id.radioButton);
            cl_item = itemView.findViewById(R.id.select_label_item);
        }
    }
}
