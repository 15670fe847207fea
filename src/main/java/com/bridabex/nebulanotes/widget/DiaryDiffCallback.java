/*
 * Tells DiffUtil how a mixed list of Banner and Diary objects changed. Banners pair with banners,
 * and diaries pair by id. A diary counts as changed when its title, content or updatedAt differs.
 * No payload is supplied, so every changed row gets a full rebind.
 */
package com.bridabex.nebulanotes.widget;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.bridabex.nebulanotes.adapter.HomeAdapter;
import com.bridabex.nebulanotes.database.entitys.Diary;

import java.util.List;

public class DiaryDiffCallback extends DiffUtil.Callback {
    private final List<Object> oldItems;
    private final List<Object> newItems;

    public DiaryDiffCallback(List<Object> oldItems, List<Object> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

        if (oldItem instanceof HomeAdapter.Banner && newItem instanceof HomeAdapter.Banner) {
            return true; // Banner 项始终视为相同项
        } else if (oldItem instanceof Diary && newItem instanceof Diary) {
            return ((Diary) oldItem).getId() == ((Diary) newItem).getId();
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

        if (oldItem instanceof HomeAdapter.Banner && newItem instanceof HomeAdapter.Banner) {
            // A banner's content counts as unchanged only if it keeps its index. For example, a
            // banner at 0 in both lists is equal, but if a row is inserted ahead of it (0 to 1) it
            // is both moved and rebound.
            return oldItemPosition == newItemPosition;
        } else if (oldItem instanceof Diary && newItem instanceof Diary) {
            Diary oldDiary = (Diary) oldItem;
            Diary newDiary = (Diary) newItem;
            return oldDiary.getTitle().equals(newDiary.getTitle()) &&
                    oldDiary.getContent().equals(newDiary.getContent()) &&
                    oldDiary.getUpdatedAt().equals(newDiary.getUpdatedAt());
        }
        return false;
    }

    /**
     * The base DiffUtil.Callback returns null here, so changed diaries are rebound in full instead
     * of getting a partial update.
     */
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // 使用默认实现，不提供局部更新数据
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
