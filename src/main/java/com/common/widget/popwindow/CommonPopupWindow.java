/*
 * Builds one of two anchored drop-down menus from a layout chosen by type: the diary detail menu
 * or the recycle bin menu. The constructor inflates the layout and sizes the window. The caller
 * then wires clicks with setOnItemClickListener for the diary menu, or with
 * setRecycleBinItemClickListener for the recycle bin menu. showPopupWindow then places the popup
 * under an anchor view. The recycle bin path reads saved layout and sort choices from
 * SharedPreferencesUtil to highlight the current option, while the diary path takes its initial
 * check states as arguments.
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
import com.common.widget.popwindow.listener.DiaryDetailPopupItemClickListener;
import com.common.widget.popwindow.listener.RecycleBinPopupItemClickListener;
import com.common.widget.util.SharedPreferencesUtil;

public class CommonPopupWindow extends PopupWindow {
    //日记详情页菜单
    public static final int DIARY_DETAIL = 1;
    //回收站菜单
    public static final int RECYCLE_BIN = 2;

    /**
     * Inflated once in init and searched by id in each listener setter; the setters wire nothing
     * when it is null.
     */
    private View mContentView;
    private DiaryDetailPopupItemClickListener mItemClickListener;
    private RecycleBinPopupItemClickListener mRecycleBinItemClickListener;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Highlight colour for the selected option; mDefaultColor styles the unselected one. Both are
     * resolved once in init, so they must be set before a listener setter runs.
     */
    private int mClickedColor;
    private int mDefaultColor;

    /**
     * type picks the layout, DIARY_DETAIL or RECYCLE_BIN. When isNeedDelete is true, the
     * content_delete entry is set to GONE.
     */
    public CommonPopupWindow(Context context, int type, boolean isNeedDelete) {
        super(context);
        int resource = DIARY_DETAIL;
        if (type == DIARY_DETAIL) {
            resource = R.layout.diary_detail_menu;
        } else if (type == RECYCLE_BIN) {
            resource = R.layout.recycle_bin_menu;
        }
        init(context, resource, isNeedDelete);
    }

    private void init(Context context, int res, boolean isNeedDelete) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(res, null);
        setContentView(mContentView);
        // Looked up in whichever layout was inflated, but only touched when isNeedDelete is true.
        TextView tvDelete = mContentView.findViewById(R.id.content_delete);
        if (isNeedDelete) {
            tvDelete.setVisibility(View.GONE);
        }
        //设置弹出窗体的宽
        this.setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.45));
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setOutsideTouchable(true);
        //设置弹出窗体可聚焦
        this.setFocusable(true);
        //设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A non-null background is what lets setOutsideTouchable close the popup on older platform
        // versions. The zero-alpha colour draws nothing, so the layout's own background shows.
        this.setBackgroundDrawable(dw);

        mClickedColor = ContextCompat.getColor(context, R.color.colorWanmeiXy);
        mDefaultColor = ContextCompat.getColor(context, R.color.black);

        //SP存储
        mSharedPreferencesUtil = new SharedPreferencesUtil(context);
    }

    /*                 关联         偏移   Y方向偏移
     *         View
     *           o--------------------------o------
     *        /  |                          |     |
     *       |   |    Anchor 1              |     |
     *        \  o--------------------------o     |
     *           |             |                    |  √
     *      X方向偏移           |-----------------   |  |
     *           |                 Anchor 2           |
     *           V                                    |
     *           o-----------------------------------
     */
    public void showPopupWindow(View view) {
        // Filled with the anchor's top-left corner in screen coordinates: location[0] is x and
        // location[1] is y.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //计算X方向偏移(left)
        int leftOffset = location[0] - DensityUtil.dip2px(view.getContext(), 15.0F);
        //是否超屏幕
        int maxLeft = view.getContext().getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(view.getContext(), 15) - this.getWidth();
        // Keeps the popup's right edge a dip2px(15) margin inside the screen. Example: if dip2px
        // gives 45, a 1080 px screen with a 486 px width gives maxLeft 549, so an anchor at x 900
        // (leftOffset 855) is pulled back to 549. Only the right side is bounded.
        if (leftOffset > maxLeft) {
            leftOffset = maxLeft;
        }
        //计算Y方向偏移(top)
        int topOffset = DensityUtil.dip2px(view.getContext(), 10.0F);
        // With NO_GRAVITY the offsets are absolute screen coordinates, so the popup's top sits a
        // dip2px(10) gap below the anchor's bottom edge.
        showAtLocation(view, Gravity.NO_GRAVITY, leftOffset, location[1] + view.getHeight() + topOffset);
    }

    /**
     * Wires every diary menu entry. isChecked and isStarred set the starting visibility of the
     * lock and star check icons, and isLocked is captured once to decide how the lock row reacts.
     * None of these clicks call dismiss, so the popup stays open after a tap.
     */
    public void setOnItemClickListener(final boolean isLocked, boolean isChecked, boolean isStarred, boolean isForeground, final DiaryDetailPopupItemClickListener listener) {
        // The click lambdas call through this field, so it must be non-null before any entry is
        // tapped.
        mItemClickListener = listener;
        if (mContentView != null) {
            TextView shareTV = mContentView.findViewById(R.id.content_share);
            shareTV.setOnClickListener(view -> {
                mItemClickListener.share();
            });

            final ImageView lockIv = mContentView.findViewById(R.id.iv_diary_detail_lock);
            lockIv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            LinearLayout lockBox = mContentView.findViewById(R.id.ll_diary_detail_lock);
            lockBox.setOnClickListener(view -> {
                // The icon toggles only when isLocked was true or the icon is showing. Otherwise,
                // e.g. isLocked false and isChecked false, each tap reports lock(false) and the
                // icon stays hidden.
                if (isLocked || lockIv.getVisibility() != View.GONE) {
                    // A visible icon flips to hidden and reports lock(false); a hidden one flips
                    // to visible and reports lock(true).
                    if (lockIv.getVisibility() == View.VISIBLE) {
                        lockIv.setVisibility(View.GONE);
                        mItemClickListener.lock(false);
                    } else if (lockIv.getVisibility() == View.GONE) {
                        lockIv.setVisibility(View.VISIBLE);
                        mItemClickListener.lock(true);
                    }
                } else {
                    mItemClickListener.lock(false);
                }
            });

            TextView starredTV = mContentView.findViewById(R.id.content_starred);
            final ImageView starredIv = mContentView.findViewById(R.id.iv_diary_detail_star);
            starredIv.setVisibility(isStarred ? View.VISIBLE : View.GONE);
            // Star state lives only in the icon's visibility: each tap flips it and reports the
            // new value. With isStarred true, the first tap gives starred(false) and the second
            // starred(true).
            starredTV.setOnClickListener(view -> {
                if (starredIv.getVisibility() == View.VISIBLE) {
                    starredIv.setVisibility(View.GONE);
                    mItemClickListener.starred(false);
                } else if (starredIv.getVisibility() == View.GONE) {
                    starredIv.setVisibility(View.VISIBLE);
                    mItemClickListener.starred(true);
                }
            });

            TextView backgroundTV = mContentView.findViewById(R.id.content_background);
            backgroundTV.setOnClickListener(view -> {
                mItemClickListener.background();
            });

            TextView AiContinueTV = mContentView.findViewById(R.id.ai_continue);
            AiContinueTV.setOnClickListener(view -> {
                mItemClickListener.aiContinue();
            });

            TextView AiPolishTV = mContentView.findViewById(R.id.ai_polish);
            AiPolishTV.setOnClickListener(view -> {
                mItemClickListener.aiPolish();
            });

            TextView AiAbstractTV = mContentView.findViewById(R.id.ai_abstract);
            AiAbstractTV.setOnClickListener(view -> {
                mItemClickListener.aiAbstract();
            });

            TextView readingModeTV = mContentView.findViewById(R.id.diary_detail_reading_mode);
            readingModeTV.setOnClickListener(view -> {
                mItemClickListener.readingMode();
            });

            TextView deleteTV = mContentView.findViewById(R.id.content_delete);
            deleteTV.setOnClickListener(view -> {
                mItemClickListener.delete();
            });
        }
    }

    /**
     * Wires the recycle bin menu: two exclusive pairs (list or grid layout, updated or created
     * sort) plus delete-all. The initial highlight comes from preferences; this class reads those
     * keys but never writes them.
     */
    public void setRecycleBinItemClickListener(final RecycleBinPopupItemClickListener listener) {
        mRecycleBinItemClickListener = listener;
        if (mContentView != null) {
            TextView tvRecycleBinList = mContentView.findViewById(R.id.tv_recycle_bin_list_layout);
            TextView tvRecycleBinGrid = mContentView.findViewById(R.id.tv_recycle_bin_grid_layout);

            // A missing key defaults to 1 (list). Values other than 1 or 2 style neither option,
            // leaving the layout's own look.
            int spanCount = mSharedPreferencesUtil.getInt("span_count_recycle_bin", 1);
            if (spanCount == 1) {
                setTextViewStyle(tvRecycleBinList, mClickedColor, true);
                setTextViewStyle(tvRecycleBinGrid, mDefaultColor, false);
            } else if (spanCount == 2) {
                setTextViewStyle(tvRecycleBinGrid, mClickedColor, true);
                setTextViewStyle(tvRecycleBinList, mDefaultColor, false);
            }

            // Each option tap notifies the listener first, then restyles the pair so the tapped
            // one is highlighted, then closes the popup.
            tvRecycleBinList.setOnClickListener(view -> {
                mRecycleBinItemClickListener.list();
                setTextViewStyle(tvRecycleBinList, mClickedColor, true);
                setTextViewStyle(tvRecycleBinGrid, mDefaultColor, false);
                dismiss();
            });

            tvRecycleBinGrid.setOnClickListener(view -> {
                mRecycleBinItemClickListener.grid();
                setTextViewStyle(tvRecycleBinGrid, mClickedColor, true);
                setTextViewStyle(tvRecycleBinList, mDefaultColor, false);
                dismiss();
            });

            TextView tvRecycleBinUpdatedAt = mContentView.findViewById(R.id.tv_recycle_bin_updatedAt);
            TextView tvRecycleBinCreatedAt = mContentView.findViewById(R.id.tv_recycle_bin_createdAt);

            // Same scheme as the layout pair: 1 (the default) highlights updated time, 2
            // highlights created time.
            int sortType = mSharedPreferencesUtil.getInt("sort_type_recycle_bin", 1);
            if (sortType == 1) {
                setTextViewStyle(tvRecycleBinUpdatedAt, mClickedColor, true);
                setTextViewStyle(tvRecycleBinCreatedAt, mDefaultColor, false);
            } else if (sortType == 2) {
                setTextViewStyle(tvRecycleBinCreatedAt, mClickedColor, true);
                setTextViewStyle(tvRecycleBinUpdatedAt, mDefaultColor, false);
            }

            tvRecycleBinUpdatedAt.setOnClickListener(view -> {
                mRecycleBinItemClickListener.updatedAt();
                setTextViewStyle(tvRecycleBinUpdatedAt, mClickedColor, true);
                setTextViewStyle(tvRecycleBinCreatedAt, mDefaultColor, false);
                dismiss();
            });

            tvRecycleBinCreatedAt.setOnClickListener(view -> {
                mRecycleBinItemClickListener.createdAt();
                setTextViewStyle(tvRecycleBinCreatedAt, mClickedColor, true);
                setTextViewStyle(tvRecycleBinUpdatedAt, mDefaultColor, false);
                dismiss();
            });

            TextView tvRecycleBinDeleteAll = mContentView.findViewById(R.id.tv_recycle_bin_delete_all);
            // Unlike the layout and sort options, this entry does not dismiss the popup.
            tvRecycleBinDeleteAll.setOnClickListener(view -> {
                mRecycleBinItemClickListener.deleteAll();
            });
        }
    }

    /**
     * Passing a null typeface together with a style keeps the default family and applies only the
     * style.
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
