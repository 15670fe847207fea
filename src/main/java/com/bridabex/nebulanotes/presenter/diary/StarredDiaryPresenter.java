package com.bridabex.nebulanotes.presenter.diary;

import androidx.lifecycle.LiveData;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.model.StarredDiaryLocalDataBaseRepository;

import java.util.List;

public class StarredDiaryPresenter implements StarredDiaryContract.Presenter {
    private final StarredDiaryContract.View mView;//定义变量方便存储
    private final StarredDiaryLocalDataBaseRepository mRepository;

    public StarredDiaryPresenter(StarredDiaryContract.View view, StarredDiaryLocalDataBaseRepository repository) {
        this.mView = view;
        this.mRepository = repository;
    }

    @Override
    public void getLocalStarredDiaries() {
        LiveData<List<Diary>> localDiaryList = mRepository.getStarredDiaries();
        // observeForever is not tied to a lifecycle, so the view gets every later change to the
        // starred list, not just the first result.
        localDiaryList.observeForever(mView::showDiariesFromLocal);
    }

    @Override
    public void getLocalStarredDiariesSortedByUpdatedAt() {
        LiveData<List<Diary>> diaryList = mRepository.getStarredDiariesSortedByUpdatedAt();
        // This is also observed without a lifecycle, so later changes keep reaching
        // showDiariesFromLocal.
        diaryList.observeForever(mView::showDiariesFromLocal);
    }
}
