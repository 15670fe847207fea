/*
 * Binds tool entries, each with a title, subtitle and icon, into item_tool_child rows. Tapping a
 * row starts AiAssistantConfigActivity, passing the item's id and title as the "id" and "title"
 * extras. Each ViewHolder finds the row's views once, when it is created.
 */
package com.bridabex.nebulanotes.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.ai.AiAssistantConfigActivity;
import com.bridabex.nebulanotes.entitys.me.MeFunctionItem;

import java.util.List;

/**
 * AI 工具页的宫格，点击后以工具 id 和标题打开配置页。
 */
public class ToolChildAdapter extends RecyclerView.Adapter<ToolChildAdapter.ViewHolder> {

    private final List<MeFunctionItem> items;
    /**
     * Used to start the configuration activity, so it must be a context that can start activities.
     */
    private final Context mContext;

    public ToolChildAdapter(List<MeFunctionItem> items, Context context) {
        this.items = items;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tool_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MeFunctionItem item = items.get(position);
        holder.tv_function.setText(item.getTitle());
        holder.tv_function_description.setText(item.getSubtitle());
        holder.iv_function.setImageResource(item.getIconResourceId());
        // The listener is set again on each bind and captures this binding's item, so a recycled
        // row launches the item it now shows.
        holder.cl_item.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AiAssistantConfigActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("title", item.getTitle());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout cl_item;
        private final ImageView iv_function;
        private final TextView tv_function;
        private final TextView tv_function_description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The click target is the row's ConstraintLayout, not the item view itself.
            cl_item = itemView.findViewById(R.id.cl_item_tool_child);
            iv_function = itemView.findViewById(R.id.iv_function);
            tv_function = itemView.findViewById(R.id.tv_function);
            tv_function_description = itemView.findViewById(R.id.tv_function_description);
        }
    }
}
