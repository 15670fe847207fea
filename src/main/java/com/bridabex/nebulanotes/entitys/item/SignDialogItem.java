/*
 * Holds one entry of a sign dialog: a day number, a reward amount and two flags, selected and
 * finished. The constructor sets all four, and each can be changed afterwards through its setter.
 */
package com.bridabex.nebulanotes.entitys.item;

public class SignDialogItem {
    private boolean isSelected;
    private boolean isFinished;
    private int day;
    private int reward;

    /**
     * Arguments are stored as given, with no range check on day or reward.
     */
    public SignDialogItem(boolean isSelected, boolean isFinished, int day, int reward) {
        this.isSelected = isSelected;
        this.isFinished = isFinished;
        this.day = day;
        this.reward = reward;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
