/*
 * Read-only: id and version have getters but no setters.
 */
package com.bridabex.nebulanotes.entitys.diary;

/**
 * 云端日记的id和版本号
 */
public class DiaryIdList {
    private long id;
    private int version;

    public long getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }
}
