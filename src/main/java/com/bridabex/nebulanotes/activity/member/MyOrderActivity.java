/*
 * Shows the user's order history as a paged list. onCreate asks the presenter for page 0, and a
 * scroll listener asks for the next page as the user scrolls down near the end. Replies come back
 * through showOderResult, which appends each page to the list the adapter wraps. Failures come
 * back through showError, which rolls back the page counter. The fields currentPage, isLoading and
 * isLastPage are shared by the scroll listener and these callbacks, and keep a second load-more
 * request from starting while one is pending.
 */
package com.bridabex.nebulanotes.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.activity.base.BaseActivity;
import com.bridabex.nebulanotes.adapter.member.MyOrderAdapter;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.membership.OrderHistory;
import com.bridabex.nebulanotes.entitys.page.PageData;
import com.bridabex.nebulanotes.presenter.myorder.MyOrderContract;
import com.bridabex.nebulanotes.presenter.myorder.MyOrderPresenter;
import com.bridabex.nebulanotes.util.ui.BottomMarginDecoration;
import com.bridabex.nebulanotes.util.ui.DeviceUtil;
import com.bridabex.nebulanotes.widget.dialog.EmptyViewUtils;
import com.bridabex.nebulanotes.widget.dialog.ErrorViewUtils;
import com.bridabex.nebulanotes.widget.dialog.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements MyOrderContract.View {

    /**
     * Page size sent with every request, for the first page and for each load-more.
     */
    private static final int PAGE_SIZE = 20;
    private MyOrderContract.Presenter mPresenter;
    /**
     * Zero-based index of the last page requested. loadMoreData raises it before each request, and
     * showError lowers it again when a load-more fails.
     */
    private int currentPage = 0;
    /**
     * Set only while a load-more request is pending, so that further scrolling does not send
     * duplicate requests. The first request from onCreate does not set it.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false; // 是否是最后一页

    private MyOrderAdapter myOrderAdapter;
    /**
     * The same list instance is handed to the adapter, so new pages are added in place and the
     * adapter is notified rather than replaced.
     */
    private final List<OrderHistory> mOrderHistoryList = new ArrayList<>();

    // 加载中视图
    private View mLoadingView;

    // 错误视图
    private View mErrorView;

    // 空视图
    private View mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        mPresenter = new MyOrderPresenter(this);
        mPresenter.getOderList(currentPage, PAGE_SIZE);
        DeviceUtil.changeStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        autoSetStatusBarHeight();
        ImageView ivMyOrderExit = findViewById(R.id.iv_my_order_exit);
        ivMyOrderExit.setOnClickListener(v -> finish());

        mLoadingView = findViewById(R.id.loading_view);
        mEmptyView = findViewById(R.id.empty_view);
        mErrorView = findViewById(R.id.error_view);
        // The loading overlay stays up until the presenter's first reply calls hideLoading.
        showLoading();

        RecyclerView rvMyOrder = findViewById(R.id.rv_my_order);
        myOrderAdapter = new MyOrderAdapter(mOrderHistoryList);
        rvMyOrder.setAdapter(myOrderAdapter);
        rvMyOrder.setLayoutManager(new LinearLayoutManager(this));
        BottomMarginDecoration bottomDecoration = new BottomMarginDecoration(this, 10);
        rvMyOrder.addItemDecoration(bottomDecoration);
        rvMyOrder.addOnScrollListener(new RecyclerView.OnScrollListener()  {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll (dy > 0) triggers paging, and only when no request is
                // pending and the server has not yet reported the last page.
                if (dy > 0 && !isLoading && !isLastPage) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (linearLayoutManager != null) {
                        int totalItemCount = linearLayoutManager.getItemCount();
                        // With 20 orders shown (positions 0 to 19), the next page is requested
                        // once position 18 or later is visible. NO_POSITION is excluded for the
                        // case when nothing is laid out.
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // 滑动到倒数第二项时加载下一页
                        if (lastVisibleItem != RecyclerView.NO_POSITION && lastVisibleItem >= totalItemCount - 2) {
                            loadMoreData();
                        }
                    }
                }
            }
        });
    }

    private void loadMoreData() {
        // The page is advanced before the request is sent, so showError can undo it with a
        // decrement if the request fails.
        int nextPage = ++currentPage;
        isLoading = true;
        mPresenter.getOderList(nextPage, PAGE_SIZE);
    }

    @Override
    public void tokenRefresh(TokenResponse response) {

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
    public void showErrorView() {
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

    /**
     * Every reply clears isLoading and takes isLastPage from the server. Null or empty content
     * appends nothing and shows the empty view only when no orders are listed.
     */
    @Override
    public void showOderResult(PageData<OrderHistory> data) {
        hideLoading();
        isLastPage = data.isLast();
        isLoading = false;
        List<OrderHistory> currentPageData = data.getContent();
        if (currentPageData != null && !currentPageData.isEmpty()) {
            hideEmptyView();
            mOrderHistoryList.addAll(currentPageData);
            // A whole-list notification redraws every row, even though only the new page was
            // appended at the end.
            myOrderAdapter.notifyDataSetChanged();
        } else if (mOrderHistoryList.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void showError(String errorMessage) {
        hideLoading();
        // Only a failed load-more is rolled back. A failed first request leaves isLoading false,
        // so currentPage stays at 0 and the list stays unchanged.
        if (isLoading) {
            currentPage--;
            isLoading = false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closing plays the slide animations, whether the user taps the exit icon or any other
        // code calls finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
