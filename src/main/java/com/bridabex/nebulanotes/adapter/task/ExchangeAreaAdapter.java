/*
 * Binds ExchangeRule items to exchange cards and sends taps to an ExchangeClickListener after
 * checking the card's cost against the held coin balance. A "vip_days" card uses the layout's
 * inflated look, which the holder captures at construction. A "cloud_space_mb" card swaps in a
 * second background, transparent inner panels, a 20dp cloud icon, another text color and a 10dp
 * start margin. Holders are recycled, so the vip branch puts every captured value back in case the
 * view last showed a cloud card. The tap check reads the balance field when the tap happens, not
 * when the card is bound.
 */
package com.bridabex.nebulanotes.adapter.task;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.entitys.taskCenter.ExchangeRule;
import com.bridabex.nebulanotes.util.callback.ExchangeClickListener;

import java.util.List;

/**
 * Shows one card per ExchangeRule. goldCoins is the balance passed in at construction, until
 * setGoldCoins gives a new one.
 */
public class ExchangeAreaAdapter extends RecyclerView.Adapter<ExchangeAreaAdapter.ViewHolder> {
    private final List<ExchangeRule> mItems;
    /**
     * May be null; taps then do nothing.
     */
    private final ExchangeClickListener mListener;
    /**
     * Only the click listener reads this, at tap time; nothing drawn on a card depends on it.
     */
    private int goldCoins;

    public ExchangeAreaAdapter(List<ExchangeRule> items,int goldCoins, ExchangeClickListener listener) {
        mItems = items;
        this.goldCoins = goldCoins;
        mListener = listener;
    }

