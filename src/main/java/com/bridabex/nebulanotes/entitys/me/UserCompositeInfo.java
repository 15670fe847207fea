/*
 * Mutable holder for a user's profile and account figures: nickname, avatar, coin count, space
 * used and quota, VIP expiry, member type and benefit details. Fields are read and written only
 * through plain getters and setters, with no checks and no derived values.
 */
package com.bridabex.nebulanotes.entitys.me;

public class UserCompositeInfo {
    /**
     * String fields start as empty strings, so getters return non-null until a setter stores null.
     * vipExpireTime has no such default and stays null until set.
     */
    private String nickname = "";
    private String avatar = "";
    private int goldCoins;
    private long usedSpace;
    private long totalQuota;
    private String vipExpireTime;
    private boolean newcomer;
    private String memberType = "";

    private boolean isActive;

    private long vipCloudSpace;
    private String benefitSubtitle = "";

    public boolean isNewcomer() {
        return newcomer;
    }

    public void setNewcomer(boolean newcomer) {
        this.newcomer = newcomer;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGoldCoins() {
        return goldCoins;
    }

    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    /**
     * Takes an int and widens it into the long field, so only values within the int range can be
     * stored through this setter.
     */
    public void setUsedSpace(int usedSpace) {
        this.usedSpace = usedSpace;
    }

    public long getTotalQuota() {
        return totalQuota;
    }

    /**
     * Like setUsedSpace, the int argument is widened into the long field.
     */
    public void setTotalQuota(int totalQuota) {
        this.totalQuota = totalQuota;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }


    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public long getVipCloudSpace() {
        return vipCloudSpace;
    }

    public void setVipCloudSpace(long vipCloudSpace) {
        this.vipCloudSpace = vipCloudSpace;
    }

    public String getBenefitSubtitle() {
        return benefitSubtitle;
    }

    public void setBenefitSubtitle(String benefitSubtitle) {
        this.benefitSubtitle = benefitSubtitle;
    }
}
