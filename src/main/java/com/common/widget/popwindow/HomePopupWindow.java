/*
 * Shows the home screen's sort menu below an anchor view and keeps its two options, updated time
 * and created time, styled to match the choice saved in preferences. The constructor inflates the
 * layout, sizes the window to half the screen and resolves the highlight colours.
 * setOnItemClickListener then builds a per-caller preference key, highlights the stored option and
 * wires clicks. showPopupWindow places the window level with the anchor's left edge.
 */
package com.common.widget.popwindow;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.widget.R;
import com.common.widget.popwindow.listener.HomePopupItemClickListener;
import com.common.widget.util.SharedPreferencesUtil;

public class HomePopupWindow extends PopupWindow {

    private View mContentView;
    private HomePopupItemClickListener mItemClickListener;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private int mClickedColor;
    private int mDefaultColor;

    public HomePopupWindow(Context context) {
        super(context);
        init(context, R.layout.home_menu);
    }

    private void init(Context context, int res) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(res, null);
        setContentView(mContentView);
        //设置弹出窗体的宽
        this.setWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setOutsideTouchable(true);
        //设置弹出窗体可聚焦
        this.setFocusable(true);
        //设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        //文字颜色
        mClickedColor = ContextCompat.getColor(context, R.color.color_sort_selected);
        mDefaultColor = ContextCompat.getColor(context, R.color.color_333333);

        //SP存储
        mSharedPreferencesUtil = new SharedPreferencesUtil(context);
    }

    public void showPopupWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        //计算X方向偏移
        int xOffset = location[0] - DensityUtil.dip2px(anchor.getContext(), 0.0F);
        //是否超屏幕
        int maxRight = anchor.getContext().getResources().getDisplayMetrics().widthPixels -
                DensityUtil.dip2px(anchor.getContext(), 0) - this.getWidth();
        // Pulls the popup left so its right edge lands on the screen edge. For example, a 1080 px
        // screen, a 540 px width and an anchor at x 700 give 540.
        if (xOffset > maxRight) {
            xOffset = maxRight;
        }
        //计算Y方向偏移
        int yOffset = DensityUtil.dip2px(anchor.getContext(), 2.0F);
        showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, location[1] + anchor.getHeight() + yOffset);
    }

    /**
     * key selects which stored setting is read: for key "x" the sort key becomes "sort_type_x".
     * This class reads that key but never writes it, so the stored value only changes elsewhere.
     */
    public void setOnItemClickListener(String key, final HomePopupItemClickListener listener) {
        mItemClickListener = listener;
        String spanCountKey = "span_count_" + key;
        String sortTypeKey = "sort_type_" + key;
        if (mContentView != null) {
            TextView tvHomeUpdatedAt = mContentView.findViewById(R.id.tv_home_updatedAt);
            TextView tvHomeCreatedAt = mContentView.findViewById(R.id.tv_home_createdAt);

            // The default 1 highlights updated time and 2 highlights created time. Any other value
            // leaves both options in the layout's own style.
            int sortType = mSharedPreferencesUtil.getInt(sortTypeKey, 1);
            if (sortType == 1) {
                setTextViewStyle(tvHomeUpdatedAt, mClickedColor, true);
                setTextViewStyle(tvHomeCreatedAt, mDefaultColor, false);
            } else if (sortType == 2) {
                setTextViewStyle(tvHomeCreatedAt, mClickedColor, true);
                setTextViewStyle(tvHomeUpdatedAt, mDefaultColor, false);
            }

            // Notifies first, then restyles so the tapped option is highlighted and the other
            // reset, then closes the popup.
            tvHomeUpdatedAt.setOnClickListener(view -> {
                mItemClickListener.updatedAt();
                setTextViewStyle(tvHomeUpdatedAt, mClickedColor, true);
                setTextViewStyle(tvHomeCreatedAt, mDefaultColor, false);
                dismiss();
            });

            tvHomeCreatedAt.setOnClickListener(view -> {
                mItemClickListener.createdAt();
                setTextViewStyle(tvHomeCreatedAt, mClickedColor, true);
                setTextViewStyle(tvHomeUpdatedAt, mDefaultColor, false);
                dismiss();
            });
        }
    }

    /**
     * A null typeface with a style keeps the default family and changes only the weight.
     */
    private void setTextViewStyle(TextView textView, int color, boolean isBold) {
        textView.setTextColor(color);
        if (isBold) {
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            textView.setTypeface(null, Typeface.NORMAL);
        }
    }
}
