/*
 * Shows a dropdown, half the screen wide, for choosing among three AI model codes, and keeps the
 * choice in the "diary" preferences under "ai_model_type". init builds the window once.
 * setOnItemClickListener reads the stored code to highlight the current row (check icon shown,
 * bold text, clicked color), then wires each row to save its code, notify the listener,
 * re-highlight and dismiss. showPopupWindow places the window under an anchor while keeping it
 * inside the right screen edge. Highlighting and click handling are set up only in
 * setOnItemClickListener, so that call belongs before the popup is shown.
 */
package com.common.widget.popwindow;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.common.widget.R;
import com.common.widget.popwindow.listener.SwitchAiPopupItemClickListener;
import com.common.widget.util.AiModelType;
import com.common.widget.util.SharedPreferencesUtil;

public class SwitchAiPopupWindow extends PopupWindow {
    /**
     * Kept so setOnItemClickListener can look up the rows; it is checked for null before any
     * binding.
     */
    private View mContentView;
    private SwitchAiPopupItemClickListener mItemClickListener;
    /**
     * Text colors for the selected row and for the other rows, resolved once in init from
     * colorWanmeiXy and black.
     */
    private int mClickedColor;
    private int mDefaultColor;
    /**
     * Preference key shared by the initial highlight and the three click handlers; its values are
     * AiModelType codes.
     */
    private final String key = "ai_model_type";
    private SharedPreferencesUtil mSharedPreferencesUtil;
    private int aiModelType;

    public SwitchAiPopupWindow(Context context) {
        super(context);
        init(context, R.layout.switch_ai_menu);
    }

    private void init(Context context, int layoutId) {

        View contentView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
        mContentView = contentView;
        setContentView(contentView);
        // Width is half the screen width in pixels and height follows the content; the horizontal
        // clamp in showPopupWindow depends on this width.
        setWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch and focus let a tap outside or the back key dismiss the popup; the
        // transparent background drawable is what older platform versions need for outside
        // dismissal to work.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        mClickedColor = ContextCompat.getColor(context, R.color.colorWanmeiXy);
        mDefaultColor = ContextCompat.getColor(context, R.color.black);
        // Reads and writes the "diary" preferences file through SharedPreferencesUtil.
        mSharedPreferencesUtil = new SharedPreferencesUtil(context);
    }

