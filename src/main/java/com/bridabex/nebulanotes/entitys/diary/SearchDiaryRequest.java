/*
 * Holds its own copy of the given ID list, but getIds returns that internal list itself, so
 * callers can still change it.
 */
package com.bridabex.nebulanotes.entitys.diary;

import java.util.ArrayList;
import java.util.List;

public class SearchDiaryRequest {

    private final List<Long> ids = new ArrayList<>();

    public SearchDiaryRequest(List<Long> ids){
        this.ids.addAll(ids);
    }

    public List<Long> getIds() {
        return ids;
    }
}
