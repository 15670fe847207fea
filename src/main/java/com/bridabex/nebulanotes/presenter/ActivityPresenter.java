/*
 * Loads activity data and claims the newcomer gift through ActivityRepository. Each raw JSON reply
 * is parsed with Gson into ApiResponse and the outcome is routed to the view. Every callback first
 * checks mView, so replies arriving after detachView are dropped before any parsing. For the
 * activity list, a failed status and null data lead to the same message and error view, while
 * network errors get a separate message.
 */
package com.bridabex.nebulanotes.presenter;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.activity.ActivityResult;
import com.bridabex.nebulanotes.model.ActivityRepository;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ActivityPresenter extends BasePresenter<ActivityContract.View, ActivityRepository> implements ActivityContract.Presenter {

    public ActivityPresenter(ActivityContract.View view) {
        super(view, new ActivityRepository());
    }

    @Override
    public void getActivityList() {
        mRepository.getActivityList(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The view may have been detached while the request was in flight; returning here
                // keeps the callback from calling into a screen that is gone.
                if (mView == null) {
                    return;
                }
                Gson gson = new Gson();
                // 使用 Gson 解析 JSON
                Type responseEntityType = new TypeToken<ApiResponse<ActivityResult>>() {}.getType();
                ApiResponse<ActivityResult> apiResponse = gson.fromJson(response, responseEntityType);
                // A success status with null data is still treated as a failure and shows the same
                // message and error view as a non-success status.
                if (apiResponse.getStatus()==StatusCode.SUCCESS) {
                    ActivityResult activityResult = apiResponse.getData();
                    if (activityResult!=null) {
                        mView.showActivityResult(activityResult);
                    } else {
                        mView.showError("获取活动信息失败");
                        mView.showErrorView();
                    }
                } else {
                    mView.showError("获取活动信息失败");
                    mView.showErrorView();
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.showError("服务器开小差了，请稍后再试");
                mView.showErrorView();
            }
        });
    }

    @Override
    public void getNewcomerGift() {
        mRepository.getNewcomerGift(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) {
                    return;
                }
                Gson gson = new Gson();
                // 使用 Gson 解析 JSON
                Type responseEntityType = new TypeToken<ApiResponse<?>>() {}.getType();
                ApiResponse<?> apiResponse = gson.fromJson(response, responseEntityType);
                if (apiResponse.getStatus()==StatusCode.SUCCESS) {
                    mView.showNewcomerGiftSuccess();
                } else {
                    // The server's message is appended to a fixed prefix, so a server message "X"
                    // reaches the view as that prefix followed by "X".
                    mView.showNewcomerGiftError("领取失败:" + apiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                // Network failures reuse the same prefix with the error text, so the view handles
                // both failure kinds through one method.
                mView.showNewcomerGiftError("领取失败:" + error);
            }
        });
    }

    @Override
    public void detachView() {
        // After this, the null checks at the top of pending callbacks make them return early.
        mView = null;
    }
}
