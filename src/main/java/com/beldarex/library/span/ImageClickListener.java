/*
 * Image click callbacks: positioned with a URL, or local with only a URL.
 */
package com.beldarex.library.span;

/**
 * 图片点击监听器
 */
public interface ImageClickListener {

    void onImageClick(int position, String url);

    void onLocalImageClick(String url);
}
