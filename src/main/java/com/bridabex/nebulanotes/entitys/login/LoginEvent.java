package com.bridabex.nebulanotes.entitys.login;

/**
 * Several constants share a value, e.g. PRE_LOGIN and HOME_FRAGMENT are both 1. Only compare a
 * value against constants meant for the same field.
 */
public class LoginEvent {
    public static final int PRE_LOGIN = 1;
    public static final int HOME_FRAGMENT = 1;
    public static final int TOOLS_FRAGMENT = 2;
    public static final int LAUNCH_SMS = 3;
    public static final int LAUNCH_VERIFY = 2;
    public static final int ME_FRAGMENT = 3;

    private int actionType;
    private int from;

    public LoginEvent(int actionType, int from) {
        this.actionType = actionType;
        this.from = from;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