    /**
     * Binding doesn't use the balance, so storing it is enough: the next tap on any card already
     * checks against the new value without a rebind.
     */
    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exchange_area, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Starts empty, so a reward type other than the two handled below leaves the reward value
        // text blank. String concatenation turns whatever getRewardValue returns into text, e.g. 7
        // becomes "7".
        String rewardValueText = "";
        if (mItems.get(position).getRewardType().equals("vip_days")){
            rewardValueText += mItems.get(position).getRewardValue();
            holder.tv_vip_day_end.setText(holder.tv_reward_value.getContext().getString(R.string.exchange_card_vip_days));
            holder.tv_exchange_area.setText(holder.tv_reward_value.getContext().getString(R.string.exchange_card_member));
            // Put back the inflated look in case this view was last bound to a cloud card.
            holder.itemView.setBackground(holder.itemBackground);
            holder.cl_exchange_card.setBackground(holder.cardBackground);
            holder.cl_exchange_small.setBackground(holder.smallBackground);
            holder.iv_exchange_area_coin.setImageDrawable(holder.coinIcon);
            // The captured width and height may be the MATCH_PARENT or WRAP_CONTENT constants;
            // they are put back as they are.
            ViewGroup.LayoutParams coinParams = holder.iv_exchange_area_coin.getLayoutParams();
            coinParams.width = holder.coinWidth;
            coinParams.height = holder.coinHeight;
            holder.iv_exchange_area_coin.setLayoutParams(coinParams);
            holder.tv_exchange_area.setTextColor(holder.areaTextColor);
            ViewGroup.LayoutParams areaParams = holder.tv_exchange_area.getLayoutParams();
            // Same check as in the holder's constructor, where params without margins made the
            // captured margin 0.
            if (areaParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) areaParams).setMarginStart(holder.areaMarginStart);
                holder.tv_exchange_area.setLayoutParams(areaParams);
            }
        }
        else if (mItems.get(position).getRewardType().equals("cloud_space_mb")){
            rewardValueText += mItems.get(position).getRewardValue();
            // Each drawable is fetched on every bind of a cloud card, while the vip branch reuses
            // the single instances captured in the holder.
            holder.itemView.setBackground(AppCompatResources.getDrawable(holder.itemView.getContext(), R.drawable.background_exchange_card_2));
            holder.cl_exchange_card.setBackground(AppCompatResources.getDrawable(holder.cl_exchange_card.getContext(), R.drawable.background_transparent));
            holder.cl_exchange_small.setBackground(AppCompatResources.getDrawable(holder.cl_exchange_small.getContext(), R.drawable.background_transparent));
            // 将金币图标换成 20dp 的云朵图标
            holder.iv_exchange_area_coin.setImageDrawable(AppCompatResources.getDrawable(holder.iv_exchange_area_coin.getContext(),R.drawable.ic_exchange_cloud));
            ViewGroup.LayoutParams params = holder.iv_exchange_area_coin.getLayoutParams();
            // applyDimension turns 20dp into pixels at the screen density, truncated by the int
            // cast: at density 2.75 that is 55.0, so 55 px. Width and height get the same value,
            // so the icon is square.
            params.height = params.width= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, holder.iv_exchange_area_coin.getResources().getDisplayMetrics());
            holder.iv_exchange_area_coin.setLayoutParams(params);
            holder.tv_vip_day_end.setText(holder.tv_reward_value.getContext().getString(R.string.exchange_card_mb));
            holder.tv_exchange_area.setTextColor(AppCompatResources.getColorStateList(holder.tv_reward_value.getContext(), R.color.color_lock_page_sub_title));
            holder.tv_exchange_area.setText(holder.tv_reward_value.getContext().getString(R.string.exchange_card_cloud));
            // 设置起始边距 10dp
            ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) holder.tv_exchange_area.getLayoutParams();
            // At density 3, 10dp gives 30 px as the start margin.
            params2.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, holder.tv_exchange_area.getResources().getDisplayMetrics()));
            holder.tv_exchange_area.setLayoutParams(params2);
        }

        holder.tv_reward_value.setText(rewardValueText);
        // The cost is shown as a plain integer, e.g. 500 becomes "500".
        holder.tv_coin.setText(String.valueOf(mItems.get(position).getCostCoins()));


        // Each bind replaces the card's listener, and the lambda keeps the position it was bound
        // with to look up the rule when tapped.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null){
                int costCoins = mItems.get(position).getCostCoins();
                // Having exactly the cost counts as enough: cost 100 with a balance of 100 calls
                // onClicked, while cost 101 calls coinsNotEnough with 101.
                if (costCoins > goldCoins){
                    mListener.coinsNotEnough(costCoins);
                }else{
                    mListener.onClicked(mItems.get(position).getExchangeType(),costCoins);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_reward_value;
        public ImageView iv_icon, iv_exchange_area_coin;
        public TextView tv_coin, tv_vip_day_end, tv_vip_day_coin_end, tv_exchange_area;
        public ConstraintLayout cl_exchange_card, cl_exchange_small;
        /**
         * Captured from the just-inflated views before any bind, so they stay the layout's
         * originals that the vip branch restores.
         */
        private final Drawable itemBackground, cardBackground, smallBackground, coinIcon;
        private final int coinWidth, coinHeight, areaMarginStart;
        private final ColorStateList areaTextColor;
        public ViewHolder(View v) {
            super(v);
            // 兑换区域
            tv_reward_value = v.findViewById(R.id.tv_reward_value);
            iv_icon = v.findViewById(R.id.iv_exchange_area_image);
            tv_coin = v.findViewById(R.id.tv_exchange_area_coin);
            iv_exchange_area_coin = v.findViewById(R.id.iv_exchange_area_coin);
            cl_exchange_card = v.findViewById(R.id.cl_exchange_card);
            cl_exchange_small = v.findViewById(R.id.cl_exchange_small);
            // vip 天数
            tv_vip_day_end = v.findViewById(R.id.tv_vip_day_end);
            tv_vip_day_coin_end = v.findViewById(R.id.tv_vip_day_coin_end);
            tv_exchange_area = v.findViewById(R.id.tv_exchange_area);
            itemBackground = v.getBackground();
            cardBackground = cl_exchange_card.getBackground();
            smallBackground = cl_exchange_small.getBackground();
            coinIcon = iv_exchange_area_coin.getDrawable();
            coinWidth = iv_exchange_area_coin.getLayoutParams().width;
            coinHeight = iv_exchange_area_coin.getLayoutParams().height;
            areaTextColor = tv_exchange_area.getTextColors();
            ViewGroup.LayoutParams areaParams = tv_exchange_area.getLayoutParams();
            // When the params carry no margins, 0 is stored, and the vip branch then skips setting
            // the margin.
            areaMarginStart = areaParams instanceof ViewGroup.MarginLayoutParams
                    ? ((ViewGroup.MarginLayoutParams) areaParams).getMarginStart() : 0;
        }
    }
}
