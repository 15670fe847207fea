/*
 * Immutable holder for a list of ids; the list reference is stored exactly as passed in.
 */
package com.bridabex.nebulanotes.entitys.folder;

import java.util.List;

public class DeleteImageMessage {
    private final List<Long> ids;

    public DeleteImageMessage(List<Long> ids) {
        this.ids = ids;
    }

    public List<Long> getIds() {
        return ids;
    }
}
