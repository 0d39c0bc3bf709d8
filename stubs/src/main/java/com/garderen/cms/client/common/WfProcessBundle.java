/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfProcessBundle): the
 * fields of a workflow process that the flags asked for. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import java.util.Date;

public class WfProcessBundle extends CMSObjectBundle {
    private final String description;
    private final WfState state;
    private final WfPriority priority;
    private final Date startTime;
    private final Date endTime;
    private final Date timeoutTime;
    private final Date effectiveTimeoutTime;

    /** A bundle read from a stored process (made by the workflow process). */
    public WfProcessBundle(ObjectId id, String name, String description, WfState state, WfPriority priority,
            Date startTime, Date endTime, Date timeoutTime, Date effectiveTimeoutTime) {
        super(id, name, null);
        this.description = description;
        this.state = state;
        this.priority = priority;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeoutTime = timeoutTime;
        this.effectiveTimeoutTime = effectiveTimeoutTime;
    }

    public String getDescription() {
        return description;
    }

    public Date getEffectiveTimeoutTime() {
        return effectiveTimeoutTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public WfPriority getPriority() {
        return priority;
    }

    public Date getStartTime() {
        return startTime;
    }

    public WfState getState() {
        return state;
    }

    public Date getTimeoutTime() {
        return timeoutTime;
    }

    public boolean hasPriority() {
        return priority != null;
    }
}
