/*
 * Fetches the public privilege list for the basic VIP tier and shows it. The reply is parsed into
 * ApiResponse<VipPrivilegeResult>. A non-empty list goes to the view, and every other outcome runs
 * the same error sequence.
 */
package com.bridabex.nebulanotes.presenter.mymember;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.membership.VipPrivilegeResult;
import com.bridabex.nebulanotes.model.EquityComparisonRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.presenter.BasePresenter;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class EquityComparisonPresenter extends BasePresenter<EquityComparisonContract.View, EquityComparisonRepository>
        implements EquityComparisonContract.Presenter{

    public EquityComparisonPresenter(EquityComparisonContract.View view) {
        // BasePresenter keeps this repository and the view, and supplies the mView and mRepository
        // fields used below.
        super(view, new EquityComparisonRepository());
    }

    @Override
    public void getPrivilegesPublic() {
        Map<String, String> params = new HashMap<>();
        // Both values are fixed, so only VIP_BASIC privileges are requested, which is why
        // showPrivileges always gets isBasicFetch as true.
        params.put("vipType", "VIP_BASIC");
        params.put("privilegeOnly", "true");

        mRepository.getPrivilegesPublic(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<VipPrivilegeResult>>() {}.getType();
                ApiResponse<VipPrivilegeResult> result = gson.fromJson(response, type);
                if (result.getStatus() == StatusCode.SUCCESS) {
                    VipPrivilegeResult list = result.getData();
                    // A success status is not enough: null data, a null list or an empty list all
                    // take the error path.
                    if (list != null && list.getPrivileges() != null && !list.getPrivileges().isEmpty()) {
                        mView.showPrivileges(list, true);
                    } else {
                        // The order is message, error view, then hiding the spinner; onError uses
                        // the same order with the raw error text.
                        mView.showError("服务器开小差了，请稍后再试");
                        mView.showErrorView();
                        mView.hideLoading();
                        Log.e("getPrivileges", "response: " + response);
                    }

                } else {
                    mView.showError("服务器开小差了，请稍后再试");
                    mView.showErrorView();
                    mView.hideLoading();
                    Log.e("getPrivileges", "status: " + result.getStatus());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showError(error);
                mView.showErrorView();
                mView.hideLoading();
                Log.e("getPrivileges", "error: " + error);
            }
        });
    }

    @Override
    public void detachView() {
        // Lets the null checks in both callbacks drop replies that arrive later.
        mView = null;
    }
}
