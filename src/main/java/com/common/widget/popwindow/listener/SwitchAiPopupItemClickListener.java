/*
 * One callback per row of SwitchAiPopupWindow, called after the row's code is saved.
 */
package com.common.widget.popwindow.listener;

public interface SwitchAiPopupItemClickListener {
    void deepSeek();
    void hunyuanDeepThink();
    void hunYuan();
}
