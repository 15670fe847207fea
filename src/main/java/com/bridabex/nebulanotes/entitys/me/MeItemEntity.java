/*
 * Mutable list row for the me page. position and the first and last flags describe where the row
 * sits, and userCompositeInfo carries the header's user data on the first row.
 */
package com.bridabex.nebulanotes.entitys.me;

// 我的页面列表项，第一项同时携带头部的用户信息
public class MeItemEntity {
    private String itemName;
    private int itemId;
    private int itemIcon;
    /**
     * Starts as a new instance, so getUserCompositeInfo returns null only after
     * setUserCompositeInfo(null).
     */
    private UserCompositeInfo userCompositeInfo = new UserCompositeInfo();
    private int position;
    /**
     * firstItem and lastItem are independent flags, so a list with one row can set both to true.
     */
    private boolean firstItem;
    private boolean lastItem;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    public UserCompositeInfo getUserCompositeInfo() {
        return userCompositeInfo;
    }

    public void setUserCompositeInfo(UserCompositeInfo userCompositeInfo) {
        this.userCompositeInfo = userCompositeInfo;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isFirstItem() {
        return firstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
