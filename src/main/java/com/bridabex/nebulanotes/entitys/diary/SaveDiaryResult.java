/*
 * Has no setter or constructor, so id is set only by reflective deserialization; otherwise it
 * stays 0.
 */
package com.bridabex.nebulanotes.entitys.diary;

/**
 * 新建日记后服务端返回的日记id
 */
public class SaveDiaryResult {
    private long id;

    public long getId() {
        return id;
    }
}
