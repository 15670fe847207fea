/*
 * Result of a coin exchange: the reward actually received, the exchange type, and the coins left
 * afterwards.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

// 兑换响应实体
public class ExchangeResponse {

    private int rewardValue;        //实际获得的奖励数值
    private String exchangeType;    //兑换类型
    private int remainCoins;        //兑换后剩余的金币数

    public int getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(int rewardValue) {
        this.rewardValue = rewardValue;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public int getRemainCoins() {
        return remainCoins;
    }

    public void setRemainCoins(int remainCoins) {
        this.remainCoins = remainCoins;
    }

    /**
     * exchangeType starts as "" rather than null. Both int fields stay 0 until they are set.
     */
    public ExchangeResponse() {
        this.exchangeType = "";
    }
}
