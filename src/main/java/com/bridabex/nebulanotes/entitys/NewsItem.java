/*
 * Display model for one list entry, built from an ActivityDTO by toNewsItem and then read only
 * through getters, since every field is final. The mapping renames two fields: description becomes
 * desc and iconUrl becomes iconRes, so iconRes holds the DTO's icon URL string, not a resource id.
 */
package com.bridabex.nebulanotes.entitys;

import com.bridabex.nebulanotes.entitys.activity.ActivityDTO;

// 活动列表项，id 1 抽奖参与，2 抽奖结果
public class NewsItem {
    private final long id;
    private final String title;
    private final String desc;
    private final String iconRes;
    private final String activityUrl;
    /**
     * Copied unchanged from the DTO's participation status.
     */
    private final int participationStatus;

    public NewsItem(long id, String title, String desc, String iconRes, String activityUrl, int participationStatus) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.iconRes = iconRes;
        this.activityUrl = activityUrl;
        this.participationStatus = participationStatus;
    }

    public static NewsItem toNewsItem(ActivityDTO dto) {
        return new NewsItem(dto.getId(), dto.getTitle(), dto.getDescription(), dto.getIconUrl(),
                dto.getActivityUrl(), dto.getParticipationStatus());
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconRes() {
        return iconRes;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public int getParticipationStatus() {
        return participationStatus;
    }
}
