/*
 * Immutable event pairing a refresh flag with a folder id, both fixed at construction and only
 * read afterwards.
 */
package com.bridabex.nebulanotes.entitys.folder;

public class RefreshByFolderId {
    private final boolean refresh;
    private final long folderId;

    public RefreshByFolderId(boolean refresh, long folderId) {
        this.refresh = refresh;
        this.folderId = folderId;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public long getFolderId() {
        return folderId;
    }
}
