package com.hihonor.mms.ads.ppskit.base.callback;

import android.view.View;

import com.hihonor.mms.ads.ppskit.base.bean.DislikeInfo;

/**
 * Receives dislike-menu events: an item click with its position, info and view, plus guide dialog
 * show and cancel.
 */
public interface PpsDislikeItemClickListener {
    /**
     * Invoke when a dislike item is clicked.
     *
     * @param position position dislike item click
     * @param dislikeInfo dislikeInfo content dislike info
     * @param adInfo view of the clicked item
     */
    void onFeedItemClick(int position, DislikeInfo dislikeInfo, View adInfo);

    /** Invoke when guide dialog show. */
    void onShow();

    /** Invoke when guide dialog cancel. */
    void onCancel();
}
