/*
 * Callbacks for the create sheet, one for each kind of item the user can add: note, folder, image,
 * PDF, audio, text, Word, PPT or Excel.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

public interface CloudCreateFileListener {
    void onNoteClick();

    void onFolderClick();

    void onImageClick();

    void onPdfClick();

    void onAudioClick();

    void onTxtClick();

    void onWordClick();

    void onPPTClick();

    void onExcelClick();
}
