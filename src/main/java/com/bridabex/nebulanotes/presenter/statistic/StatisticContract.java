/*
 * Contract between the monthly statistics screen and its presenter. The presenter asks for per-day
 * note stats for one month. The View shows the list, an error message, an error view with text, or
 * a refreshed token.
 */
package com.bridabex.nebulanotes.presenter.statistic;

import com.bridabex.nebulanotes.entitys.diary.DailyNoteStat;
import com.bridabex.nebulanotes.entitys.login.TokenResponse;

import java.util.List;

public interface StatisticContract {
    interface View {
        void showLoading();
        void hideLoading();
        void showError(String message);
        void showErrorView(String error);
        void hideErrorView();
        void showStatisticResult(List<DailyNoteStat> result);
        void tokenRefresh(TokenResponse result);
    }

    interface Presenter {
        void getStatisticResult(String month);
        void tokenRefresh(String refreshToken);
        void detachView();
    }
}
