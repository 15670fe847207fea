/*
 * Immutable holder for one boolean flag, set once in the constructor and only readable afterwards.
 */
package com.bridabex.nebulanotes.entitys.diary;

public class ReservedField {

    private final boolean aiGeneratedFlag;

    public ReservedField(boolean aiGeneratedFlag) {
        this.aiGeneratedFlag = aiGeneratedFlag;
    }

    public boolean isAiGeneratedFlag() {
        return aiGeneratedFlag;
    }
}
