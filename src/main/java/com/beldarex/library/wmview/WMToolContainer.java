/*
 * A horizontally scrolling toolbar holding a single LinearLayout row. Each added tool puts its
 * views into that row and is kept in a list, which the editor takes by reference through getTools.
 */
package com.beldarex.library.wmview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.beldarex.library.toolitem.WMToolItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的工具栏，按加入顺序排列各工具的按钮。
 */
public class WMToolContainer extends HorizontalScrollView {

    private final LinearLayout toolLayout;
    private final List<WMToolItem> tools = new ArrayList<>();

    public WMToolContainer(Context context) {
        this(context, null);
    }

    public WMToolContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        toolLayout = new LinearLayout(context);
        addView(toolLayout);
    }

    public void addToolItem(WMToolItem toolItem) {
        tools.add(toolItem);
        // Sizes are in dp times the screen density: each view is 40×40 dp with 2 dp margins and 8
        // dp padding, which is 120×120 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        int margin = (int) (2 * density);
        int padding = (int) (8 * density);
        for (View view : toolItem.getView(getContext())) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            view.setPadding(padding, padding, padding, padding);
            toolLayout.addView(view, params);
        }
    }

    public List<WMToolItem> getTools() {
        // This is the live list, not a copy.
        return tools;
    }
}
