/*
 * Records one deletion as two strings, the time of deletion and the deleted diary IDs. Both stay
 * null until their setters run.
 */
package com.bridabex.nebulanotes.entitys.diary;

public class DeleteDiaryRecordEntity {

    /**
     * 删除时间
     */
    private String deleteTime;

    /**
     * 删除的笔记ID
     */
    private String deletedIds;

    public String getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(String deleteTime) {
        this.deleteTime = deleteTime;
    }

    public String getDeletedIds() {
        return deletedIds;
    }

    public void setDeletedIds(String deletedIds) {
        this.deletedIds = deletedIds;
    }
}
