/*
 * Carries a target page code, a folder id and an open type as fixed values. AUTO_SWITCH_TO_
 * constants go in the page field and OPEN_ constants go in openType. Equal numbers, such as
 * AUTO_SWITCH_TO_CLOUD_FOLDER and OPEN_PDF, are both 1 but are kept apart by the field they
 * occupy.
 */
package com.bridabex.nebulanotes.entitys;

public class AutoSwitchPageMessage {
    public static final int AUTO_SWITCH_TO_HOME = 0;
    public static final int AUTO_SWITCH_TO_CLOUD_FOLDER = 1;
    public static final int OPEN_PDF = 1;
    public static final int OPEN_WORD = 2;
    public static final int OPEN_PPT = 3;
    public static final int OPEN_TXT = 4;
    public static final int OPEN_AUDIO = 5;
    private final int mAutoSwitchPage;
    private final long mFolderId;
    /**
     * Expected to hold one of the OPEN_ values from 1 to 5, but any int is accepted.
     */
    private final int openType;

    public AutoSwitchPageMessage(int autoMessage, long folderId, int openType){
        this.mAutoSwitchPage = autoMessage;
        this.mFolderId = folderId;
        this.openType = openType;
    }

    public int getAutoSwitchPage(){
        return mAutoSwitchPage;
    }

    public long getFolderId(){
        return mFolderId;
    }

    public int getOpenType() {
        return openType;
    }
}
