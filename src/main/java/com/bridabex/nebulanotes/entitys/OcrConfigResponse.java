/*
 * Read-only OCR settings with no setters: the nested OcrConfigDTO, the member flag, the usage
 * counters, and separate PDF size ceilings for members and non-members.
 */
package com.bridabex.nebulanotes.entitys;

// OCR配置，callCount 本月已用次数，callLimit 总额度，pdfSize* 为文件大小上限（字节）
public class OcrConfigResponse {
    private OcrConfigDTO ocrConfig;
    private boolean vip;
    private int callCount;
    private int callLimit;
    private long pdfSizeVip;
    private long pdfSizeNonVip;

    public OcrConfigDTO getOcrConfig() {
        return ocrConfig;
    }

    public boolean isVip() {
        return vip;
    }

    public int getCallCount() {
        return callCount;
    }

    public int getCallLimit() {
        return callLimit;
    }

    public long getPdfSizeVip() {
        return pdfSizeVip;
    }

    public long getPdfSizeNonVip() {
        return pdfSizeNonVip;
    }
}
