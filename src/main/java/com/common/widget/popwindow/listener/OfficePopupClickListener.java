/*
 * Single callback for an office popup's download action.
 */
package com.common.widget.popwindow.listener;

public interface OfficePopupClickListener {
    void download();
}
