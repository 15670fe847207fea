/*
 * Mutable result holding a vip flag, a canClaimCoin flag and a list of VipPrivilege entries. The
 * flags default to false, and the list is null until setPrivileges is called.
 */
package com.bridabex.nebulanotes.entitys.membership;

import java.util.List;

public class VipPrivilegeResult {
    private boolean vip;

    private boolean canClaimCoin;

    private List<VipPrivilege> privileges;

    /**
     * Named without an is or get prefix, unlike isVip.
     */
    public boolean canClaimCoin() {
        return canClaimCoin;
    }

    public void setCanClaimCoin(boolean canClaimCoin) {
        this.canClaimCoin = canClaimCoin;
    }

    public List<VipPrivilege> getPrivileges() {
        return privileges;
    }

    public void setPrivileges(List<VipPrivilege> privileges) {
        this.privileges = privileges;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }
}
