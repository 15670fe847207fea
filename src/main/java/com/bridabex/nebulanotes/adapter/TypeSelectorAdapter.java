/*
 * Single-choice type list that keeps one selected position, starting at 0. The choice is stored
 * both in selectedPosition and in each TypeItem's selected flag, and that flag drives the row's
 * selected view state. A tap on another row moves both and tells the listener. Tapping the
 * already-selected item notifies again only when its item type is 1.
 */
package com.bridabex.nebulanotes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.item.TypeItem;

import java.util.List;

public class TypeSelectorAdapter extends RecyclerView.Adapter<TypeSelectorAdapter.ViewHolder> {
    private final List<TypeItem> typeItems;
    /**
     * Stays 0 for an empty list, so getSelectedPosition then returns 0 with nothing to select.
     */
    private int selectedPosition = 0; // 默认选择第一项
    private OnItemSelectedListener listener;

    // 构造函数，接收数据源列表
    public TypeSelectorAdapter(List<TypeItem> typeItems) {
        this.typeItems = typeItems;

        // 初始化第一个选项为选中状态
        if (!typeItems.isEmpty()) {
            // Only item 0 is marked; flags already set on other items are not cleared here.
            typeItems.get(selectedPosition).setSelected(true);
        }
    }

    // 设置选择监听器的方法
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 创建 ViewHolder 并加载项目布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_selector, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 直接从 typeItems 数组中获取数据
        TypeItem item = typeItems.get(position); // 获取 TypeItem 实例
        holder.textView.setText(item.getText());
        // The row's selected view state mirrors the item's flag, so any selected-state styling on
        // the row follows it.
        holder.itemView.setSelected(item.isSelected()); // 根据选择状态更新 UI

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            // Example: with 0 selected, tapping row 2 clears item 0's flag and redraws row 0, then
            // marks item 2, redraws it and reports 2 to the listener. The old row has to be
            // cleared before selectedPosition is overwritten.
            if (selectedPosition != position) {
                typeItems.get(selectedPosition).setSelected(false); // 取消之前的选择
                notifyItemChanged(selectedPosition);

                selectedPosition = position; // 更新当前选择位置
                typeItems.get(position).setSelected(true); // 设置当前项为选中状态
                notifyItemChanged(selectedPosition);

                if (listener != null) {
                    listener.onItemSelected(selectedPosition); // 通知 Activity  或者其他组件当前选择的项
                }
            } else {
                // 当点击的是当前选中的item时
                if (item.getItemType() == 1) {
                    //类型为 1 时需要刷新
                    if (listener != null) {
                        // A re-tap of the selected item is reported again only for item type 1;
                        // other types ignore it.
                        listener.onItemSelected(selectedPosition); // 再次通知 Activity  或者其他组件当前选择的项，即使它已经被选中
                    }
                }
            }
        });
    }

    // 返回数据集大小
    @Override
    public int getItemCount() {
        return typeItems.size();
    }

    // 静态内部类 ViewHolder，用于持有视图引用
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView); // 获取 TextView 引用
        }
    }

    // 项目选择监听器接口
    public interface OnItemSelectedListener {
        /**
         * Receives the newly selected position, or the same position again when a type-1 item is
         * re-tapped.
         */
        void onItemSelected(int position); // 定义选择项时的回调方法
    }

    // 获取当前选择的位置
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
