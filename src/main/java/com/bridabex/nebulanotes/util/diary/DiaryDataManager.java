/*
 * Builds Diary entities from the title view, the editor's HTML and the lock and star flags,
 * without changing the UI. initUi must supply the title view before either builder runs, and the
 * setters can change the flags in between. getDiaryForSave makes a fresh record, while
 * getDiaryForUpdate mutates and returns the diary given to the constructor.
 */
package com.bridabex.nebulanotes.util.diary;

import android.widget.EditText;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.diary.ReservedField;
import com.bridabex.nebulanotes.util.time.DateUtil;
import com.beldarex.library.wmview.WMEditText;
import com.google.gson.Gson;

/**
 * 只负责收集日记相关的所有数据，不负责修改UI；
 */
public class DiaryDataManager {
    /**
     * Edited in place by getDiaryForUpdate. getDiaryForSave ignores it.
     */
    private Diary mDiary;
    private WMEditText mEditText;
    private EditText et_title;
    private boolean isLocked; // 是否是锁定状态
    private boolean isStarred; // 是否是收藏状态

    public DiaryDataManager(Diary diary, boolean isLocked, boolean isStarred) {
        this.mDiary = diary;
        this.isLocked = isLocked;
        this.isStarred = isStarred;
    }

    /**
     * 传递与数据处理相关的UI引用
     * @param editText 编辑框对象
     * @param view 标题对象
     */
    public void initUi(WMEditText editText, EditText view) {
        this.mEditText = editText;
        this.et_title = view;
    }

    /**
     * 传递所有原数据，拿到全新的数据信息用于执行继续新的事务
     * @return 数据保存的全新状态
     */
    public Diary getDiaryForSave(int wordNum, boolean markDown, long size, long currentFolderId, String imagesInfo) {
        // A new record starts both the local version and the version at 1, with synced false. The
        // two timestamps come from separate clock reads.
        Diary newDiary = new Diary();
        newDiary.setTitle(getTitleText());
        newDiary.setContent(getContent());
        newDiary.setLabel("");
        newDiary.setCreatedAt(DateUtil.getCurrentTime());
        newDiary.setUpdatedAt(DateUtil.getCurrentTime());
        newDiary.setSynced(false);
        newDiary.setPrivate(isLocked);
        newDiary.setStarred(isStarred);
        newDiary.setLocalVersion(1);
        newDiary.setVersion(1);
        newDiary.setSize(size);
        newDiary.setFolderId(currentFolderId);
        newDiary.setImageExtension(imagesInfo);
        newDiary.setWordCount(wordNum);
        // Reserved fields are stored as the Gson JSON of a ReservedField built with false.
        newDiary.setReservedFields(new Gson().toJson(new ReservedField(false)));
        return newDiary;
    }

    /**
     * Returns the same instance it was given. Creation time, version and reserved fields keep
     * their earlier values.
     */
    public Diary getDiaryForUpdate(int wordNum, long size, long currentFolderId, String imagesInfo) {
        mDiary.setTitle(getTitleText());
        mDiary.setContent(getContent());
        mDiary.setLabel("");
        mDiary.setUpdatedAt(DateUtil.getCurrentTime());
        mDiary.setSynced(false);
        mDiary.setPrivate(isLocked);
        mDiary.setStarred(isStarred);
        // Only the local counter advances, so 3 becomes 4.
        mDiary.setLocalVersion(mDiary.getLocalVersion() + 1);
        mDiary.setSize(size);
        mDiary.setFolderId(currentFolderId);
        mDiary.setImageExtension(imagesInfo);
        mDiary.setWordCount(wordNum);
        return mDiary;
    }

    /**
     * 从 EditText 获取标题文本的方法
     */
    private String getTitleText() {
        // Fails if initUi has not supplied the title view. getContent, by contrast, falls back to
        // an empty body.
        return et_title.getText().toString();
    }

    private String getContent() {
        if (mEditText != null) {
            return mEditText.getHtml();
        }else {
            return "";
        }
    }

    public void setStarred(boolean starred) {
        this.isStarred = starred;
    }

    public boolean isStarred() {
        return isStarred;
    }

    public void setLocked(boolean locked) {
        this.isLocked = locked;
    }

    public boolean isLocked() {
        return isLocked;
    }


}
