/*
 * Mutable tally of image, diary and folder counts plus a double space figure; each field stays 0
 * until its setter runs, and every setter overwrites the value rather than adding to it.
 */
package com.bridabex.nebulanotes.entitys.folder;

public class CleanTaskResult {
    private int image;
    private int diary;
    private int folder;

    private double space;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public int getDiary() {
        return diary;
    }

    public void setDiary(int diary) {
        this.diary = diary;
    }

    public int getFolder() {
        return folder;
    }

    public void setFolder(int folder) {
        this.folder = folder;
    }

    public double getSpace() {
        return space;
    }

    public void setSpace(double space) {
        this.space = space;
    }
}
