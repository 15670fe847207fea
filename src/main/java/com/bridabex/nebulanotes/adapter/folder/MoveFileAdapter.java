/*
 * Lists folders when moving a file, showing each folder's name and its update time formatted by
 * DateUtil. Taps go to the listener with the folder and the row's current position.
 */
package com.bridabex.nebulanotes.adapter.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.databinding.ItemFolderBinding;
import com.bridabex.nebulanotes.entitys.folder.FolderItem;
import com.bridabex.nebulanotes.util.time.DateUtil;

import java.util.List;

/**
 * 移动文件时的文件夹列表，点击进入该文件夹。
 */
public class MoveFileAdapter extends RecyclerView.Adapter<MoveFileAdapter.ViewHolder> {

    private final Context mContext;
    private final List<FolderItem> items;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onFolderClick(FolderItem folder, int position);
    }

    public MoveFileAdapter(Context context, List<FolderItem> items, OnItemClickListener listener) {
        mContext = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new ViewHolder(ItemFolderBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FolderItem item = items.get(position);
        holder.binding.tvName.setText(item.getName());
        holder.binding.tvTime.setText(DateUtil.getDateFromDateTime(item.getUpdatedAt()));
        // The position is read from the holder at click time, so it reflects moves since binding.
        // The folder is the one captured at bind.
        holder.itemView.setOnClickListener(v -> listener.onFolderClick(item, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemFolderBinding binding;

        public ViewHolder(ItemFolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
