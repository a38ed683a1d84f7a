/*
 * Collects activity feed items together with display flags and a total count. Any item whose
 * section is socialgroup, ignoring case, is dropped as items are added through setActivities.
 */
package com.transsion.tecnospot.model.beans;

import java.util.ArrayList;
import java.util.List;

public class ActivityResponse {
    @SuppressWarnings("rawtypes")
    private List activities;

    private boolean asBlog, asCms, asSocialGroup, showFilterBar;

    private int totalCount;

    private static final String SOCIAL_GROUP = "socialgroup";

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ActivityResponse() {
        // The list is created here so it is never null. setActivities adds to this list instead of
        // replacing it, so a second call appends to the first batch.
        activities = new ArrayList();
    }

    /**
     * Returns the live internal list, so changes the caller makes show up here.
     */
    public List getActivities() {
        return activities;
    }

    public boolean isAsBlog() {
        return asBlog;
    }

    public boolean isAsCms() {
        return asCms;
    }

    public boolean isAsSocialGroup() {
        return asSocialGroup;
    }

    public boolean isShowFilterBar() {
        return showFilterBar;
    }

    @SuppressWarnings("unchecked")
    public void setActivities(List activities) {
        // Each element must be an ActivityItem with a non-null Activity, or the cast or the
        // getSection call throws. A null section is kept, because equalsIgnoreCase(null) returns
        // false.
        for (ActivityItem a : (List<ActivityItem>) activities) {

            // skipping social group items
            if (SOCIAL_GROUP
                    .equalsIgnoreCase(a.getActivity().getSection())) {
                continue;
            }

            this.activities.add(a);
        }
    }

    public void setAsBlog(boolean as_blog) {
        this.asBlog = as_blog;
    }

    public void setAsCms(boolean as_cms) {
        this.asCms = as_cms;
    }

    public void setAsSocialGroup(boolean as_socialgroup) {
        this.asSocialGroup = as_socialgroup;
    }

    public void setShowFilterBar(boolean showFilterBar) {
        this.showFilterBar = showFilterBar;
    }
}
