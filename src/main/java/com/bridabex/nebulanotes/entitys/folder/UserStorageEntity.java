/*
 * Mutable snapshot of a user's storage quota, used space and VIP state, stamped with updateTime so
 * callers can check through isCacheExpired whether it is stale.
 */
package com.bridabex.nebulanotes.entitys.folder;

public class UserStorageEntity {
    private long totalQuota; // 用户总配额
    private long usedSpace;  // 已用空间
    private boolean isActive; // VIP 是否激活
    private long vipCloudSpace; // VIP 云空间

    /**
     * 更新时间
     */
    private long updateTime;


    /**
     * 30 minutes in milliseconds: 1000 × 60 × 30 = 1,800,000.
     */
    private static final long expireTime = 1000 * 60 * 30; // 30分钟


    public long getTotalQuota() {
        return totalQuota;
    }

    public void setTotalQuota(long totalQuota) {
        this.totalQuota = totalQuota;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isCacheExpired() {
        // Compares against the current epoch time, so updateTime must be in milliseconds; exactly
        // 1,800,000 ms elapsed is not yet expired but 1,800,001 is, and an unset updateTime of 0
        // reads as expired.
        return System.currentTimeMillis() - updateTime > expireTime;
    }
}
