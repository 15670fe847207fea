/*
 * Requests a page of gold coin records and routes the parsed result to the coin detail View.
 * getCoinDetail puts page and size into a string map, and the repository answers through an
 * asynchronous callback. Gson parses the body into ApiResponse<PageData<GoldCoinDetailResponse>>.
 * Success needs the SUCCESS status plus a page with non-null content; anything else shows a fixed
 * message and the error view. tokenRefresh delegates to the inherited helper, and detachView sets
 * mView to null.
 */
package com.bridabex.nebulanotes.presenter.taskcenter;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.page.PageData;
import com.bridabex.nebulanotes.entitys.taskCenter.GoldCoinDetailResponse;
import com.bridabex.nebulanotes.model.CoinDetailRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 金币明细 页面——Presenter
 */
public class CoinDetailPresenter extends BasePresenter<CoinDetailContract.View, CoinDetailRepository> implements CoinDetailContract.Presenter {

    public CoinDetailPresenter(CoinDetailContract.View view) {
        super(view, new CoinDetailRepository());
    }

    @Override
    public void getCoinDetail(int page, int size) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        mRepository.getCoinDetail(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A new Gson and a TypeToken subclass are used for each response. The subclass
                // carries the nested generic type that Gson needs to build the page entries.
                ApiResponse<PageData<GoldCoinDetailResponse>> apiResponse = new Gson().fromJson(response,
                        new TypeToken<ApiResponse<PageData<GoldCoinDetailResponse>>>(){}.getType());
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    PageData<GoldCoinDetailResponse> pageData = apiResponse.getData();
                    if (pageData != null && pageData.getContent() != null) {
                        mView.showCoinDetailResult(pageData);
                    } else {
                        mView.showError("获取明细数据失败");
                        mView.showErrorView();
                    }
                } else {
                    mView.showError("获取明细数据失败");
                    mView.showErrorView();
                }
            }

            @Override
            public void onError(String error) {
                // The repository's error text is shown unchanged, followed by the full-page error
                // view.
                mView.showError(error);
                mView.showErrorView();
            }
        });
    }

    @Override
    public void tokenRefresh(String refreshToken) {
        handleTokenRefresh(refreshToken, CoinDetailContract.View::tokenRefresh);
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
