/*
 * Read-only account profile filled by deserialization. Each field is null when the source lacks
 * it.
 */
package com.bridabex.nebulanotes.entitys.login;

// 荣耀账号登录返回的账号信息
public class HonorAccountInfo {
    private String openId;
    private String displayName;
    private String headPictureURL;

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHeadPictureURL() {
        return headPictureURL;
    }
}
