/*
 * Font-size tool with one TextView for each size in SIZES, in dp; clicking one sets size and
 * applies it to the selection through WMToolStyle. newSpan gives an AbsoluteSizeSpan in dip, or
 * null when the size is 0 or equals the editor's own text size in dp. Text at the default size
 * therefore carries no span, and choosing the default size removes other sizes from the selection.
 * setState reads the size from a span at the selection, falling back to the default, and
 * onCheckStateUpdate highlights the matching view.
 */
package com.beldarex.library.toolitem;

import android.content.Context;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beldarex.library.R;
import com.beldarex.library.wmview.WMEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 字号：每个字号一个按钮，选中的字号用到选区和新输入的文字上；编辑器默认字号不加 span。
 */
public class WMToolTextSize extends WMToolStyle {

    /**
     * Sizes in dp; if the editor's default size is not in this list, no view is highlighted at the
     * default.
     */
    private static final int[] SIZES = {14, 16, 18, 22};

    private final List<TextView> sizeViews = new ArrayList<>();
    /**
     * 0 until a view is clicked or a selection is read; newSpan then returns null.
     */
    private int size;

    @Override
    public List<View> getView(Context context) {
        List<View> views = new ArrayList<>();
        for (int value : SIZES) {
            TextView textView = new TextView(context);
            textView.setText(String.valueOf(value));
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(v -> {
                size = value;
                applyToSelection();
            });
            sizeViews.add(textView);
            views.add(textView);
        }
        // Gives the new views their first look; with size still 0, none is highlighted.
        onCheckStateUpdate();
        return views;
    }

    // 编辑器默认字号（dp）
    private int defaultSize() {
        WMEditText editText = getEditText();
        if (editText == null) {
            // With no editor, 0 stands for the default and newSpan treats it as no size.
            return 0;
        }
        // Pixels to dp: a text size of 32 px at density 2 gives 16, which matches the 16 button.
        return Math.round(editText.getTextSize() / editText.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Object newSpan() {
        return size == 0 || size == defaultSize() ? null : new AbsoluteSizeSpan(size, true);
    }

    @Override
    protected boolean isMine(Object span) {
        return span instanceof AbsoluteSizeSpan;
    }

    @Override
    protected Object copy(Object span) {
        AbsoluteSizeSpan old = (AbsoluteSizeSpan) span;
        // Keeps the old unit flag as well as the size, so the parts cut off around the selection
        // look as before.
        return new AbsoluteSizeSpan(old.getSize(), old.getDip());
    }

    @Override
    protected boolean sameStyle(Object span, Object newSpan) {
        // Only spans of the same size merge. A span of another size is cut around the selection by
        // WMToolStyle: choosing 22 in the middle of 18 text leaves 18 before and after it.
        return ((AbsoluteSizeSpan) span).getSize() == ((AbsoluteSizeSpan) newSpan).getSize();
    }

    @Override
    protected void setState(Object span) {
        // No span covering the selection means the default size.
        size = span != null ? ((AbsoluteSizeSpan) span).getSize() : defaultSize();
    }

    @Override
    public void onCheckStateUpdate() {
        for (int i = 0; i < SIZES.length; i++) {
            TextView textView = sizeViews.get(i);
            Context context = textView.getContext();
            // Exact match against the current size; at most one view is selected, because SIZES
            // has no duplicates.
            boolean selected = SIZES[i] == size;
            textView.setBackgroundResource(selected ? R.drawable.background_gradient_text_size : R.color.tool_transparent);
            textView.setTextColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.tool_number_un_selected));
        }
    }
}
