/*
 * Carries an event code and a folder id together. The code is one of the OPEN_ constants, 1 to 5,
 * or BACK_TO_ROOT_FRAGMENT; both values are fixed at construction.
 */
package com.bridabex.nebulanotes.entitys;

public class AutoEventMessage {
    public static final int OPEN_PDF = 1;
    public static final int OPEN_WORD = 2;
    public static final int OPEN_PPT = 3;
    public static final int OPEN_TXT = 4;
    public static final int OPEN_AUDIO = 5;
    /**
     * 100 sits well outside the 1 to 5 range of the OPEN_ codes, so the two kinds of code can
     * share one field without clashing.
     */
    public static final int BACK_TO_ROOT_FRAGMENT = 100;
    private final int mAutoMessage;
    private final long mFolderId;

    public AutoEventMessage(int autoMessage, long folderId){
        this.mAutoMessage = autoMessage;
        this.mFolderId = folderId;
    }

    public int getAutoMessage(){
        return mAutoMessage;
    }

    public long getFolderId(){
        return mFolderId;
    }
}
