/*
 * Single-method callback reporting a hyperlink click as a start and end position pair.
 */
package com.beldarex.library.span;

/**
 * 超链接点击监听器
 */
public interface HyperTextClickListener {

    void onHyperTextClick(int start, int end);
}
