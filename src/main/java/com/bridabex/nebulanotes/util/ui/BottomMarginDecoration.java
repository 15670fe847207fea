/*
 * Adds bottom spacing under only the last item of a RecyclerView; the size is given in dp and
 * converted to pixels once in the constructor.
 */
package com.bridabex.nebulanotes.util.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.util.format.DensityUtil;

/**
 * 列表最后一项下方留出 bottomMarginDp 的空白，避免被底部导航等遮挡
 */
public class BottomMarginDecoration extends RecyclerView.ItemDecoration {
    private final int bottomMargin;

    public BottomMarginDecoration(Context context, int bottomMarginDp) {
        this.bottomMargin = DensityUtil.dip2px(context, bottomMarginDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // NO_POSITION comes back for views that are being removed, and they get no offset.
        // state.getItemCount() ties the check to the item count of the current layout pass.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom = bottomMargin;
        }
    }
}
