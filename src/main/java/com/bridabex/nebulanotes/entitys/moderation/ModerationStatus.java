/*
 * Integer flags for switching a setting off (0) or on (1).
 */
package com.bridabex.nebulanotes.entitys.moderation;

public class ModerationStatus {
    // 关闭
    public static final int DISABLED = 0;
    // 开启
    public static final int ENABLED = 1;
}
