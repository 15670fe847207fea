/*
 * Tells DiffUtil how a mixed home list of Banner and Diary objects changed between two snapshots.
 * Any banner pairs with any other banner, diaries pair by id, and items of different types never
 * pair. For a matched pair, the content check decides whether the row is rebound, and
 * getChangePayload reports which diary text fields differ so the adapter can update only those.
 */
package com.bridabex.nebulanotes.widget;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.bridabex.nebulanotes.adapter.HomeAdapter;
import com.bridabex.nebulanotes.database.entitys.Diary;

import java.util.List;

public class BannerDiffCallback extends DiffUtil.Callback {
    private final List<Object> oldItems;
    private final List<Object> newItems;

    public BannerDiffCallback(List<Object> oldItems, List<Object> newItems) {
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

        // Because any old banner matches any new banner regardless of position, DiffUtil treats a
        // shifted banner as a move rather than a removal plus insertion.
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

        // The Banner objects themselves are never compared; the banner is rebound whenever the
        // number of diaries in the whole list changes. For example, 1 banner plus 3 diaries before
        // and 4 diaries after gives 3 != 4, so the banner counts as changed.
        if (oldItem instanceof HomeAdapter.Banner && newItem instanceof HomeAdapter.Banner) {
            // 比较新旧列表中的日记数量是否相同
            return getDiaryCountFromList(oldItems) == getDiaryCountFromList(newItems);
        } else if (oldItem instanceof Diary && newItem instanceof Diary) {
            Diary oldDiary = (Diary) oldItem;
            Diary newDiary = (Diary) newItem;
            // updatedAt is part of this check, so a diary whose only change is updatedAt still
            // counts as changed, and getChangePayload then finds no title or content difference
            // and returns null.
            return oldDiary.getTitle().equals(newDiary.getTitle()) &&
                    oldDiary.getContent().equals(newDiary.getContent()) &&
                    oldDiary.getUpdatedAt().equals(newDiary.getUpdatedAt());
        }
        return false;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // 返回变化的部分，用于部分更新
        Object oldItem = oldItems.get(oldItemPosition);
        Object newItem = newItems.get(newItemPosition);

        if (oldItem instanceof Diary && newItem instanceof Diary) {
            Diary oldDiary = (Diary) oldItem;
            Diary newDiary = (Diary) newItem;
            Bundle payload = new Bundle();

            if (!oldDiary.getTitle().equals(newDiary.getTitle())) {
                payload.putString("title", newDiary.getTitle());
            }
            if (!oldDiary.getContent().equals(newDiary.getContent())) {
                payload.putString("content", newDiary.getContent());
            }
            // DiffUtil asks for a payload only after areContentsTheSame returned false, and a null
            // payload makes the adapter rebind the row in full. For example, title "A" to "B" with
            // the same content yields a bundle holding only title=B.
            if (payload.isEmpty()) {
                return null;
            } else {
                return payload;
            }
        }
        return null;
    }


    /**
     * Counts every Diary in the list and skips banners and other types; it walks the whole list on
     * each banner comparison.
     */
    private int getDiaryCountFromList(List<Object> list) {
        int count = 0;
        for (Object item : list) {
            if (item instanceof Diary) {
                count++;
            }
        }
        return count;
    }
}
