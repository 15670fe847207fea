/*
 * A toolbar image button that shows its checked state only through its background drawable,
 * keeping no checked flag of its own. It starts unchecked.
 */
package com.beldarex.library.wmview;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.beldarex.library.R;

/**
 * 工具栏按钮，选中时换成高亮背景。
 */
public class WMImageButton extends AppCompatImageButton {

    public WMImageButton(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setBackgroundResource(checked ? R.drawable.tool_bg_with_corner : R.drawable.tool_default_bg_with_corner);
    }
}
