/*
 * Read-only user profile filled by deserialization. Each string is null when missing, and gender
 * falls back to 0, which is neither 1 nor 2.
 */
package com.bridabex.nebulanotes.entitys.me;

// 用户信息，gender：1 男，2 女；registrationDays 为 -1 表示未知
public class UserInfoResult {
    private String avatar;
    private String nickname;
    private String phone;
    private int gender;
    private String wechatId;
    private String userId;
    /**
     * This is a boxed Long, so it is null when the reply omits it. Callers must check for both
     * null and -1 before unboxing, or unboxing throws a NullPointerException.
     */
    private Long registrationDays;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public int getGender() {
        return gender;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getUserId() {
        return userId;
    }

    public Long getRegistrationDays() {
        return registrationDays;
    }
}
