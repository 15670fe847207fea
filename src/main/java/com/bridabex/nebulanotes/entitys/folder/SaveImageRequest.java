/*
 * Immutable wrapper around a list of SaveImageEntity objects, kept as the reference passed in.
 */
package com.bridabex.nebulanotes.entitys.folder;

import java.util.List;

public class SaveImageRequest {
    private final List<SaveImageEntity> images;

    public SaveImageRequest(List<SaveImageEntity> images) {
        this.images = images;
    }

    public List<SaveImageEntity> getImages() {
        return images;
    }
}
