/*
 * Read-only holder for one gold-coin record: its title, signed amount and creation time string,
 * exposed only through getters.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

// 金币明细，amount 为正表示获得，为负表示消耗；createdAt 格式 yyyy-MM-ddTHH:mm:ss
public class GoldCoinDetailResponse {
    private String title;
    private int amount;
    private String createdAt;

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
