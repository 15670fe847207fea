/*
 * Declares the starred-diary screen's contract. The presenter offers two local loaders and
 * detachView, and the view receives diary lists and messages flagged as success or failure.
 */
package com.bridabex.nebulanotes.presenter.diary;

import com.bridabex.nebulanotes.database.entitys.Diary;

import java.util.List;

/**
 * 获取星标笔记的Contract层
 */
public interface StarredDiaryContract {
    interface View {
        void showDiariesFromLocal(List<Diary> diaryList);

        void showMessageOnUiThread(String message, boolean isSuccess);
    }

    interface Presenter {
        /**
         * 获取本地所有具有星标的笔记
         */
        public void getLocalStarredDiaries();

        public void getLocalStarredDiariesSortedByUpdatedAt();

        public void detachView();
    }
}
