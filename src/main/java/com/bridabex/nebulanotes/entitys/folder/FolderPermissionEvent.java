/*
 * Immutable event holding an int permission code and the uploadImage and ocr flags, all fixed at
 * construction; the class also defines the codes OPEN_ALBUM (1) and OPEN_CAMERA_HOME (2).
 */
package com.bridabex.nebulanotes.entitys.folder;

public class FolderPermissionEvent {
    public static final int OPEN_ALBUM = 1;
    public static final int OPEN_CAMERA_HOME = 2;

    private final int permission;
    private final boolean uploadImage;
    private final boolean ocr;

    public FolderPermissionEvent(int permission, boolean uploadImage, boolean ocr) {
        this.permission = permission;
        this.uploadImage = uploadImage;
        this.ocr = ocr;
    }

    public int getPermission() {
        return permission;
    }

    public boolean isUploadImage() {
        return uploadImage;
    }

    public boolean isOcr() {
        return ocr;
    }
}
