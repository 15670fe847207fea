/*
 * Callbacks that the recycle-bin sheet fires when the user picks recover or delete.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

public interface  RecycleBinBottomSheetListener {
    void onRecoveryClick();

    void onDeleteClick();
}
