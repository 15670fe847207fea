package com.beldarex.library.util;

/**
 * EventBus 事件：图片工具被点击，请宿主打开相册选图。
 */
public class OpenAlbumEvent {
}
