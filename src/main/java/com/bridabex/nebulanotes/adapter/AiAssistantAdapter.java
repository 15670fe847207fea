/*
 * A RecyclerView adapter for the AI assistant grid. Each position binds an item's icon resource
 * and description into an inflated view-bound layout. The list is held by reference, so the
 * caller's changes appear only after the adapter is notified.
 */
package com.bridabex.nebulanotes.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.databinding.ItemAiAsistantBinding;
import com.bridabex.nebulanotes.entitys.qwen.AiAssistantItem;

import java.util.List;

/**
 * AI 助手菜单宫格：每项为图标和描述。
 */
public class AiAssistantAdapter extends RecyclerView.Adapter<AiAssistantAdapter.ViewHolder> {

    private final List<AiAssistantItem> items;

    public AiAssistantAdapter(List<AiAssistantItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAiAsistantBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AiAssistantItem item = items.get(position);
        holder.binding.ivAiItem.setImageResource(item.getIconResId());
        holder.binding.tvAiItemDescription.setText(item.getDescription());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The binding object gives typed access to the item's views, so no lookup is needed on
         * bind.
         */
        private final ItemAiAsistantBinding binding;

        public ViewHolder(ItemAiAsistantBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
