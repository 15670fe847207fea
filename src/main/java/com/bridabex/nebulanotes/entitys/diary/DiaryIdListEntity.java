/*
 * Read-only holder of two lists: id-version pairs, and deleted ids as Long values. Neither list
 * has an initializer, so both start null.
 */
package com.bridabex.nebulanotes.entitys.diary;

import java.util.List;

/**
 * 云端现有日记的id列表，以及云端已删除的日记id
 */
public class DiaryIdListEntity {
    private List<DiaryIdList> idList;
    private List<Long> deletedIdList;

    public List<DiaryIdList> getIdList() {
        return idList;
    }

    public List<Long> getDeletedIdList() {
        return deletedIdList;
    }
}
