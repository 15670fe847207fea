/*
 * Immutable message holding two flags, image and success, both set in the constructor and only
 * read through the getters.
 */
package com.bridabex.nebulanotes.entitys.folder;

public class MoveFileMessage {
    private final boolean image;
    private final boolean success;

    public MoveFileMessage(boolean image, boolean success) {
        this.image = image;
        this.success = success;
    }

    public boolean isImage() {
        return image;
    }

    public boolean isSuccess() {
        return success;
    }
}
