/*
 * One row of a settings list. type picks the row's behaviour, topTitle groups rows, and icon,
 * title and subtitle drive its display. type, topTitle, icon and title are fixed at construction.
 * subtitle and enabled stay mutable, so an existing row can be updated in place.
 */
package com.bridabex.nebulanotes.entitys.item;

import android.graphics.drawable.Drawable;

// 设置项，type：0 指纹锁开关，2 清除缓存，3 大模型备案信息，4 注销账号；topTitle 为分组标题
public class SettingItem {
    private final int type;
    private final String topTitle;
    private final Drawable icon;
    private final String title;
    private String subtitle;
    private boolean enabled;

    /**
     * Stores every argument as given, and a null icon or subtitle is kept.
     */
    public SettingItem(int type, String topTitle, Drawable icon, String title, String subtitle, boolean enabled) {
        this.type = type;
        this.topTitle = topTitle;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
