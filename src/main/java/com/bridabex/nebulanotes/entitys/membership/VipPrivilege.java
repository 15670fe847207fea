/*
 * Mutable description of one VIP benefit: its type, name, icon, VIP type, an enable flag, a
 * numeric value, a description and a registerUser string. There is no argument constructor, so
 * instances start from the defaults below and are filled through setters.
 */
package com.bridabex.nebulanotes.entitys.membership;

public class VipPrivilege {
    /**
     * Every String field starts as an empty string, so getters return non-null unless a setter
     * stores null.
     */
    private String benefitType = "";
    private String benefitName = "";
    private String benefitIcon = "";
    private String vipType = "";
    /**
     * Defaults to true, so a privilege counts as enabled unless setEnable(false) is called.
     */
    private boolean enable = true;
    /**
     * A long that stays 0 when never set.
     */
    private long benefitValue;
    private String benefitDescription = "";

    private String registerUser = "";

    public String getBenefitType() {
        return benefitType;
    }

    public void setBenefitType(String benefitType) {
        this.benefitType = benefitType;
    }

    public String getBenefitName() {
        return benefitName;
    }

    public void setBenefitName(String benefitName) {
        this.benefitName = benefitName;
    }

    public String getBenefitIcon() {
        return benefitIcon;
    }

    public void setBenefitIcon(String benefitIcon) {
        this.benefitIcon = benefitIcon;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public long getBenefitValue() {
        return benefitValue;
    }

    public void setBenefitValue(long benefitValue) {
        this.benefitValue = benefitValue;
    }

    public String getBenefitDescription() {
        return benefitDescription;
    }

    public void setBenefitDescription(String benefitDescription) {
        this.benefitDescription = benefitDescription;
    }

    public String getRegisterUser() {
        return registerUser;
    }

    public void setRegisterUser(String registerUser) {
        this.registerUser = registerUser;
    }
}
