/*
 * Shows a small fixed-width menu under an anchor view with a download entry and an extract-text
 * entry. The constructor inflates the layout and sizes the window. setOnItemClickListener wires
 * both entries to the caller's listener, and showPopupWindow places the popup below the anchor,
 * pulled back so it stays inside the screen's right edge.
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
import com.common.widget.popwindow.listener.DownloadPopupClickListener;

/*
 * 下载页Popup菜单
 */
public class DownloadPopupWindow extends PopupWindow {

    private View mContentView;

    public DownloadPopupWindow(Context context) {
        super(context);
        init(context, R.layout.download_menu);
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
        int xOffset = location[0] - DensityUtil.dip2px(anchor.getContext(), 10.0F);
        //是否超屏幕
        int maxRight = anchor.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(anchor.getContext(),
                10) - this.getWidth();
        // Right-edge clamp: the popup may start at most at screen width minus the dip2px(10)
        // margin minus its width. Only larger offsets are changed.
        if (xOffset > maxRight) {
            xOffset = maxRight;
        }
        //计算Y方向偏移,上下间隔2dp
        int yOffset = DensityUtil.dip2px(anchor.getContext(), 2.0F);
        // The top edge goes dip2px(2) below the anchor's bottom, in absolute screen coordinates
        // because of NO_GRAVITY.
        showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, location[1] + anchor.getHeight() + yOffset);
    }

    public void setOnItemClickListener(final DownloadPopupClickListener listener) {
        // With a null listener nothing is wired, so the entries do nothing when tapped. Each entry
        // notifies the listener and then closes the popup.
        if (mContentView != null && listener != null) {
            TextView download = mContentView.findViewById(R.id.tv_download);
            download.setOnClickListener(view -> {
                listener.download();
                this.dismiss();
            });

            TextView tvExtractText = mContentView.findViewById(R.id.tv_extract_text);

            tvExtractText.setOnClickListener(view -> {
                listener.extractText();
                this.dismiss();
            });
        }
    }

}
