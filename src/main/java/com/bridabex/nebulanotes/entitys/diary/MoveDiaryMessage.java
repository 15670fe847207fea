/*
 * Immutable message holding a single folder ID, fixed at construction.
 */
package com.bridabex.nebulanotes.entitys.diary;

public class MoveDiaryMessage {

    private final long folderId;

    public MoveDiaryMessage(long folderId){
        this.folderId = folderId;
    }

    public long getFolderId(){
        return folderId;
    }
}
