/*
 * Callbacks the diary detail bottom sheet sends; the favorite and lock methods carry the switch
 * state, and the rest only signal a tap.
 */
package com.bridabex.nebulanotes.widget.dialog.diary;

// 日记详情 bottomSheet dialog 对外回调
public interface HomeBottomSheetListener {
    void onFavoriteClick(boolean isChecked);

    void onLockClick(boolean isChecked);

    void onBackGroundClick();

    void onShareClick();

    void onMoveClick();

    void onSyncClick();

    void onCopyClick();

    void onReadingModeClick();

    void onDeleteClick();

    void onCancelClick();
}
