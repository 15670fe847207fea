/*
 * A vertical LinearLayout that inflates one task row with fixed text whichever of its three
 * constructors runs, because each one calls init.
 */
package com.bridabex.nebulanotes.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridabex.nebulanotes.R;

public class DailyTaskView extends LinearLayout {

    public DailyTaskView(Context context) {
        super(context);
        init();
    }

    public DailyTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DailyTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        addDynamicView();
    }

    public void addDynamicView() {

        // Inflating with attachToRoot false applies this layout's LayoutParams without attaching
        // the row, so the addView below adds it exactly once. Each further call appends another
        // row.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_common_task, this,
                                                                  false);
        TextView itemText = itemView.findViewById(R.id.tv_common_task);
        itemText.setText("写一篇笔记01");

        // 将 item View 添加到 DailyTaskView 中
        addView(itemView);
    }
}
