/*
 * Immutable menu entry pairing a drawable resource id with its description text.
 */
package com.bridabex.nebulanotes.entitys.qwen;

import androidx.annotation.DrawableRes;

/**
 * AI助手菜单中的一项（item_ai_asistant：图标 + 描述）
 */
public class AiAssistantItem {
    /**
     * The annotation on the field and on the constructor parameter lets lint catch a wrong
     * resource type. At runtime the value is a plain int.
     */
    @DrawableRes
    private final int iconResId;
    private final String description;

    public AiAssistantItem(@DrawableRes int iconResId, String description) {
        this.iconResId = iconResId;
        this.description = description;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getDescription() {
        return description;
    }
}
