/*
 * One exchange rule: its id, the exchange type, the coin cost, the reward type and value, and an
 * enabled switch. Every field can be changed through its setter.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

// 兑换规则实体
public class ExchangeRule {
    private String exchangeType;
    private int ruleId;
    private int costCoins;
    private String rewardType;
    private int rewardValue;
    /**
     * Being a boolean, this defaults to false, so a rule built by the constructor is disabled
     * until setEnable(true) is called.
     */
    private boolean enable;

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public int getCostCoins() {
        return costCoins;
    }

    public void setCostCoins(int costCoins) {
        this.costCoins = costCoins;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public int getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(int rewardValue) {
        this.rewardValue = rewardValue;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * Only the two String fields get "" defaults. ruleId, costCoins and rewardValue stay 0 until
     * set.
     */
    public ExchangeRule() {
        this.exchangeType = "";
        this.rewardType = "";
    }
}
