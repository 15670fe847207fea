/*
 * Binds each OrderHistory to one order card: the name and status, then three label-value pairs for
 * order number, price and creation time. The labels come from string resources and the values come
 * from the item. The price goes through a format string and the time goes through
 * DateUtil.convertServerTime.
 */
package com.bridabex.nebulanotes.adapter.member;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.databinding.ItemMyOrderBinding;
import com.bridabex.nebulanotes.entitys.membership.OrderHistory;
import com.bridabex.nebulanotes.util.time.DateUtil;

import java.util.List;

/**
 * 我的订单列表
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    private final List<OrderHistory> items;

    public MyOrderAdapter(List<OrderHistory> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMyOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderHistory item = items.get(position);
        ItemMyOrderBinding binding = holder.binding;
        binding.tvTitle.setText(item.getOrderName());
        binding.tvStatus.setText(item.getStatus());
        binding.tvOrderNumberTitle.setText(R.string.order_number);
        binding.tvOrderNumber.setText(item.getOrderNumber());
        binding.tvPriceTitle.setText(R.string.order_price);
        // The total amount is the argument of the order_price_value format string, so that
        // resource sets how the price text looks, not this code.
        binding.tvPrice.setText(binding.getRoot().getContext().getString(R.string.order_price_value, item.getTotalAmount()));
        binding.tvTimeTitle.setText(R.string.deal_time);
        // The server's created-at value is shown only after conversion by DateUtil, never as
        // received.
        binding.tvTime.setText(DateUtil.convertServerTime(item.getCreatedAt()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemMyOrderBinding binding;

        public ViewHolder(ItemMyOrderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
