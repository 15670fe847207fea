/*
 * Fetches the exchange rules and performs exchanges through ExchangeAreaRepository, parsing each
 * JSON reply with Gson into ApiResponse and forwarding the result to the view. Unlike
 * ActivityPresenter, it does not extend BasePresenter and keeps its own view and repository
 * fields. Its success callbacks parse the reply first and only then check whether the view is
 * still attached. The exchange call takes a specific status value, not StatusCode.SUCCESS, as its
 * success path.
 */
package com.bridabex.nebulanotes.presenter;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.taskCenter.ExchangeResponse;
import com.bridabex.nebulanotes.entitys.taskCenter.ExchangeRule;
import com.bridabex.nebulanotes.model.ExchangeAreaRepository;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeAreaPresenter implements ExchangeAreaContract.Presenter {

    /**
     * Set to null by detachView; every callback checks it before calling the view.
     */
    private ExchangeAreaContract.View mView;
    private final ExchangeAreaRepository mRepository;

    public ExchangeAreaPresenter(ExchangeAreaContract.View view) {
        this.mView = view;
        this.mRepository = new ExchangeAreaRepository();
    }


    @Override
    public void getExchangeList() {
        mRepository.getExchangeList(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // 使用 Gson 解析 JSON
                Type responseEntityType = new TypeToken<ApiResponse<List<ExchangeRule>>>() {}.getType();
                ApiResponse<List<ExchangeRule>> apiResponse = gson.fromJson(response, responseEntityType);
                if (mView == null) return;
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    // The data list goes to the view exactly as parsed, so handling a null or
                    // empty list is up to the view.
                    mView.showExchangeRule(apiResponse.getData());
                } else {
                    // A non-success status shows the error view first and then the server's
                    // message.
                    mView.showErrorView();
                    mView.showError(apiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showErrorView();
                mView.showError(error);
            }
        });
    }

    @Override
    public void exchange(String exchangeType) {
        // The exchange type is the only request parameter, so type "X" is sent as
        // {exchangeType=X}.
        Map<String, String> modelConfigsParams = new HashMap<>();
        modelConfigsParams.put("exchangeType", exchangeType);
        mRepository.exchange(modelConfigsParams,new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // 使用 Gson 解析 JSON
                Type responseEntityType = new TypeToken<ApiResponse<ExchangeResponse>>() {}.getType();
                ApiResponse<ExchangeResponse> apiResponse = gson.fromJson(response, responseEntityType);
                if (mView == null) return;
                // Only status 1027 reaches the success path here. Any other value goes to the else
                // branch and shows the server's message.
                if (apiResponse.getStatus() == 1027) {
                    ExchangeResponse exchangeResponse = apiResponse.getData();
                    if (exchangeResponse != null) {
                        // Only the remaining coin count is read from the reply and passed on.
                        mView.showExchangeSuccess(exchangeResponse.getRemainCoins());
                    } else {
                        mView.showError("兑换失败");
                    }
                } else {
                    mView.showError(apiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                // Network errors show the raw error text but, unlike in getExchangeList, do not
                // switch to the error view.
                mView.showError(error);
            }
        });
    }

    @Override
    public void detachView() {
        // Once this is null, pending callbacks return at their null checks without touching the
        // view.
        mView=null;
    }
}
