/*
 * Immutable single flag telling its receiver whether task-center data should be updated.
 */
package com.bridabex.nebulanotes.entitys.taskCenter;

public class UpdateTaskCenterData {
    private final boolean update;

    public UpdateTaskCenterData(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
