/*
 * Passes starred-diary queries straight through to the database helper as LiveData, either in the
 * helper's default order or in its updated-at order. It adds no filtering or caching of its own.
 */
package com.bridabex.nebulanotes.model;

import androidx.lifecycle.LiveData;

import com.bridabex.nebulanotes.database.DatabaseHelper;
import com.bridabex.nebulanotes.database.entitys.Diary;

import java.util.List;

public class StarredDiaryLocalDataBaseRepository {
    private final DatabaseHelper databaseHelper;

    public StarredDiaryLocalDataBaseRepository(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }


    public LiveData<List<Diary>> getStarredDiaries() {
        return databaseHelper.getStarredDiaries();
    }


    public LiveData<List<Diary>> getStarredDiariesSortedByUpdatedAt() {
        return databaseHelper.getStarredDiariesSortedByUpdatedAt();
    }
}
