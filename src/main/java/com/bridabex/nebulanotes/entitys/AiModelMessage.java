/*
 * Holds one chat message, tagged as from the user or the model by type. The text and a separate
 * deep-think text can be replaced after creation, and flags track whether the message has
 * finished, is animating, is a default message and has been saved. type, time and imageUri are
 * fixed once the object is built.
 */
package com.bridabex.nebulanotes.entitys;

import android.net.Uri;

public class AiModelMessage {
    public static final int TYPE_USER = 0;
    public static final int TYPE_MODEL = 1;
    /**
     * Expected to be TYPE_USER or TYPE_MODEL, but the constructor accepts any int.
     */
    private final int type;
    private String deepThinkContent;
    private String content;
    private final String time;
    private boolean finished;
    private boolean isAnimating;
    /**
     * Neither defaultMessage nor saved is set by the constructor, so both start false until their
     * setters are called.
     */
    private boolean defaultMessage;
    private boolean saved;
    /**
     * No setter exists, so the image attached at construction, possibly null, stays for the
     * object's whole life.
     */
    private Uri imageUri;

    public AiModelMessage(int type, String deepThinkContent, String content, String time, boolean isFinished
            , boolean isAnimating, Uri imageUri){
        this.type = type;
        this.deepThinkContent = deepThinkContent;
        this.content = content;
        this.time = time;
        this.finished = isFinished;
        this.isAnimating = isAnimating;
        this.imageUri = imageUri;
    }

    public int getType() {
        return type;
    }

    public String getDeepThinkContent(){
        return deepThinkContent;
    }

    public void setDeepThinkContent(String deepThinkContent) {
        this.deepThinkContent = deepThinkContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public void setAnimating(boolean animating) {
        isAnimating = animating;
    }

    public boolean isDefaultMessage() {
        return defaultMessage;
    }

    public void setDefaultMessage(boolean defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public Uri getImageUri() {
        return imageUri;
    }
}