    public void showPopupWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // x starts 15 dip left of the anchor and is capped so the right edge stays 15 dip from the
        // screen edge. With a 1080-px screen, a 540-px popup and dip2px(15) = 45, an anchor at x =
        // 900 gives 855, capped to 1080 - 45 - 540 = 495.
        int x = location[0] - DensityUtil.dip2px(anchor.getContext(), 15);
        x = Math.min(x, anchor.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(anchor.getContext(), 15) - getWidth());
        // y places the popup just below the anchor's bottom edge, offset by dip2px(10).
        int y = location[1] + anchor.getHeight() + DensityUtil.dip2px(anchor.getContext(), 10);
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        // Default 3 is AiModelType.HUN_YUAN. setOnItemClickListener loads the same stored code
        // itself for its initial highlight.
        aiModelType = mSharedPreferencesUtil.getInt(key, AiModelType.HUN_YUAN);

    }

    public void setOnItemClickListener(SwitchAiPopupItemClickListener itemClickListener) {
        // A null listener returns at once, leaving any earlier listener and row handlers in place.
        if (itemClickListener == null) {
            return;
        }
        mItemClickListener = itemClickListener;

        if (mContentView == null) {
            return;
        }
        LinearLayout llDeepSeek = mContentView.findViewById(R.id.ll_deep_seek);
        LinearLayout llHunYuan = mContentView.findViewById(R.id.ll_tencent);
        LinearLayout llDeepThink = mContentView.findViewById(R.id.ll_hun_yuan_deep_think);

        ImageView ivDeepSeekChecked = mContentView.findViewById(R.id.iv_deep_seek_checked);
        ImageView ivHunYuanChecked = mContentView.findViewById(R.id.iv_hunyuan_checked);
        ImageView ivDeepThinkChecked = mContentView.findViewById(R.id.iv_hun_yuan_deep_think);

        TextView tvDeepSeekName = mContentView.findViewById(R.id.tv_ai_deep_seek);
        TextView tvHunYuanName = mContentView.findViewById(R.id.tv_hun_yuan);
        TextView tvDeepThinkName = mContentView.findViewById(R.id.tv_hun_yuan_deep_think);

        // An absent key reads as HUN_YUAN, so that row is highlighted. Any other stored code, such
        // as Q_WEN (1), matches no branch, and the rows keep whatever state the layout gives them.
        aiModelType = mSharedPreferencesUtil.getInt(key, AiModelType.HUN_YUAN);
        if (aiModelType == AiModelType.DEEP_SEEK) {
            setItemVisibility(ivDeepSeekChecked, true);
            setItemVisibility(ivHunYuanChecked, false);
            setItemVisibility(ivDeepThinkChecked, false);
            tvDeepSeekName.setTextColor(mClickedColor);
            tvDeepThinkName.setTextColor(mDefaultColor);
            tvHunYuanName.setTextColor(mDefaultColor);
            tvDeepSeekName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvDeepThinkName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvHunYuanName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (aiModelType == AiModelType.HUN_YUAN) {
            setItemVisibility(ivDeepSeekChecked, false);
            setItemVisibility(ivHunYuanChecked, true);
            setItemVisibility(ivDeepThinkChecked, false);
            tvDeepSeekName.setTextColor(mDefaultColor);
            tvHunYuanName.setTextColor(mClickedColor);
            tvDeepThinkName.setTextColor(mDefaultColor);
            tvDeepSeekName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvHunYuanName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvDeepThinkName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (aiModelType == AiModelType.HUN_YUAN_DEEP_THINK) {
            setItemVisibility(ivDeepSeekChecked, false);
            setItemVisibility(ivDeepThinkChecked, true);
            setItemVisibility(ivHunYuanChecked, false);
            tvDeepSeekName.setTextColor(mDefaultColor);
            tvDeepThinkName.setTextColor(mClickedColor);
            tvHunYuanName.setTextColor(mDefaultColor);
            tvDeepSeekName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvDeepThinkName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvHunYuanName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        llDeepSeek.setOnClickListener(v -> {
            // The code is stored before the listener runs, so a listener that reads ai_model_type
            // sees the new choice. The handler reads mItemClickListener at click time, so a later
            // setOnItemClickListener call changes who gets notified.
            mSharedPreferencesUtil.putInt(key, AiModelType.DEEP_SEEK);
            mItemClickListener.deepSeek();
            setItemVisibility(ivDeepSeekChecked, true);
            setItemVisibility(ivDeepThinkChecked, false);
            setItemVisibility(ivHunYuanChecked, false);

            tvDeepSeekName.setTextColor(mClickedColor);
            tvDeepThinkName.setTextColor(mDefaultColor);
            tvHunYuanName.setTextColor(mDefaultColor);
            tvDeepSeekName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvHunYuanName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvDeepThinkName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            dismiss();
        });
        llDeepThink.setOnClickListener(v -> {
            mSharedPreferencesUtil.putInt(key, AiModelType.HUN_YUAN_DEEP_THINK);
            mItemClickListener.hunyuanDeepThink();
            setItemVisibility(ivDeepSeekChecked, false);
            setItemVisibility(ivHunYuanChecked, false);
            setItemVisibility(ivDeepThinkChecked, true);
            tvDeepSeekName.setTextColor(mDefaultColor);
            tvHunYuanName.setTextColor(mDefaultColor);
            tvDeepThinkName.setTextColor(mClickedColor);
            tvDeepSeekName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvHunYuanName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvDeepThinkName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dismiss();
        });

        llHunYuan.setOnClickListener(v -> {
            mSharedPreferencesUtil.putInt(key, AiModelType.HUN_YUAN);
            mItemClickListener.hunYuan();
            setItemVisibility(ivDeepSeekChecked, false);
            setItemVisibility(ivDeepThinkChecked, false);
            setItemVisibility(ivHunYuanChecked, true);
            tvDeepSeekName.setTextColor(mDefaultColor);
            tvDeepThinkName.setTextColor(mDefaultColor);
            tvHunYuanName.setTextColor(mClickedColor);
            tvDeepSeekName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvDeepThinkName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvHunYuanName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            dismiss();
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden check marks take no space; a null view, as
     * findViewById returns for a missing id, is skipped.
     */
    private void setItemVisibility(ImageView view, boolean isVisible) {
        if (view == null) return;
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


}
