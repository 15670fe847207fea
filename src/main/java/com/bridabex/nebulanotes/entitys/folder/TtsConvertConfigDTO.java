/*
 * Read-only configuration filled by deserialization. The units differ by field: remainDuration is
 * in milliseconds, while the monthly quotas are in minutes. Comparing them needs a conversion; for
 * example, a quota of 30 is 1,800,000 ms.
 */
package com.bridabex.nebulanotes.entitys.folder;

/**
 * 朗读（TTS）配置：username、password 为加密后的账号，remainDuration 为剩余毫秒数，
 * vipDuration、freeDuration 为每月额度（分钟）
 */
public class TtsConvertConfigDTO {
    private String username;
    private String password;
    private boolean vip;
    private long remainDuration;
    private int vipDuration;
    private int freeDuration;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isVip() {
        return vip;
    }

    public long getRemainDuration() {
        return remainDuration;
    }

    public int getVipDuration() {
        return vipDuration;
    }

    public int getFreeDuration() {
        return freeDuration;
    }
}
