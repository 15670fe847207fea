/*
 * Contract for the gold coin detail screen. The presenter fetches coin records page by page. The
 * View renders a PageData page, shows a message or a full-page error, toggles the loading and
 * empty states, and receives a refreshed token.
 */
package com.bridabex.nebulanotes.presenter.taskcenter;

import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.page.PageData;
import com.bridabex.nebulanotes.entitys.taskCenter.GoldCoinDetailResponse;

/**
 * 金币明细 页面——契约类
 */
public interface CoinDetailContract {
    interface View {
        void showLoading();
        void hideLoading();
        void showCoinDetailResult(PageData<GoldCoinDetailResponse> data);
        void showError(String message);
        void showErrorView();
        void hideErrorView();
        void showEmptyView();
        void hideEmptyView();
        void tokenRefresh(TokenResponse data);
    }

    interface Presenter {
        void getCoinDetail(int page, int size);
        void tokenRefresh(String refreshToken);
        void detachView();
    }
}
