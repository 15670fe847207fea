/*
 * Declares the roles for the exchange area screen. The presenter fetches the exchange rules and
 * submits an exchange by type. The view shows the rules, the remaining coins after a successful
 * exchange, or loading, empty and error states.
 */
package com.bridabex.nebulanotes.presenter;

import com.bridabex.nebulanotes.entitys.taskCenter.ExchangeRule;

import java.util.List;

public interface ExchangeAreaContract {

    interface View {
        void showLoading();
        void hideLoading();
        void showErrorView();
        void showError(String message);
        void showEmptyView();

        void showExchangeRule(List<ExchangeRule> exchangeRule);

        void showExchangeSuccess(int remainCoins);

    }

    interface Presenter {
        void getExchangeList();
        void exchange(String exchangeType);
        void detachView();
    }
}
