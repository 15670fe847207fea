/*
 * Loads per-day note statistics for one month and pushes them to the statistics View.
 * getStatisticResult sends the month string as the only parameter. The asynchronous callback
 * parses the JSON with Gson and either shows the list or reports failure. Every failure path shows
 * the error view with a message and calls showError, then logs the raw response or error under the
 * getStatisticResult tag. detachView nulls mView, which both callbacks check before doing
 * anything.
 */
package com.bridabex.nebulanotes.presenter.statistic;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.diary.DailyNoteStat;
import com.bridabex.nebulanotes.model.StatisticRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatisticPresenter extends BasePresenter<StatisticContract.View, StatisticRepository> implements StatisticContract.Presenter {
    public StatisticPresenter(StatisticContract.View view) {
        super(view, new StatisticRepository());
    }

    @Override
    public void getStatisticResult(String month) {
        Map<String, String> params = new HashMap<>();
        // The month string is passed through unchanged; this presenter does not check or reformat
        // it.
        params.put("month", month);
        mRepository.getStatisticResult(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                ApiResponse<List<DailyNoteStat>> apiResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<List<DailyNoteStat>>>() {}.getType());
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    List<DailyNoteStat> statisticResult = apiResponse.getData();
                    // A null data list is treated like a failed status, while an empty list is
                    // still shown as a result.
                    if (statisticResult != null) {
                        mView.showStatisticResult(statisticResult);
                    } else {
                        mView.showErrorView("服务器开小差了，请稍后再试");
                        mView.showError("获取统计数据失败");
                        // The whole response body is logged so that a reply with a success status
                        // but missing data can be inspected.
                        Log.e("getStatisticResult", "response: " + response);
                    }
                } else {
                    mView.showErrorView("服务器开小差了，请稍后再试");
                    mView.showError("获取统计数据失败");
                    Log.e("getStatisticResult", "response: " + response);
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showErrorView("服务器开小差了，请稍后再试");
                mView.showError("服务器开小差了，请稍后再试");
                Log.e("getStatisticResult", "error: " + error);
            }
        });
    }

    @Override
    public void tokenRefresh(String refreshToken) {
        handleTokenRefresh(refreshToken, StatisticContract.View::tokenRefresh);
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
