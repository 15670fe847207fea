/*
 * Maps the two detail-page modes to the int codes used in the Intent and back.
 */
package com.bridabex.nebulanotes.entitys.item;

// 日记详情页类型，通过 Intent 的 "pageType" 传递其 int 值
public enum PageType {
    ADD(0),
    EDIT(1);

    private final int value;

    PageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    // 未知值（如未传递时的 -1）按编辑处理
    public static PageType fromValue(int value) {
        // Scans both constants in turn. For example, 0 returns ADD and 1 returns EDIT, while -1 or
        // 5 match neither and fall through to EDIT.
        for (PageType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return EDIT;
    }
}
