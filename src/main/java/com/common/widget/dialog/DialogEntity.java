/*
 * Immutable holder of the four texts a dialog shows: title, message and the two button labels.
 * They are set once in the constructor and read through getters. Nothing is checked, so any of
 * them may be null.
 */
package com.common.widget.dialog;

/**
 * Texts of a CommonDialog: title, message and the two button labels.
 */
public class DialogEntity {
    private final String title;
    private final String message;
    private final String positiveButtonText;
    private final String negativeButtonText;

    /**
     * The arguments go title, message, positive label, then negative label; swapping the last two
     * swaps the button texts.
     */
    public DialogEntity(String title, String message, String positiveButtonText, String negativeButtonText) {
        this.title = title;
        this.message = message;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }
}
