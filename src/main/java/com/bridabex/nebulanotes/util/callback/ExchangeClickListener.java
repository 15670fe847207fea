/*
 * Callback pair that separates an allowed exchange from one blocked by too few coins.
 */
package com.bridabex.nebulanotes.util.callback;

public interface ExchangeClickListener {
    // 金币足够时点击兑换
    void onClicked(String exchangeType, int costs);

    // 金币不足
    void coinsNotEnough(int costs);
}
