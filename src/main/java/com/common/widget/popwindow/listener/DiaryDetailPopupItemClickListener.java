/*
 * Callbacks for a diary-detail popup, one per menu action; starred and lock receive a boolean
 * flag.
 */
package com.common.widget.popwindow.listener;

public interface DiaryDetailPopupItemClickListener {
    void share();
    void starred(boolean isStarred);
    void lock(boolean isLocked);
    void aiContinue();
    void aiPolish();
    void aiAbstract();
    void background();
    void delete();
    void readingMode();
}
