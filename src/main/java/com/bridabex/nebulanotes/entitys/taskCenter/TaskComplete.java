/*
 * Immutable flag telling its receiver whether the task list should be reloaded.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

public class TaskComplete {
    private final boolean taskListNeedRefresh;//是否需要刷新任务列表

    public TaskComplete(boolean taskListNeedRefresh) {
        this.taskListNeedRefresh = taskListNeedRefresh;
    }

    public boolean isTaskListNeedRefresh() {
        return taskListNeedRefresh;
    }
}
