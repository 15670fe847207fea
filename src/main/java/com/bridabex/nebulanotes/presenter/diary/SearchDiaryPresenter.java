/*
 * Runs two searches for one query and merges them into one list for the view: a content search on
 * the Unicode-converted query and a title search on the raw query. Both repository LiveData
 * sources feed one MediatorLiveData. Each arrival rebuilds combinedList from the latest result of
 * both sources, with content entries first, then title entries, and drops repeated diary IDs
 * through seenIds. The merged list reaches the view only once both sources have answered for the
 * current query, and searchDiary must run on the main thread because it calls observeForever.
 */
package com.bridabex.nebulanotes.presenter.diary;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.model.SearchDiaryRepository;
import com.bridabex.nebulanotes.util.format.UnicodeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchDiaryPresenter implements SearchDiaryContract.Presenter {
    private final SearchDiaryContract.View mView;
    private final SearchDiaryRepository mRepository;
    // 合并内容+标题搜索的LiveData
    private final MediatorLiveData<List<Diary>> combinedLiveData = new MediatorLiveData<>();
    // 标记是否已加载过内容搜索结果
    private boolean contentLoaded = false;
    // 标记是否已加载过标题搜索结果
    private boolean titleLoaded = false;

    /**
     * Rebuilt from scratch on every arrival. It is handed to the view as the LiveData value
     * itself, not as a copy.
     */
    private final List<Diary> combinedList = new ArrayList<>();
    // 去重标记（用日记ID）
    private final Set<Integer> seenIds = new HashSet<>();
    /**
     * Kept so that the next searchDiary can detach this query's sources before adding new ones; a
     * MediatorLiveData keeps merging every source still attached.
     */
    private LiveData<List<Diary>> contentSource;
    private LiveData<List<Diary>> titleSource;
    // 最近一次各数据源的结果，用于重建合并列表
    private List<Diary> lastContentList = new ArrayList<>();
    private List<Diary> lastTitleList = new ArrayList<>();

    public SearchDiaryPresenter(SearchDiaryContract.View view, SearchDiaryRepository repository) {
        this.mView = view;
        this.mRepository = repository;
    }

    /**
     * 搜索日记
     * @param query 搜索关键词
     */
    @Override
    public void searchDiary(String query) {
        // 1. 内容搜索：原始查询 + Unicode解析（调用Repository方法）
        String preparedQuery = prepareSearchQuery(query);
        // query must be non-null, because prepareSearchQuery above calls replace on it before any
        // search starts.
        LiveData<List<Diary>> contentSearchLiveData = mRepository.searchNotes(UnicodeUtil.toUnicode(query));

        // 2. 标题搜索：原始查询（调用Repository的标题方法）
        LiveData<List<Diary>> titleSearchLiveData = mRepository.searchNotesByTitle(query);

        // Each search starts anew: the previous query's sources go, and the merge waits for both
        // new results whichever arrives first.
        if (contentSource != null) {
            combinedLiveData.removeSource(contentSource);
            combinedLiveData.removeSource(titleSource);
        }
        contentSource = contentSearchLiveData;
        titleSource = titleSearchLiveData;
        contentLoaded = false;
        titleLoaded = false;
        combinedList.clear();
        seenIds.clear();
        lastContentList = new ArrayList<>();
        lastTitleList = new ArrayList<>();

        // Example: "50%_off" becomes "%50\%\_off%", because each % and _ gets a backslash and then
        // the whole text is wrapped in %.
        Log.d("SearchDiaryPresenter", "搜索词预处理后: " + preparedQuery);

        // 3. 合并两个LiveData的结果

        // 1. 监听内容搜索结果
        combinedLiveData.addSource(contentSearchLiveData, diaryList -> {
            Log.d("SearchDiaryPresenter", "内容搜索结果到达，size: " + (diaryList != null ? diaryList.size() : 0));
            // A null result counts as an empty content list. The merge keeps only the title
            // entries and still marks content as loaded so the pair can complete.
            if (diaryList == null) {
                lastContentList = new ArrayList<>();
                combinedList.clear();
                seenIds.clear();
                addUnseen(lastTitleList);
                contentLoaded = true;
                checkBothLoaded();
                return;
            }

            lastContentList = diaryList;
            combinedList.clear();
            seenIds.clear();
            // 先添加内容搜索结果（去重）
            for (Diary diary : diaryList) {
                // seenIds.add returns false for an ID already present, so each diary appears once.
                // Example: content [1,2] and title [2,3] give [1,2,3]. If the title list arrives
                // first, the internal list is [2,3], and the content arrival then rebuilds it as
                // [1,2,3], so the final order does not depend on which source arrives first.
                if (seenIds.add(diary.getId())) {
                    combinedList.add(diary);
                }
            }
            addUnseen(lastTitleList);

            // Once both flags are true they stay true until the next search, so any later emission
            // from either source is pushed to the view at once.
            contentLoaded = true;
            checkBothLoaded(); // 检查两个数据源是否都到达，再统一更新LiveData
        });

        // 2. 监听标题搜索结果
        combinedLiveData.addSource(titleSearchLiveData, diaryList -> {
            Log.d("SearchDiaryPresenter", "标题搜索结果到达，size: " + (diaryList != null ? diaryList.size() : 0));
            if (diaryList == null) {
                lastTitleList = new ArrayList<>();
                combinedList.clear();
                seenIds.clear();
                addUnseen(lastContentList);
                titleLoaded = true;
                checkBothLoaded();
                return;
            }

            lastTitleList = diaryList;
            combinedList.clear();
            seenIds.clear();
            // Content entries go in before title entries here too, so the order stays content
            // first whichever source emitted.
            addUnseen(lastContentList);
            // 再添加标题搜索结果（去重）
            for (Diary diary : diaryList) {
                if (seenIds.add(diary.getId())) {
                    combinedList.add(diary);
                }
            }

            titleLoaded = true;
            checkBothLoaded(); // 检查两个数据源是否都到达，再统一更新LiveData
        });
        // The view observer is registered once per presenter. Later searches reuse it and only
        // swap the sources.
        if (!combinedLiveData.hasObservers()) {
            combinedLiveData.observeForever(mView::showSearchResult);
        }
    }

    /**
     * Appends, in order, each diary whose ID is not yet in seenIds. Callers clear combinedList and
     * seenIds before a rebuild.
     */
    private void addUnseen(List<Diary> diaries) {
        for (Diary diary : diaries) {
            if (seenIds.add(diary.getId())) {
                combinedList.add(diary);
            }
        }
    }

    /**
     * 检查内容搜索和标题搜索是否都已加载完成
     * 若都完成，则更新combinedLiveData
     */
    private void checkBothLoaded() {
        if (contentLoaded && titleLoaded) {
            Log.d("SearchDiaryPresenter", "内容搜索和标题搜索均完成，合并结果size: " + combinedList.size());
            // setValue must run on the main thread, where MediatorLiveData delivers the source
            // callbacks that call this method.
            combinedLiveData.setValue(combinedList);
        }
    }
    // 预处理：转义%和_，并添加通配符
    private String prepareSearchQuery(String query) {
        // 转义特殊字符（防止%和_被当作通配符）
        String escapedQuery = query.replace("%", "\\%").replace("_", "\\_");
        // 添加通配符：前后加%表示包含该文本
        return "%" + escapedQuery + "%";
    }
}
