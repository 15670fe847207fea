/*
 * Holds OCR call limits for members and non-members, plus a supplier name and an ak/sk pair, as
 * mutable fields with plain getters and setters.
 */
package com.bridabex.nebulanotes.entitys;

public class OcrConfigDTO {
    private int nonVipCallLimit;
    /**
     * The string fields start as empty strings rather than null, so their getters return non-null
     * unless a setter has stored null; the int limits start at 0.
     */
    private String supplierName = "";
    private int vipMonthlyCallLimit;
    private String ak = "";
    private String sk = "";
    public int getNonVipCallLimit() {
        return nonVipCallLimit;
    }

    public void setNonVipCallLimit(int nonVipCallLimit) {
        this.nonVipCallLimit = nonVipCallLimit;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public int getVipMonthlyCallLimit() {
        return vipMonthlyCallLimit;
    }

    public void setVipMonthlyCallLimit(int vipMonthlyCallLimit) {
        this.vipMonthlyCallLimit = vipMonthlyCallLimit;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }
}
