/*
 * Local diary storage for the home screen. Every call is delegated to the injected DatabaseHelper,
 * with no logic of its own. Reads return LiveData, so callers observe the list and receive later
 * changes instead of a one-time snapshot. Writes take a DiaryOperationCallback and report their
 * outcome through it rather than through a return value.
 */
package com.bridabex.nebulanotes.model;

import androidx.lifecycle.LiveData;

import com.bridabex.nebulanotes.database.DatabaseHelper;
import com.bridabex.nebulanotes.database.DiaryOperationCallback;
import com.bridabex.nebulanotes.database.entitys.Diary;

import java.util.List;

public class HomeLocalDataBaseRepository {
    /**
     * Supplied by the caller and never reassigned, so every call on this repository goes through
     * the same helper.
     */
    private final DatabaseHelper databaseHelper;

    public HomeLocalDataBaseRepository(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    /**
     * get all local diaries
     */
    public LiveData<List<Diary>> getAllLocalDiaries() {
        return databaseHelper.getAllDiaries();
    }

    /**
     * 按文件夹查询笔记，按更新时间排序
     */
    public LiveData<List<Diary>> getAllDiariesByFolderIdSortedByUpdatedAt(long folderId) {
        return databaseHelper.getAllDiariesByFolderIdSortedByUpdatedAt(folderId);
    }

    /**
     * Diary ids are int here while folder ids are long, matching the helper's signatures.
     */
    public void updateFolderIdById(int id, long folderId, DiaryOperationCallback callback) {
        databaseHelper.updateFolderIdById(id, folderId, callback);
    }

    /**
     * 根据id删除一批笔记
     */
    public void deleteByIds(List<Integer> ids, DiaryOperationCallback callback) {
        databaseHelper.deleteByIds(ids, callback);
    }

    /**
     * Works from a list of folder ids, whereas deleteByIds above works from a list of diary ids.
     */
    public void deleteLocalDiaryByFolderIds(List<Long> folderId, DiaryOperationCallback callback) {
        databaseHelper.deleteLocalDiaryByFolderIds(folderId, callback);
    }

    /**
     * 查询全部笔记，按更新时间排序
     */
    public LiveData<List<Diary>> getAllLocalDiariesSortedByUpdatedAt() {
        return databaseHelper.getAllDiariesSortedByUpdatedAt();
    }
}
