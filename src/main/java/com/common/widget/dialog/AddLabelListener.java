/*
 * Callback that receives the label text entered in AddLabelDialog.
 */
package com.common.widget.dialog;

public interface AddLabelListener {
    void onAddLabel(String labelName);
}
