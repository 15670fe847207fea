/*
 * Bundles the outcome of an AI usage check: an allow flag, a VIP flag, a remaining use count and a
 * maximum limit, each stored and returned unchanged by its setter and getter.
 */
package com.bridabex.nebulanotes.entitys.qwen;

public class AIUsagePermissionsResponse {
    /**
     * Left unset, both flags read false and both counts read 0.
     */
    private boolean allowed;
    private boolean vip;
    private int remainingUsage;
    private int maxUsageLimit;

    // Getters and Setters

    public boolean isAllowed() {
        return allowed;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getRemainingUsage() {
        return remainingUsage;
    }

    public void setRemainingUsage(int remainingUsage) {
        this.remainingUsage = remainingUsage;
    }

    public int getMaxUsageLimit() {
        return maxUsageLimit;
    }

    public void setMaxUsageLimit(int maxUsageLimit) {
        this.maxUsageLimit = maxUsageLimit;
    }
}
