/*
 * Read-only member-page profile. expireTime stays a string for the caller to parse, and goldCoins
 * is 0 when absent.
 */
package com.bridabex.nebulanotes.entitys.membership;

// 会员页用户信息，expireTime 格式 yyyy-MM-ddTHH:mm:ss
public class VipInfoDTO {
    private String avatar;
    private String nickname;
    private String expireTime;
    private int goldCoins;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getGoldCoins() {
        return goldCoins;
    }
}
