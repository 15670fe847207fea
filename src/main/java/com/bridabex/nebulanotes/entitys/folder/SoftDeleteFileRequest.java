/*
 * Mutable request holding separate id lists for images, diaries and office files; each list stays
 * null until its setter runs, and each setter stores the caller's list as given.
 */
package com.bridabex.nebulanotes.entitys.folder;

import java.util.List;

public class SoftDeleteFileRequest {

    private List<Long> imageIds;
    private List<Long> diaryIds;

    private List<Long> officeIds;

    public void setImageIds(List<Long> imageIds) {
        this.imageIds = imageIds;
    }

    public void setDiaryIds(List<Long> diaryIds) {
        this.diaryIds = diaryIds;
    }

    public List<Long> getImageIds() {
        return imageIds;
    }

    public List<Long> getDiaryIds() {
        return diaryIds;
    }

    public void setOfficeIds(List<Long> officeIds) {
        this.officeIds = officeIds;
    }

    public List<Long> getOfficeIds() {
        return officeIds;
    }
}
