/*
 * Callbacks for CommonDialog's positive and negative buttons, each called before the dialog
 * dismisses itself.
 */
package com.common.widget.dialog;

public interface ConfirmDialogListener {
    void onPositiveButtonClick();
    void onNegativeButtonClick();
}
