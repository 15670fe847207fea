/*
 * Settings for one sign-in day. It holds the reward amount, type and multiplier, the ad provider,
 * app id and position id, an ad switch, the day number, and a second ad position id. Most String
 * fields default to "", and the multiplier defaults to 1.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

public class SignConfig {
    private int rewardAmount;
    /**
     * The constructor runs after these initializers and assigns the same values again, so the
     * constructor's values are the ones that take effect.
     */
    private String rewardType = "";
    /**
     * Because the default is 1, a config whose multiplier is never set leaves any reward it
     * multiplies unchanged, for example 10 × 1 = 10.
     */
    private int rewardMultiple = 1;   // 奖励倍数的默认值为1.而非通常的0
    private String adProvider = "";
    private String adAppId = "";
    private String adPositionId = "";
    /**
     * Defaults to false, so ads stay off unless setAdEnabled(true) is called.
     */
    private boolean adEnabled;

    /**
     * Stays 0 until setDayNumber is called.
     */
    private int dayNumber;
    /**
     * Unlike adPositionId, this has no initializer and the constructor does not set it, so it is
     * null until setCsjAdPositionId is called.
     */
    private String csjAdPositionId;
    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public int getRewardMultiple() {
        return rewardMultiple;
    }

    public void setRewardMultiple(int rewardMultiple) {
        this.rewardMultiple = rewardMultiple;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public String getAdProvider() {
        return adProvider;
    }

    public void setAdProvider(String adProvider) {
        this.adProvider = adProvider;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public SignConfig() {
        this.rewardType = "";
        this.rewardMultiple = 1;
        this.adProvider = "";
        this.adAppId = "";
        this.adPositionId = "";
    }

    public String getCsjAdPositionId() {
        return csjAdPositionId;
    }

    public void setCsjAdPositionId(String csjAdPositionId) {
        this.csjAdPositionId = csjAdPositionId;
    }
}
