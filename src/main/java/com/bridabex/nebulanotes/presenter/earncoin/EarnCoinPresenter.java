/*
 * Drives the coin-earning task center over the network. Each action builds a parameter map, or
 * none for the task list, calls the repository with a callback, parses the JSON reply into
 * ApiResponse with Gson and reports the outcome to the view. mView is the only mutable state:
 * detachView sets it to null, and every callback checks it before touching the view, so replies
 * that arrive after detaching are dropped. The repository is created in the constructor rather
 * than passed in.
 */
package com.bridabex.nebulanotes.presenter.earncoin;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.taskCenter.TaskCenterResponse;
import com.bridabex.nebulanotes.model.EarnCoinRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class EarnCoinPresenter implements EarnCoinContract.Presenter {

    /**
     * Not final, because detachView clears it. Callbacks read it when they run, not when they were
     * created.
     */
    private EarnCoinContract.View mView;
    private final EarnCoinRepository mRepository;

    public EarnCoinPresenter(EarnCoinContract.View view) {
        this.mView = view;
        mRepository = new EarnCoinRepository();
    }

    @Override
    public void completeTask(String taskType) {
        // Completing a task sends an empty dayNumber; only claimTaskReward fills it.
        Map<String, String> param = buildParams(taskType, "");
        mRepository.completeTask(param, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<?>>() {
                }.getType();
                ApiResponse<?> response = gson.fromJson(jsonStr, type);
                int status = response.getStatus();
                // The reply is already parsed before this check, so parsing still runs after
                // detachView.
                if (mView == null) {
                    return;
                }
                if (status == StatusCode.SUCCESS) {
                    mView.showCompleteTaskSuccess();
                } else {
                    // On a failure status the server's own message is shown.
                    mView.showError(response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mView == null) {
                    return;
                }
                mView.showError(errorMsg);
            }
        });
    }

    @Override
    public void claimTaskReward(String taskType, String rewardDay) {
        Map<String, String> param = buildParams(taskType, rewardDay);
        mRepository.claimTaskReward(param, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<?>>() {
                }.getType();
                ApiResponse<?> response = gson.fromJson(jsonStr, type);
                int status = response.getStatus();
                if (mView == null) {
                    return;
                }
                if (status == StatusCode.SUCCESS) {
                    mView.showClaimTaskRewardSuccess();
                } else {
                    // Unlike completeTask, a failure status here shows a fixed message instead of
                    // the server's message.
                    mView.showError("数据库异常");
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mView == null) {
                    return;
                }
                mView.showError(errorMsg);
            }
        });
    }

    /**
     * 获取用户任务列表
     */
    @Override
    public void getUserTask() {
        mRepository.getUserTask(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String jsonStr) {
                Gson gson = new Gson();
                Type type = new TypeToken<ApiResponse<TaskCenterResponse>>() {
                }.getType();
                ApiResponse<TaskCenterResponse> response = gson.fromJson(jsonStr, type);
                int status = response.getStatus();
                if (mView == null) {
                    return;
                }
                if (status == StatusCode.SUCCESS) {
                    TaskCenterResponse taskCenterResponse = response.getData();
                    // Showing tasks needs non-null data with a non-empty task list. An empty list
                    // goes to showError with the server message even though the status was a
                    // success.
                    if (taskCenterResponse != null && taskCenterResponse.getTaskList() != null && !taskCenterResponse.getTaskList().isEmpty()) {
                        mView.showUserTask(taskCenterResponse);
                    } else {
                        mView.showError(response.getMessage());
                    }
                } else {
                    mView.showError(response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mView == null) {
                    return;
                }
                mView.showError(errorMsg);
            }
        });
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    /**
     * Maps the presenter's taskType and rewardDay onto the request keys taskName and dayNumber.
     */
    private Map<String, String> buildParams(String taskType, String rewardDay) {
        Map<String, String> param = new HashMap<>();
        param.put("taskName", taskType);
        param.put("dayNumber", rewardDay);
        return param;
    }
}
