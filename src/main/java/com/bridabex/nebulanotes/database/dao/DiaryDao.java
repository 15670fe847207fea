/*
 * Declares the Room access methods for the Diary table: inserts and deletes, list and single-row
 * reads returned as LiveData, and narrow UPDATE statements that change only a few columns. Both
 * inserts use REPLACE, so a row whose primary key already exists is overwritten instead of
 * failing. The reads return LiveData, so Room runs them off the main thread and emits a fresh
 * result whenever the Diary table changes. The sync updates address rows by local id and write
 * serverId, is_synced and the two version columns.
 */
package com.bridabex.nebulanotes.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.bridabex.nebulanotes.database.entitys.Diary;

import java.util.List;

// Diary数据表 Dao
@Dao
public interface DiaryDao {

    /* insert */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Diary diary);

    /**
     * Applies REPLACE to each element, so a list holding an existing id overwrites that row and
     * inserts the rest.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Diary> diaryList);

    /* update */
    @Update
    void update(Diary diary);

    /**
     * Matches each diary by its primary key id and rewrites all its columns; a diary whose id has
     * no row changes nothing.
     */
    @Update
    void updateAll(List<Diary> diaryList);

    /* delete */
    @Delete
    void delete(Diary diary);

    /**
     * Deletes by primary key only, so the other field values of the passed diaries do not matter.
     */
    @Delete
    void deleteAll(List<Diary> diaryList);

    /**
     * Takes local primary keys, not serverId values.
     */
    @Query("DELETE FROM Diary WHERE id IN (:idList)")
    void deleteByIds(List<Integer> idList);

    /**
     * Removes every diary whose folderId is in the list, whatever its sync state.
     */
    @Query("DELETE FROM Diary WHERE folderId IN (:folderIdList)")
    void deleteLocalDiaryByFolderIds(List<Long> folderIdList);

    /**
     * Matches on the server-side id column, not the local id.
     */
    @Query("DELETE FROM Diary WHERE serverId IN (:serverIds)")
    void deleteLocalDiaryByServerIds(List<Long> serverIds);

    /* query */
    @Query("SELECT * FROM Diary ORDER BY diaries_created_time DESC")
    LiveData<List<Diary>> getAllDiariesSortedByUpdatedAt();
    /**
     * Has no ORDER BY, so row order is whatever SQLite returns.
     */
    @Query("SELECT * FROM Diary")
    LiveData<List<Diary>> getAllDiaries();
    // 获取指定id文件夹下的全部diary
    @Query("SELECT * FROM Diary WHERE folderId = :folderId ORDER BY diaries_created_time DESC")
    LiveData<List<Diary>> getAllDiariesByFolderIdSortedByUpdatedAt(long folderId);

    /**
     * The LiveData emits null when no row has this id.
     */
    @Query("SELECT * FROM Diary  WHERE id = :id")
    LiveData<Diary> getDiaryById(int id);

    /**
     * The keyword goes to LIKE unchanged, so the caller supplies any wildcards; "%trip%" matches a
     * diary with "trip" anywhere in its title or its content.
     */
    @Query("SELECT * FROM Diary WHERE diaries_title LIKE :keyword OR diaries_content LIKE :keyword ORDER BY diaries_created_time DESC")
    LiveData<List<Diary>> searchNotes(String keyword);

    /**
     * Same as searchNotes but checks only the title column.
     */
    @Query("SELECT * FROM Diary WHERE diaries_title LIKE :keyword  ORDER BY diaries_created_time DESC")
    LiveData<List<Diary>> searchNotesByTitle(String keyword);

    /**
     * Despite the name, it sorts by the created-time column, newest first.
     */
    @Query("SELECT * FROM Diary WHERE is_starred = 1 ORDER BY diaries_created_time DESC")
    LiveData<List<Diary>> getStarredDiariesSortedByUpdatedAt();
    /**
     * Runs the same SQL as the method above.
     */
    @Query("SELECT * FROM Diary WHERE is_starred = 1 ORDER BY diaries_created_time DESC")
    LiveData<List<Diary>> getStarredDiaries();

    /**
     * Keeps rows with is_private = 1 and sorts by created time, newest first.
     */
    @Query("SELECT * FROM Diary WHERE is_private = 1 ORDER BY diaries_created_time DESC")
    LiveData<List<Diary>> getPrivateDiariesSortedByUpdatedAt();
    /**
     * Runs the same SQL as the method above.
     */
    @Query("SELECT * FROM Diary WHERE is_private = 1 ORDER BY diaries_created_time DESC")
    LiveData<List<Diary>> getPrivateDiaries();

    /**
     * Moves a diary to another folder and replaces its label in one statement, leaving every other
     * column unchanged.
     */
    @Query("UPDATE Diary SET folderId = :folderId, label = :label WHERE id = :id")
    void updateFolderIdById(int id, long folderId, String label);

    // Server 数据同步专用
    @Query("UPDATE Diary SET serverId = :serverId, is_synced = :isSynced WHERE id = :id")
    void updateServerIdAndIsSyncedById(int id, long serverId, boolean isSynced);

    /**
     * Writes the sync flag and both version counters in one statement, so they cannot be left
     * half-updated for this row.
     */
    @Query("UPDATE Diary SET is_synced = :isSynced, localVersion = :localVersion, version = :version WHERE id = :id")
    void updateIsSyncedById(int id, boolean isSynced, int localVersion, int version);

}
