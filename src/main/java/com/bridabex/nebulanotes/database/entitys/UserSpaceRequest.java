/*
 * Wraps one used-space count as a long, which can be changed after construction.
 */
package com.bridabex.nebulanotes.database.entitys;

public class UserSpaceRequest {
    private long usedSpace;

    public UserSpaceRequest(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    public long getUsedSpace() {
        return usedSpace;
    }
}
