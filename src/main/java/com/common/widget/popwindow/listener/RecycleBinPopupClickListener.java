/*
 * Callbacks for a recycle-bin popup: recover all or clean all.
 */
package com.common.widget.popwindow.listener;

public interface RecycleBinPopupClickListener {
    void recoveryAll();
    void cleanAll();
}
