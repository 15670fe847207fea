/*
 * Drives the task center screen by sending five kinds of requests through TaskCenterRepository and
 * turning each JSON reply into one View call. It does not extend BasePresenter; it holds its own
 * mView and repository, and every callback returns early once detachView has nulled mView.
 * getUserTask, completeTask and claimTaskReward test StatusCode.SUCCESS, while getSignStatus and
 * sign test the literal codes 1020 and 1021. Only getUserTask shows the full-page error view; the
 * other actions report failure through showError alone.
 */
package com.bridabex.nebulanotes.presenter.taskcenter;

import android.util.Log;

import com.bridabex.nebulanotes.entitys.StatusCode;
import com.bridabex.nebulanotes.entitys.taskCenter.SignRequest;
import com.bridabex.nebulanotes.entitys.taskCenter.SignStatusResult;
import com.bridabex.nebulanotes.entitys.taskCenter.TaskCenterResponse;
import com.bridabex.nebulanotes.model.TaskCenterRepository;
import com.bridabex.nebulanotes.presenter.ApiResponse;
import com.bridabex.nebulanotes.util.network.BaseOriginRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class TaskCenterPresenter implements TaskCenterContract.Presenter {

    /**
     * Set in the constructor and cleared by detachView. Each callback checks it before use, so
     * late replies after detach are ignored.
     */
    private TaskCenterContract.View mView;
    private final TaskCenterRepository mRepository;

    public TaskCenterPresenter(TaskCenterContract.View view) {
        this.mView = view;
        this.mRepository = new TaskCenterRepository();
    }

    @Override
    public void getUserTask() {
        mRepository.getUserTask(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                ApiResponse<TaskCenterResponse> apiResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<TaskCenterResponse>>() {}.getType());
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    TaskCenterResponse taskCenterResponse = apiResponse.getData();
                    // Missing task data under a success status is handled like a failed status:
                    // same message, error view and log of the raw response.
                    if (taskCenterResponse != null) {
                        mView.showUserTask(taskCenterResponse);
                    } else {
                        mView.showError("服务器开小差了，请稍后再试");
                        mView.showErrorView();
                        Log.e("getUserTask", "response: " + response);
                    }
                } else {
                    mView.showError("服务器开小差了，请稍后再试");
                    mView.showErrorView();
                    Log.e("getUserTask", "response: " + response);
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showError("服务器开小差了，请稍后再试");
                // Transport errors show the same generic message to the user; the error text
                // itself goes only to the log.
                Log.e("getUserTask", "error: " + error);
                mView.showErrorView();
            }
        });
    }

    @Override
    public void getSignStatus() {
        mRepository.getSignStatus(new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                ApiResponse<SignStatusResult> signStatusResultApiResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<SignStatusResult>>() {}.getType());
                // This call checks the literal status 1020 rather than StatusCode.SUCCESS.
                if (signStatusResultApiResponse.getStatus() == 1020) {
                    SignStatusResult signStatusResult = signStatusResultApiResponse.getData();
                    // The status counts as loaded only when the sign config list is present and
                    // non-empty; an empty list shows the failure message.
                    if (signStatusResult != null && signStatusResult.getSignConfig() != null && !signStatusResult.getSignConfig().isEmpty()) {
                        mView.showSignStatusResult(signStatusResult);
                    } else {
                        mView.showError("获取签到状态失败");
                    }
                } else {
                    mView.showError("获取签到状态失败");
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showError("获取签到状态失败");
            }
        });
    }

    @Override
    public void sign(SignRequest signRequest) {
        // The SignRequest is serialized to a JSON string and handed to the repository in that
        // form, not as a parameter map.
        mRepository.sign(new Gson().toJson(signRequest), new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                ApiResponse<SignStatusResult> signResultApiResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<SignStatusResult>>() {}.getType());
                // Only status 1021 means signed in. Any other status shows the server's own
                // message, and the data part of the reply is never read.
                if (signResultApiResponse.getStatus() == 1021) {
                    mView.showSignSuccess();
                } else {
                    mView.showError(signResultApiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showError(error);
            }
        });
    }

    @Override
    public void completeTask(String taskName) {
        Map<String, String> params = new HashMap<>();
        params.put("taskName", taskName);

        mRepository.completeTask(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                // The wildcard type is enough because only the status and message are read, never
                // the data.
                ApiResponse<?> apiResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<?>>() {}.getType());
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showCompleteTaskSuccess();
                } else {
                    // Failures show the server's message, so the text the user sees depends on the
                    // reply.
                    mView.showError(apiResponse.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showError(error);
            }
        });
    }

    @Override
    public void claimTaskReward(String taskName) {
        // buildParams adds taskName plus a dayNumber key, which is filled here with an empty
        // string.
        Map<String, String> params = buildParams(taskName, "");

        mRepository.claimTaskReward(params, new BaseOriginRepository.NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                if (mView == null) return;
                ApiResponse<?> apiResponse = new Gson().fromJson(response, new TypeToken<ApiResponse<?>>() {}.getType());
                if (apiResponse.getStatus() == StatusCode.SUCCESS) {
                    mView.showClaimTaskRewardSuccess();
                } else {
                    // Any non-success status shows the same fixed message rather than the server's
                    // message, unlike completeTask.
                    mView.showError("数据库异常");
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showError(error);
            }
        });
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Builds a new map with exactly the two keys taskName and dayNumber. A null argument is stored
     * as a null value, which HashMap permits.
     */
    private Map<String, String> buildParams(String taskName, String dayNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("taskName", taskName);
        params.put("dayNumber", dayNumber);
        return params;
    }
}
