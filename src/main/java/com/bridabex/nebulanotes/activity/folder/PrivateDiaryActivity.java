/*
 * Shows the private diary list, fetched page by page through the presenter, in one backing list
 * that the adapter reads directly. onCreate builds the presenter and wires pull-to-refresh and
 * load-more on the refresh layout, and initView then asks for page 0. The presenter answers
 * through showRemoteDiary or showGetRemoteDiaryFail. currentPage and isLastPage are shared by the
 * listeners, onResume and these callbacks: a refresh sets the page to 0 so the next result
 * replaces the list, while load-more raises it so the result is appended. onResume can schedule a
 * delayed reload, which onPause cancels.
 */
package com.bridabex.nebulanotes.activity.folder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widget.ToastUtils;
import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.HomeRecyclerViewAdapter;
import com.bridabex.nebulanotes.database.entitys.Diary;
import com.bridabex.nebulanotes.entitys.diary.DiaryResult;
import com.bridabex.nebulanotes.entitys.folder.FolderItem;
import com.bridabex.nebulanotes.entitys.page.PageData;
import com.bridabex.nebulanotes.model.PrivateDiaryLocalDataBaseRepository;
import com.bridabex.nebulanotes.presenter.diary.PrivateDiaryContract;
import com.bridabex.nebulanotes.presenter.diary.PrivateDiaryPresenter;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.GlobalSetting;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐私日记展示页面
 */
public class PrivateDiaryActivity extends BaseActivity implements PrivateDiaryContract.View {
    private RecyclerView mRecyclerView;
    private HomeRecyclerViewAdapter mAdapter;
    private PrivateDiaryContract.Presenter mPresenter;

    /**
     * Because the adapter keeps this same object, the list is final and only changed in place;
     * after each change the adapter must be notified.
     */
    private final List<Diary> mDiaryItems = new ArrayList<>();  // 作为参数传入Adapter的实际上是这个的引用。

    private LinearLayout emptyView;
    private View mLoadingView;
    private View mErrorView;
    /**
     * Set from every page result; once it is true, load-more stops sending requests.
     */
    private boolean isLastPage; // 是否是最后一页
    /**
     * Zero-based page index sent to the presenter; it also decides whether a result replaces the
     * list (0) or is appended (above 0).
     */
    private int currentPage = 0;
    /**
     * Runs the delayed reload posted in onResume; onPause drops anything still pending on it.
     */
    private final Handler mRefreshHandler = new Handler();

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_private_diary);
        initStatusBarAndNavigationBar();
        // 初始化Presenter
        PrivateDiaryLocalDataBaseRepository repository = new PrivateDiaryLocalDataBaseRepository();
        // The presenter gets this activity as its view, so results come back through the View
        // callbacks below.
        mPresenter = new PrivateDiaryPresenter(this, repository);
        // 加载云端数据，展示页面
        initRecyclerView();
        // initRecyclerView must run first: initView starts the first request, and handling its
        // result uses mAdapter and mRecyclerView.
        initView();
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.private_diary_recyclerView);
        // A grid with a span count of 1, which lays the diaries out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mAdapter = new HomeRecyclerViewAdapter(mDiaryItems, getSupportFragmentManager(), false,"privateDiary");
        mRecyclerView.setAdapter(mAdapter);

        RefreshLayout refreshLayout = findViewById(R.id.private_refreshLayout);
        // 监听下拉刷新事件
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // 从第一页重新加载，完成刷新
            currentPage = 0;
            // Setting the page back to 0 before the request makes showRemoteDiary clear the old
            // rows instead of appending to them.
            mPresenter.getDiaryFromRemote(currentPage);
            // The spinner closes after a fixed 1000 ms, not when the result arrives.
            refreshlayout.finishRefresh(1000);
        });

        // 监听上拉加载事件
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (isLastPage) {
                refreshlayout.finishLoadMore(1000);
                Log.d("TAG", "没有更多数据");
                return;
            }
            loadMoreData();
            // 加载更多数据后，完成加载
            refreshlayout.finishLoadMore(1000);
        });
    }

    private void initView() {
        ImageView ivExit = findViewById(R.id.iv_private_diary_exit);
        ivExit.setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.ll_empty);
        mLoadingView = findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.error_view);

        mPresenter.getDiaryFromRemote(currentPage);
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        Log.d("CoinDetailActivity", "触发加载更多");
        // The page is raised before the request. If it fails, showGetRemoteDiaryFail lowers it
        // again, so a retry asks for the same page: page 2 fails, currentPage goes back to 1, and
        // the next load-more asks for 2 again.
        currentPage++;
        mPresenter.getDiaryFromRemote(currentPage);
    }

    private void checkEmptyState() {
        // Switches between the list and the empty placeholder from the backing list alone.
        if (mDiaryItems.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared only inside the delayed task, so if onPause cancels that task the
        // flag stays set and the next onResume tries again.
        if (GlobalSetting.getInstance(this).privateDiaryNeedRefresh()) {
            mRefreshHandler.postDelayed(() -> {
                GlobalSetting.getInstance(this).setPrivateDiaryNeedRefresh(false);
                currentPage = 0;
                mPresenter.getDiaryFromRemote(currentPage);
            }, 1000);
        } else {
            Log.d("HomeFragment", "onResume: 不需要刷新");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mRefreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showRemoteDiary(PageData<DiaryResult> remoteDiaries) {
        isLastPage = remoteDiaries.isLast();
        // A total of zero means the server has nothing. On page 0 any old rows are dropped so that
        // the empty view shows.
        if (remoteDiaries.getTotalElements() == 0) {// 云端数据为空
            Log.d("Private", "Private云端数据为空");
            if (currentPage == 0 && !mDiaryItems.isEmpty()) {
                mDiaryItems.clear();
            }
            checkEmptyState();
            return;
        }

        // Page 0 is a fresh load, so the old rows are replaced; later pages are added after them.
        if (currentPage == 0 && !mDiaryItems.isEmpty()) {
            mDiaryItems.clear();
        }

        FolderItem folderItem = new FolderItem();
        for (DiaryResult diary: remoteDiaries.getContent()) {
            Diary item = folderItem.convertFromDiaryResult(diary);
            // Not a local row's id: a save or delete from here reaches the local copy by the sync.
            item.setId(0);
            mDiaryItems.add(item);
        }
        // A full refresh is used because rows may have been both cleared and added in this call.
        mAdapter.notifyDataSetChanged();
        checkEmptyState();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showGetRemoteDiaryFail() {
        showError("服务器开小差了，请稍后再试");
        // Undoes the increment made by loadMoreData, and never goes below 0.
        if (currentPage > 0) {
            currentPage--;
        }

        hideLoading();

        // The error view is shown in addition to the toast from showError.
        ErrorViewUtils.show(mErrorView);
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(mLoadingView);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss(mLoadingView);
    }

    @Override
    public void showError(String error) {
        ToastUtils.showShortToast(error);
    }

    private void initStatusBarAndNavigationBar() {
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.lighter_gray));
        autoSetStatusBarHeight();
        autoSetNavigationBarHeight();
    }
}
