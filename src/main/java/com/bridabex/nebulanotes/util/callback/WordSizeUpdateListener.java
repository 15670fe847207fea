/*
 * Single-method listener that receives the full text as one string argument.
 */
package com.bridabex.nebulanotes.util.callback;

public interface WordSizeUpdateListener {
    // 编辑器内容变化，传入当前全文
    void updateWord(String content);
}
