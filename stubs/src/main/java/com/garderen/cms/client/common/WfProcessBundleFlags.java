/*
 * Stand-in for the content server's client API (com.garderen.cms.client.common.WfProcessBundleFlags):
 * which fields a workflow process bundle is to carry. The host program can't be had here.
 */
package com.garderen.cms.client.common;

import java.util.HashSet;
import java.util.Set;

public class WfProcessBundleFlags {
    private final Set<String> fields = new HashSet<String>();

    public WfProcessBundleFlags() {
    }

    public void setDescription() {
        fields.add("description");
    }

    public void setEffectiveTimeoutTime() {
        fields.add("effectiveTimeoutTime");
    }

    public void setEndTime() {
        fields.add("endTime");
    }

    public void setId() {
        fields.add("id");
    }

    public void setName() {
        fields.add("name");
    }

    public void setPriority() {
        fields.add("priority");
    }

    public void setStartTime() {
        fields.add("startTime");
    }

    public void setState() {
        fields.add("state");
    }

    public void setTimeoutTime() {
        fields.add("timeoutTime");
    }

    /** Whether the field was asked for (read by the workflow process that fills the bundle). */
    public boolean has(String field) {
        return fields.contains(field);
    }
}
