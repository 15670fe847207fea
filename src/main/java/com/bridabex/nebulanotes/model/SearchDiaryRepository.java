/*
 * Prepares search text for the database helper and returns its observable diary lists. The
 * full-note search and the title-only search differ only in which helper method they call.
 */
package com.bridabex.nebulanotes.model;

import androidx.lifecycle.LiveData;

import com.bridabex.nebulanotes.database.DatabaseHelper;
import com.bridabex.nebulanotes.database.entitys.Diary;

import java.util.List;

public class SearchDiaryRepository {
    private final DatabaseHelper databaseHelper;

    public SearchDiaryRepository(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public LiveData<List<Diary>> searchNotes(String query) {
        // The query gets '%' on both sides, so "cat" is passed as "%cat%". Java string
        // concatenation turns a null query into "%null%".
        return databaseHelper.searchNotes("%" + query + "%");
    }

    public LiveData<List<Diary>> searchNotesByTitle(String query) {
        return databaseHelper.searchNotesByTitle("%" + query + "%");
    }
}
