/*
 * Wraps the diary DAO for callers: each write is queued on one background thread and reports its
 * result through a DiaryOperationCallback, while reads return the DAO's LiveData directly. The
 * executor is single-threaded, so writes run one at a time in the order submitted. The DAO is
 * looked up again for every operation, so work goes to whichever database instance is current at
 * that moment.
 */
package com.bridabex.nebulanotes.database;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.bridabex.nebulanotes.database.dao.DiaryDao;
import com.bridabex.nebulanotes.database.entitys.Diary;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DatabaseHelper {

    private final Context context;
    private final ExecutorService executorService;

    public DatabaseHelper(Context context) {
        // Only the application context is kept, so the helper does not hold an activity.
        this.context = context.getApplicationContext();
        // One worker thread is created per helper, so writes from different helper instances can
        // run side by side.
        executorService = Executors.newSingleThreadExecutor();
    }

    // The database's current instance: a logout closes the old one and deletes its file.
    private DiaryDao diaryDao() {
        return AppDatabase.getInstance(context).diaryDao();
    }

    /**
     * Callbacks run on the executor thread, not the caller's, so UI work inside them has to be
     * posted back. onSuccess receives the new row id here; every other write reports a fixed 1L.
     */
    public void insertDiary(Diary diary, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                long id = diaryDao().insert(diary);
                callback.onSuccess(id);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * The whole list goes to the DAO in one call; if that call throws, only onFailure is invoked.
     */
    public void insertAllDiary(List<Diary> diary, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                diaryDao().insertAll(diary);
                callback.onSuccess(1L);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    public void deleteAllDiary(List<Diary> diary, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                diaryDao().deleteAll(diary);
                callback.onSuccess(1L);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    public void deleteDiary(Diary diary, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                diaryDao().delete(diary);
                callback.onSuccess(1L);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Matches rows by server id, unlike deleteByIds, which matches local integer ids.
     */
    public void deleteDiaryByServerIds(List<Long> serverId, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                diaryDao().deleteLocalDiaryByServerIds(serverId);
                callback.onSuccess(1L);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    public void deleteByIds(List<Integer> ids, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                diaryDao().deleteByIds(ids);
                callback.onSuccess(1L);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    public void deleteLocalDiaryByFolderIds(List<Long> folderIds, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                diaryDao().deleteLocalDiaryByFolderIds(folderIds);
                callback.onSuccess(1L);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    public void updateDiary(Diary diary, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                diaryDao().update(diary);
                callback.onSuccess(1L);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    public void updateAllDiary(List<Diary> diary, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                diaryDao().updateAll(diary);
                callback.onSuccess(1L);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    public void updateFolderIdById(int id, long folderId, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                // Labels are not used: every save writes an empty one.
                diaryDao().updateFolderIdById(id, folderId, "");
                callback.onSuccess(1L);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Writes the server id and sync flag of the local row identified by its local id.
     */
    public void updateLocalDiaryServerId(int id, long serverId, boolean isSynced, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                diaryDao().updateServerIdAndIsSyncedById(id, serverId, isSynced);
                callback.onSuccess(1L);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Always marks the row as synced and passes localVersion before version to the DAO, the
     * reverse of this method's parameter order.
     */
    public void updateDiaryVersion(int id, int version, int localVersion, DiaryOperationCallback callback) {
        executorService.execute(() -> {
            try {
                diaryDao().updateIsSyncedById(id, true, localVersion, version);
                callback.onSuccess(1L);
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Reads are not queued: the LiveData is bound to the database instance that is current when
     * this is called, and Room runs its query off the main thread once it is observed.
     */
    public LiveData<List<Diary>> getAllDiaries() {
        return diaryDao().getAllDiaries();
    }

    public LiveData<Diary> getDiaryById(int id) {
        return diaryDao().getDiaryById(id);
    }

    public LiveData<List<Diary>> getAllDiariesByFolderIdSortedByUpdatedAt(long folderId) {
        return diaryDao().getAllDiariesByFolderIdSortedByUpdatedAt(folderId);
    }

    public LiveData<List<Diary>> getAllDiariesSortedByUpdatedAt() {
        return diaryDao().getAllDiariesSortedByUpdatedAt();
    }

    public LiveData<List<Diary>> getStarredDiaries() {
        return diaryDao().getStarredDiaries();
    }

    public LiveData<List<Diary>> getStarredDiariesSortedByUpdatedAt() {
        return diaryDao().getStarredDiariesSortedByUpdatedAt();
    }

    public LiveData<List<Diary>> getPrivateDiaries() {
        return diaryDao().getPrivateDiaries();
    }

    public LiveData<List<Diary>> getPrivateDiariesSortedByUpdatedAt() {
        return diaryDao().getPrivateDiariesSortedByUpdatedAt();
    }

    /**
     * The search text is passed to the DAO unchanged.
     */
    public LiveData<List<Diary>> searchNotesByTitle(String searchQuery) {
        return diaryDao().searchNotesByTitle(searchQuery);
    }

    public LiveData<List<Diary>> searchNotes(String searchQuery) {
        return diaryDao().searchNotes(searchQuery);
    }


    /**
     * Lets queued writes finish and then stops the thread; any write submitted afterward is
     * rejected by the executor with a RejectedExecutionException.
     */
    public void shutdown() {
        executorService.shutdown();
    }

}
