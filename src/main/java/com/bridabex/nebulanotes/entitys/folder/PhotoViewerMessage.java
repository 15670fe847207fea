/*
 * Immutable event naming which image and which action. Type values other than 1 and 2, and
 * negative positions, are not rejected here.
 */
package com.bridabex.nebulanotes.entitys.folder;

/**
 * 图片预览页的操作事件：position 为图片位置，type 1 保存图片，2 删除图片
 */
public class PhotoViewerMessage {
    private final int position;
    private final int type;

    public PhotoViewerMessage(int position, int type) {
        this.position = position;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }
}
