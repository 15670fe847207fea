/*
 * Carries a remaining coin count. Unlike TaskComplete and UpdateTaskCenterData, its value can be
 * changed after construction.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

public class UpdateCoinsEvent {
    private int remainCoins;
    public UpdateCoinsEvent (int remainCoins) {
        this.remainCoins = remainCoins;
    }
    public int getRemainCoins() {
        return remainCoins;
    }
    public void setRemainCoins(int remainCoins) {
        this.remainCoins = remainCoins;
    }
}
