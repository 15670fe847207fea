/*
 * Immutable message carrying one flag, logout, fixed when it is created.
 */
package com.bridabex.nebulanotes.entitys.folder;

public class LoginMessage {
    private final boolean logout;

    public LoginMessage(boolean logout) {
        this.logout = logout;
    }

    public boolean isLogout() {
        return logout;
    }
}
