/*
 * Holds a list of ActivityDTO entries plus an empty-state title and description. None of the
 * fields has an initializer, so each stays null until something fills it.
 */
package com.bridabex.nebulanotes.entitys.activity;

import java.util.List;

public class ActivityResult {
    private List<ActivityDTO> activity;
    // 没有活动时显示的标题和描述
    private String emptyTitle;
    private String emptyDescription;

    public List<ActivityDTO> getActivity() {
        return activity;
    }

    public String getEmptyTitle() {
        return emptyTitle;
    }

    public String getEmptyDescription() {
        return emptyDescription;
    }
}
