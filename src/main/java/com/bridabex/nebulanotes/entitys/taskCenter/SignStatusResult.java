/*
 * Pairs the list of per-day sign-in configs with the count of consecutive sign-in days.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

import java.util.List;

public class SignStatusResult {
    /**
     * Null until setSignConfig is called, and the getter returns the stored list itself.
     */
    private List<SignConfig> signConfig;
    private int continueDays;   //连续签到天数

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public void setSignConfig(List<SignConfig> signConfig) {
        this.signConfig = signConfig;
    }

    public List<SignConfig> getSignConfig() {
        return signConfig;
    }

}
