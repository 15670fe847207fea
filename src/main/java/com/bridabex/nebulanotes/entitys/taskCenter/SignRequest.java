/*
 * Write-only sign-in request body holding a reward amount and its type. Nothing in this class
 * reads them back.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

// 签到请求
public class SignRequest {
    private int reward;
    private String rewardType;

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }
}
