/*
 * Lists question-and-answer rows, and tapping a row switches it between collapsed and expanded.
 * The open state lives in a SparseBooleanArray keyed by adapter position. The click handler flips
 * that entry and asks RecyclerView to rebind the row, and onBindViewHolder then reads the flag to
 * show or hide the answer and turn the arrow.
 */
package com.bridabex.nebulanotes.adapter.member;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.databinding.ItemFaqBinding;
import com.bridabex.nebulanotes.entitys.faq.FAQItem;

import java.util.List;

/**
 * 常见问题列表：点击问题展开或收起答案，箭头随之旋转。
 */
public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.ViewHolder> {

    private final List<FAQItem> items;
    /**
     * A position that was never tapped reads as false, so every row starts collapsed. Entries are
     * tied to the position, not to the FAQItem at that position.
     */
    private final SparseBooleanArray expanded = new SparseBooleanArray();

    public FAQAdapter(List<FAQItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFaqBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FAQItem item = items.get(position);
        boolean isExpanded = expanded.get(position);
        holder.binding.tvQuestion.setText(item.getQuestion());
        holder.binding.tvAnswer.setText(item.getAnswer());
        holder.binding.tvAnswer.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        // A 180-degree turn flips the arrow while the row is open, and 0 restores it when the row
        // is closed.
        holder.binding.ivArrow.setRotation(isExpanded ? 180 : 0);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens instead of being captured from position,
            // because the holder may have been rebound to another row since.
            int pos = holder.getAdapterPosition();
            expanded.put(pos, !expanded.get(pos));
            notifyItemChanged(pos);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemFaqBinding binding;

        public ViewHolder(ItemFaqBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
