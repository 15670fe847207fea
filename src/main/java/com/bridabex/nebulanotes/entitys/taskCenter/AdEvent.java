/*
 * Immutable description of an ad-watching task. It holds the task name and day, two ad position
 * ids each with its own reward ratio, and whether the ad should play as soon as the page opens.
 * Every field is final and set only by the constructor, so a change needs a new instance.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

public class AdEvent {
    private final String taskName;
    /**
     * Kept as a String here, whereas SignConfig stores its day number as an int.
     */
    private final String dayNumber;
    private final String adPosId;
    private final String csjAdPositionId;
    private final int ylhRewardRatio;
    private final int csjRewardRatio;
    //是否进入页面就观看广告
    private final boolean showAd;
    public AdEvent(String taskName,String dayNumber,String adPosId,String csjAdPositionId,int ylhRewardRatio,int csjRewardRatio,boolean showAd) {
        this.taskName = taskName;
        this.dayNumber = dayNumber;
        this.adPosId = adPosId;
        this.csjAdPositionId = csjAdPositionId;
        this.ylhRewardRatio = ylhRewardRatio;
        this.csjRewardRatio = csjRewardRatio;
        this.showAd = showAd;
    }

    public String getTaskName() {
        return taskName;
    }
    public String getDayNumber() {
        return dayNumber;
    }
    public String getAdPosId() {
        return adPosId;
    }
    public String getCsjAdPositionId() {
        return csjAdPositionId;
    }
    public int getYlhRewardRatio() {
        return ylhRewardRatio;
    }
    public int getCsjRewardRatio() {
        return csjRewardRatio;
    }

    public boolean isShowAd() {
        return showAd;
    }
}
