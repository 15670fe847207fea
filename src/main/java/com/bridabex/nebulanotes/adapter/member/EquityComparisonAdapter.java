/*
 * Shows a three-column comparison table in a RecyclerView: each row binds one
 * EquityComparisonItem's name, member value and regular value into an inflated
 * ItemEquityCompareBinding. The adapter keeps the caller's list as given and never modifies it, so
 * the row count always follows that list.
 */
package com.bridabex.nebulanotes.adapter.member;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.databinding.ItemEquityCompareBinding;
import com.bridabex.nebulanotes.entitys.membership.EquityComparisonItem;

import java.util.List;

/**
 * 权益对比表：每行为权益名、会员值、普通用户值。
 */
public class EquityComparisonAdapter extends RecyclerView.Adapter<EquityComparisonAdapter.ViewHolder> {

    /**
     * Held by reference. If the caller edits the list afterwards, the caller must notify the
     * adapter, because nothing here watches the list.
     */
    private final List<EquityComparisonItem> items;

    public EquityComparisonAdapter(List<EquityComparisonItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemEquityCompareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EquityComparisonItem item = items.get(position);
        holder.binding.tvEquityName.setText(item.getName());
        holder.binding.tvEquityVip.setText(item.getVip());
        holder.binding.tvEquityNormal.setText(item.getNormal());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the binding so that each bind reaches the three text views without looking them up
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemEquityCompareBinding binding;

        public ViewHolder(ItemEquityCompareBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
