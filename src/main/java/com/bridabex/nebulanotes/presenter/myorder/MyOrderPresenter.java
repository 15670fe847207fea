/*
 * Fetches a page of the user's order history and hands it to the order View. getOderList builds
 * page and size parameters, and the repository calls back asynchronously. The callback parses the
 * JSON body with Gson and routes it either to showOderResult or to showError plus showErrorView.
 * detachView clears the shared mView, and both callbacks return early when it is null, so replies
 * that arrive after the screen is gone are dropped. The presenter itself never calls the loading
 * or empty-view methods.
 */
package com.bridabex.nebulanotes.presenter.myorder;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.membership.OrderHistory;
import com.bridabex.nebulanotes.entitys.page.PageData;
import com.bridabex.nebulanotes.model.MyOrderRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View, MyOrderRepository> implements MyOrderContract.Presenter {

    public MyOrderPresenter(MyOrderContract.View view) {
        super(view, new MyOrderRepository());
    }

    @Override
    public void getOderList(int page, int size) {
        // For example, page 2 and size 20 become the entries page=2 and size=20 in an unordered
        // HashMap.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));

        mRepository.getOrders(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) {
                    return;
                }
                // The anonymous TypeToken subclass keeps the nested generic type at runtime, so
                // Gson can build PageData<OrderHistory> instead of plain maps.
                ApiResponse<PageData<OrderHistory>> apiResponse = new Gson().fromJson(response,
                        new TypeToken<ApiResponse<PageData<OrderHistory>>>(){}.getType());
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    PageData<OrderHistory> pageData = apiResponse.getData();
                    // A page whose content list is non-null but empty still counts as a result and
                    // goes to showOderResult. Only a missing page or a missing content list takes
                    // the error path.
                    if (pageData != null && pageData.getContent() != null) {
                        mView.showOderResult(pageData);
                    } else {
                        mView.showError("获取订单失败");
                        mView.showErrorView();
                    }
                } else {
                    mView.showError("获取订单失败");
                    mView.showErrorView();
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.showError(error);
                mView.showErrorView();
            }
        });
    }

    @Override
    public void tokenRefresh(String refreshToken) {
        handleTokenRefresh(refreshToken, MyOrderContract.View::tokenRefresh);
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
