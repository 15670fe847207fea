/*
 * Defines both sides of the order-history screen: what the presenter may show on the View, and the
 * paged fetch and token refresh the View may request.
 */
package com.bridabex.nebulanotes.presenter.myorder;

import com.bridabex.nebulanotes.entitys.login.TokenResponse;
import com.bridabex.nebulanotes.entitys.membership.OrderHistory;
import com.bridabex.nebulanotes.entitys.page.PageData;

public interface MyOrderContract {
    interface View {
        void showLoading();
        void hideLoading();
        void showOderResult(PageData<OrderHistory> data);
        void showError(String message);
        void showErrorView();
        void hideErrorView();
        void showEmptyView();
        void hideEmptyView();
        void tokenRefresh(TokenResponse data);
    }

    interface Presenter {
        /**
         * page and size are sent as string parameters, so any int values are passed through as
         * they are.
         */
        void getOderList(int page, int size);
        void tokenRefresh(String refreshToken);
        void detachView();
    }
}
