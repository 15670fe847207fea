/*
 * Contract for the task center screen, covering five server actions: loading the user's tasks,
 * reading sign-in status, signing in, completing a task and claiming its reward. Each action has
 * its own View success method, and failures go through showError and showErrorView. There is no
 * token refresh.
 */
package com.bridabex.nebulanotes.presenter.taskcenter;

import com.bridabex.nebulanotes.entitys.taskCenter.SignRequest;
import com.bridabex.nebulanotes.entitys.taskCenter.SignStatusResult;
import com.bridabex.nebulanotes.entitys.taskCenter.TaskCenterResponse;

/**
 * 任务中心 页面——契约类
 */
public interface TaskCenterContract {
    interface View {
        void showLoading();
        void hideLoading();
        void showUserTask(TaskCenterResponse data);
        void showError(String message);
        void showErrorView();
        void hideErrorView();
        void showSignStatusResult(SignStatusResult data);
        void showSignSuccess();
        void showCompleteTaskSuccess();
        void showClaimTaskRewardSuccess();
    }

    interface Presenter {
        void getUserTask();
        void getSignStatus();
        void sign(SignRequest signRequest);
        void completeTask(String taskName);
        void claimTaskReward(String taskName);
        void detachView();
    }
}
