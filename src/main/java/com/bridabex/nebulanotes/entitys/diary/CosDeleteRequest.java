/*
 * Pairs one diary ID with the list of COS object keys to remove for it; both are set in the
 * constructor and can be replaced later through the setters.
 */
package com.bridabex.nebulanotes.entitys.diary;

import java.util.List;

/**
 * 删除COS请求的参数
 */
public class CosDeleteRequest {

    /**
     * 要删除的cos key数组
     */
    private List<String> cosKeys;
    /**
     * 笔记的ID
     */
    private long diaryId;

    /**
     * The given list is stored as is, not copied, so later changes made by the caller show through
     * here.
     */
    public CosDeleteRequest(long diaryId, List<String> cosKeys){
        this.diaryId = diaryId;
        this.cosKeys = cosKeys;
    }

    public void setCosKeys(List<String> cosKeys) {
        this.cosKeys = cosKeys;
    }

    public List<String> getCosKeys() {
        return cosKeys;
    }

    public void setDiaryId(long diaryId) {
        this.diaryId = diaryId;
    }

    public long getDiaryId() {
        return diaryId;
    }
}
