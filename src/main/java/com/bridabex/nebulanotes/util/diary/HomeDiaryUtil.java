/*
 * Copies server diary results into local Diary entities. buildLocalDiary makes a fresh entity
 * marked as synced, while updateDiaryFromRemote overwrites existing local entities that share a
 * server id and returns only those it changed. Both set version and localVersion to the server's
 * version and convert timestamps with DateUtil.convertServerTime.
 */
package com.bridabex.nebulanotes.util.diary;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.diary.DiaryResult;
import com.bridabex.nebulanotes.util.time.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeDiaryUtil {

    /**
     * The server's id goes into serverId; the local id is not set here and stays at whatever
     * default Diary gives it.
     */
    public static Diary buildLocalDiary(DiaryResult diaryResult) {
        Diary diary = new Diary();
        diary.setServerId(diaryResult.getId());
        diary.setTitle(diaryResult.getTitle());
        diary.setContent(diaryResult.getContent());
        diary.setLabel(diaryResult.getLabel());
        diary.setCreatedAt(DateUtil.convertServerTime(diaryResult.getCreatedAt()));
        diary.setUpdatedAt(DateUtil.convertServerTime(diaryResult.getUpdatedAt()));
        diary.setSynced(true);

        diary.setPrivate(diaryResult.isPrivate());
        diary.setStarred(diaryResult.isStarred());
        diary.setVersion(diaryResult.getVersion());
        // Setting localVersion equal to version records the local copy as matching the server
        // version it was built from.
        diary.setLocalVersion(diaryResult.getVersion());
        diary.setSize(diaryResult.getSize());
        diary.setFolderId(diaryResult.getFolderId());
        diary.setImageExtension(diaryResult.getImageExtension());
        diary.setWordCount(diaryResult.getWordCount());
        diary.setUnderReview(diaryResult.isUnderReview());
        diary.setReservedFields(diaryResult.getReservedFields());
        return diary;
    }

    /**
     * Compares every remote result with every local diary and mutates each match in place, so the
     * caller's localDiary list reflects the new values too. For example, remote ids {5, 7} and
     * local server ids {5, 9} return a list holding only the local diary with server id 5. Empty
     * input on either side returns an empty list. Unlike buildLocalDiary, this method leaves the
     * synced flag and the local id untouched.
     */
    public static List<Diary> updateDiaryFromRemote(List<DiaryResult> allContentList, List<Diary> localDiary) {
        List<Diary> needUpdateDiary = new ArrayList<>();
        allContentList.forEach(
                diaryResult -> localDiary.forEach(
                        diary -> {
                            if (diary.getServerId() == diaryResult.getId()) {
                                diary.setContent(diaryResult.getContent());
                                diary.setTitle(diaryResult.getTitle());
                                diary.setLabel(diaryResult.getLabel());
                                diary.setCreatedAt(DateUtil.convertServerTime(diaryResult.getCreatedAt()));
                                diary.setUpdatedAt(DateUtil.convertServerTime(diaryResult.getUpdatedAt()));
                                diary.setStarred(diaryResult.isStarred());
                                diary.setUnderReview(diaryResult.isUnderReview());
                                diary.setPrivate(diaryResult.isPrivate());
                                diary.setWordCount(diaryResult.getWordCount());
                                diary.setVersion(diaryResult.getVersion());
                                diary.setLocalVersion(diaryResult.getVersion());
                                diary.setSize(diaryResult.getSize());
                                diary.setFolderId(diaryResult.getFolderId());
                                diary.setImageExtension(diaryResult.getImageExtension());
                                diary.setReservedFields(diaryResult.getReservedFields());

                                // A local diary joins the result once for each remote entry that
                                // matches its server id.
                                needUpdateDiary.add(diary);
                            }
                        }
                )
        );
        return needUpdateDiary;
    }
}
