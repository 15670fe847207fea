/*
 * Defines the task-center contract. The presenter loads tasks, completes a task, and claims a
 * reward by task name and day number; the view receives task data, success signals or an error
 * message.
 */
package com.bridabex.nebulanotes.presenter.earncoin;

import com.bridabex.nebulanotes.entitys.taskCenter.TaskCenterResponse;

public interface EarnCoinContract {
    interface View {
        void showUserTask(TaskCenterResponse taskCenterResponse);

        void showError(String message);

        void showCompleteTaskSuccess();

        void showClaimTaskRewardSuccess();
    }

    interface Presenter {

        /**
         * 获取用户任务列表
         */
        void getUserTask();

        /**
         * 完成任务
         */
        void completeTask(String taskName);

        /**
         * 领取任务奖励
         */
        void claimTaskReward(String taskName, String dayNumber);

        /**
         * 释放View引用（必须在页面销毁时调用）
         */
        void detachView();

    }
}
