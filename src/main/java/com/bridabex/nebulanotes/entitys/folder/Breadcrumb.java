/*
 * Immutable value holding a folder's id, name and deepth, all fixed by the constructor; the
 * getters only read them, so an instance never changes after creation.
 */
package com.bridabex.nebulanotes.entitys.folder;

public class Breadcrumb {
    private final long folderId;
    private final String folderName;
    private final int deepth;

    public Breadcrumb(long folderId, String folderName, int deepth) {
        this.folderId = folderId;
        this.folderName = folderName;
        this.deepth = deepth;
    }

    public long getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getDeepth() {
        return deepth;
    }
}
