/*
 * Shows a fixed-width menu with a single download entry below an anchor view. The constructor
 * inflates the layout and sets the size, outside-touch and focus behaviour. setOnItemClickListener
 * connects the entry to the caller, and showPopupWindow positions the popup just under the anchor
 * within the screen's right edge.
 */
package com.common.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.widget.R;
import com.common.widget.popwindow.listener.OfficePopupClickListener;

public class OfficePopupWindow extends PopupWindow {

    private View mContentView;

    public OfficePopupWindow(Context context) {
        super(context);
        init(context, R.layout.office_menu);
    }

    private void init(Context context, int res) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(res, null);
        setContentView(mContentView);
        //设置弹出窗体的宽
        this.setWidth(DensityUtil.dip2px(context, 140.0F));
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setOutsideTouchable(true);
        //设置弹出窗体可聚焦
        this.setFocusable(true);
        //设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // The transparent non-null background lets an outside touch close the popup on older
        // platform versions without drawing anything over the layout.
        this.setBackgroundDrawable(dw);
    }

    /*
     *    View
     *      o--------------------------o------
     *   /  |                          |     |
     *  |   |    Anchor 1              |     |
     *   \  o--------------------------o     |
     *      |             |                  |
     * 左偏移一点          |                  |
     *      |            v                   |
     *      o-----------------------------------
     */
    public void showPopupWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        //计算X方向偏移
        int xOffset = location[0] - DensityUtil.dip2px(anchor.getContext(),
                10.0F);
        //是否超屏幕
        int maxRight = anchor.getContext().getResources().getDisplayMetrics().widthPixels -
                DensityUtil.dip2px(anchor.getContext(),
                        10) - this.getWidth();
        // Keeps the popup's right edge a dip2px(10) margin inside the screen; smaller offsets pass
        // through unchanged.
        if (xOffset > maxRight) {
            xOffset = maxRight;
        }
        //计算Y方向偏移,上下间隔2dp
        int yOffset = DensityUtil.dip2px(anchor.getContext(), 2.0F);
        showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, location[1] + anchor.getHeight() + yOffset);
    }

    public void setOnItemClickListener(final OfficePopupClickListener listener) {
        // A null listener leaves the entry unwired. A tap notifies the listener and then closes
        // the popup.
        if (mContentView != null && listener != null) {
            TextView download = mContentView.findViewById(R.id.tv_download);
            download.setOnClickListener(view -> {
                listener.download();
                this.dismiss();
            });
        }
    }

}
