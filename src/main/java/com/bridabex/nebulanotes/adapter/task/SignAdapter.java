/*
 * Draws one cell per SignDialogItem in the sign-in grid, with the day label and coin reward text,
 * styled as signed or unsigned by isFinished. The selected flag is set on the item view on its
 * own, apart from isFinished, so a cell can be both. Child views are looked up with findViewById
 * on each bind. The holder keeps only the layout's first coin drawable and tv_coin visibility,
 * which the unfinished branch needs to undo what the finished branch changed.
 */
package com.bridabex.nebulanotes.adapter.task;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.item.SignDialogItem;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied; positions index straight into the caller's list.
     */
    private final List<SignDialogItem> dayItems;

    public SignAdapter(List<SignDialogItem> dayItems) {
        this.dayItems = dayItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 使用每个 item 的布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sign_day_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 绑定数据到每个 item
        SignDialogItem dayItem = dayItems.get(position);
        // Set on every bind so a recycled cell never keeps the selection of the item it showed
        // before.
        holder.itemView.setSelected(dayItem.isSelected());

        // These views are found again on each bind because the holder doesn't keep references to
        // them.
        TextView tvDay = holder.itemView.findViewById(R.id.tv_day);
        ImageView iv_coin = holder.itemView.findViewById(R.id.iv_coin);
        TextView tv_coin = holder.itemView.findViewById(R.id.tv_coin);

        Context context = holder.itemView.getContext();
        // The day number and reward fill format arguments in the string resources, e.g. day 3 goes
        // into task_center_sign_day.
        tvDay.setText(context.getString(R.string.task_center_sign_day, dayItem.getDay()));
        tv_coin.setText(context.getString(R.string.sign_reward_coins, dayItem.getReward()));
        // Finished days swap in the coin icon and force tv_coin visible. Unfinished days restore
        // the layout's icon and tv_coin visibility along with colors and background.
        if (dayItem.isFinished()){
            iv_coin.setImageResource(R.drawable.ic_sign_coin);
            tvDay.setTextColor(ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.white));
            tv_coin.setVisibility(View.VISIBLE);
            tv_coin.setTextColor(ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.color_signed_text));
            // Both branches set the background, colors and tv_coin text color, so these never need
            // to be captured and restored.
            holder.itemView.setBackgroundResource(R.drawable.background_signed);
        }else{
            iv_coin.setImageDrawable(holder.defaultCoinDrawable);
            tv_coin.setVisibility(holder.defaultCoinVisibility);
            tvDay.setTextColor(ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.ai_config_icon_text));
            tv_coin.setTextColor(ContextCompat.getColorStateList(holder.itemView.getContext(), R.color.color_sign_text));
            holder.itemView.setBackgroundResource(R.drawable.background_un_sign);
        }
    }

    @Override
    public int getItemCount() {
        return dayItems.size();
    }

    // ViewHolder class
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Taken once from the freshly inflated cell, before any bind can replace the icon or force
         * tv_coin visible.
         */
        private final Drawable defaultCoinDrawable;
        private final int defaultCoinVisibility;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            defaultCoinDrawable = ((ImageView) itemView.findViewById(R.id.iv_coin)).getDrawable();
            defaultCoinVisibility = itemView.findViewById(R.id.tv_coin).getVisibility();
        }
    }
}
