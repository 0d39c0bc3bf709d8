/*
 * Stand-in for the content server's client API (com.garderen.as.client.common.JobItemStatus): why a
 * deployment job left an item out. The host program can't be had here. toString() gives the status
 * code (callers build group keys from it).
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASException;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

public class JobItemStatus {
    /** The item is not approved, so a publish job can't take it. */
    static final JobItemStatus UNAPPROVED = new JobItemStatus("UNAPPROVED", "Not approved",
        "The item is not approved.", "Approve the item, or omit it from the job.");

    private final String code;
    private final String label;
    private final String summary;
    private final String detail;

    private JobItemStatus(String code, String label, String summary, String detail) {
        this.code = code;
        this.label = label;
        this.summary = summary;
        this.detail = detail;
    }

    public MsgObject getDescription() {
        return CustomerMsg.getMsgObject(summary);
    }

    public MsgObject getDetail(boolean fatal) throws ASException {
        return CustomerMsg.getMsgObject(fatal ? detail + " The job can't run until it is resolved." : detail);
    }

    public MsgObject getLabel(boolean fatal) throws ASException {
        return CustomerMsg.getMsgObject(fatal ? label + " (blocks the job)" : label);
    }

    public JobItemStatus.Severity getSeverity(boolean fatal) throws ASException {
        return fatal ? Severity.FATAL : Severity.WARNING;
    }

    public MsgObject getSummary(boolean fatal) throws ASException {
        return CustomerMsg.getMsgObject(summary);
    }

    @Override
    public String toString() {
        return code;
    }

    public static class Severity {
        public static final Severity FATAL = new Severity("FATAL");
        private static final Severity WARNING = new Severity("WARNING");

        private final String name;

        private Severity(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
