/*
 * Label choice fixed at construction. No setter exists, so the selected flag cannot change
 * afterwards, and only the name and the flag can be read.
 */
package com.bridabex.nebulanotes.entitys.item;

// 标签选择项
public class SelectLabelItem {
    private final int id;
    private final String labelName;
    private boolean selected;

    public SelectLabelItem(int id, String labelName, boolean selected) {
        this.id = id;
        this.labelName = labelName;
        this.selected = selected;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean isSelected() {
        return selected;
    }
}
