/*
 * Write-only record of one OCR call: callers set whether it succeeded and a free-text remark.
 */
package com.bridabex.nebulanotes.entitys;

// OCR调用记录
public class OcrCallRecordRequest {
    private boolean successFlag;
    private String remark;

    public void setSuccessFlag(boolean successFlag) {
        this.successFlag = successFlag;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
