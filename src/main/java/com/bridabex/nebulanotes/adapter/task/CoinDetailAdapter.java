/*
 * Shows a coin ledger as one list with two row kinds: a header at position 0 that holds the
 * balance given to the constructor, then one row per GoldCoinDetailResponse. Every position after
 * the header maps to record index position minus one, which is why getItemCount adds one and the
 * item branch subtracts one. Each record's signed amount picks an income or an expense string, and
 * its creation time goes through DateUtil.
 */
package com.bridabex.nebulanotes.adapter.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.databinding.ItemCoinDetailBinding;
import com.bridabex.nebulanotes.databinding.ItemCoinDetailHeaderBinding;
import com.bridabex.nebulanotes.entitys.taskCenter.GoldCoinDetailResponse;
import com.bridabex.nebulanotes.util.time.DateUtil;

import java.util.List;

/**
 * 金币明细：第 0 行为当前金币余额，其后每行一条收支记录。
 */
public class CoinDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final List<GoldCoinDetailResponse> items;
    /**
     * Fixed at construction, so showing a different balance takes a new adapter instance.
     */
    private final int coin;

    public CoinDetailAdapter(List<GoldCoinDetailResponse> items, int coin) {
        this.items = items;
        this.coin = coin;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header. With an empty record list, the header is also the only
        // row.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(ItemCoinDetailHeaderBinding.inflate(inflater, parent, false));
        }
        return new ItemViewHolder(ItemCoinDetailBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Branching on the holder's class instead of on viewType works because onCreateViewHolder
        // makes exactly one holder class per type.
        if (holder instanceof HeaderViewHolder) {
            ItemCoinDetailHeaderBinding binding = ((HeaderViewHolder) holder).binding;
            binding.tvHeaderTitle.setText(R.string.coin_detail_amount);
            binding.tvCurrentGold.setText(String.valueOf(coin));
        } else {
            ItemCoinDetailBinding binding = ((ItemViewHolder) holder).binding;
            // Shifts past the header: with three records, position 1 reads index 0 and position 3
            // reads index 2.
            GoldCoinDetailResponse item = items.get(position - 1);
            binding.tvTitle.setText(item.getTitle());
            // 正数为获得，负数为消耗
            if (item.getAmount() >= 0) {
                binding.tvAmount.setText(context.getString(R.string.coin_detail_income, item.getAmount()));
            } else {
                // Negated so the expense string receives a positive number: an amount of -30 is
                // formatted as 30. An amount of exactly 0 takes the income branch above.
                binding.tvAmount.setText(context.getString(R.string.coin_detail_expense, -item.getAmount()));
            }
            binding.tvTime.setText(DateUtil.convertServerTime(item.getCreatedAt()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ItemCoinDetailHeaderBinding binding;

        HeaderViewHolder(ItemCoinDetailHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ItemCoinDetailBinding binding;

        ItemViewHolder(ItemCoinDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
