/*
 * Immutable event carrying a task name, a day number and one of the two event type codes declared
 * here.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

public class HonorAdEvent {
    /**
     * eventType is a plain int, and the constructor does not check that it equals COMPLETE_TASK or
     * CLAIM_TASK_REWARD.
     */
    public static final int COMPLETE_TASK = 1;// 完成任务
    public static final int CLAIM_TASK_REWARD = 2;//领取任务奖励
    private final int eventType;//事件类型
    private final String taskName;
    private final String dayNumber;

    public HonorAdEvent(int eventType,String taskName,String dayNumber) {
        this.eventType = eventType;
        this.taskName = taskName;
        this.dayNumber = dayNumber;
    }

    public int getEventType() {
        return eventType;
    }
    public String getTaskName() {
        return taskName;
    }
    public String getDayNumber() {
        return dayNumber;
    }
}
