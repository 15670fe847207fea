/*
 * Integer codes for the status field of UserTaskResponse.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

// 用户任务状态枚举（未完成、进行中、已完成）
public class UserTaskStatus {
    /**
     * These are plain int constants rather than an enum, so status fields can hold values outside
     * 0 to 2.
     */
    public static final int UNFINISHED = 0;
    public static final int PROGRESS = 1;
    public static final int COMPLETED = 2;
}
