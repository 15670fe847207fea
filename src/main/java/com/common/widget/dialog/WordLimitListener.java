/*
 * Receives the word count accepted by CustomizeWordSizeDialog, which is always 10 or more.
 */
package com.common.widget.dialog;

//获取限制字数
public interface WordLimitListener {
    void onWordLimit(int wordLimit);
}
