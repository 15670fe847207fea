/*
 * Shows a paged list of gold coin detail records, fetched through a presenter, with loading, empty
 * and error overlays. onCreate requests page 0 first, then wires the views, the adapter and a
 * scroll listener that asks for further pages through loadMoreData as the user nears the end. The
 * activity is the view contract handed to the presenter: showCoinDetailResult appends each page to
 * the list the adapter reads and clears isLoading, while the error callbacks roll back the page
 * counter. currentPage, isLoading and isLastPage together decide whether another request may
 * start.
 */
package com.bridabex.nebulanotes.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.task.CoinDetailAdapter;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.page.PageData;
import com.bridabex.nebulanotes.entitys.taskCenter.GoldCoinDetailResponse;
import com.bridabex.nebulanotes.presenter.taskcenter.CoinDetailContract;
import com.bridabex.nebulanotes.presenter.taskcenter.CoinDetailPresenter;
import com.bridabex.nebulanotes.util.ui.BottomMarginDecoration;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.dialog.EmptyViewUtils;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

public class CoinDetailActivity extends BaseActivity implements CoinDetailContract.View {
    private CoinDetailContract.Presenter mPresenter;
    /**
     * Page numbers start at 0; loadMoreData increments before requesting, so later pages are 1, 2,
     * 3 and 4.
     */
    private int currentPage = 0;
    private static final int PAGE_SIZE = 50;
    /**
     * Only loadMoreData sets this to true, so the first request does not block a scroll-triggered
     * load.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Shared with the adapter, so items appended here appear after notifyDataSetChanged.
     */
    private final List<GoldCoinDetailResponse> detailResponses = new ArrayList<>();
    private CoinDetailAdapter mCoinDetailAdapter;
    private int coin;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_detail);
        mPresenter = new CoinDetailPresenter(this);
        mPresenter.getCoinDetail(currentPage, PAGE_SIZE);

        // 接收 intent 数据
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent; the value is handed to the adapter below.
            coin = intent.getIntExtra("coin", 0);
        }

        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.lighter_gray));
        autoSetStatusBarHeight();


        // 设置顶部 top bar 的返回按钮
        ImageView ivExit = findViewById(R.id.iv_exit);
        ivExit.setOnClickListener(v -> finish());

        // 加载动画
        mLoadingView = findViewById(R.id.loading_view);
        mEmptyView = findViewById(R.id.empty_view);
        mErrorView = findViewById(R.id.error_view);


        showLoading();

        // 设置 RecyclerView
        RecyclerView rvCoinDetail = findViewById(R.id.rv_coin_detail);
        mCoinDetailAdapter = new CoinDetailAdapter(detailResponses, coin);
        rvCoinDetail.setAdapter(mCoinDetailAdapter);
        rvCoinDetail.setLayoutManager(new LinearLayoutManager(this));
        rvCoinDetail.addItemDecoration(new BottomMarginDecoration(this, 10));

        rvCoinDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Positive dy means the list moved toward its end; upward scrolls and pending or
                // exhausted paging do nothing.
                if (dy > 0 && !isLoading && !isLastPage) {
                    // 用户向下滑动，加载更多数据
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {

                        // Despite its name, this holds the total item count. With 50 items,
                        // loading starts once position 48 or 49 is the last visible one.
                        int visibleItemCount = layoutManager.getItemCount();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        // 当前滑动到底的时候
                        if (lastVisibleItemPosition != RecyclerView.NO_POSITION &&
                                lastVisibleItemPosition >= visibleItemCount - 2) { // 可以提前多加载一行
                            loadMoreData();
                        }
                    }
                }
            }
        });
    }

    // 上滑加载更多
    private void loadMoreData() {
        // Returns once currentPage is 4, so at most pages 0 to 4 are fetched, which is 250 records
        // at a page size of 50.
        if (currentPage > 3) { // 最多只能加载 1 + 4 = 5页
            return;
        }
        Log.d("CoinDetailActivity", "触发加载更多");
        // 请求更多数据
        currentPage++;
        isLoading = true;
        mPresenter.getCoinDetail(currentPage, PAGE_SIZE);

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
    public void showError(String errorMsg) {
        // Only a pending load-more is rolled back, so the next qualifying scroll requests the same
        // page again; no message or view is shown here.
        if (isLoading) {
            isLoading = false;
            currentPage--;
        }
    }

    @Override
    public void showErrorView() {
        // Same rollback as showError, then the error overlay is shown whether or not a load-more
        // was pending.
        if (isLoading) {
            isLoading = false;
            currentPage--;
        }
        ErrorViewUtils.show(mErrorView);
    }

    @Override
    public void hideErrorView() {
        ErrorViewUtils.dismiss(mErrorView);
    }

    @Override
    public void showEmptyView() {
        EmptyViewUtils.show(mEmptyView);
    }

    @Override
    public void hideEmptyView() {
        EmptyViewUtils.dismiss(mEmptyView);
    }

    @Override
    public void showCoinDetailResult(PageData<GoldCoinDetailResponse> pageData) {
        hideLoading();
        // Once the server marks a page as last, the scroll listener stops asking for more.
        isLastPage = pageData.isLast();
        isLoading = false;

        List<GoldCoinDetailResponse> detailResponses = pageData.getContent();
        if (detailResponses != null && !detailResponses.isEmpty()) {
            hideEmptyView();
            this.detailResponses.addAll(detailResponses);
            // Refreshes the whole list rather than only the inserted range.
            mCoinDetailAdapter.notifyDataSetChanged();
        } else if (this.detailResponses.isEmpty()) {
            // A null or empty content list adds no items, and shows the empty view only when no earlier items are shown.
            showEmptyView();
        }
    }

    @Override
    public void tokenRefresh(TokenResponse response) {

    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide animation on every finish call, including the top bar's back button.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


}
