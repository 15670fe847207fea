/*
 * Pairs a diary search presenter that takes a query string with a view that receives the resulting
 * Diary list.
 */
package com.bridabex.nebulanotes.presenter.diary;

import com.bridabex.nebulanotes.database.entitys.Diary;

import java.util.List;

public interface SearchDiaryContract {
    interface View {
        void showSearchResult(List<Diary> diaryList);
    }


    interface Presenter {
        /**
         * 搜索日记
         * @param query 搜索关键词，按照内容搜索日记
         */
        void searchDiary(String query);
    }
}
