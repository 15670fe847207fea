/*
 * Read-only activity record with no setters. NewsItem.toNewsItem copies all six fields into a
 * NewsItem and renames description and iconUrl on the way.
 */
package com.bridabex.nebulanotes.entitys.activity;

// 活动信息，participationStatus：0 未参与，1 已参与
public class ActivityDTO {
    private long id;
    private String title;
    private String description;
    private String iconUrl;
    private String activityUrl;
    /**
     * Passed through unchanged as the NewsItem participation status.
     */
    private int participationStatus;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public int getParticipationStatus() {
        return participationStatus;
    }
}
