/*
 * Declares the paged private-diary list: the presenter loads a page by number, and the view shows
 * that page, a failure, a message or the loading state.
 */
package com.bridabex.nebulanotes.presenter.diary;

import com.bridabex.nebulanotes.entitys.diary.DiaryResult;
import com.bridabex.nebulanotes.entitys.page.PageData;

public interface PrivateDiaryContract {
    interface View{

        void showError(String message);

        void showLoading();

        void hideLoading();

        void showRemoteDiary(PageData<DiaryResult> data);
        void showGetRemoteDiaryFail();
    }
    interface Presenter{
        void getDiaryFromRemote(int pageNum);
    }
}
