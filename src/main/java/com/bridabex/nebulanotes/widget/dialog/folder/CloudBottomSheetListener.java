/*
 * Callbacks for the cloud file action sheet's rows: move, download, delete, rename, OCR and
 * favorite.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

public interface CloudBottomSheetListener {
    void onMoveClick();

    void onDownloadClick();

    void onDeleteClick();

    void onRenameClick();

    void onOcrClick();

    void onFavoriteClick(boolean isFavorite);
}
