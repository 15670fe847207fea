/*
 * Callbacks for a download popup: extract text or download.
 */
package com.common.widget.popwindow.listener;

public interface DownloadPopupClickListener {
    void extractText();
    void download();
}
