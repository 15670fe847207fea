/*
 * Implemented by components that accept a packed ARGB color for the status bar.
 */
package com.bridabex.nebulanotes.widget;

import androidx.annotation.ColorInt;

public interface StatusBarColorControl {
    void updateStatusBarColor(@ColorInt int color);
}
