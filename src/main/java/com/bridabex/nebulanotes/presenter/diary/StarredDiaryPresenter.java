/*
 * Connects the starred-diary view to repository LiveData lists and keeps at most one list under
 * observation. Each getter asks the repository for a LiveData and hands it to observeDiaries.
 * observeDiaries moves the single shared observer off the previous list and attaches it with
 * observeForever to the new one, and detachView removes it.
 */
package com.bridabex.nebulanotes.presenter.diary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.model.StarredDiaryLocalDataBaseRepository;

import java.util.List;

public class StarredDiaryPresenter implements StarredDiaryContract.Presenter {
    private final StarredDiaryContract.View mView;//定义变量方便存储
    private final StarredDiaryLocalDataBaseRepository mRepository;
    private final Observer<List<Diary>> mObserver;
    private LiveData<List<Diary>> mObservedList;

    public StarredDiaryPresenter(StarredDiaryContract.View view, StarredDiaryLocalDataBaseRepository repository) {
        this.mView = view;
        this.mRepository = repository;
        // A single observer instance is built here so that removeObserver matches exactly the one
        // added with observeForever.
        this.mObserver = view::showDiariesFromLocal;
    }

    private void observeDiaries(LiveData<List<Diary>> diaryList) {
        if (mObservedList != null) {
            mObservedList.removeObserver(mObserver);
        }
        mObservedList = diaryList;
        diaryList.observeForever(mObserver);
    }

    @Override
    public void getLocalStarredDiaries() {
        LiveData<List<Diary>> localDiaryList = mRepository.getStarredDiaries();
        observeDiaries(localDiaryList);
    }

    @Override
    public void getLocalStarredDiariesSortedByUpdatedAt() {
        LiveData<List<Diary>> diaryList = mRepository.getStarredDiariesSortedByUpdatedAt();
        observeDiaries(diaryList);
    }

    @Override
    public void detachView() {
        // mObservedList is kept after detaching, so a later getter call removes nothing new and
        // attaches the observer again.
        if (mObservedList != null) {
            mObservedList.removeObserver(mObserver);
        }
    }
}
