/*
 * Lists membership price options as a single-choice list, tracking the chosen index and mirroring
 * it into each MembershipPrice's selected flag. Each row shows the price from getPrice, the type
 * name, and a second line chosen by member type: a struck-through original price, a cancellation
 * note, or a per-period price worked out from the price. Tapping a different row clears the old
 * flag, sets the new one, refreshes both rows and reports the new position to the listener. The
 * constructor marks the first item selected, so the flags and selectedPosition agree from the
 * start.
 */
package com.bridabex.nebulanotes.adapter.member;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.UMStatisticManager;
import com.bridabex.nebulanotes.entitys.membership.MembershipPrice;
import com.bridabex.nebulanotes.util.format.FormatUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class PriceSelectorAdapter extends RecyclerView.Adapter<PriceSelectorAdapter.ViewHolder> {

    private final List<MembershipPrice> typeItems;
    /**
     * Index into typeItems of the chosen row; the click handler keeps it in step with the items'
     * selected flags.
     */
    private int selectedPosition = 0;
    private OnItemSelectedListener listener;
    private boolean fistOrder;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public PriceSelectorAdapter(List<MembershipPrice> typeItems) {
        this.typeItems = typeItems;
        // An empty list leaves nothing marked, because get(0) would throw
        // IndexOutOfBoundsException.
        if (!typeItems.isEmpty()) {
            typeItems.get(selectedPosition).setSelected(true);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void updateOnFirstOrder(boolean firstOrder){
        this.fistOrder = firstOrder;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_price_selector, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        MembershipPrice item = typeItems.get(position);
        // Uses getPrice rather than the raw price, so on Honor devices the row shows the Honor
        // price when one is set.
        holder.tv_price.setText(FormatUtil.formatPrice(getPrice(item)));
        holder.tv_member_type_name.setText(item.getTypeName());
        // Only YEARLY rows show the first-order tag; getMemberType must not be null, since both
        // this equals call and the switch dereference it.
        holder.tv_member_first_order.setVisibility(item.getMemberType().equals("YEARLY") ? View.VISIBLE : View.GONE);
        switch (item.getMemberType()) {
            case "CONTINUOUS_YEARLY":
                holder.tv_original_price.setTextColor(ContextCompat.getColor(context, R.color.darker_gray));
                String priceText = String.format(context.getString(R.string.become_a_member_origin_price), FormatUtil.formatPrice(item.getOriginalPrice()));
                SpannableString spannableString = new SpannableString(priceText);
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                // The strikethrough covers the whole formatted string, including any label text
                // around the number.
                spannableString.setSpan(strikethroughSpan, 0, priceText.length(), 0);
                holder.tv_original_price.setText(spannableString);
                break;
            case "CONTINUOUS_MONTHLY":
                holder.tv_original_price.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.tv_original_price.setText(context.getString(R.string.become_a_member_cancel));
                break;
            case "WEEKLY":{
                String priceOrigin = String.format(context.getString(R.string.become_a_member_origin_price), FormatUtil.formatPrice(item.getOriginalPrice()));
                SpannableString spannableString2 = new SpannableString(priceOrigin);
                StrikethroughSpan strikethroughSpan2 = new StrikethroughSpan();
                spannableString2.setSpan(strikethroughSpan2, 0, priceOrigin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_original_price.setText(spannableString2);
                holder.tv_original_price.setTextColor(ContextCompat.getColor(context, R.color.white_60));
            }
            break;
            case "QUARTERLY":{
                holder.tv_original_price.setTextColor(ContextCompat.getColor(context, R.color.white));
                // compareTo ignores scale, so "29.90" matches too; this price always shows "9.9"
                // instead of the computed 29.9 / 3 = 9.97.
                if (getPrice(item).compareTo(new BigDecimal("29.9"))==0){
                    holder.tv_original_price.setText(String.format(context.getString(R.string.become_a_member_93), "9.9"));
                    break;
                }
                // Three periods per quarter, two decimals, half up: 59.7 / 3 gives 19.90 and 35 /
                // 3 gives 11.67.
                BigDecimal originalPrice = getPrice(item).divide(new BigDecimal("3"), 2, RoundingMode.HALF_UP);
                holder.tv_original_price.setText(String.format(context.getString(R.string.become_a_member_93), FormatUtil.formatPrice(originalPrice)));
            }
            break;
            case "MONTHLY":{
                holder.tv_original_price.setTextColor(ContextCompat.getColor(context, R.color.white));
                // A price of 12.8 always shows "0.4" rather than the computed 12.8 / 31 = 0.41.
                if (getPrice(item).compareTo(new BigDecimal("12.8"))==0){
                    holder.tv_original_price.setText(String.format(context.getString(R.string.become_a_member_365), "0.4"));
                    break;
                }
                // Divides by 31 to two decimals, half up: 15 / 31 gives 0.48 and 31 / 31 gives
                // 1.00.
                BigDecimal originalPrice = getPrice(item).divide(new BigDecimal("31"), 2, RoundingMode.HALF_UP);
                holder.tv_original_price.setText(String.format(context.getString(R.string.become_a_member_365), FormatUtil.formatPrice(originalPrice)));
            }
            break;
            case "YEARLY": {
                String priceOrigin = String.format(context.getString(R.string.become_a_member_origin_price), FormatUtil.formatPrice(item.getOriginalPrice()));
                SpannableString spannableString2 = new SpannableString(priceOrigin);
                StrikethroughSpan strikethroughSpan2 = new StrikethroughSpan();
                spannableString2.setSpan(strikethroughSpan2, 0, priceOrigin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_original_price.setText(spannableString2);
                holder.tv_original_price.setTextColor(ContextCompat.getColor(context, R.color.white_60));
            }
            break;
            default:
                break;
        }
        // The row's selected state follows the item flag, so rebinding after notifyItemChanged
        // updates its highlight.
        holder.itemView.setSelected(item.isSelected());

        // 点击监听
        holder.itemView.setOnClickListener(v -> {
            // Tapping the row that is already selected does nothing and fires no callback.
            if (selectedPosition != position) {
                // 取消原来选中
                typeItems.get(selectedPosition).setSelected(false);
                // Only the old and new rows change, so two notifyItemChanged calls refresh them
                // without rebinding the whole list.
                notifyItemChanged(selectedPosition);

                // 设置新的选中
                selectedPosition = position;
                typeItems.get(selectedPosition).setSelected(true);
                notifyItemChanged(selectedPosition);

                // 回调
                if (listener != null) {
                    listener.onItemSelected(selectedPosition);
                }
            }
        });
    }

    /**
     * Returns the Honor price only on Honor devices and only when it is non-null; every other case
     * falls back to getPrice().
     */
    public BigDecimal getPrice(MembershipPrice item) {
        if (UMStatisticManager.isHonor()) {
            if (item.getHonorPrice() != null) {
                return item.getHonorPrice();
            } else {
                return item.getPrice();
            }
        } else {
            return item.getPrice();
        }

    }


    @Override
    public int getItemCount() {
        // Every item gets a row; the selected one is not moved or duplicated.
        return typeItems.size();
    }

    /**
     * Holds the four text views of one price row; onBindViewHolder refills them all except
     * tv_original_price for unlisted member types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_price, tv_member_type_name, tv_original_price, tv_member_first_order;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_member_type_name = itemView.findViewById(R.id.tv_member_type_name);
            tv_original_price = itemView.findViewById(R.id.tv_original_price);
            tv_member_first_order = itemView.findViewById(R.id.tv_member_first_order);
        }
    }
}
