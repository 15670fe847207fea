/*
 * Immutable menu entry holding an int id, a title, a subtitle and an icon resource id, all fixed
 * at construction with no validation.
 */
package com.bridabex.nebulanotes.entitys.me;

import androidx.annotation.DrawableRes;

// 功能入口项（我的页面、AI工具页）
public class MeFunctionItem {
    private final int id;
    private final String title;
    private final String subtitle;
    private final int iconResourceId;

    public MeFunctionItem(int id, String title, String subtitle, @DrawableRes int iconResourceId) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.iconResourceId = iconResourceId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }
}
