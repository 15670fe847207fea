/*
 * The only state is a selected flag. It starts at the constructor value and changes only through
 * setSelected.
 */
package com.bridabex.nebulanotes.entitys.item;

// 背景颜色选择项
public class ColorSelectorItem {
    private boolean selected;

    public ColorSelectorItem(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
