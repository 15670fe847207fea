/*
 * Choice entry with a fixed kind and text. The constructor does not take selected, so every item
 * starts unselected until setSelected(true) is called.
 */
package com.bridabex.nebulanotes.entitys.item;

// 类型选择项，itemType：0 普通选项，1 自定义输入
public class TypeItem {
    private final int itemType;
    private final String text;
    private boolean selected;

    public TypeItem(int itemType, String text) {
        this.itemType = itemType;
        this.text = text;
    }

    public int getItemType() {
        return itemType;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
