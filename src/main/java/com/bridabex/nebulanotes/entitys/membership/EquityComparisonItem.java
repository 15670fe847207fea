/*
 * Immutable row of three strings, a name with its vip and normal values, fixed by the constructor
 * and exposed through getters only.
 */
package com.bridabex.nebulanotes.entitys.membership;

public class EquityComparisonItem {
    private String name;
    private String vip;
    private String normal;

    public EquityComparisonItem(String name, String vip, String normal) {
        this.name = name;
        this.vip = vip;
        this.normal = normal;
    }

    public String getName() {
        return name;
    }

    public String getVip() {
        return vip;
    }

    public String getNormal() {
        return normal;
    }
}
