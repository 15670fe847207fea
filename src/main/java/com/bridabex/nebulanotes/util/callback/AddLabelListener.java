/*
 * Single-method callback for the add-label action.
 */
package com.bridabex.nebulanotes.util.callback;

public interface AddLabelListener {
    // 点击“添加标签”
    void onAddLabel();
}
