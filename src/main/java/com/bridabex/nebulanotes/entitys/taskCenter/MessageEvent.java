/*
 * Immutable carrier for a task-center action string. The message is fixed at construction and is
 * only read afterwards.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

// 任务中心事件，message 为动作："OPEN_SIGN_DIALOG"、"WRITE"、"FEED_BACK"
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
